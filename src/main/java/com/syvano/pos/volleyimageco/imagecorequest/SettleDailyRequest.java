/*
 * Builds a daily-settlement request for UrlConfig's settle-daily URL whose only parameter is the
 * current sid.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

public class SettleDailyRequest extends BaseJSONObjectRequest {
    public SettleDailyRequest(Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getSettle_daily_url(), errorListener);
        this.mListener = listener;
        // The sid is captured now; a later login does not update a request already built.
        map.put("sid", LoginManager.getInstance().getSid());
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }
}
