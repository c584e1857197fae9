/*
 * Stand-in for the WeChat SDK's IWXAPI: the members the app calls. No WeChat app is reached.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    boolean registerApp(String appId);

    /**
     * @return whether the request was handed to WeChat
     */
    boolean sendReq(SendMessageToWX.Req req);
}
