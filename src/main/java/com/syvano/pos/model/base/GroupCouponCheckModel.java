/*
 * Result of checking a group-buying voucher. The envelope says whether the check passed, and data
 * describes the voucher, the product it buys, where, when and by whom it was verified, and
 * ready-made receipt text. need_input_count decides whether the operator has to enter a count, so
 * callers read it first. All values are strings as sent, including the platform type and the
 * counts.
 */
package com.syvano.pos.model.base;

import java.io.Serializable;

/**
 * 团购券验证（GroupCouponCheck）返回
 */
public class GroupCouponCheckModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable, so the whole voucher record can be written or passed as one object.
     */
    public static class DataBean implements Serializable {

        /** "1" 需要输入验证数量 */
        private String need_input_count;
        /** 团购平台：1 美团，2 糯米，3 大众点评 */
        private String card_type;
        /** 券码 */
        private String code_no;
        /** 验证数量 */
        private String verify_count;
        /** 商品名称 */
        private String product_name;
        /** 商品编号 */
        private String product_no;
        /** 门店id */
        private String store_id;
        /** 门店名称 */
        private String store_name;
        /** 操作员 */
        private String user_id;
        /** 验证时间 */
        private String trans_time;
        /** 终端号 */
        private String pos_id;
        /** 打印内容 */
        private String print_text;

        /**
         * Compare with "1" as a string; null and any other value fall outside the case that asks
         * for a count.
         */
        public String getNeed_input_count() {
            return need_input_count;
        }

        /**
         * The platform is a numeric code in text form; match it against strings such as "1" rather
         * than parsing, so a null does not throw.
         */
        public String getCard_type() {
            return card_type;
        }

        public String getCode_no() {
            return code_no;
        }

        /**
         * The count is text; parse it before doing arithmetic, and expect null when the reply
         * leaves it out.
         */
        public String getVerify_count() {
            return verify_count;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_no() {
            return product_no;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getTrans_time() {
            return trans_time;
        }

        public String getPos_id() {
            return pos_id;
        }

        /**
         * A single finished string, unlike the PrintJsonModel lists used by the barcode and
         * third-party replies.
         */
        public String getPrint_text() {
            return print_text;
        }
    }
}
