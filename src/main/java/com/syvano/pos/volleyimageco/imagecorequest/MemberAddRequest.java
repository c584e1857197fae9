/*
 * Builds a member-add request for UrlConfig's member-add URL from a verify code, card type id,
 * phone number and optional member name, plus the current sid. Unlike the request files that set
 * mListener themselves, it hands both listeners to super, error listener first.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.volleyimageco.config.UrlConfig;

public class MemberAddRequest extends BaseJSONObjectRequest {
    public MemberAddRequest(String member_name, String code, String typeId, String phonenumber,
                            Response.ErrorListener errorListener, Response.Listener<JsonObject> listener) {
        super(UrlConfig.getInstance().getMemberAdd_url(), errorListener, listener);
        map.put("sid", LoginManager.getInstance().getSid());
        map.put("verify_code", code);
        map.put("card_id", typeId);
        map.put("phone_no", phonenumber);
        // An empty name, as judged by StringUtils.isEmpty, leaves the "member_name" key out
        // entirely rather than sending an empty value.
        if (!StringUtils.isEmpty(member_name)) {
            map.put("member_name", member_name);
        }
    }
}
