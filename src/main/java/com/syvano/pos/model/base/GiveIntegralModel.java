package com.syvano.pos.model.base;

import com.syvano.pos.model.GiveInteralModel;

/**
 * GiveIntegral（赠送积分）返回。The receipt fields of GiveInteralModel are read beside code and msg,
 * so the whole answer can go straight to AddIntegralActivity.
 */
public class GiveIntegralModel extends GiveInteralModel {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
