/*
 * Carries the reply that completes a transaction: an inherited response code plus data holding a
 * trace record and two receipt layouts. TraceInfo describes the finished transaction and, through
 * its org_ fields, the transaction it refers back to. Every trace value is a String stored as
 * received, and each field stays null until its setter runs.
 */
package com.syvano.pos.model.base;

import java.io.Serializable;
import java.util.List;

/**
 * comment ：完成交易
 */
public class CompleteOrderModel extends BaseModel implements Serializable {


    /**
     * data
     */
    private DataBean data;

    /**
     * Returns null when no data came back, so check it before reaching trace_info or the print
     * lists.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the trace with the shop and customer print lists. Each of the three may be null
     * independently.
     */
    public static class DataBean implements Serializable {
        /**
         * A single trace object, not a list, so one completion reply describes one transaction.
         */
        private TraceInfo trace_info;
        private List<PrintJsonModel> shop_print_json;
        private List<PrintJsonModel> customer_print_json;


        public TraceInfo getTrace_info() {
            return trace_info;
        }

        public void setTrace_info(TraceInfo trace_info) {
            this.trace_info = trace_info;
        }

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

        /**
         * Pairs current figures (pos_seq, order_amt, trans_time) with original ones (org_pos_seq,
         * org_order_amt, org_trans_date). Nothing links or validates the two sets, and an org_
         * field whose setter never runs stays null.
         */
        public static class TraceInfo implements Serializable {
            private String pos_id;
            private String pos_seq;
            private String pos_name;
            private String trans_time;
            /**
             * 消费金额
             */
            private String order_amt;
            /**
             * 原始交易流水
             */
            private String org_pos_seq;
            /**
             * Status and type are kept as raw strings. This class defines no constants for their
             * values, so comparisons belong to the caller.
             */
            private String trans_status;
            private String trans_type;
            /**
             * 交易金额
             */
            private String org_order_amt;
            private String org_trans_date;
            private String user_name;

            /**
             * Accessors are not in field order, which has no effect on the JavaBean properties
             * they form.
             */
            public String getOrder_amt() {
                return order_amt;
            }

            public void setOrder_amt(String order_amt) {
                this.order_amt = order_amt;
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

            public String getPos_id() {
                return pos_id;
            }

            public void setPos_id(String pos_id) {
                this.pos_id = pos_id;
            }

            public String getOrg_pos_seq() {
                return org_pos_seq;
            }

            public void setOrg_pos_seq(String org_pos_seq) {
                this.org_pos_seq = org_pos_seq;
            }

            public String getTrans_status() {
                return trans_status;
            }

            public void setTrans_status(String trans_status) {
                this.trans_status = trans_status;
            }

            public String getTrans_type() {
                return trans_type;
            }

            public void setTrans_type(String trans_type) {
                this.trans_type = trans_type;
            }

            public String getOrg_order_amt() {
                return org_order_amt;
            }

            public void setOrg_order_amt(String org_order_amt) {
                this.org_order_amt = org_order_amt;
            }

            public String getOrg_trans_date() {
                return org_trans_date;
            }

            public void setOrg_trans_date(String org_trans_date) {
                this.org_trans_date = org_trans_date;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getPos_name() {
                return pos_name;
            }

            public void setPos_name(String pos_name) {
                this.pos_name = pos_name;
            }
        }
    }
}
