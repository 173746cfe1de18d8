// Stand-in for OkHttpUtils' com.zhy.http.okhttp.callback.Callback (only the members this app calls).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * parseNetworkResponse runs on the worker thread; onError and onResponse on the main thread.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(okhttp3.Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
