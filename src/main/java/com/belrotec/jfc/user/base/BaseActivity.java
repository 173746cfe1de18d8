package com.belrotec.jfc.user.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.belrotec.jfc.user.service.LoginAction;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.common.ActivityPageManager;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the service and information screens. sendRequest(what) runs doInBackground(what) on a
 * worker thread and hands its result to onSucceed(what, result) on the main thread, unless
 * onHandleResult or handleResponse returns true. An exception hides the wait dialog and shows a
 * toast. Results that arrive after onDestroy are dropped.
 */
public abstract class BaseActivity extends Activity {

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    protected Context context;
    protected LoginAction helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPageManager.getInstance().addActivity(this);
        context = this;
        helper = new LoginAction(this);
        setContentView(getLayoutId());
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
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
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                Exception error = null;
                try {
                    result = doInBackground(what);
                } catch (Exception e) {
                    error = e;
                }
                final Object finalResult = result;
                final Exception finalError = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed) {
                            return;
                        }
                        if (finalError != null) {
                            finalError.printStackTrace();
                            MyDialog.hide();
                            NToast.shortToast(context, "网络异常");
                        } else if (!onHandleResult(what, finalResult) && !handleResponse(what, finalResult)) {
                            onSucceed(what, finalResult);
                        }
                    }
                });
            }
        });
    }
}
