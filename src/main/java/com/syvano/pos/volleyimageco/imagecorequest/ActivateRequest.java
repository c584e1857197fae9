/*
 * Builds the terminal activation call. The constructor copies the session id and seven location
 * and store fields from an ActivateParams into the inherited parameter map. The base request then
 * posts that map to the activation URL and hands the JSON reply to the given listener.
 * ActivateParams can be filled field by field or copied in one step from a
 * TerminalInfoForEposModel. The sid is read from LoginManager when the request is constructed, so
 * a request built earlier carries whatever sid was current at that moment.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.model.TerminalInfoForEposModel;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

public class ActivateRequest extends BaseJSONObjectRequest {


    /**
     * The base constructor has already put app_ver into map, and the keys added here join it. A
     * null field in params is stored as a null value, because HashMap accepts null values.
     */
    public ActivateRequest(ActivateParams params, Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getActivateUrl(), errorListener);
        mListener = listener;
        map.put("sid", LoginManager.getInstance().getSid());
        map.put("pos_name", params.pos_name);
        map.put("address", params.address);
        map.put("city_code", params.city_code);
        map.put("node_id", params.node_id);
        map.put("province_code", params.province_code);
        map.put("town_code", params.town_code);
        map.put("store_id", params.store_id);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        return super.getHeaders();
    }

    /**
     * Holder for the activation fields. The request constructor reads the public fields directly,
     * and the getters and setters expose the same fields to callers.
     */
    public static class ActivateParams {
        public String pos_name;
        public String province_code;
        public String city_code;
        public String town_code;
        public String address;
        public String store_id;
        public String node_id;

        String posId;


        public ActivateParams() {
        }

        /**
         * Copies each field from the terminal model's getters, with POS_ID going into posId.
         */
        public ActivateParams(TerminalInfoForEposModel m) {
            pos_name = m.getPOS_NAME();
            province_code = m.getPROVINCE_CODE();
            city_code = m.getCITY_CODE();
            town_code = m.getTOWN_CODE();
            address = m.getADDRESS();
            store_id = m.getSTORE_ID();
            node_id = m.getNODE_ID();
            posId = m.getPOS_ID();
        }

        public String getPosId() {
            return posId;
        }

        public void setPosId(String posId) {
            this.posId = posId;
        }


        public String getPos_name() {
            return pos_name;
        }

        public void setPos_name(String pos_name) {
            this.pos_name = pos_name;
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

        public String getTown_code() {
            return town_code;
        }

        public void setTown_code(String town_code) {
            this.town_code = town_code;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getNode_id() {
            return node_id;
        }

        public void setNode_id(String node_id) {
            this.node_id = node_id;
        }
    }

}
