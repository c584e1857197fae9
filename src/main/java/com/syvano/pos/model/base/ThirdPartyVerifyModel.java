/*
 * Result of verifying a third-party voucher. data names the product, the transaction serial
 * number, the store, terminal, time and operator of the check, and the receipt lines as a
 * PrintJsonModel list. All values are strings as sent, with no parsing here.
 */
package com.syvano.pos.model.base;

import java.util.List;

/**
 * 第三方券验证（ThirdPartyVerify）返回
 */
public class ThirdPartyVerifyModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Not Serializable, unlike the barcode and group-coupon results.
     */
    public static class DataBean {

        /** 商品名称 */
        private String product_name;
        /** 交易流水号 */
        private String pos_seq;
        /** 门店id */
        private String store_id;
        /** 门店名称 */
        private String store_name;
        /** 终端号 */
        private String pos_id;
        /** 验证时间 */
        private String trans_time;
        /** 操作员 */
        private String user_id;
        /** 打印内容 */
        private List<PrintJsonModel> shop_print_json;

        public String getProduct_name() {
            return product_name;
        }

        public String getPos_seq() {
            return pos_seq;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getPos_id() {
            return pos_id;
        }

        public String getTrans_time() {
            return trans_time;
        }

        public String getUser_id() {
            return user_id;
        }

        /**
         * Null unless the reply supplies receipt lines; check before printing.
         */
        public List<PrintJsonModel> getShop_print_json() {
            return shop_print_json;
        }
    }
}
