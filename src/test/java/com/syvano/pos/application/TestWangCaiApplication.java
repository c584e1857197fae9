package com.syvano.pos.application;

import com.syvano.pos.TestSupport;

/** Robolectric's test application: the replacement server is up and set before the app's first request. */
public class TestWangCaiApplication extends WangCaiApplication {

    @Override
    public void onCreate() {
        TestSupport.server();
        super.onCreate();
    }
}
