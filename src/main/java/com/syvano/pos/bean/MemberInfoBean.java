/*
 * Holder for a newly added member's details: three strings, a type description and an integer
 * points value. Implementing Serializable lets the whole object be written out as one value. There
 * is no setter for interal, so on every instance built through this class it keeps the int default
 * of 0.
 */
package com.syvano.pos.bean;

import java.io.Serializable;

/**
 * 新添加的会员，交给 MemberInfoActivity 显示
 */
public class MemberInfoBean implements Serializable {

    /** 会员ID */
    private String memberId;
    /** 姓名 */
    private String name;
    /** 手机号 */
    private String phone;
    /** 会员卡类型名称 */
    private String typeDes;
    /** 当前积分，新会员为 0 */
    private int interal;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public void setTypeDes(String typeDes) {
        this.typeDes = typeDes;
    }

    public int getInteral() {
        return interal;
    }
}
