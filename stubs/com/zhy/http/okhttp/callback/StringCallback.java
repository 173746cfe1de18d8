// Stand-in for OkHttpUtils' com.zhy.http.okhttp.callback.StringCallback (only the members this app calls).
package com.zhy.http.okhttp.callback;

/**
 * Hands the body on as a String.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
        return response.body().string();
    }
}
