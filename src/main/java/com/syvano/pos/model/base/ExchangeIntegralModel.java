/*
 * Carries the reply to a points redemption: an inherited response code plus data describing the
 * member, the points used and left, the transaction, and the receipt layouts. There are two
 * outcome signals, getCode() from BaseModel and data.status_code, and nothing here reconciles
 * them, so a caller reads both. All values are Strings kept as received, and no field has a
 * default.
 */
package com.syvano.pos.model.base;

import java.io.Serializable;
import java.util.List;

/**
 * comment ：积分兑换
 */

public class ExchangeIntegralModel extends BaseModel implements Serializable {

    /**
     * data
     */
    private DataBean data;

    /**
     * Returns null when the reply had no data, in which case status_code cannot be read either.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Member, points and transaction fields in one flat bean. Java serialization of the outer
     * model reaches into it, which requires it to be Serializable too.
     */
    public static class DataBean implements Serializable {


        /**
         * 0错误    1成功
         */
        private String status_code;
        /**
         * 会员提示文本
         */
        private String member_text;
        /**
         * 会员id
         */
        private String member_id;
        /**
         * 手机号
         */
        private String member_phone;
        /**
         * 会员名
         */
        private String member_name;
        /**
         * 交易类型
         */
        private String trade_type;
        /**
         * 需要兑换
         */
        private String integral_change_number;
        /**
         * 剩余积分
         */
        private String residual_integral;
        /**
         * 会员类型
         */
        private String card_type;
        /**
         * 积分兑换项目名称
         */
        private String integral_name;
        /**
         * pos流水号
         */
        private String pos_seq;
        /**
         * 交易时间
         */
        private String trade_time;

        /**
         * 打印小票的的基本信息
         * {
         * "encoding": "utf-8",
         * "size": {"width": 384, "height": "auto"},
         * "sections": [{"parts": [{"text": "证书类型:V0070  证书名称:含权益", "style": {"fontsize": 20, "align": "center", "word_wrap": 2}}]}]
         * }
         */
        private List<PrintJsonModel> shop_print_json;
        /**
         * The customer layout, in the same element type as shop_print_json. Either list may be
         * null.
         */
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

        /**
         * Returned exactly as stored. A null or unexpected value is neither "0" nor "1", so a test
         * of equals("1") treats it as not successful.
         */
        public String getStatus_code() {
            return status_code;
        }

        public void setStatus_code(String status_code) {
            this.status_code = status_code;
        }

        public String getMember_text() {
            return member_text;
        }

        public void setMember_text(String member_text) {
            this.member_text = member_text;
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

        /**
         * Points figures are Strings. To check integral_change_number against residual_integral,
         * parse both first, since "9" sorts after "10" as text.
         */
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

        /**
         * trade_time is kept unparsed, and no format is enforced.
         */
        public String getTrade_time() {
            return trade_time;
        }

        public void setTrade_time(String trade_time) {
            this.trade_time = trade_time;
        }
    }
}
