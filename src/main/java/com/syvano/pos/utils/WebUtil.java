/*
 * Wraps WebPresenterImpl so an activity can show a web page that can ask for a scan. The
 * constructor builds the presenter and loads the URL, and the host later passes the scan result to
 * scanCallbackWithResult. The static helpers set up a WebView's caching, storage and JavaScript,
 * and clear cookies along with the "appcache" directory that initWebView uses as the app cache
 * path.
 */
package com.syvano.pos.utils;

import android.app.Activity;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.presenter.impl.WebPresenterImpl;
import com.syvano.pos.presenter.iview.IWebView;
import com.syvano.pos.zxinglib.activity.CaptureActivity;

public class WebUtil {

    private WebPresenterImpl mWebPresenter;

    /**
     * Loads url into webView with the same JS bridge as WebViewActivity. The page's scan starts
     * CaptureActivity with request code 100; the host hands the result to scanCallbackWithResult.
     */
    public WebUtil(final Activity activity, String url, WebView webView, ProgressBar progressBar) {
        // The view callback only closes the host activity, and the anonymous subclass replaces
        // startScan so the scanner opens from this activity.
        mWebPresenter = new WebPresenterImpl(activity, new IWebView() {
            @Override
            public void finishActivity() {
                activity.finish();
            }
        }) {
            // The annotation is repeated on the override so the page's JavaScript can still call
            // startScan.
            @JavascriptInterface
            @Override
            public void startScan() {
                CaptureActivity.toActivityForResult(activity, 100);
            }
        };
        mWebPresenter.loadUrl(url, webView, progressBar);
    }

    /**
     * 扫码结果交给页面
     */
    public void scanCallbackWithResult(String result) {
        mWebPresenter.scanCallbackWithResult(result);
    }

    /**
     * 清理cookie
     */
    public static void clearCookie(){
        try {
            // Deletes the same "appcache" directory that initWebView sets as the app cache path.
            FileUtils.deleteFile(WangCaiApplication.getInstance().getDir("appcache", 0).getPath());
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(WangCaiApplication.getInstance());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            // From API 21, flush writes the cookie removal to storage; older versions rely on the
            // CookieSyncManager created above.
            if (Build.VERSION.SDK_INT >= 21)
                cookieManager.flush();
            else
                cookieSyncManager.sync();
        } catch (Exception e) {
            // Failures are only printed, so callers never see an exception from clearing.
            e.printStackTrace();
        }
    }

    /**
     * 初始化webview
     * @param webView
     */
    public static void initWebView(WebView webView){
        WebSettings webSettings = webView.getSettings();//得到WebSettings
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//设置渲染优先级别
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存模式
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        webSettings.setAppCacheEnabled(true);//启用应用缓存
        webSettings.setDomStorageEnabled(true);//启用Dom本地存储
        webSettings.setDatabaseEnabled(true);//使用数据库存储
        webSettings.setJavaScriptEnabled(true);//打开支持Javascript
        webView.setVerticalScrollbarOverlay(true);
        String appCachePath = WangCaiApplication.getInstance().getDir("appcache", 0).getPath();
        webSettings.setAppCachePath(appCachePath);//设置缓存路径
    }
}
