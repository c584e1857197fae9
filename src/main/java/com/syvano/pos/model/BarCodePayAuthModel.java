/*
 * Holds a nested payload on top of what BaseModel carries: a DataBean with transaction identifiers
 * and times as strings, a block of AlipayResInfoBean fields, a ResultBean with an id and a
 * comment, and separate customer and shop lists of PrintJsonModel. Every type here only stores and
 * returns values through plain getters and setters, with no parsing, checks or defaults, so every
 * field is null until something sets it. Callers reach the inner data by chaining getData() and
 * then getAlipay_res_info() or getResult(), and must null-check each step.
 */
package com.syvano.pos.model;

import com.syvano.pos.model.base.BaseModel;
import com.syvano.pos.model.base.PrintJsonModel;

import java.util.List;

public class BarCodePayAuthModel extends BaseModel {

    /**
     * Null until setData is called; callers must check it before reading any nested field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so instances can exist without an outer BarCodePayAuthModel.
     */
    public static class DataBean {

        private String pos_id;
        private String pos_seq;
        private String sys_seq;
        /**
         * Kept as raw text; no date format is parsed or checked here.
         */
        private String trans_time;
        private String pay_type;
        /**
         * Null unless set; when present it holds the AlipayResInfoBean fields for this payload.
         */
        private AlipayResInfoBean alipay_res_info;
        private String response_type;
        /**
         * Separate from the field of the same name inside AlipayResInfoBean; setting one leaves
         * the other unchanged.
         */
        private String detail_error_desc;
        private ResultBean result;
        /**
         * The two print lists are independent; either may be null or empty, and nothing here falls
         * back from one to the other.
         */
        private List<PrintJsonModel> customer_print_json;
        private List<PrintJsonModel> shop_print_json;

        /**
         * Returns the stored list itself, not a copy, so changes made by the caller show up in
         * this object.
         */
        public List<PrintJsonModel> getShop_print_json() {
            return shop_print_json;
        }

        /**
         * Stores the reference given, so later changes to the caller's list also appear here.
         */
        public void setShop_print_json(List<PrintJsonModel> shop_print_json) {
            this.shop_print_json = shop_print_json;
        }

        public List<PrintJsonModel> getCustomer_print_json() {
            return customer_print_json;
        }

        public void setCustomer_print_json(List<PrintJsonModel> customer_print_json) {
            this.customer_print_json = customer_print_json;
        }

        public String getDetail_error_desc() {
            return detail_error_desc;
        }

        public void setDetail_error_desc(String detail_error_desc) {
            this.detail_error_desc = detail_error_desc;
        }

        public String getResponse_type() {
            return response_type;
        }

        public void setResponse_type(String response_type) {
            this.response_type = response_type;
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

        public String getSys_seq() {
            return sys_seq;
        }

        public void setSys_seq(String sys_seq) {
            this.sys_seq = sys_seq;
        }

        public String getTrans_time() {
            return trans_time;
        }

        public void setTrans_time(String trans_time) {
            this.trans_time = trans_time;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public AlipayResInfoBean getAlipay_res_info() {
            return alipay_res_info;
        }

        public void setAlipay_res_info(AlipayResInfoBean alipay_res_info) {
            this.alipay_res_info = alipay_res_info;
        }

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        /**
         * Every amount is a String, so callers must parse total_fee, total_freeze_amt, rest_amt
         * and total_pay_amt themselves and handle null or non-numeric text.
         */
        public static class AlipayResInfoBean {
            private String auth_no;
            private String out_trade_no;
            private String buy_user_id;
            private String buy_logon_id;
            private String total_fee;
            private String total_freeze_amt;
            private String rest_amt;
            private String total_pay_amt;
            private String gmt_trans;
            /**
             * This error code and the description below are held apart from DataBean's own
             * detail_error_desc.
             */
            private String detail_error_code;
            private String detail_error_desc;

            public String getAuth_no() {
                return auth_no;
            }

            public void setAuth_no(String auth_no) {
                this.auth_no = auth_no;
            }

            public String getOut_trade_no() {
                return out_trade_no;
            }

            public void setOut_trade_no(String out_trade_no) {
                this.out_trade_no = out_trade_no;
            }

            public String getBuy_user_id() {
                return buy_user_id;
            }

            public void setBuy_user_id(String buy_user_id) {
                this.buy_user_id = buy_user_id;
            }

            public String getBuy_logon_id() {
                return buy_logon_id;
            }

            public void setBuy_logon_id(String buy_logon_id) {
                this.buy_logon_id = buy_logon_id;
            }

            public String getTotal_fee() {
                return total_fee;
            }

            public void setTotal_fee(String total_fee) {
                this.total_fee = total_fee;
            }

            public String getTotal_freeze_amt() {
                return total_freeze_amt;
            }

            public void setTotal_freeze_amt(String total_freeze_amt) {
                this.total_freeze_amt = total_freeze_amt;
            }

            public String getRest_amt() {
                return rest_amt;
            }

            public void setRest_amt(String rest_amt) {
                this.rest_amt = rest_amt;
            }

            public String getTotal_pay_amt() {
                return total_pay_amt;
            }

            public void setTotal_pay_amt(String total_pay_amt) {
                this.total_pay_amt = total_pay_amt;
            }

            public String getGmt_trans() {
                return gmt_trans;
            }

            public void setGmt_trans(String gmt_trans) {
                this.gmt_trans = gmt_trans;
            }

            public String getDetail_error_code() {
                return detail_error_code;
            }

            public void setDetail_error_code(String detail_error_code) {
                this.detail_error_code = detail_error_code;
            }

            public String getDetail_error_desc() {
                return detail_error_desc;
            }

            public void setDetail_error_desc(String detail_error_desc) {
                this.detail_error_desc = detail_error_desc;
            }
        }

        /**
         * Both fields are plain strings, and this class enforces no fixed set of values for them.
         */
        public static class ResultBean {

            private String id;
            private String comment;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }
        }
    }
}
