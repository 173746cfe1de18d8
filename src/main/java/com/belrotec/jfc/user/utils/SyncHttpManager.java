/*
 * Wraps OkHttpUtils for string GET requests and form POSTs built from RequestParams. get runs on
 * the calling thread and returns the body text, or null on an I/O error. post copies text fields
 * and files into a form and delivers the response to the callback asynchronously.
 */
package com.belrotec.jfc.user.utils;

import com.sd.core.network.http.RequestParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public class SyncHttpManager {

	private static SyncHttpManager httpManager;
	private final String tag = this.getClass().getSimpleName();

	public SyncHttpManager() {
	}

	/**
	 * Creates the shared instance on the first call; the constructor is public, so separate
	 * instances can still be made.
	 */
	public static SyncHttpManager getInstance() {
		if (httpManager == null) {
			httpManager = new SyncHttpManager();
		}
		return httpManager;
	}

	public String get(String url) {
		return get(url, null);
	}

	/**
	 * Blocks until the body is read, so on Android it cannot run on the main thread. Each
	 * parameter becomes a query pair.
	 */
	public String get(String url, RequestParams params) {
		GetBuilder builder = OkHttpUtils.get().url(url);
		if (params != null) {
			ConcurrentHashMap<String, String> urlParams = params.getUrlParams();
			for (String key : urlParams.keySet()) {
				builder.addParams(key, urlParams.get(key));
			}
		}
		String result = null;
		try {
			result = builder.build().execute().body().string();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 表单提交
	 * 
	 * @param url
	 * @param params
	 * @param callback
	 */
	public void post(String url, RequestParams params, StringCallback callback) {
		final PostFormBuilder post = OkHttpUtils.post().url(url);
		if (params != null) {
			ConcurrentHashMap<String, String> urlParams = params.getUrlParams();
			for (String key : urlParams.keySet()) {
				post.addParams(key, urlParams.get(key));
			}
			ConcurrentHashMap<String, RequestParams.FileWrapper> fileParams = params
					.getFileParams();
			for (String key : fileParams.keySet()) {
				// Each file part uses the file's own name as its filename.
				post.addFile(key, fileParams.get(key).file.getName(),
						fileParams.get(key).file);
			}
		}
		post.build().execute(callback);
	}

	public void post(String url, StringCallback callback) {
		post(url, null, callback);
	}

}
