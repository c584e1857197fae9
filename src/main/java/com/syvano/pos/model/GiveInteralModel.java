/*
 * Holds string fields about a member and an integral change, plus separate shop and customer lists
 * of PrintJsonModel. It has plain getters and setters and no checks or defaults.
 */
package com.syvano.pos.model;

import com.syvano.pos.model.base.PrintJsonModel;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the two lists along with the other fields. It fails with
 * NotSerializableException unless the list objects and every PrintJsonModel in them are
 * serializable.
 */
public class GiveInteralModel implements Serializable {
    private String integral_name;
    private String pos_seq;
    private String trade_time;
    private String member_id;
    private String member_phone;
    private String member_name;
    /**
     * trade_type and card_type are free text here, and no allowed values are checked.
     */
    private String trade_type;
    /**
     * The change and remaining amounts are Strings, so callers must parse them; nothing here
     * checks that the remainder matches an earlier value plus the change.
     */
    private String integral_change_number;
    private String residual_integral;
    private String card_type;
    /**
     * Getters return the stored lists themselves and setters keep the caller's reference, so a
     * list shared this way changes in both places.
     */
    private List<PrintJsonModel> shop_print_json;
    private List<PrintJsonModel> customer_print_json;

    public List<PrintJsonModel> getShop_print_json() {
        return shop_print_json;
    }

    public void setShop_print_json(List<PrintJsonModel> shop_print_json) {
        this.shop_print_json = shop_print_json;
    }

    public List<PrintJsonModel> getCustomer_print_json() {
        return customer_print_json;
    }

    public void setCustomer_print_json(List<PrintJsonModel> customer_print_json) {
        this.customer_print_json = customer_print_json;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_phone() {
        return member_phone;
    }

    public void setMember_phone(String member_phone) {
        this.member_phone = member_phone;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getIntegral_change_number() {
        return integral_change_number;
    }

    public void setIntegral_change_number(String integral_change_number) {
        this.integral_change_number = integral_change_number;
    }

    public String getResidual_integral() {
        return residual_integral;
    }

    public void setResidual_integral(String residual_integral) {
        this.residual_integral = residual_integral;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getIntegral_name() {
        return integral_name;
    }

    public void setIntegral_name(String integral_name) {
        this.integral_name = integral_name;
    }

    public String getPos_seq() {
        return pos_seq;
    }

    public void setPos_seq(String pos_seq) {
        this.pos_seq = pos_seq;
    }

    public String getTrade_time() {
        return trade_time;
    }

    public void setTrade_time(String trade_time) {
        this.trade_time = trade_time;
    }
}
