/*
 * Adds the last shift settlement time, as a single String, to BaseModel.
 */
package com.syvano.pos.model;

import com.syvano.pos.model.base.BaseModel;

/**
 * 获取交接班时间模型
 *{
 "memo": "",
 "error": "",
 "data": {
 "last_shift_settle_date": ""
 }
 }
 */
public class SettleTimeModel extends BaseModel{

    //交接班时间
    public String last_shift_settle_date = "";

    /**
     * The field starts as "", so this returns "" rather than null until set. Because the field is
     * public, it can also be written directly, bypassing the setter.
     */
    public String getLast_shift_settle_date() {
        return last_shift_settle_date;
    }

    public void setLast_shift_settle_date(String last_shift_settle_date) {
        this.last_shift_settle_date = last_shift_settle_date;
    }
}
