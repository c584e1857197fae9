/*
 * Posts a pos id and the current session id to the default-terminal URL, and passes the JSON reply
 * to the listener.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

/** 默认终端设置 */
public class DefaultTerminalSetRequest extends BaseJSONObjectRequest {
    public DefaultTerminalSetRequest(String pos_id, Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getTerminal_defset_url(), errorListener);
        mListener = listener;
        // pos_id is passed through as given, with no check for null or empty.
        map.put("pos_id", pos_id);
        map.put("sid", LoginManager.getInstance().getSid());
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }
}
