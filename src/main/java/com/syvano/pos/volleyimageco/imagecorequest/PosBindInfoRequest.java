/*
 * Builds a request for UrlConfig's bind-POS-info URL carrying only the given POS serial; it sends
 * no sid, so it needs no prior login.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

public class PosBindInfoRequest extends BaseJSONObjectRequest {
    public PosBindInfoRequest(String pos_serial,Response.Listener<JsonObject> listener, Response.ErrorListener errorListener){
        super(UrlConfig.getInstance().getBindPosInfoUrl(),errorListener);
        // The two-argument super constructor takes no success listener, hence this assignment.
        this.mListener = listener;
        map.put("pos_serial",pos_serial);
    }
    @Override
    public Map<String,String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }
}
