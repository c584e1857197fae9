/*
 * Carries the reply to a card-balance query confirmed with a password: an inherited response code
 * plus a data object with terminal, transaction, balance, count and print fields. Its DataBean
 * holds every field of CheckCodeModel.DataBean.RetDataBean, plus pos_name, operator, print_text
 * and the shop and customer print layouts. All values are Strings set through plain setters with
 * no checks, and every field stays null until set.
 */
package com.syvano.pos.model.base;

import java.io.Serializable;
import java.util.List;

/**
 * comment ：卡余额的返回
 */
public class CheckMoneyPwdModel extends BaseModel implements Serializable {

    /**
     * data
     */
    private DataBean data;

    /**
     * Returns null when the reply had no data. This class adds no success check of its own, so
     * status comes only from what BaseModel provides.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * A flat bean: unlike CheckCodeModel, the transaction figures sit directly here rather than in
     * a nested ret_data object.
     */
    public static class DataBean implements Serializable {
        private String pos_name;
        private String operator;
        private String pos_id;
        /**
         * pos流水号
         */
        private String pos_seq;
        private String trans_time;
        private String tx_amt;
        /**
         * The balance left after the transaction, as a String. Parse it before comparing amounts,
         * since "10.0" and "10" differ as strings.
         */
        private String remain_amt;

        /**
         * Kept as a String, so "2" plus "1" concatenates to "21" unless both are parsed first.
         */
        private String use_times;

        public String getUse_times() {
            return use_times;
        }

        public void setUse_times(String use_times) {
            this.use_times = use_times;
        }

        public String getVerify_type() {
            return verify_type;
        }

        public void setVerify_type(String verify_type) {
            this.verify_type = verify_type;
        }

        /**
         * Declared after its accessors. Java resolves fields regardless of declaration order, so
         * moving it changes nothing. It holds the same kind of value as RetDataBean.verify_type in
         * CheckCodeModel.
         */
        private String verify_type;


        /**
         * 剩余次数
         */
        private String remain_times;
        /**
         * 打印次数
         */
        private String print_times;
        /**
         * 手机号
         */
        private String phone_no;
        /**
         * 批次描述  就是abstract
         */
        private String batch_desc;
        /**
         * 打印文本
         */
        private String print_text;

        public String getPos_name() {
            return pos_name;
        }

        public void setPos_name(String pos_name) {
            this.pos_name = pos_name;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getPos_id() {
            return pos_id;
        }

        public void setPos_id(String pos_id) {
            this.pos_id = pos_id;
        }

        public String getPos_seq() {
            return pos_seq;
        }

        public void setPos_seq(String pos_seq) {
            this.pos_seq = pos_seq;
        }

        public String getTrans_time() {
            return trans_time;
        }

        public void setTrans_time(String trans_time) {
            this.trans_time = trans_time;
        }

        public String getTx_amt() {
            return tx_amt;
        }

        public void setTx_amt(String tx_amt) {
            this.tx_amt = tx_amt;
        }

        public String getRemain_amt() {
            return remain_amt;
        }

        public void setRemain_amt(String remain_amt) {
            this.remain_amt = remain_amt;
        }

        public String getRemain_times() {
            return remain_times;
        }

        public void setRemain_times(String remain_times) {
            this.remain_times = remain_times;
        }

        public String getPrint_times() {
            return print_times;
        }

        public void setPrint_times(String print_times) {
            this.print_times = print_times;
        }

        public String getPhone_no() {
            return phone_no;
        }

        public void setPhone_no(String phone_no) {
            this.phone_no = phone_no;
        }

        public String getBatch_desc() {
            return batch_desc;
        }

        public void setBatch_desc(String batch_desc) {
            this.batch_desc = batch_desc;
        }

        public String getPrint_text() {
            return print_text;
        }

        public void setPrint_text(String print_text) {
            this.print_text = print_text;
        }

        /**
         * 打印小票的的基本信息
         * {
         * "encoding": "utf-8",
         * "size": {"width": 384, "height": "auto"},
         * "sections": [{"parts": [{"text": "证书类型:V0070  证书名称:含权益", "style": {"fontsize": 20, "align": "center", "word_wrap": 2}}]}]
         * }
         */
        private List<PrintJsonModel> shop_print_json;
        /**
         * The customer-copy layout, in the same element type as shop_print_json. It is null when
         * never set.
         */
        private List<PrintJsonModel> customer_print_json;

        public List<PrintJsonModel> getShop_print_json() {
            return shop_print_json;
        }

        public void setShop_print_json(List<PrintJsonModel> shop_print_json) {
            this.shop_print_json = shop_print_json;
        }

        public List<PrintJsonModel> getCustomer_print_json() {
            return customer_print_json;
        }

        public void setCustomer_print_json(List<PrintJsonModel> customer_print_json) {
            this.customer_print_json = customer_print_json;
        }
    }
}
