/*
 * Builds a terminal-list request for UrlConfig's terminal-list URL with an optional keyword and
 * epos type; the second constructor adds a page number and filters its inputs more strictly. Both
 * add the current sid last.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

public class TerminalListRequest extends BaseJSONObjectRequest{
    public TerminalListRequest(String keyword , String eposType,Response.Listener<JsonObject> listener,
                               Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getTerminal_list_url(),errorListener);
        this.mListener = listener;
        if (!StringUtils.isEmpty(keyword)) {
            map.put("search", keyword);
        }
        // This constructor sends any non-empty epos type, "0" included.
        if (!StringUtils.isEmpty(eposType)) {
            map.put("epos_type", eposType);
        }
        map.put("sid", LoginManager.getInstance().getSid());

    }

    public TerminalListRequest(int page, String keyword , String eposType,Response.Listener<JsonObject> listener,
            Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getTerminal_list_url(),errorListener);
        this.mListener = listener;
        // Pages below 1 are left out, so page 0 sends no "page" key while page 2 sends "2".
        if(page>0) {
            map.put("page", ""+page);
        }
        if (!StringUtils.isEmpty(keyword)) {
            map.put("search", keyword);
        }
        // An epos type of "0" is treated like an empty one here and not sent, unlike the first
        // constructor, which sends "0".
        if (!StringUtils.isEmpty(eposType)&&!eposType.equals("0")) {
            map.put("epos_type", eposType);
        }

        map.put("sid" , LoginManager.getInstance().getSid());
    }
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }

}
