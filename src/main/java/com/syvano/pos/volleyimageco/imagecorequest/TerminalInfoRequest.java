/*
 * Builds a terminal-info request for UrlConfig's terminal-info URL with an optional POS id, a user
 * type derived from the login role, and the current sid.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

public class TerminalInfoRequest extends BaseJSONObjectRequest{
    public TerminalInfoRequest(String pos_id,Response.Listener<JsonObject> listener,
            Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getTerminal_info_url(),errorListener);
        this.mListener = listener;
        // When StringUtils.isEmpty reports pos_id empty, no "pos_id" key is sent.
        if (!StringUtils.isEmpty(pos_id)) {
            map.put("pos_id", pos_id);
        }
        // user_type is always present: "1" when LoginManager reports a manager login at
        // construction, "2" otherwise.
        if (LoginManager.getInstance().isManager()) {
            map.put("user_type", "1");
        }else {
            map.put("user_type", "2");
        }
        map.put("sid", LoginManager.getInstance().getSid());

    }
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }

}
