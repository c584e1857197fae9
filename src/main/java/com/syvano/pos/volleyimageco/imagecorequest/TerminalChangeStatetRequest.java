/*
 * Builds a terminal status-change request for UrlConfig's state-change URL for one store and POS
 * id, always with status "0", plus the current sid.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

public class TerminalChangeStatetRequest extends BaseJSONObjectRequest{
    public TerminalChangeStatetRequest(String store_id ,String pos_id,Response.Listener<JsonObject> listener,
            Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getTerminal_statechange_url(),errorListener);
        this.mListener = listener;
        map.put("pos_id", pos_id);
        // Fixed for every request from this class; the constructor has no parameter for any other
        // status value.
        map.put("status" , "0");
        map.put("store_id" , store_id);
        map.put("sid", LoginManager.getInstance().getSid());

    }
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }

}
