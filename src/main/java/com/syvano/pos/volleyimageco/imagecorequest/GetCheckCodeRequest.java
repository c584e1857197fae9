/*
 * Requests a verification code for a mobile number. It posts the mobile and a type code to the
 * check-code URL and passes the JSON reply to the listener. Unlike the other requests here, no
 * session id is added, so the map holds only type, mobile and app_ver.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

/** 获取验证码 */
public class GetCheckCodeRequest extends BaseJSONObjectRequest {

    /**
     * Values for the type parameter. The two-argument constructor always uses TYPE_REGISTER.
     */
    public static final String TYPE_VERIFY_MEMBER = "1";    // 消费验证
    public static final String TYPE_GIVE_INTERAL = "2";     // 积分赠送
    public static final String TYPE_EXCHANGE_INTERAL = "3"; // 积分兑换
    public static final String TYPE_REGISTER = "4";       // 用户注册
    public static final String TYPE_ADD_MEMBER = "5";       // 手机号录入

    public GetCheckCodeRequest(String mobile, Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getGet_check_code_url(), errorListener);
        mListener = listener;
        map.put("type",TYPE_REGISTER);
        map.put("mobile", mobile);
    }
    /**
     * type is put as given, with no check that it matches one of the TYPE_ constants.
     */
    public GetCheckCodeRequest(String type, String mobile, Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getGet_check_code_url(), errorListener);
        mListener = listener;
        map.put("mobile", mobile);
        map.put("type",type);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }
}
