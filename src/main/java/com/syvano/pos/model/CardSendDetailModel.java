/*
 * Stores a flat set of string fields with plain getters and setters and no checks, so every field
 * is null until it is set.
 */
package com.syvano.pos.model;

public class CardSendDetailModel {

    private String batch_short_name;
    private String custom_no;
    private String img_url;
    /**
     * remain_num and send_num_sum are Strings, so callers must parse them and handle null or
     * non-numeric text.
     */
    private String remain_num;
    /**
     * verify_end_type and verify_end_date are set independently, and nothing here keeps them
     * consistent.
     */
    private String verify_end_type;
    private String verify_end_date;
    private String send_num_sum;

    public String getBatch_short_name() {
        return batch_short_name;
    }

    public void setBatch_short_name(String batch_short_name) {
        this.batch_short_name = batch_short_name;
    }

    public String getCustom_no() {
        return custom_no;
    }

    public void setCustom_no(String custom_no) {
        this.custom_no = custom_no;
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

    public String getVerify_end_type() {
        return verify_end_type;
    }

    public void setVerify_end_type(String verify_end_type) {
        this.verify_end_type = verify_end_type;
    }

    public String getVerify_end_date() {
        return verify_end_date;
    }

    public void setVerify_end_date(String verify_end_date) {
        this.verify_end_date = verify_end_date;
    }

    public String getSend_num_sum() {
        return send_num_sum;
    }

    public void setSend_num_sum(String send_num_sum) {
        this.send_num_sum = send_num_sum;
    }
}
