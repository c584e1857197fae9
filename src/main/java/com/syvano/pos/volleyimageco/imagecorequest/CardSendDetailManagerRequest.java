/*
 * Queries the send-configuration master data for one card. It posts the goods id and the session
 * id to its URL and passes the JSON reply to the listener.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

/** 卡券下发配置主信息查询 */
public class CardSendDetailManagerRequest extends BaseJSONObjectRequest{
    public CardSendDetailManagerRequest(String goods_id, Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getCard_senddetail_manager_url(), errorListener);
        mListener = listener;
        map.put("goods_id", goods_id);
        // The sid is read from LoginManager at construction, not when the request is sent.
        map.put("sid", LoginManager.getInstance().getSid());
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }

}
