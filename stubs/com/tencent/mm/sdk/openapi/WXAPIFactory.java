/*
 * Stand-in for the WeChat SDK's WXAPIFactory: hands out an IWXAPI that sends nothing and reports
 * every request as not sent.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // Every call on the returned object reports failure and ignores its arguments, unlike the
        // WeChat SDK, which registers the app and hands requests to the WeChat app.
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                return false;
            }
        };
    }
}
