/*
 * Sets up process-wide networking before any screen runs. onCreate keeps the instance for
 * getInstance and creates the Volley queue that both sendRequest methods add to. It also installs
 * one OkHttp client in OkHttpUtils.
 */
package com.syvano.pos.application;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.MemoryCookieStore;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 应用入口：保存实例，建立 Volley 队列和 OkHttp 客户端。
 * LogoutBroadcastReceiver is declared in the manifest (targetSdk 25 lets it get the app's implicit
 * logout broadcast), so it is not registered again here: it would run every logout twice.
 */
public class WangCaiApplication extends Application {

    /**
     * Set in onCreate, and null until the application object has been created.
     */
    private static WangCaiApplication instance;

    /**
     * Volley 请求队列
     */
    public static RequestQueue mQueen;

    public static WangCaiApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mQueen = Volley.newRequestQueue(this);

        // Both timeouts are 15 seconds, and cookies are held only in memory, so they are shared by
        // every OkHttpUtils call and are lost when the process ends.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15000L, TimeUnit.MILLISECONDS)
                .readTimeout(15000L, TimeUnit.MILLISECONDS)
                .cookieJar(new CookieJarImpl(new MemoryCookieStore()))
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * Needs onCreate to have run first, because mQueen is null before that.
     */
    public static void sendRequest(Request<?> request) {
        mQueen.add(request);
    }

    /**
     * The tag groups requests so a caller can cancel them together, for example with
     * RequestQueue.cancelAll(tag).
     */
    public static void sendRequest(Request<?> request, Object tag) {
        request.setTag(tag);
        mQueen.add(request);
    }
}
