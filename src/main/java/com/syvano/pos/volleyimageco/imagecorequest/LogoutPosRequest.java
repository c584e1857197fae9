/*
 * Builds a POS logout request for UrlConfig's POS-logout URL; like the manager logout, it sends
 * only the session id held by LoginManager.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

public class LogoutPosRequest extends BaseJSONObjectRequest {
    public LogoutPosRequest(Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getPos_logout_url(), errorListener);
        this.mListener = listener;
        // The value is captured at construction, so build the request after the session you mean
        // to end is current in LoginManager.
        map.put("sid", LoginManager.getInstance().getSid());
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }
}
