/*
 * Posts a goods id, a quantity and the session id to the add-card URL, and hands the JSON reply to
 * the listener.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

/** 添加到库存 */
public class AddStorageRequest extends BaseJSONObjectRequest {
    public AddStorageRequest(String card_id,int numId, Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getAdd_card_url(), errorListener);
        mListener = listener;
        map.put("goods_id",card_id);
        // The int count becomes decimal text through string concatenation, so 5 is sent as "5" and
        // -1 as "-1".
        map.put("goods_num",numId+"");
        map.put("sid", LoginManager.getInstance().getSid());
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }
}
