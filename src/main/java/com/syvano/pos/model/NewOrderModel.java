/*
 * Extends BaseModel with one data field whose DataBean holds the sequence number, order amount and
 * order number returned when an order is created, all as Strings.
 */
package com.syvano.pos.model;

import com.syvano.pos.model.base.BaseModel;

import java.io.Serializable;

/** 创建订单模型*/
public class NewOrderModel extends BaseModel {

    /**
     * {"payno":"下单流水号","cseqno":""}
     * "memo": "",
     "error": "",
     "data": {
     "pos_seq": "3020180426133019",
     "order_amt": "0.05",
     "prdordno": "2017100274=05111src"
     }
     */

    private DataBean data;

    /**
     * Null until setData is called, so check it before reading any DataBean field.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{
        /**"pos_seq": "3020180426133019",
         "order_amt": "0.05",
         "prdordno": "2017100274=05111src"*/
        private String pos_seq;
        /**
         * order_amt is a decimal String such as "0.05"; parse it with BigDecimal rather than
         * double before summing or comparing, to keep the value exact.
         */
        private String order_amt;
        private String prdordno;

        public String getPos_seq() {
            return pos_seq;
        }

        public void setPos_seq(String pos_seq) {
            this.pos_seq = pos_seq;
        }

        public String getOrder_amt() {
            return order_amt;
        }

        public void setOrder_amt(String order_amt) {
            this.order_amt = order_amt;
        }

        public String getPrdordno() {
            return prdordno;
        }

        public void setPrdordno(String prdordno) {
            this.prdordno = prdordno;
        }
    }
}
