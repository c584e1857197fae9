/*
 * Builds a password-reset request for UrlConfig's reset-password URL with the phone number and new
 * password; no sid is sent.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

public class ResetPwdRequest extends BaseJSONObjectRequest {
    public ResetPwdRequest(String phone, String pwd, Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getResetPwd(),errorListener);
        // The base constructor used takes only the error listener, so the success listener is set
        // on the inherited field here.
        this.mListener = listener;
        map.put("phone", phone);
        map.put("password", pwd);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }

}
