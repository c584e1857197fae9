/*
 * Carries the reply to creating a transaction: an inherited response code plus data holding the
 * amounts and identifiers a later completion step uses. Field names mix camelCase and snake_case
 * (pos_seq), and each getter returns its field exactly as set. Renaming a field therefore also
 * renames its JavaBean property.
 */
package com.syvano.pos.model.base;

import java.io.Serializable;

/**
 * comment ：创建交易 余额抵扣金额 传给完成交易的
 */
public class CreateOrderModel extends BaseModel implements Serializable {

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
     * Amounts are Strings and are never recomputed here. If orderAmt is "100", discountAmt "20"
     * and transAmt "80", nothing checks that they add up. discountAmt and discountTitle stay null
     * whenever their setters are never called.
     */
    public static class DataBean implements Serializable {
        /**
         * 唯一标识   创建交易的 activityNo  用混合支付是时候用到
         */
        private String activityNo;
        /**
         * 原始金额 = orderAmt(交易金额) + discountAmt(抵扣金额)
         */
        private String orderAmt;
        /**
         * 实际交易金额  用来刷卡支付等操作
         */
        private String transAmt;
        /**
         * 如果存在 会有一个抵扣标题
         */
        private String discountTitle;
        /**
         * 存在代金券 才会有此金额  否则不显示
         */
        private String discountAmt;
        /**
         * 余额支付 才有流水号
         */
        private String pos_seq;
        /**
         * 页面打印信息进行打印
         */
        private String printText;

        public String getPrintText() {
            return printText;
        }

        public void setPrintText(String printText) {
            this.printText = printText;
        }

        public String getPos_seq() {
            return pos_seq;
        }

        public void setPos_seq(String pos_seq) {
            this.pos_seq = pos_seq;
        }

        public String getOrderAmt() {
            return orderAmt;
        }

        public void setOrderAmt(String orderAmt) {
            this.orderAmt = orderAmt;
        }

        public String getDiscountAmt() {
            return discountAmt;
        }

        public void setDiscountAmt(String discountAmt) {
            this.discountAmt = discountAmt;
        }

        public String getTransAmt() {
            return transAmt;
        }

        public void setTransAmt(String transAmt) {
            this.transAmt = transAmt;
        }

        public String getActivityNo() {
            return activityNo;
        }

        public void setActivityNo(String activityNo) {
            this.activityNo = activityNo;
        }

        public String getDiscountTitle() {
            return discountTitle;
        }

        public void setDiscountTitle(String discountTitle) {
            this.discountTitle = discountTitle;
        }
    }
}
