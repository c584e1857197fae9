/*
 * Holds the member found by card number: name and phone. Both are plain strings that are null when
 * the response omits them.
 */
package com.syvano.pos.model;

import com.syvano.pos.model.base.BaseModel;

/**
 * 按卡号查询会员（GetCardInfoByMember）返回
 */
public class GetCardInfoByMember extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** 会员姓名 */
        private String user_name;
        /** 手机号 */
        private String phone_no;

        public String getUser_name() {
            return user_name;
        }

        public String getPhone_no() {
            return phone_no;
        }
    }
}
