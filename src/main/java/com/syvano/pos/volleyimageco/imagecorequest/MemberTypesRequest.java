/*
 * Builds a member-types request whose only parameter is the current sid, passing both listeners to
 * super with the error listener first.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.volleyimageco.config.UrlConfig;

public class MemberTypesRequest extends BaseJSONObjectRequest{
    public  MemberTypesRequest(Response.ErrorListener errorListener, Response.Listener<JsonObject> listener){
        super(UrlConfig.getInstance().getMemberTypes_url(), errorListener, listener);
        map.put("sid", LoginManager.getInstance().getSid());
    }
}
