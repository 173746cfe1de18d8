/*
 * Gives screens a lifecycle skeleton and one background-request path. onCreate registers the
 * activity with ActivityPageManager, creates the LoginAction helper and sets the layout, then
 * calls initViews before initData so data loading can use bound views. Subclasses switch on what
 * in doInBackground and override the hooks to consume results, and the destroyed flag set in
 * onDestroy guards every delivery.
 */
package com.belrotec.jfc.user.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.belrotec.jfc.user.service.LoginAction;
import com.belrotec.jfc.user.utils.BackgroundRunner;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.common.ActivityPageManager;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

/**
 * Base of the service and information screens. sendRequest(what) runs doInBackground(what) on a
 * worker thread and hands its result to onSucceed(what, result) on the main thread, unless
 * onHandleResult or handleResponse returns true. An exception hides the wait dialog and shows a
 * toast. Results that arrive after onDestroy are dropped.
 */
public abstract class BaseActivity extends Activity {

    private boolean destroyed;

    protected Context context;
    protected LoginAction helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPageManager.getInstance().addActivity(this);
        context = this;
        helper = new LoginAction(this);
        // Called unconditionally, so getLayoutId must return a real layout.
        setContentView(getLayoutId());
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so results arriving afterwards stop at the check in onResult.
        destroyed = true;
        ActivityPageManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    /**
     * Returns true to keep the result from onSucceed.
     */
    public boolean onHandleResult(int what, Object response) {
        return false;
    }

    /**
     * Returns true to keep the result from onSucceed.
     */
    public boolean handleResponse(int what, Object response) {
        return false;
    }

    /**
     * Runs on a worker thread.
     */
    public Object doInBackground(int what) throws HttpException {
        return null;
    }

    public void onSucceed(int what, Object response) {
    }

    public void sendRequest(final int what) {
        BackgroundRunner.run(new BackgroundRunner.Task() {
            @Override
            public Object doInBackground() throws Exception {
                return BaseActivity.this.doInBackground(what);
            }

            @Override
            public void onResult(Object result, Exception error) {
                if (destroyed) {
                    return;
                }
                if (error != null) {
                    // The exception is only logged; no subclass hook sees it.
                    error.printStackTrace();
                    MyDialog.hide();
                    NToast.shortToast(context, "网络异常");
                } else if (!onHandleResult(what, result) && !handleResponse(what, result)) {
                    onSucceed(what, result);
                }
            }
        });
    }
}
