/*
 * Builds a request for UrlConfig's POS-info URL that carries only the caller's sid, stored under
 * "sid" in the parameter map inherited from BaseJSONObjectRequest.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

public class GetPosInfoRequest extends BaseJSONObjectRequest {
    public GetPosInfoRequest(String sid, Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getGetPosInfoUrl(), errorListener);
        // The two-argument super constructor gets only the error listener, so the success listener
        // has to be assigned here after it.
        this.mListener = listener;
        map.put("sid", sid);

    }

    /**
     * Returns the base class headers unchanged.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }

}
