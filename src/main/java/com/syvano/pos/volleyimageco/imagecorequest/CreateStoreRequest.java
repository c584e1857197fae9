/*
 * Creates a store. The constructor copies the session id and the store's location, contact and
 * phone fields from a CreateStoreParams into the base request's map. The base request posts the
 * map and hands the JSON reply to the listener. The picture is sent only when it is non-empty, so
 * a store can be created without one.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

/** 创建门店 */
public class CreateStoreRequest extends BaseJSONObjectRequest{

    /**
     * Most fields are read straight from the private fields of params, which Java allows because
     * CreateStoreParams is nested in this class. store_phone and store_pic go through their
     * getters instead, with the same result.
     */
    public CreateStoreRequest(CreateStoreParams params,Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getCreate_store_url(), errorListener);
        mListener = listener;
        // sid is put first, but HashMap keeps no insertion order, so keys are logged and sent in
        // hash order rather than in this order.
        map.put("sid", LoginManager.getInstance().getSid());
        map.put("store_short_name", params.store_short_name);
        map.put("province_code", params.province_code);
        map.put("city_code", params.city_code);
        map.put("town_code", params.town_code);
        map.put("address", params.address);
        map.put("principal_name", params.principal_name);
        map.put("principal_phone", params.principal_phone);
        map.put("principal_email", params.principal_email);
        map.put("store_phone", params.getStore_phone());
        // store_pic is left out of the map entirely when StringUtils.isEmpty reports it empty.
        // Every other key is always present, even when its value is null.
        if(!StringUtils.isEmpty(params.getStore_pic())){
            map.put("store_pic",params.getStore_pic());
        }

    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }

    /** 创建门店请求参数 */
    public static class CreateStoreParams {

        private String store_short_name;
        private String province_code;
        private String city_code;
        private String address;
        private String town_code;
        private String principal_name;
        private String principal_phone;
        private String principal_email;
        private String store_pic;
        private String store_phone;

        public String getStore_phone() {
            return store_phone;
        }

        public void setStore_phone(String store_phone) {
            this.store_phone = store_phone;
        }

        public String getStore_pic() {
            return store_pic;
        }

        public void setStore_pic(String store_pic) {
            this.store_pic = store_pic;
        }


        public String getStore_short_name() {
            return store_short_name;
        }

        public void setStore_short_name(String store_short_name) {
            this.store_short_name = store_short_name;
        }

        public String getProvince_code() {
            return province_code;
        }

        public void setProvince_code(String province_code) {
            this.province_code = province_code;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTown_code() {
            return town_code;
        }

        public void setTown_code(String town_code) {
            this.town_code = town_code;
        }

        public String getPrincipal_name() {
            return principal_name;
        }

        public void setPrincipal_name(String principal_name) {
            this.principal_name = principal_name;
        }

        public String getPrincipal_phone() {
            return principal_phone;
        }

        public void setPrincipal_phone(String principal_phone) {
            this.principal_phone = principal_phone;
        }

        public String getPrincipal_email() {
            return principal_email;
        }

        public void setPrincipal_email(String principal_email) {
            this.principal_email = principal_email;
        }
    }
}
