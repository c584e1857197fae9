package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

/**
 * Builds a request for UrlConfig's simple store-list URL whose only parameter is the current sid;
 * it has no keyword or page options.
 */
public class StoreSimpleListRequest extends BaseJSONObjectRequest {
    public StoreSimpleListRequest(Response.Listener<JsonObject> listener,
            Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getStoresimple_list_url(),errorListener);
        this.mListener = listener;
        // The sid comes from LoginManager at construction time.
        map.put("sid", LoginManager.getInstance().getSid());
    }
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }

}
