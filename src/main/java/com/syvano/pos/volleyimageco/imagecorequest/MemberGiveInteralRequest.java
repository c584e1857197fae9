/*
 * Builds a points-grant request for UrlConfig's member-give URL: the amount string under "tx_amt",
 * the phone under "member_phone" and the current sid, with both listeners passed to super.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.volleyimageco.config.UrlConfig;

public class MemberGiveInteralRequest extends BaseJSONObjectRequest {
    public MemberGiveInteralRequest(String money, String phone,Response.ErrorListener errorListener, Response.Listener<JsonObject> listener) {
        super(UrlConfig.getInstance().getMemberGiveInteral_url(), errorListener, listener);
        map.put("sid", LoginManager.getInstance().getSid());
        map.put("tx_amt",money);
        // Every request from this class sends "1" here; the constructor takes no member type
        // argument.
        map.put("member_type","1");
        map.put("member_phone",phone);
    }
}
