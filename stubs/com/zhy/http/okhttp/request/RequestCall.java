/*
 * Replacement for okhttputils (com.zhy.http.okhttp), written for this project on okhttp3: one built
 * request, run synchronously or asynchronously.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * execute(Callback) parses on the OkHttp thread and calls onBefore/onResponse/onError on the main
 * looper. A non-2xx status, a parse exception or a cancelled call ends in onError.
 */
public class RequestCall {

    /**
     * Every callback gets id 0 in this stub, while okhttputils passes the id set on the request
     * builder.
     */
    private static final int ID = 0;
    private static Handler sMainHandler;

    private final Request request;
    private Call call;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Runs the request on the calling thread and returns the response as it came.
     */
    public Response execute() throws IOException {
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        return call.execute();
    }

    public <T> void execute(final Callback<T> callback) {
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request, ID);
            }
        });
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(callback, c, e);
            }

            @Override
            public void onResponse(final Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(callback, c, new IOException("response code " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, ID);
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (c.isCanceled()) {
                                callback.onError(c, new IOException("Canceled"), ID);
                            } else {
                                // Neither branch calls onAfter here, while okhttputils calls
                                // onAfter after both onResponse and onError.
                                callback.onResponse(result, ID);
                            }
                        }
                    });
                } catch (Exception e) {
                    deliverError(callback, c, e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    private static void deliverError(final Callback<?> callback, final Call call, final Exception e) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, ID);
            }
        });
    }

    /**
     * Runs at once when already on the main thread, else posts to the main looper.
     */
    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            synchronized (RequestCall.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
            sMainHandler.post(runnable);
        }
    }
}
