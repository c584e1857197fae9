/*
 * Builds a POS login request for UrlConfig's login-POS URL in one of two ways: from an explicit
 * id, user name and password, or from the same three fields read off a LoginRecord plus a stored
 * sid. Both constructors also add the device serial under "sn", taken from AppUtil.getSn with the
 * application instance when the object is constructed.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.bean.LoginRecord;
import com.syvano.pos.utils.ActivityManager;
import com.syvano.pos.utils.AppUtil;
import com.syvano.pos.utils.SharedPreferencesUtils;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

public class LoginPosRequest extends BaseJSONObjectRequest {
    public LoginPosRequest(String id, String userName, String pwd,
            Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getLoginPosUrl(),errorListener);
        this.mListener = listener;
        map.put("pos_id", id);
        map.put("username", userName);
        map.put("password", pwd);
        map.put("sn", AppUtil.getSn(WangCaiApplication.getInstance()));
    }
    /**
     * Differs from the first constructor only in its source of values and the extra "sid" entry;
     * loginRecord must not be null.
     */
    public LoginPosRequest(LoginRecord loginRecord, Response.Listener<JsonObject> listener,
            Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getLoginPosUrl(),errorListener);
        this.mListener = listener;
        map.put("pos_id", loginRecord.getPosId());
        map.put("username", loginRecord.getUserName());
        map.put("password", loginRecord.getPwd());
        // Reads key "eci_sid" from shared preferences, using the last activity as context and
        // falling back to an empty string; the cast throws if the stored value is not a String.
        map.put("sid", (String) SharedPreferencesUtils.getParam(ActivityManager.getInstance().getLastActivity(), "eci_sid", ""));
        map.put("sn", AppUtil.getSn(WangCaiApplication.getInstance()));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }
}
