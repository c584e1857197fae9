/*
 * Holds the data part of the AddMember response, read-only after parsing.
 */
package com.syvano.pos.model;

/**
 * AddMember 返回的数据
 */
public class AddMemberModel {

    /** 新会员id */
    private String member_id;

    public String getMember_id() {
        return member_id;
    }
}
