/*
 * Builds a card-sending request for UrlConfig's card-send URL: target mobile, send count and batch
 * id as given strings, plus the current sid. The count is passed through as text, with no numeric
 * check here.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

public class SendCardRequest extends BaseJSONObjectRequest {
    public SendCardRequest(String mobile, String send_num, String batch_info_id, Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getCard_send_url(), errorListener);
        this.mListener = listener;
        map.put("mobile",mobile);
        map.put("send_num",send_num);
        map.put("batch_info_id",batch_info_id);
        // Read from LoginManager at construction, so the request carries whatever sid was current
        // when it was built.
        map.put("sid",LoginManager.getInstance().getSid());

    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }
}
