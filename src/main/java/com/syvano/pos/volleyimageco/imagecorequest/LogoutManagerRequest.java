/*
 * Builds a manager logout request for UrlConfig's manager-logout URL whose single parameter is the
 * current session id from LoginManager.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

public class LogoutManagerRequest extends BaseJSONObjectRequest {
    public LogoutManagerRequest(Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getManager_logout_url(), errorListener);
        this.mListener = listener;
        // The sid is read when the object is built, not when it is sent, so a request built before
        // a new login keeps the earlier sid.
        map.put("sid", LoginManager.getInstance().getSid());
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }
}
