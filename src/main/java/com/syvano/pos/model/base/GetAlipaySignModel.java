/*
 * Reply to GetAlipaySign: on success, data holds the order string to hand to the Alipay SDK and
 * the order id for that order.
 */
package com.syvano.pos.model.base;

/**
 * GetAlipaySign 返回：支付宝下单串
 */
public class GetAlipaySignModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Unlike the barcode result, this is not Serializable.
     */
    public static class DataBean {

        /** 支付宝订单串 */
        private String alipayStr;
        /** 订单号 */
        private String orderID;

        public String getAlipayStr() {
            return alipayStr;
        }

        public String getOrderID() {
            return orderID;
        }
    }
}
