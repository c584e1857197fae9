/*
 * Holds the BarCodeReversePay response; beyond the base fields it carries only the detail error
 * text.
 */
package com.syvano.pos.model;

import com.syvano.pos.model.base.BaseModel;

/**
 * BarCodeReversePay（条码支付撤销）返回
 */
public class BarCodeReversePayModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String detail_error_desc;

        public String getDetail_error_desc() {
            return detail_error_desc;
        }
    }
}
