/*
 * Holds the server's last shift close and last daily close, both as raw strings. The settle pages
 * reformat them before display.
 */
package com.syvano.pos.model;

import com.syvano.pos.model.base.BaseModel;

/**
 * ShiftSettleSelect 返回：上次交班、日结时间
 */
public class ShiftSettleSelectModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** 上次交班时间 */
        private String last_shift_settle_date;
        /** 上次日结时间 */
        private String last_daily_count_date;

        public String getLast_shift_settle_date() {
            return last_shift_settle_date;
        }

        public String getLast_daily_count_date() {
            return last_daily_count_date;
        }
    }
}
