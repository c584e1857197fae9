/*
 * Shows a web page inside the activity, with a title bar and a progress bar, for a URL passed in
 * through the static mUrl field. toWebActivity stores the URL and starts the activity. onCreate
 * then binds the views, sets up the title and hands the URL, WebView and progress bar to WebUtil.
 * The title's left button and the hardware back key both step back through the WebView's history
 * first, and leave the page only when there is no history.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.utils.WebUtil;

/**
 * 应用商店
 */
public class AppStoreActivity extends BaseActivity {

    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.web)
    WebView web;
    @Bind(R.id.progress)
    ProgressBar progress;
    /**
     * Static, so every instance shares it; initWeb reads whatever URL was last passed to
     * toWebActivity when the activity is created.
     */
    private static String mUrl; //需要显示的url

    public static void toWebActivity(Activity activity, String url){
        Intent intent = new Intent(activity, AppStoreActivity.class);
        activity.startActivity(intent);
        mUrl = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_store);

        // Binding must follow setContentView, because the views are looked up in that layout, and
        // must precede init, which uses them.
        ButterKnife.bind(this);

        init();
    }

    private void init(){
        initTitle();
        initWeb();
    }

    @Override
    public void initTitle() {

        title.setTitle("应用推荐");
        title.setLeftTextView(R.mipmap.arrows_left, new SimpleTitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View view) {
                if (web != null && web.canGoBack()){
                    web.goBack();
                }else {
                    finish();
                }
            }
        });
    }

    private void initWeb() {
        // The WebUtil object is created only for the work its constructor does; no reference to it
        // is kept here.
        new WebUtil(this,mUrl,web,progress);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // ret stays false when the key is used to go back in the WebView, and the default key
        // handling is skipped then; every other key goes to the superclass.
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && web != null && web.canGoBack()) {
            //返回键退回
            web.goBack();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
