/*
 * Wraps one DataBean holding a single transaction's terminal id, sequence number, time, remain,
 * pay type, status and order amount. Every value is a String stored and returned exactly as set,
 * with no defaults, so an unset field reads as null.
 */
package com.syvano.pos.model.base;

import java.io.Serializable;

public class BarCodeRemainModel extends BaseModel implements Serializable {

    /**
     * Starts null; getData() needs a null check before its fields are read.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String pos_id;
        private String pos_seq;
        private String trans_time;
        /**
         * remain and order_amt are unparsed strings, so any arithmetic on them happens in the
         * caller, and a null here fails that parsing.
         */
        private String remain;
        private String pay_type;
        private String trans_status;
        private String order_amt;

        public String getTrans_status() {
            return trans_status;
        }

        public void setTrans_status(String trans_status) {
            this.trans_status = trans_status;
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

        public String getRemain() {
            return remain;
        }

        public void setRemain(String remain) {
            this.remain = remain;
        }
    }
}
