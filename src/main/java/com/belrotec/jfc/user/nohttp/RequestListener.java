/*
 * Bridges nohttp's listener steps (onStart, then onSucceed or onFailed, then onFinish) to the
 * two-method HttpCallback, with the wait dialog shown around the request.
 */
package com.belrotec.jfc.user.nohttp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belrotec.jfc.user.R;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * Shows the wait dialog while a request runs (if isLoading) and forwards the result to the
 * callback. With canCancel the dialog can be cancelled, which cancels the request.
 */
public class RequestListener<T> implements OnResponseListener<T> {

    private final HttpCallback<T> callback;
    /**
     * Null when isLoading was false; onStart and onFinish check for that, so a listener without a
     * dialog simply forwards results.
     */
    private Dialog dialog;

    public RequestListener(Context context, final Request<?> request, HttpCallback<T> callback,
                           boolean canCancel, boolean isLoading) {
        this.callback = callback;
        if (isLoading) {
            // Same dialog as widget.MyDialog, kept here so it can be cancelled with the request.
            View v = LayoutInflater.from(context).inflate(R.layout.dialog, null);
            dialog = new Dialog(context, R.style.loading_dialog);
            // Touching outside never cancels, even with canCancel; only the back key does, so a
            // stray tap cannot abort the request.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            dialog.setCancelable(canCancel);
            // Cancelling the dialog cancels the captured request, so the request passed in must be
            // the one this listener is registered for.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    request.cancel();
                }
            });
        }
    }

    @Override
    public void onStart(int what) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onSucceed(int what, Response<T> response) {
        // callback must not be null; it is called without a check.
        callback.onSucceed(what, response);
    }

    @Override
    public void onFailed(int what, Response<T> response) {
        callback.onFailed(what, response);
    }

    @Override
    public void onFinish(int what) {
        // Dismissal waits for onFinish, after the success or failure callback, so the dialog stays
        // up while the callback runs.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
