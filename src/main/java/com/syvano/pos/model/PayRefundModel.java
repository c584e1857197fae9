/*
 * Models a refund response as a BaseModel plus a data field. Its DataBean carries a status
 * description string and two PrintJsonModel lists for the merchant and customer copies. Both
 * classes implement Serializable.
 */
package com.syvano.pos.model;

import com.syvano.pos.model.base.BaseModel;
import com.syvano.pos.model.base.PrintJsonModel;

import java.io.Serializable;
import java.util.List;

/**  交易退款信息模型*/
public class PayRefundModel extends BaseModel implements Serializable {


//{
//     "memo": "成功",
//     "error": "success",
//     "data": {
//         "detail_error_desc": "&0=0&"
//     }
// }
    private DataBean data;

    /**
     * Null until set, so check it before reading detail_error_desc or the print lists.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * detail_error_desc is kept exactly as received. This class does no splitting of the &- and
     * =-delimited format described on the field, so callers parse it and must cope with null.
     */
    public static class DataBean implements Serializable{

        /**退款状态描述”&0=退款单订单号=原订单号=状态=金额&返回码&...”返回码：0=成功 -200=退款金额超出可退款金额 -201=退款单总金额不等于退款明细金额 -300=以前的交易不存在 -301=被终止 -302=会员余额不足退款"
         */
        private String detail_error_desc;
        /**
         * shop_json 商户存根.商户存根data进行base64编码后发给秒刷
         */
        private List<PrintJsonModel> shop_print;
        /**用户存根.用户存根data进行base64编码后发给秒刷*/
        private List<PrintJsonModel> customer_print;

        public String getDetail_error_desc() {
            return detail_error_desc;
        }

        public void setDetail_error_desc(String detail_error_desc) {
            this.detail_error_desc = detail_error_desc;
        }

        /**
         * Returns the stored list, null when never set; getCustomer_print behaves the same.
         */
        public List<PrintJsonModel> getShop_print() {
            return shop_print;
        }

        public void setShop_print(List<PrintJsonModel> shop_print) {
            this.shop_print = shop_print;
        }

        public List<PrintJsonModel> getCustomer_print() {
            return customer_print;
        }

        public void setCustomer_print(List<PrintJsonModel> customer_print) {
            this.customer_print = customer_print;
        }
    }
}
