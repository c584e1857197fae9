/*
 * Builds a version-check request for UrlConfig's version-check URL from a device version tag, the
 * APK version code and the current sid.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.constant.VersionTagManager;
import com.syvano.pos.utils.AppUtil;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

public class VersionCheckRequest extends BaseJSONObjectRequest {
    public VersionCheckRequest(Response.Listener<JsonObject> listener,Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getVersion_check_url(), errorListener);
        this.mListener = listener;
        // The version tag comes from VersionTagManager.getVersionTagByDevice at construction time.
        map.put("ver", VersionTagManager.getVersionTagByDevice());
        // Concatenating with "" turns the version code into a string, so a code of 57 is sent as
        // "57".
        map.put("rev", "" + AppUtil.getApkVersionCode());
        map.put("sid", LoginManager.getInstance().getSid());
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }

}
