/*
 * Reply to ScanPay; beyond code and msg, it carries only the transaction serial number inside
 * data.
 */
package com.syvano.pos.model.base;

/**
 * ScanPay 返回
 */
public class ScanPayMode extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** 交易流水号 */
        private String pos_seq;

        public String getPos_seq() {
            return pos_seq;
        }
    }
}
