/*
 * Shows and hides a single loading dialog through static methods. show fills a new Dialog with the
 * dialog layout at full size and blocks outside-touch cancelling; hide dismisses the last dialog
 * it created.
 */
package com.belrotec.jfc.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belrotec.jfc.user.R;

public class MyDialog {
    /**
     * Holds only the dialog from the latest show call.
     */
    static Dialog loadingDialog;

    public static void show(Context mContext) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.dialog, null);
        loadingDialog = new Dialog(mContext, R.style.loading_dialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        loadingDialog.show();
    }

    public static void hide() {
        // Calling hide before any show does nothing because of this null check.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

}
