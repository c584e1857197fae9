/*
 * Builds a Volley request to the card-list URL from UrlConfig, filling the inherited parameter map
 * and storing the caller's listener in mListener. One constructor searches by text, the other
 * pages by type; both add the sid that LoginManager holds when the request is built.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

/**
 * 获取卡列表
 */

public class CardListRequest extends BaseJSONObjectRequest {

    public CardListRequest(String search,
                               Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getCard_list_url(), errorListener);
        mListener = listener;

        // A null or empty search is left out, so only sid is sent.
        if(!StringUtils.isEmpty(search)) {
            map.put("search",search);
        }

        map.put("sid", LoginManager.getInstance().getSid());
    }

    // type 为 4 时不传 type 参数
    public CardListRequest(int page, int type,Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getCard_list_url(), errorListener);
        mListener = listener;

        // Example: page 3 with type 4 posts page=3 and sid; type 2 adds type=2.
        if (type != 4)
            map.put("type", "" + type);

        map.put("page", "" + page);
        map.put("sid", LoginManager.getInstance().getSid());
    }


    /**
     * Only delegates, so headers are those BaseJSONObjectRequest supplies.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }
}
