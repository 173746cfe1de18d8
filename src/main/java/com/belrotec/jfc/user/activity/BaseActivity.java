/*
 * Gives screens a shared lifecycle and one background-request path. onCreate registers the
 * activity with ActivityPageManager, creates the LoginAction, sets the layout, and then calls
 * onInitStatusBar and initView in that order. Subclasses override doInBackground with a switch on
 * the request code, and override onIntercept, onSuccess and onFailure to consume the outcome. The
 * destroyed flag set in onDestroy is the only state shared between the lifecycle and the pending
 * requests.
 */
package com.belrotec.jfc.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.belrotec.jfc.user.service.LoginAction;
import com.belrotec.jfc.user.utils.BackgroundRunner;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.common.ActivityPageManager;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

/**
 * Base of the screens that use LoginAction. request(n) runs doInBackground(n) on a worker thread
 * and hands its result, null too, to onSuccess(n, result) on the main thread, unless
 * onIntercept(n, result) returns true. An exception goes to onFailure instead. Results that
 * arrive after onDestroy are dropped.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * state passed to onFailure when doInBackground threw.
     */
    private static final int STATE_EXCEPTION = -1;

    /**
     * Written on the main thread in onDestroy and read in onResult, which also runs on the main
     * thread.
     */
    private boolean destroyed;

    protected Context mContext;
    protected LoginAction loginAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPageManager.getInstance().addActivity(this);
        mContext = this;
        loginAction = new LoginAction(this);
        // A subclass that returns 0 gets no content view from here.
        if (getContentLayout() != 0) {
            setContentView(getContentLayout());
        }
        onInitStatusBar();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so any result that arrives afterwards is discarded by
        // onResult instead of touching a finished screen.
        destroyed = true;
        ActivityPageManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getContentLayout();

    protected abstract void onInitStatusBar();

    protected abstract void initView();

    /**
     * Returns true to keep the result from onSuccess.
     */
    public abstract boolean onIntercept(int requestCode, Object result);

    /**
     * Runs on a worker thread.
     */
    public Object doInBackground(int requestCode) throws HttpException {
        return null;
    }

    public void onSuccess(int requestCode, Object result) {
    }

    /**
     * Default handling hides the wait dialog and shows a network-error toast; an override that
     * skips super loses both.
     */
    public void onFailure(int requestCode, int state, Object result) {
        MyDialog.hide();
        NToast.shortToast(mContext, "网络异常");
    }

    public void request(final int requestCode) {
        BackgroundRunner.run(new BackgroundRunner.Task() {
            @Override
            public Object doInBackground() throws Exception {
                return BaseActivity.this.doInBackground(requestCode);
            }

            @Override
            public void onResult(Object result, Exception error) {
                if (destroyed) {
                    return;
                }
                if (error != null) {
                    onFailure(requestCode, STATE_EXCEPTION, error);
                } else if (!onIntercept(requestCode, result)) {
                    onSuccess(requestCode, result);
                }
            }
        });
    }
}
