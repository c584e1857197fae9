/*
 * Serializable holder of string fields with plain getters and setters, plus public string type
 * codes and int limit codes that this class itself never reads.
 */
package com.syvano.pos.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and that value
 * changes whenever fields or methods change.
 */
public class CardItemForPosModel implements Serializable {

    /**
     * These codes have the same values as the ones in CardItemModel, but they are separate
     * constants, so changing one set leaves the other as it is.
     */
    public static final String TYPE_HUI = "0";
    public static final String TYPE_DAI = "1";
    public static final String TYPE_TI = "2";
    public static final String TYPE_ZHE = "3";
    public static final int LIMIT_TYPE_ONE = 0;
    public static final int LIMIT_TYPE_MONEY = 1;

    private String id;
    private String batch_short_name;
    /**
     * Held as a String here, whereas CardItemModel keeps remain_num as an Integer.
     */
    private String remain_num;
    private String end_time;
    private String source;
    private String goods_image;
    private String batch_class;

    public String getBatch_class() {
        return batch_class;
    }

    public void setBatch_class(String batch_class) {
        this.batch_class = batch_class;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    private String add_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustom_no() {
        return custom_no;
    }

    public void setCustom_no(String custom_no) {
        this.custom_no = custom_no;
    }

    private String custom_no;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getBatch_short_name() {
        return batch_short_name;
    }

    public void setBatch_short_name(String batch_short_name) {
        this.batch_short_name = batch_short_name;
    }

    public String getRemain_num() {
        return remain_num;
    }

    public void setRemain_num(String remain_num) {
        this.remain_num = remain_num;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
