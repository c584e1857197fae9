/*
 * Base screen for the ECI entry activities. onCreate registers the activity with ActivityManager,
 * turns off the transition animation, installs an OkHttp client in OkHttpUtils and sets the is_eci
 * flag in SharedPreferences. Subclasses call super.onCreate before their own init, so the client
 * and the flag are in place before their account check runs. finishECI is the only path that
 * resets the flag. finish and onDestroy both deregister the activity from ActivityManager.
 */
package com.syvano.pos.eci.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.syvano.pos.utils.ActivityManager;
import com.syvano.pos.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.MemoryCookieStore;
import com.zhy.http.okhttp.https.HttpsUtils;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

import okio.Buffer;

/**
 * Activity基类
 */
@SuppressLint("Registered")
public class ECIBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityManager.getInstance().onCreate(this);
        // Passing 0, 0 turns off the enter animation, and finish does the same for exit, so ECI
        // screens appear and close without animation.
        overridePendingTransition(0, 0);
        initOkHttp();
        initECI();
    }

    /**
     * 初始化okhttp配置
     */
    private void initOkHttp() {
        // SSL parameters come from HttpsUtils, built from the single in-memory stream below with
        // null for the other two arguments, and feed the client's socket factory.
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(new InputStream[]{new Buffer()
                .        writeUtf8("" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "")
                .inputStream()}, null, null);

        // Cookies are kept only in memory, in a jar that belongs to this client.
        CookieJarImpl cookieJar = new CookieJarImpl(new MemoryCookieStore());
        // Both the connect and the read timeout are 15000 ms, that is 15 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15000L, TimeUnit.MILLISECONDS)
                .readTimeout(15000L, TimeUnit.MILLISECONDS)
                .cookieJar(cookieJar)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // Host names are checked by the platform's default HttpsURLConnection
                        // verifier.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .build();

        // Hands the client to OkHttpUtils; this runs every time an ECIBaseActivity is created.
        OkHttpUtils.initClient(okHttpClient);
    }


    /**
     * 设置eci功能
     */
    private void initECI() {
        // Sets is_eci to true; finishECI is the matching reset.
        SharedPreferencesUtils.setParam(this, "is_eci", true);
    }

    /**
     * 结束ECI
     */
    public void finishECI() {
        // The flag is cleared before finishing, so it is already false when the screen closes; a
        // plain finish() leaves it true.
        SharedPreferencesUtils.setParam(this, "is_eci", false);

        finish();
    }

    @Override
    public void finish() {
        super.finish();

        // Deregisters as soon as finish is called instead of waiting for onDestroy, which calls
        // the same method again.
        ActivityManager.getInstance().onDestroy(this);
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ActivityManager.getInstance().onDestroy(this);
    }

}
