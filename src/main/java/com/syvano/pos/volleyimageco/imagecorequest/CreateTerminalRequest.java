/*
 * Posts a store id and the current session id to the terminal-create URL, and delivers the JSON
 * reply to the listener.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

/** 新增终端 */
public class CreateTerminalRequest extends BaseJSONObjectRequest{

    public CreateTerminalRequest(String store_id,Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getTerminal_create_url(), errorListener);
        mListener = listener;
        map.put("sid", LoginManager.getInstance().getSid());
        // store_id is passed through unchanged, with no check for null or empty.
        map.put("store_id", store_id);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }
}
