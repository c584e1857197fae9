/*
 * Edits an existing store. The constructor copies the id and the store fields from a StoreModel,
 * along with the session id, into the base request's map. The JSON reply goes to the listener.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.model.StoreModel;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

/** 编辑门店 */
public class EditStoreRequest extends BaseJSONObjectRequest{

    public EditStoreRequest(StoreModel params, Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getEdit_store_url(), errorListener);
        mListener = listener;
        map.put("sid", LoginManager.getInstance().getSid());
        map.put("id", params.getId());
        map.put("store_short_name", params.getStore_short_name());
        map.put("province_code", params.getProvince_code());
        map.put("city_code", params.getCity_code());
        map.put("town_code", params.getTown_code());
        map.put("address", params.getAddress());
        map.put("principal_name", params.getPrincipal_name());
        map.put("principal_phone", params.getPrincipal_phone());
        map.put("principal_email", params.getPrincipal_email());
        map.put("store_phone", params.getStore_phone());
        // lbs_x, lbs_y and store_pic are each added only when non-empty, so an edit without
        // coordinates or a picture omits those keys. The remaining fields are always sent, even
        // when null.
        if(!StringUtils.isEmpty(params.getLbs_x())){
            map.put("lbs_x",params.getLbs_x());
        }
        if(!StringUtils.isEmpty(params.getLbs_y())){
            map.put("lbs_y",params.getLbs_y());
        }
        if(!StringUtils.isEmpty(params.getStore_pic())){
            map.put("store_pic", params.getStore_pic());
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }

}
