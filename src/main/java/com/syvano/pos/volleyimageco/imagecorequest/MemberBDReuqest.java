/*
 * Builds a member-binding request for UrlConfig's member-BD URL, putting the trade number, open
 * id, mobile number, POS sequence and current sid into the inherited map; both listeners go to
 * super, error listener first.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.volleyimageco.config.UrlConfig;

public class MemberBDReuqest extends BaseJSONObjectRequest {
    public MemberBDReuqest(String pos_seq,String trade_no,String open_id,String mobile,
                              Response.ErrorListener errorListener, Response.Listener<JsonObject> listener) {
        super(UrlConfig.getInstance().getMemberBD_url(), errorListener, listener);
        map.put("trade_no",trade_no);
        map.put("open_id",open_id);
        map.put("mobile",mobile);
        map.put("pos_seq",pos_seq);
        // The sid comes from LoginManager at construction time.
        map.put("sid", LoginManager.getInstance().getSid());
    }
}
