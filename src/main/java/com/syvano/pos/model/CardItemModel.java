/*
 * Holds one goods entry and maps its goods_type code to a drawable resource and a one-character
 * label. getTypeShapeRes and getTypeDesc test the same four codes in the same order, returning 0
 * or an empty string when none matches. Both call equals on goods_type, so it must be set before
 * either method is used.
 */
package com.syvano.pos.model;

import com.syvano.pos.R;

import java.io.Serializable;

public class CardItemModel implements Serializable {

    public static final String TYPE_HUI = "0";
    public static final String TYPE_DAI = "1";
    public static final String TYPE_TI = "2";
    public static final String TYPE_ZHE = "3";
    public static final int LIMIT_TYPE_ONE = 0;

    /**
     * Compares goods_type with each code in turn. For example, "1" gives
     * R.drawable.shape_corner_dai, "3" gives shape_corner_zhe, and "7" matches nothing and returns
     * 0, which is never a valid Android resource id. A null goods_type throws NullPointerException
     * at the first equals.
     */
    public int getTypeShapeRes() {
        int id = 0;
        if (getGoods_type().equals(TYPE_DAI)) {
            id = R.drawable.shape_corner_dai;
        } else if (getGoods_type().equals(TYPE_HUI)) {
            id = R.drawable.shape_corner_hui;
        } else if (getGoods_type().equals(TYPE_ZHE)) {
            id = R.drawable.shape_corner_zhe;
        } else if (getGoods_type().equals(TYPE_TI)) {
            id = R.drawable.shape_corner_ti;
        }
        return id;
    }

    /**
     * Uses the same branching as getTypeShapeRes, so a new code must be added to both methods. An
     * unknown code yields "" and a null one throws NullPointerException.
     */
    public String getTypeDesc() {
        String desc = "";
        if (getGoods_type().equals(TYPE_DAI)) {
            desc = "代";
        } else if (getGoods_type().equals(TYPE_HUI)) {
            desc = "惠";
        } else if (getGoods_type().equals(TYPE_ZHE)) {
            desc = "折";
        } else if (getGoods_type().equals(TYPE_TI)) {
            desc = "提";
        }
        return desc;
    }

    /**
     * Declared apart from LIMIT_TYPE_ONE but forms a pair with it; neither constant is read in
     * this class.
     */
    public static final int LIMIT_TYPE_MONEY = 1;

    private String goods_id;
    private String goods_name;
    private String goods_type;
    private String storage_type;
    /**
     * A boxed Integer, so it can be null, and unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer remain_num;

    private String goods_image;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    private String source;

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getNum_image() {
        return num_image;
    }

    public void setNum_image(String num_image) {
        this.num_image = num_image;
    }

    private String num_image;
    private String add_time;
    private String b_id;

    public String getPrint_text() {
        return print_text;
    }

    /**
     * The parameter name differs from the field, but the value is stored in print_text.
     */
    public void setPrint_text(String print_txt) {
        this.print_text = print_txt;
    }

    private String print_text;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getStorage_type() {
        return storage_type;
    }

    public void setStorage_type(String storage_type) {
        this.storage_type = storage_type;
    }

    public Integer getRemain_num() {
        return remain_num;
    }

    public void setRemain_num(Integer remain_num) {
        this.remain_num = remain_num;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getB_id() {
        return b_id;
    }

    public void setB_id(String b_id) {
        this.b_id = b_id;
    }
}
