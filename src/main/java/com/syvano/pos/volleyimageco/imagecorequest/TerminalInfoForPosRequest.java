/*
 * Builds a request for UrlConfig's terminal-info-for-epos URL whose only parameter is the current
 * sid from LoginManager.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

public class TerminalInfoForPosRequest extends BaseJSONObjectRequest{
    public TerminalInfoForPosRequest(Response.Listener<JsonObject> listener,
            Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getTerminal_infoForEpos_url(),errorListener);
        this.mListener = listener;
        // The sid is captured when the object is built, not when it is sent.
        map.put("sid", LoginManager.getInstance().getSid());

    }
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }

}
