/*
 * Holds a member verification reply: a Serializable wrapper around one DataBean that carries trade
 * and member details as strings. It also carries shop and customer receipt layouts as lists of
 * PrintJsonModel lines. A nested IntegralNameBean holds two more strings, and all values are
 * stored as set, without checks.
 */
package com.syvano.pos.model.base;

import java.io.Serializable;
import java.util.List;

public class VerifyMembershipModel extends BaseModel implements Serializable {

    /**
     * Null until setData runs, so every chained read such as getData().getMember_phone() needs
     * that check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Stays Serializable so the outer model can be serialized. Its PrintJsonModel list elements
     * also implement Serializable, so Java serialization of the lists then depends on the List
     * implementation a caller stores.
     */
    public static class DataBean implements Serializable {

        private String trade_time;
        private String trade_type;
        private String pos_seq;
        private String member_id;
        private String member_text;
        private String member_phone;
        private String member_name;
        private String card_type;
        /**
         * Kept as a string like the other values, so a balance must be parsed before arithmetic;
         * null, or text that is not a number, fails at that point.
         */
        private String residual_integral;
        private String integral_name;
        /**
         * Shop and customer layouts are independent lists, and either can be null or empty. The
         * getters hand back the stored list itself rather than a copy.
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

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getMember_text() {
            return member_text;
        }

        public void setMember_text(String member_text) {
            this.member_text = member_text;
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

        public String getIntegral_name() {
            return integral_name;
        }

        public void setIntegral_name(String integral_name) {
            this.integral_name = integral_name;
        }

        public String getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(String trade_type) {
            this.trade_type = trade_type;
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

        /**
         * Stored as given; no check ties card_type to any fixed set of values.
         */
        public void setCard_type(String card_type) {
            this.card_type = card_type;
        }

        /**
         * Static nested Serializable holder of two strings with capitalised field names; it can be
         * instantiated without a DataBean or outer model.
         */
        public static class IntegralNameBean implements Serializable {

            private String MemberSex;
            private String MemberYearMonth;

            public String getMemberSex() {
                return MemberSex;
            }

            public void setMemberSex(String MemberSex) {
                this.MemberSex = MemberSex;
            }

            public String getMemberYearMonth() {
                return MemberYearMonth;
            }

            public void setMemberYearMonth(String MemberYearMonth) {
                this.MemberYearMonth = MemberYearMonth;
            }
        }
    }
}
