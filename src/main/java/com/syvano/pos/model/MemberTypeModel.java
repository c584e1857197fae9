/*
 * Holds one member card type, with the JSON keys card_id and card_name mapped to camel-case fields
 * by the annotations.
 */
package com.syvano.pos.model;

import com.google.gson.annotations.SerializedName;

/**
 * 会员卡类型（MemberTypes 列表的一项）
 */
public class MemberTypeModel {

    /** 卡类型id */
    @SerializedName("card_id")
    private String cardId;
    /** 卡类型名称 */
    @SerializedName("card_name")
    private String cardName;

    public String getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }
}
