/*
 * Adds only a typed data field to the shared code and msg envelope, so check isSuccess before
 * reading data.
 */
package com.syvano.pos.model.base;

import com.syvano.pos.model.GiveInteralModel;

/**
 * GiveIntegral（赠送积分）返回。The receipt fields of GiveInteralModel come under data, which goes
 * to AddIntegralActivity.
 */
public class GiveIntegralModel extends BaseModel {

    private GiveInteralModel data;

    public GiveInteralModel getData() {
        return data;
    }
}
