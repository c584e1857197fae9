/*
 * Hosts a web page in a fragment. The URL and optional title come from the fragment arguments, a
 * presenter loads the page into the bound web view with the progress bar, and lifecycle calls are
 * relayed to that view. Back presses and the title's left button step through web history first. A
 * scan result for request code 600 reaches the presenter only on the card-cancel page.
 */
package com.syvano.pos.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.presenter.IWebPresenter;
import com.syvano.pos.presenter.impl.WebPresenterImpl;
import com.syvano.pos.presenter.iview.IWebView;
import com.syvano.pos.volleyimageco.config.UrlConfig;
import com.syvano.pos.zxinglib.activity.CaptureActivity;

import java.lang.reflect.Method;

public class WebViewFragment extends BackHandledFragment implements IWebView {

    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.web)
    WebView web;
    @Bind(R.id.progress)
    ProgressBar progress;

    private String mUrl;
    private String mTitleName;
    private IWebPresenter iWebPresenter;
    public static final String URL = "url";
    public static final String TITLE_NAME = "title_name";
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_webview, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Order matters: the arguments must be read before the presenter loads mUrl and before
     * initTitle tests mTitleName.
     */
    private void init() {
        getIntentData();
        initPresenter();
        initTitle();
    }

    /**
     * Requires arguments set with the URL and TITLE_NAME keys; a missing key leaves its field
     * null.
     */
    private void getIntentData() {
        mUrl = getArguments().getString(URL);
        mTitleName = getArguments().getString(TITLE_NAME);
    }

    private void initPresenter() {
        iWebPresenter = new WebPresenterImpl(getActivity(), this);
        iWebPresenter.loadUrl(mUrl, web, progress);
    }

    public void initTitle() {
        // With an empty or null title, the title bar keeps the visibility the layout gives it and
        // no back button is installed.
        if (!TextUtils.isEmpty(mTitleName)) {
            title.setVisibility(View.VISIBLE);
            title.setTitle(mTitleName);
            title.setLeftTextView(R.mipmap.arrows_left, new SimpleTitleBar.OnLeftButtonClickListener() {
                @Override
                public void onLeftBtnClick(View view) {
                    if (web != null && web.canGoBack()) {
                        web.goBack();
                    } else {
                        getBaseActivity().exitApp();
                    }
                }
            });
        }
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 600) {
            // Request code 600 is also used by UseFragment for code verification, so the URL check
            // limits this to the card-cancel page; only a scan result, read from the result2
            // extra, is forwarded.
            if (mUrl.contains(UrlConfig.getInstance().getCancel())) {//卡券核销扫描回调
                if (resultCode == CaptureActivity.RESULT_CODE_SCAN) {
                    iWebPresenter.scanCallbackWithResult(data.getStringExtra("result2"));
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean handled = false;
        if (web != null && web.canGoBack()) {
            web.goBack();
            handled = true;
        }
        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (web != null) {
            web.onResume();
            WebViewStatus(web, "onResume");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (web != null) {
            web.onPause();
            WebViewStatus(web, "onPause");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (web != null) {
            // The web view is destroyed before unbind, because unbind nulls the field.
            web.destroy();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Looks up a public no-argument method named by status on the web view's runtime class and
     * invokes it. Any exception, including a missing method, is printed and ignored, so callers
     * must not rely on the call running.
     */
    private void WebViewStatus(WebView webView, String status) {
        try {
            Class cls = webView.getClass();
            Method method = cls.getMethod(status);
            method.invoke(webView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
