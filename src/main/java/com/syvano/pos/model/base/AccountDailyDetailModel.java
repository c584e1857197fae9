/*
 * Models a daily detail response: the model extends BaseModel, its DataBean holds one list, and
 * each ListBean row keeps per-goods and per-card counts and amounts as Strings. Setters store
 * values unchanged. Six getters substitute "0" for a null or empty value at read time, while the
 * rest return the stored field as is, so callers can parse those six directly but must null-check
 * the others.
 */
package com.syvano.pos.model.base;

import android.text.TextUtils;

import java.util.List;

public class AccountDailyDetailModel extends BaseModel {

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Null until setData is called; there is no default DataBean.
     */
    private DataBean data;

    public static class DataBean {
        /**
         * No initializer, so getList returns null, not an empty list, until setList runs; check
         * before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * The sample block shows numbers, but every field is a String; the stored value is never
         * rewritten, only the returned one.
         */
        public static class ListBean {

            /**
             * goods_name : 苹果的商品
             * validate_num : 2
             * validate_amt : 1
             * cancel_num : 2
             * cancel_amt : 2
             */

            private String goods_name;
            private String validate_num;
            private String validate_amt;
            private String cancel_num;
            private String cancel_amt;
            private String card_type;
            private String cancel_times;
            private String verify_times;
            private String send_amt;
            private String send_times;
            private String batch_desc;
            private String goods_num;
            private String goods_custom_no;
            private String verify_amt;

            /**
             * Returns the raw field, so a missing verify_amt reads null, unlike verify_times which
             * falls back to "0".
             */
            public String getVerify_amt() {
                return verify_amt;
            }

            public void setVerify_amt(String verify_amt) {
                this.verify_amt = verify_amt;
            }

            public String getBatch_desc() {
                return batch_desc;
            }

            public void setBatch_desc(String batch_desc) {
                this.batch_desc = batch_desc;
            }

            public String getSend_times() {
                return send_times;
            }

            public void setSend_times(String send_times) {
                this.send_times = send_times;
            }

            /**
             * TextUtils.isEmpty treats null and "" alike: after setSend_amt("") this returns "0",
             * and after setSend_amt("5") it returns "5"; the field itself still holds "".
             */
            public String getSend_amt() {
                return TextUtils.isEmpty(send_amt) ? "0" : send_amt;
            }

            public void setSend_amt(String send_amt) {
                this.send_amt = send_amt;
            }

            public String getVerify_times() {
                return TextUtils.isEmpty(verify_times) ? "0" : verify_times;
            }

            public void setVerify_times(String verify_times) {
                this.verify_times = verify_times;
            }

            /**
             * No fallback here: a never-set cancel_times returns null, while getCancel_num returns
             * "0".
             */
            public String getCancel_times() {
                return cancel_times;
            }

            public void setCancel_times(String cancel_times) {
                this.cancel_times = cancel_times;
            }

            public String getCard_type() {
                return card_type;
            }

            public void setCard_type(String card_type) {
                this.card_type = card_type;
            }

            /**
             * Falls back to "0" the same way as getSend_amt, so a row without goods_num still
             * parses as zero.
             */
            public String getGoods_num() {
                return TextUtils.isEmpty(goods_num) ? "0" : goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getGoods_custom_no() {
                return goods_custom_no;
            }

            public void setGoods_custom_no(String goods_custom_no) {
                this.goods_custom_no = goods_custom_no;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            /**
             * For a fresh row this returns "0"; with the sample value "2" it returns "2".
             */
            public String getValidate_num() {
                return TextUtils.isEmpty(validate_num) ? "0" : validate_num;
            }

            public void setValidate_num(String validate_num) {
                this.validate_num = validate_num;
            }

            public String getValidate_amt() {
                return TextUtils.isEmpty(validate_amt) ? "0" : validate_amt;
            }

            public void setValidate_amt(String validate_amt) {
                this.validate_amt = validate_amt;
            }

            public String getCancel_num() {
                return TextUtils.isEmpty(cancel_num) ? "0" : cancel_num;
            }

            public void setCancel_num(String cancel_num) {
                this.cancel_num = cancel_num;
            }

            /**
             * Returns the raw field, so unlike getCancel_num an unset cancel_amt comes back null.
             */
            public String getCancel_amt() {
                return cancel_amt;
            }

            public void setCancel_amt(String cancel_amt) {
                this.cancel_amt = cancel_amt;
            }
        }
    }
}
