/*
 * Response body shared by the BarCodePay, BarCodeQuery, ConfirmScanPay and UnicomPay calls. The
 * inherited code and msg say whether the call worked, and data carries the transaction, the member
 * it matched and the receipt lines. Every value in DataBean is a string exactly as sent, so
 * callers must parse amounts and times themselves. The two receipt lists are the only members that
 * can be replaced after the object exists.
 */
package com.syvano.pos.model.base;

import java.io.Serializable;
import java.util.List;

/**
 * 条码支付（BarCodePay / BarCodeQuery / ConfirmScanPay / UnicomPay）返回
 */
public class BarcodePayModel extends BaseModel {

    /**
     * Nothing here sets data, so it stays null unless the response supplies it; read it only after
     * isSuccess and a null check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable lets the whole result be stored or passed as one object, and any field added
     * later must be serializable too or writing it fails at runtime.
     */
    public static class DataBean implements Serializable {

        /** 终端号 */
        private String pos_id;
        /** 交易流水号 */
        private String pos_seq;
        /** 终端名称 */
        private String pos_name;
        /** 操作员 */
        private String operator;
        /** 交易时间 yyyyMMddHHmmss */
        private String trans_time;
        /** 支付方式 */
        private String pay_type;
        /** 订单金额 */
        private String order_amt;
        /** 实收金额 */
        private String tx_amt;
        /** 交易单号 */
        private String trade_no;
        /** 商户单号 */
        private String out_trade_no;
        /** 买家标识 */
        private String open_id;
        /** 会员状态："0000" 已是会员，"2003" 可绑定 */
        private String status_code;
        /** 会员id */
        private String member_id;
        /** 会员姓名 */
        private String member_name;
        /** 会员手机 */
        private String member_phone;
        /** 获得积分 */
        private String receive_rewards;
        /** 活动说明 */
        private String memo;
        /** 活动链接 */
        private String url_info;
        /** 错误详情 */
        private String detail_error_desc;
        /** 商户联打印内容 */
        private List<PrintJsonModel> shop_print_json;
        /** 顾客联打印内容 */
        private List<PrintJsonModel> customer_print_json;

        public String getPos_id() {
            return pos_id;
        }

        public String getPos_seq() {
            return pos_seq;
        }

        public String getPos_name() {
            return pos_name;
        }

        public String getOperator() {
            return operator;
        }

        public String getTrans_time() {
            return trans_time;
        }

        public String getPay_type() {
            return pay_type;
        }

        /**
         * Both amounts are text, so parse them before comparing: "10.0" and "10.00" differ as
         * strings but are the same amount.
         */
        public String getOrder_amt() {
            return order_amt;
        }

        public String getTx_amt() {
            return tx_amt;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getOpen_id() {
            return open_id;
        }

        /**
         * This only tells the member state; whether the payment call itself worked is the
         * inherited code, not this value.
         */
        public String getStatus_code() {
            return status_code;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getMember_phone() {
            return member_phone;
        }

        public String getReceive_rewards() {
            return receive_rewards;
        }

        public String getMemo() {
            return memo;
        }

        public String getUrl_info() {
            return url_info;
        }

        public String getDetail_error_desc() {
            return detail_error_desc;
        }

        /**
         * Either receipt list is null unless set, and a caller can swap in edited print lines
         * through the setters before printing.
         */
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
