package com.syvano.pos.application;

import com.syvano.pos.TestSupport;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.utils.ActivityManager;

/**
 * Robolectric's test application, made anew for each test as for a new process: the replacement server is up and
 * set before the app's first request, and the singletons the last test left behind are reset.
 */
public class TestWangCaiApplication extends WangCaiApplication {

    @Override
    public void onCreate() {
        TestSupport.server();
        LoginManager.clear();
        ActivityManager.getInstance().finishAllActivity();
        super.onCreate();
    }
}
