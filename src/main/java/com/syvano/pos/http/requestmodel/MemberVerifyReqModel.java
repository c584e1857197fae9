/*
 * Builds a VerifyMembership request. All three params are always put, so the field member_type
 * does not select is still sent as passed.
 */
package com.syvano.pos.http.requestmodel;

import com.syvano.pos.http.RequestModel;

public class MemberVerifyReqModel extends RequestModel {

    public final static String TYPE_CARD = "0";
    public final static String TYPE_PHONE = "1";

    public MemberVerifyReqModel(String member_type,String member_phone,String member_num) {
        putAction("VerifyMembership");
        putParam("member_type", member_type);
        putParam("member_phone", member_phone);
        putParam("member_num", member_num);
    }
}
