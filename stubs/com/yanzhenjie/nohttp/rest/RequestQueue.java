// Stand-in for NoHttp's com.yanzhenjie.nohttp.rest.RequestQueue (only the members this app calls),
// doing the HTTP work with okhttp3.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.RequestMethod;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Runs requests on worker threads, at most threadPoolSize at once, and posts each listener call
 * to the main thread. Nothing is delivered for a request cancelled before delivery, nor after stop().
 */
public class RequestQueue {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final ExecutorService executor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<Request<?>> requests = ConcurrentHashMap.newKeySet();
    private volatile boolean stopped;

    public RequestQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize, runnable -> {
            Thread thread = new Thread(runnable, "RequestQueue");
            thread.setDaemon(true);
            return thread;
        });
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        if (stopped) {
            return;
        }
        requests.add(request);
        executor.execute(() -> {
            if (!deliverable(request)) {
                requests.remove(request);
                return;
            }
            handler.post(() -> {
                if (deliverable(request)) {
                    listener.onStart(what);
                }
            });
            final Result<T> result = execute(request);
            handler.post(() -> {
                requests.remove(request);
                if (!deliverable(request)) {
                    return;
                }
                if (result.isSucceed()) {
                    listener.onSucceed(what, result);
                } else {
                    listener.onFailed(what, result);
                }
                listener.onFinish(what);
            });
        });
    }

    /**
     * Cancels every request whose cancel sign is sign.
     */
    public void cancelBySign(Object sign) {
        for (Request<?> request : requests) {
            if (request.getCancelSign() == sign) {
                request.cancel();
            }
        }
    }

    public void cancelAll() {
        for (Request<?> request : requests) {
            request.cancel();
        }
    }

    /**
     * Ends the queue: queued requests are dropped and nothing more is delivered.
     */
    public void stop() {
        stopped = true;
        executor.shutdownNow();
    }

    private boolean deliverable(Request<?> request) {
        return !stopped && !request.isCanceled();
    }

    private <T> Result<T> execute(Request<T> request) {
        int code = 0;
        try {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            if (request.getRequestMethod() == RequestMethod.POST) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> param : request.params().entrySet()) {
                    form.add(param.getKey(), valueOf(param.getValue()));
                }
                builder.url(request.url()).post(form.build());
            } else {
                HttpUrl.Builder url = HttpUrl.get(request.url()).newBuilder();
                for (Map.Entry<String, String> param : request.params().entrySet()) {
                    url.addQueryParameter(param.getKey(), valueOf(param.getValue()));
                }
                builder.url(url.build());
            }
            byte[] body;
            try (okhttp3.Response response = CLIENT.newCall(builder.build()).execute()) {
                code = response.code();
                body = response.body().bytes();
            }
            // Here a status outside 2xx fails the request and reaches onFailed, whereas NoHttp
            // calls onSucceed for any response the server returns, whatever its code.
            if (code < 200 || code >= 300) {
                throw new IOException("Response code " + code);
            }
            return new Result<>(request.parseResponse(body), null);
        } catch (Exception e) {
            return new Result<>(null, e);
        }
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    /**
     * Holds only the parsed model and whether it failed, so a listener cannot read a status code,
     * headers or the exception from it, as it can from NoHttp's Response.
     */
    private static class Result<T> implements Response<T> {

        private final T result;
        private final Exception exception;

        Result(T result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public T get() {
            return result;
        }

        public boolean isSucceed() {
            return exception == null;
        }
    }
}
