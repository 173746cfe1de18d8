/*
 * Fragment counterpart of BaseActivity. onCreate builds a three-slot request queue and applies the
 * same transparent system bar flags to the host activity's window. onCreateView delegates layout
 * creation to createContentView and binds the result with ButterKnife. executeRequest tags each
 * request with one per-fragment object so that onDestroy can cancel them all before stopping the
 * queue.
 */
package com.belrotec.jfc.user.nohttp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sd.core.common.ActivityPageManager;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.NoHttp;

/**
 * 所有fragment的基类
 */
public abstract class BaseFragment extends Fragment {
	protected Context activity;	//上下文对象
	private View rootView = null;
	private Object requestTag  = new Object();
	private RequestQueue requestQueue;
	Unbinder unbinder;

	public abstract View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState);

	@SuppressLint("InlinedApi") @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity is used here and again in the window calls below, so onCreate expects the
		// fragment to be attached when it runs.
		activity = getActivity();
		requestQueue = NoHttp.newRequestQueue(3);// 联网请求，参数是并发请求数量

		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		// 透明状态栏
		if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
			// This changes the host activity's window, so every fragment built on this class
			// reapplies these bar flags to the whole activity, not just its own view.
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// Translucent status bar
		if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
			// Translucent status bar
			Window window = getActivity().getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
			window.setNavigationBarColor(Color.TRANSPARENT);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = createContentView(inflater, container, savedInstanceState);
		// Binding to rootView rather than the activity limits ButterKnife lookups to this
		// fragment's layout; unbinder is released in onDestroy.
		unbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	public <T> void executeRequest(int what,Request<T>request, HttpCallback<T> callback,
								   boolean canCancel, boolean isLoading) {
		request.setCancelSign(requestTag);
		// The listener gets the host activity looked up at call time, not the stored activity
		// field.
		requestQueue.add(what, request, new RequestListener<T>(getActivity(), request, callback, canCancel, isLoading));
	}

	@Override
	public void onDestroy() {
		// Views are released first; the shared request tag is then passed to requestQueue.cancelBySign, and
		// super.onDestroy runs last.
		ActivityPageManager.unbindReferences(rootView);
		rootView = null;
		activity = null;
		unbinder.unbind();
		requestQueue.cancelBySign(requestTag);//不要忘了在Fragment的onDestroy中，强制取消本Fragment中的所有请求，防止页面销毁后还有请求返回，数据不知道该如何回调到已经销毁的页面上。
		requestQueue.stop();//回收请求队列，
		super.onDestroy();
	}
	/**
	 * 停止所有去网络请求.
	 */
	protected void stopRequests() {
		requestQueue.cancelAll();
	}

	/**
	 * 取消某个网络请求.
	 */
	protected void cancelRequest(Object object) {
		requestQueue.cancelBySign(object);
	}
}
