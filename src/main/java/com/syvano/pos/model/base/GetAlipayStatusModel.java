/*
 * Reply to GetAlipayStatus; only orderStatus is carried, and it is compared as a string.
 */
package com.syvano.pos.model.base;

/**
 * GetAlipayStatus 返回
 */
public class GetAlipayStatusModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** 订单状态，"1" 已支付 */
        private String orderStatus;

        /**
         * Any value other than "1", including null, is not a confirmed payment.
         */
        public String getOrderStatus() {
            return orderStatus;
        }
    }
}
