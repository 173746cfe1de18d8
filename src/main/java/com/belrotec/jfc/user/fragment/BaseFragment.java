/*
 * Gives the tab fragments a context, a LoginAction and one background-request path. onCreateView
 * stores the hosting activity as mContext and builds the LoginAction before delegating to
 * onCreateFragmentView, so subclasses can use both while building their views. Unlike the activity
 * bases, there is no interception hook.
 */
package com.belrotec.jfc.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrotec.jfc.user.service.LoginAction;
import com.belrotec.jfc.user.utils.BackgroundRunner;
import com.belrotec.jfc.user.widget.MyDialog;
import com.sd.core.network.http.HttpException;
import com.sd.core.utils.NToast;

/**
 * Base of the tab fragments. request(n) runs doInBackground(n) on a worker thread and hands its
 * result, null too, to onSuccess(n, result) on the main thread; an exception goes to onFailure.
 * Nothing is delivered while the fragment is not added.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * state passed to onFailure when doInBackground threw.
     */
    private static final int STATE_EXCEPTION = -1;

    protected Context mContext;
    protected LoginAction loginAction;

    public abstract View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both are set on every view creation, so request and onFailure need onCreateView to have
        // run first.
        mContext = getActivity();
        loginAction = new LoginAction(mContext);
        return onCreateFragmentView(inflater, container, savedInstanceState);
    }

    /**
     * Runs on a worker thread.
     */
    public Object doInBackground(int requestCode) throws HttpException {
        return null;
    }

    public void onSuccess(int requestCode, Object result) {
    }

    public void onFailure(int requestCode, int state, Object result) {
        // Default handling hides the wait dialog and shows a network-error toast; an override that
        // skips super loses both.
        MyDialog.hide();
        NToast.shortToast(mContext, "网络异常");
    }

    public void request(final int requestCode) {
        BackgroundRunner.run(new BackgroundRunner.Task() {
            @Override
            public Object doInBackground() throws Exception {
                return BaseFragment.this.doInBackground(requestCode);
            }

            @Override
            public void onResult(Object result, Exception error) {
                // If the fragment was removed or lost its activity while the task ran, the result
                // is dropped here, so neither callback touches a detached fragment.
                if (!isAdded()) {
                    return;
                }
                if (error != null) {
                    onFailure(requestCode, STATE_EXCEPTION, error);
                } else {
                    onSuccess(requestCode, result);
                }
            }
        });
    }
}
