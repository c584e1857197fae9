/*
 * Carries the reply to a confirmed scan payment: an inherited response code plus data with
 * terminal, operator, time, pay type, order and transaction amounts, two trade numbers, and the
 * shop and customer receipt layouts. Values are stored as received through plain setters, and
 * every field is null until set.
 */
package com.syvano.pos.model.base;

import java.util.List;

/**
 * 确定支付 返回参数
 */
public class ConfirmScanPayModel extends BaseModel {

    /**
     * data
     */
    private DataBean data;

    /**
     * Returns null when the reply had no data.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * order_amt and tx_amt are separate strings. This class neither requires them to match nor
     * computes one from the other.
     */
    public static class DataBean {
        private String pos_id;
        private String pos_seq;
        private String pos_name;
        private String operator;
        private String trans_time;
        /**
         * pay_type is a raw string, and no constants for it are defined here.
         */
        private String pay_type;
        private String order_amt;
        private String tx_amt;
        /**
         * trade_no and out_trade_no are typed Object, so whatever type is assigned to them is
         * kept. Check the runtime type before casting; a number held here would fail a cast to
         * String.
         */
        private Object trade_no;
        private Object out_trade_no;
        /**
         * The customer layout is declared before the shop layout here, the reverse of the
         * neighbouring models. Declaration order has no effect on access.
         */
        private List<PrintJsonModel> customer_print_json;
        private List<PrintJsonModel> shop_print_json;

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

        public String getOrder_amt() {
            return order_amt;
        }

        public void setOrder_amt(String order_amt) {
            this.order_amt = order_amt;
        }

        public String getTx_amt() {
            return tx_amt;
        }

        public void setTx_amt(String tx_amt) {
            this.tx_amt = tx_amt;
        }

        public Object getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(Object trade_no) {
            this.trade_no = trade_no;
        }

        public Object getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(Object out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public List<PrintJsonModel> getCustomer_print_json() {
            return customer_print_json;
        }

        public void setCustomer_print_json(List<PrintJsonModel> customer_print_json) {
            this.customer_print_json = customer_print_json;
        }

        public List<PrintJsonModel> getShop_print_json() {
            return shop_print_json;
        }

        public void setShop_print_json(List<PrintJsonModel> shop_print_json) {
            this.shop_print_json = shop_print_json;
        }
    }
}
