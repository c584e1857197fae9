/*
 * Stores a flat set of string fields with a plain getter and setter for each, and no parsing,
 * checks or defaults, so every field is null until set.
 */
package com.syvano.pos.model;

public class CardDetailModel {

    /**
     * Fields have no access modifier, so classes in this package can set them directly, skipping
     * the setters.
     */
    String id;
    String batch_short_name;
    String img_url;
    /**
     * A String, not a number, so counts must be parsed by callers, which must also handle null or
     * non-numeric text.
     */
    String remain_num;
    String batch_desc;
    String use_rule;
    /**
     * The begin and end dates sit next to matching type fields; nothing here links a date to its
     * type or checks their order.
     */
    String verify_begin_date;
    String verify_end_date;
    String material_code;
    String batch_class;
    String verify_begin_type;
    String verify_end_type;
    /**
     * begin_time and its partner end_time, declared further down, are separate from the verify
     * dates and are not compared with them here.
     */
    String begin_time;

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * Declared after its accessors, which has no effect; it is package-private like the other
     * fields.
     */
    String end_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBatch_short_name() {
        return batch_short_name;
    }

    public void setBatch_short_name(String batch_short_name) {
        this.batch_short_name = batch_short_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getRemain_num() {
        return remain_num;
    }

    public void setRemain_num(String remain_num) {
        this.remain_num = remain_num;
    }

    public String getBatch_desc() {
        return batch_desc;
    }

    public void setBatch_desc(String batch_desc) {
        this.batch_desc = batch_desc;
    }

    public String getUse_rule() {
        return use_rule;
    }

    public void setUse_rule(String use_rule) {
        this.use_rule = use_rule;
    }

    public String getVerify_begin_date() {
        return verify_begin_date;
    }

    public void setVerify_begin_date(String verify_begin_date) {
        this.verify_begin_date = verify_begin_date;
    }

    public String getVerify_end_date() {
        return verify_end_date;
    }

    public void setVerify_end_date(String verify_end_date) {
        this.verify_end_date = verify_end_date;
    }

    public String getVerify_begin_type() {
        return verify_begin_type;
    }

    public void setVerify_begin_type(String verify_begin_type) {
        this.verify_begin_type = verify_begin_type;
    }

    public String getVerify_end_type() {
        return verify_end_type;
    }

    public void setVerify_end_type(String verify_end_type) {
        this.verify_end_type = verify_end_type;
    }

    public String getMaterial_code() {
        return material_code;
    }

    public void setMaterial_code(String material_code) {
        this.material_code = material_code;
    }

    public String getBatch_class() {
        return batch_class;
    }

    public void setBatch_class(String batch_class) {
        this.batch_class = batch_class;
    }
}
