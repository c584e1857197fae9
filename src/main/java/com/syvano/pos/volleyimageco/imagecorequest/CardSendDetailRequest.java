/*
 * Posts a batch info id and the session id to the send-detail URL, and delivers the JSON reply to
 * the listener.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

/** 卡券下发配置信息 */
public class CardSendDetailRequest extends BaseJSONObjectRequest {
    public CardSendDetailRequest(String b_id, Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getCard_senddetail_url(), errorListener);
        mListener = listener;
        map.put("batch_info_id", b_id);
        // user_type is always sent as "1", and callers cannot change it through this constructor.
        map.put("user_type", "1");
        map.put("sid", LoginManager.getInstance().getSid());
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }
}
