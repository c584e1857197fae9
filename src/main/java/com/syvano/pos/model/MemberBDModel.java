/*
 * Carries the result of a member card binding as one flat object: point names and amounts, member
 * identity, card and membership codes, a sequence and time string, and two PrintJsonModel lists
 * for the merchant and customer receipts. It does not extend BaseModel and adds no envelope fields
 * of its own. Every accessor stores or returns its value unchecked. It implements Serializable
 * without a declared serialVersionUID, so adding or removing fields changes the computed id and
 * copies serialized earlier no longer load.
 */
package com.syvano.pos.model;

import com.syvano.pos.model.base.PrintJsonModel;

import java.io.Serializable;
import java.util.List;

/**会员绑定*/
public class MemberBDModel implements Serializable {

    /**
     "integral_name": "绑定积分",
     "integral_change_number": "100",
     "member_id": "895504273071",
     "member_name": "测试",
     "residual_integral": "1256",
     "trade_type": "绑卡",
     "card_type": "1",
     "is_member": "1",
     "pos_seq": "20180602000002",
     "trade_time": "20180602120935"
     */

    /**
     * 会员绑定
     */
    private String integral_name;
    /**
     * integral_change_number and residual_integral are numeric quantities kept as Strings, so
     * arithmetic needs parsing first; a null or non-numeric value fails at that parse, not here.
     */
    private String integral_change_number;
    private String member_id;
    private String member_name;
    private String residual_integral;
    private String trade_type;
    /**
     * 卡类型 1:实体卡 2:虚拟卡
     */
    private String card_type;
    /**
     * 是否会员 0:否 1:是
     */
    private String is_member;

    /**
     * pos_seq and trade_time are digit strings in the sample and are never parsed here, so any
     * format check belongs to the caller.
     */
    private String pos_seq;
    private String trade_time;

    /**
     * shop_print_json 商户存根json
     */
    private List<PrintJsonModel> shop_print_json;
    /**
     * customer_print_json 用户存根json
     */
    private List<PrintJsonModel> customer_print_json;

    public String getIntegral_name() {
        return integral_name;
    }

    public void setIntegral_name(String integral_name) {
        this.integral_name = integral_name;
    }

    public String getIntegral_change_number() {
        return integral_change_number;
    }

    public void setIntegral_change_number(String integral_change_number) {
        this.integral_change_number = integral_change_number;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getResidual_integral() {
        return residual_integral;
    }

    public void setResidual_integral(String residual_integral) {
        this.residual_integral = residual_integral;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    /**
     * Returns the raw code; compare with "1" or "2" as documented on the field, using equals. Any
     * other value, or null, passes through unchanged.
     */
    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    /**
     * Returns the raw "0"/"1" String; null means it was never set.
     */
    public String getIs_member() {
        return is_member;
    }

    public void setIs_member(String is_member) {
        this.is_member = is_member;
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

    /**
     * Returns the stored list reference, null until set; the same holds for
     * getCustomer_print_json.
     */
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
}
