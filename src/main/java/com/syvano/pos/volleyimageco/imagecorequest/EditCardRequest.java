/*
 * Updates a card. The constructor puts the session id, the goods id, the image field and, when
 * present, the print text into the base request's map. The JSON reply goes to the listener.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

/** 更新卡券 */
public class EditCardRequest extends BaseJSONObjectRequest {

    public EditCardRequest(EditCardParams params, Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getEdit_card_url(), errorListener);
        mListener = listener;
        map.put("sid", LoginManager.getInstance().getSid());
        map.put("goods_id", params.getGoods_id());
        // print_text is omitted when empty, so an empty value in params leaves the key out instead
        // of sending blank text.
        if(!StringUtils.isEmpty(params.getPrint_text())) {
            map.put("print_text", params.getPrint_text());
        }
        map.put("goods_image", params.getGoods_image());
        // shop is fixed at "1", whatever the caller passes.
        map.put("shop", "1");
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }

    /** 更新卡券请求参数 */
    public static class EditCardParams{
        private  String goods_id;
        private  String goods_image; // 修改图片标识
        private  String print_text;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getPrint_text() {
            return print_text;
        }

        public void setPrint_text(String print_text) {
            this.print_text = print_text;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }
    }

}
