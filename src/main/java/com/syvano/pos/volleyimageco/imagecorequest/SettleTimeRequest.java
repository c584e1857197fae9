/*
 * Builds a settle-time request for UrlConfig's settle-time URL; the current sid from LoginManager
 * is the only parameter.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

public class SettleTimeRequest extends BaseJSONObjectRequest {
    public SettleTimeRequest(Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getSettle_time_url(), errorListener);
        this.mListener = listener;
        // The value is taken at construction, so create the request after login has set the sid.
        map.put("sid", LoginManager.getInstance().getSid());
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }
}
