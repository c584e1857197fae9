/*
 * Creates a card from a CreateCardParams. The constructor puts the session id and the card fields
 * into the base request's map, choosing some keys by card type. The base request then posts the
 * map and passes the JSON reply to the listener.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

/** 创建卡券 */
public class CreateCardRequest extends BaseJSONObjectRequest {
    public CreateCardRequest(CreateCardParams params,Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getCreate_card_url(), errorListener);
        mListener = listener;
        map.put("sid", LoginManager.getInstance().getSid());
        // type must be set before construction, because getType().equals throws
        // NullPointerException on null. Type "3" adds discount, type "1" adds price and
        // validate_type, and any other type sends neither. For example, type "3" yields sid,
        // discount, goods_num, name, type, shop, print_text, img_resp and app_ver.
        if(params.getType().equals("3")){
            map.put("discount",params.getDiscount());
        }
        map.put("goods_num", params.getGoods_num());
        map.put("name", params.getName());
        if(params.getType().equals("1")){
            map.put("price", params.getPrice());
            map.put("validate_type", params.getValidate_type());
        }
        map.put("type",params.getType());
        // shop is always "1" for this request, whatever the caller set.
        map.put("shop", "1");
        map.put("print_text", params.getPrint_text());
        map.put("img_resp", params.getImg_resp());
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }

    /** 创建卡券请求参数 */
    public static class CreateCardParams {
        private String goods_num;
        private String name;
        private String type;
        private String price;
        private String validate_type;
        private String discount;
        private String shop;
        private String print_text;
        private String img_resp;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getValidate_type() {
            return validate_type;
        }

        public void setValidate_type(String validate_type) {
            this.validate_type = validate_type;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getShop() {
            return shop;
        }

        public void setShop(String shop) {
            this.shop = shop;
        }

        public String getPrint_text() {
            return print_text;
        }

        public void setPrint_text(String print_text) {
            this.print_text = print_text;
        }

        public String getImg_resp() {
            return img_resp;
        }

        public void setImg_resp(String img_resp) {
            this.img_resp = img_resp;
        }
    }
}
