/*
 * Opens the app recommendation web page after the account check. The base class setup runs first,
 * then checkAccount asks ECIUtil. On success it launches WebViewActivity with the Wcapp URL from
 * UrlConfig; on failure finishECI clears the ECI flag and closes the screen.
 */
package com.syvano.pos.eci.activity;

import android.os.Bundle;

import com.syvano.pos.activity.WebViewActivity;
import com.syvano.pos.eci.utils.ECIUtil;
import com.syvano.pos.volleyimageco.config.UrlConfig;

/**
 * 应用推荐页
 */
public class ECIAppStoreActivity extends ECIBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    private void init() {
        checkAccount();
    }

    private void checkAccount() {
        ECIUtil.checkAccount(new ECIUtil.CheckAccountListener() {
            @Override
            public void loginSuccess() {
                WebViewActivity.toWebActivity(ECIAppStoreActivity.this, UrlConfig.getInstance().getWcapp(), "应用推荐");
            }

            @Override
            public void loginFalse() {
                finishECI();
            }
        });
    }

}
