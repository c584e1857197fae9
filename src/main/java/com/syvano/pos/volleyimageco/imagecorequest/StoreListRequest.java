/*
 * Builds a store-list request for UrlConfig's store-list URL in two forms: one with an optional
 * search keyword, and one that also sends a page number. Both add the current sid last.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

public class StoreListRequest extends BaseJSONObjectRequest {
    public StoreListRequest(String keyword, Response.Listener<JsonObject> listener,
            Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getStore_list_url(),errorListener);
        this.mListener = listener;
        // When StringUtils.isEmpty reports the keyword empty, no "search" key is sent at all.
        if (!StringUtils.isEmpty(keyword)) {
            map.put("search", keyword);
        }
        map.put("sid", LoginManager.getInstance().getSid());
    }

    public StoreListRequest(int page, String keyword, Response.Listener<JsonObject> listener,
            Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getStore_list_url(),errorListener);
        this.mListener = listener;
        if (!StringUtils.isEmpty(keyword)) {
            map.put("search", keyword);
        }
        // Added with no range check: "" + page turns 0 into "0" and -1 into "-1", unlike
        // TerminalListRequest, which leaves out pages below 1.
        map.put("page", "" + page);
        map.put("sid", LoginManager.getInstance().getSid());
    }
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }

}
