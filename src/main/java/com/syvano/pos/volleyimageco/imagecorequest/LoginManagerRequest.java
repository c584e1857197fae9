/*
 * Builds a manager login request for UrlConfig's login-manager URL, putting the given user name
 * and password into the inherited parameter map under "username" and "password".
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

public class LoginManagerRequest extends BaseJSONObjectRequest {
    public LoginManagerRequest(String userName, String pwd,
            Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getLoginManagerUrl(),errorListener);
        // The base constructor here receives only the error listener, so the success listener is
        // set on the inherited field afterwards.
        this.mListener = listener;
        map.put("username", userName);
        map.put("password", pwd);
    }
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }

}
