/*
 * Builds a Volley request for the terminal info URL that carries the current session id and a
 * given pos_id, and hands JsonObject responses to the supplied listener.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

public class EditLocationRequest extends BaseJSONObjectRequest{
    public EditLocationRequest(String pos_id, Response.Listener<JsonObject> response, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getTerminal_info_url(), errorListener);

        mListener = response;
        // The sid is read when the request is built, so it uses the session current at that
        // moment.
        map.put("sid", LoginManager.getInstance().getSid());
        map.put("pos_id", pos_id);
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Adds no headers of its own.
        return super.getHeaders();
    }


}
