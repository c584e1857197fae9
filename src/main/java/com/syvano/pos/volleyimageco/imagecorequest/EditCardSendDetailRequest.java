/*
 * Updates a card's send configuration. The constructor copies the goods id, use rule, verify
 * dates, time window and batch class from EditCardSendDetailParams into the base request's map,
 * along with the session id. batch_desc is always sent empty and shop is always "1". batch_info_id
 * is included only when it is non-empty, so the same params can be sent with or without a batch
 * id. The base request posts the map and hands the JSON reply to the listener.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

/** 下发配置信息更新 */
public class EditCardSendDetailRequest extends BaseJSONObjectRequest {

    public EditCardSendDetailRequest(EditCardSendDetailParams params, Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getEdit_cardSendDetail_url(), errorListener);
        mListener = listener;
        map.put("sid", LoginManager.getInstance().getSid());
        map.put("goods_id", params.getGoods_id());
        map.put("batch_desc", "");
        map.put("use_rule", params.getUse_rule());
        map.put("verify_begin_date", params.getVerify_begin_date());
        // The key is verify_end_date, but its value comes from getVerify_end_data, so renaming
        // either side changes what the server receives.
        map.put("verify_end_date", params.getVerify_end_data());
        // end_time and begin_time are read from the private fields directly. Both default to empty
        // strings, so unset values go out as "" rather than null.
        map.put("end_time", params.end_time);
        map.put("begin_time", params.begin_time);
        map.put("shop", "1");
        map.put("batch_class", params.getBatch_class());
        // An empty or null batch_info_id leaves the key out entirely.
        if(!StringUtils.isEmpty(params.getBatch_info_id())){
            map.put("batch_info_id", params.getBatch_info_id());
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }

    /** 更新卡券下发配置请求参数 */
    public static class EditCardSendDetailParams{
        private  String goods_id;
        private  String use_rule = "";
        private  String verify_begin_date;
        private  String verify_end_data;
        private  String batch_class;
        private  String material_code;
        private  String batch_info_id;
        private  String begin_time = "";
        private  String end_time = "";
        private  String shop = "1";
        private  String openStores = "";
        private  String num_limit = "";

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }


        public String getUse_rule() {
            return use_rule;
        }

        public void setUse_rule(String use_rule) {
            this.use_rule = use_rule;
        }

        public String getVerify_begin_date() {
            return verify_begin_date;
        }

        public void setVerify_begin_date(String verify_begin_date) {
            this.verify_begin_date = verify_begin_date;
        }

        public String getVerify_end_data() {
            return verify_end_data;
        }

        public void setVerify_end_data(String verify_end_data) {
            this.verify_end_data = verify_end_data;
        }

        public String getBatch_class() {
            return batch_class;
        }

        public void setBatch_class(String batch_class) {
            this.batch_class = batch_class;
        }

        public String getMaterial_code() {
            return material_code;
        }

        public void setMaterial_code(String material_code) {
            this.material_code = material_code;
        }

        public String getBatch_info_id() {
            return batch_info_id;
        }

        public void setBatch_info_id(String batch_info_id) {
            this.batch_info_id = batch_info_id;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }

}
