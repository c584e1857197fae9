/*
 * Shows a URL in a WebView with an optional title bar and hands page loading and result handling
 * to a WebPresenterImpl. Callers start it through toWebActivity, which passes the URL and title as
 * Intent extras. onCreate binds the views, and init then reads the extras, creates the presenter
 * that loads the URL, and finally sets up the title. Back navigation, from the title bar or the
 * back key, first steps back through WebView history; when no history is left, URLs containing the
 * activation page address get special handling. Resume, pause and destroy are forwarded to the
 * WebView.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.lang.reflect.Method;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.presenter.IWebPresenter;
import com.syvano.pos.presenter.impl.WebPresenterImpl;
import com.syvano.pos.presenter.iview.IWebView;
import com.syvano.pos.utils.SharedPreferencesUtils;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.utils.UsePermissionUtil;
import com.syvano.pos.volleyimageco.config.UrlConfig;

public class WebViewActivity extends BaseActivity implements IWebView {
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.web)
    WebView web;
    @Bind(R.id.progress)
    ProgressBar progress;
    private IWebPresenter iWebPresenter;
    private String mTitleName;
    private String mUrl;
    /**
     * These extra keys are shared by toWebActivity and getIntentData.
     */
    private static final String URL = "url";
    private static final String TITLE_NAME = "title_name";

    /**
     * Same as the three-argument form with an empty title.
     */
    public static void toWebActivity(Activity activity, String url) {
        // With an empty title, initTitle leaves the title bar as the layout sets it.
        toWebActivity(activity, url, "");
    }

    public static void toWebActivity(Activity activity, String url, String titleName) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE_NAME, titleName);
        activity.startActivity(intent);
        // When the stored "is_eci" preference is true, the caller finishes right after launching
        // this screen, so back from here does not return to it; the default false keeps the
        // caller.
        if ((Boolean) SharedPreferencesUtils.getParam(activity, "is_eci", false)) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsExitApp = false;
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Order matters: the presenter needs mUrl, and initTitle needs mTitleName.
        getIntentData();
        initPresenter();
        initTitle();
    }

    private void getIntentData() {
        Intent mIntent = getIntent();
        if (null != mIntent) {
            mUrl = mIntent.getStringExtra(URL);
            mTitleName = mIntent.getStringExtra(TITLE_NAME);
            // Pages under the wap group-shop address call UsePermissionUtil.getPayPermission
            // before the page is loaded in initPresenter.
            if (mUrl.contains(UrlConfig.getInstance().getWap_myGroupShop())) {
                UsePermissionUtil.getPayPermission(WebViewActivity.this);
            }
        }
    }

    private void initPresenter() {
        // The activity fills both constructor arguments, being an Activity and also the IWebView.
        iWebPresenter = new WebPresenterImpl(this, this);
        // The presenter receives the WebView and ProgressBar themselves, so loading and progress
        // display happen there.
        iWebPresenter.loadUrl(mUrl, web, progress);
    }

    @Override
    public void initTitle() {
        // With a null or empty title, the bar is left as the layout defines it and gets no
        // back-button handler.
        if (!TextUtils.isEmpty(mTitleName)) {
            title.setVisibility(View.VISIBLE);
            title.setTitle(mTitleName);
            title.setLeftTextView(R.mipmap.arrows_left, new SimpleTitleBar.OnLeftButtonClickListener() {
                @Override
                public void onLeftBtnClick(View view) {
                    // Goes back a page first; only when no history remains does it leave, and it
                    // opens LoginActivity first when the URL is the activation page.
                    if ((web != null && web.canGoBack())) {
                        web.goBack();
                    } else {
                        if (isNeedToLogin()) {
                            LoginActivity.toActivityFromLogout(WebViewActivity.this);
                        }
                        finish();
                    }
                }
            });
        }
    }

    private boolean isNeedToLogin() {
        // A null or empty mUrl gives false, and otherwise the result is true only when mUrl
        // contains the configured activation H5 address.
        return !StringUtils.isEmpty(mUrl) && mUrl.contains(UrlConfig.getInstance().getActivateH5_url());
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // With WebView history, the back key goes back a page and the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (web != null && web.canGoBack()) {
                web.goBack();
                flag = true;
            } else {
                if (isNeedToLogin()) {
                    // On the activation page with no history left, the back key is consumed and
                    // does nothing, so the title bar button, which goes to login, is the only way
                    // out.
                    flag = true;
                } else {
                    flag = super.onKeyDown(keyCode, event);
                }
            }
        } else {
            // Other keys get default handling.
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to the presenter.
        iWebPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != web) {
            web.onResume();
            // After the direct call, the same method is invoked again by name through reflection.
            WebViewStatus(web, "onResume");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != web) {
            web.onPause();
            WebViewStatus(web, "onPause");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != web) {
            // Releases the WebView once the activity is being destroyed.
            web.destroy();
        }
    }

    // Invokes the named no-argument WebView method reflectively.
    private void WebViewStatus(WebView webView, String status) {
        // getMethod with no parameter types matches only public no-argument methods such as
        // onResume and onPause. Any exception is printed and swallowed, so the lifecycle callback
        // carries on.
        try {
            Method method = webView.getClass().getMethod(status);
            method.invoke(webView, new Object[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
