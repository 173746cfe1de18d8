// Stand-in for OkHttpUtils' com.zhy.http.okhttp.request.RequestCall (only the members this app calls).
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Blocks until the response arrives; the caller reads and closes its body.
     */
    public Response execute() throws IOException {
        return CLIENT.newCall(request).execute();
    }

    /**
     * Runs in the background and calls callback on the main thread; a non-2xx reply is an error.
     */
    public <T> void execute(final Callback<T> callback) {
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                HANDLER.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("Response code " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, 0);
                    HANDLER.post(() -> callback.onResponse(result, 0));
                } catch (final Exception e) {
                    HANDLER.post(() -> callback.onError(call, e, 0));
                } finally {
                    response.close();
                }
            }
        });
    }
}
