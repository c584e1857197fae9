/*
 * Reply to the bank-card order query: data gives the amount still refundable, the reference
 * number, and the terminal, time and operator of the sale.
 */
package com.syvano.pos.model.base;

/**
 * 银行卡订单查询（QueryOrder）返回
 */
public class QueryOrderModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** 可退金额 */
        private String can_refund_amt;
        /** 参考号 */
        private String reference_no;
        /** 终端号 */
        private String pos_id;
        /** 交易时间 */
        private String trans_time;
        /** 操作员 */
        private String user_name;

        /**
         * Text, not a number; parse it before comparing with a requested refund, and check for
         * null first.
         */
        public String getCan_refund_amt() {
            return can_refund_amt;
        }

        public String getReference_no() {
            return reference_no;
        }

        public String getPos_id() {
            return pos_id;
        }

        public String getTrans_time() {
            return trans_time;
        }

        public String getUser_name() {
            return user_name;
        }
    }
}
