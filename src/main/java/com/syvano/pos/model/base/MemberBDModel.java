/*
 * Response model that adds one nested data object to BaseModel's common fields, reached through
 * getData. DataBean holds member, points and payment details as plain strings with getters and
 * setters. Callers must parse values such as the point balance, the point change and the trade
 * time themselves. Nothing is validated, and any field that is never set stays null.
 */
package com.syvano.pos.model.base;

public class MemberBDModel extends BaseModel{

    /**
     * This stays null until setData is called, so getData can return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a MemberBDModel instance.
     */
    public static class DataBean {

        private String integral_name;//积分名字

        public String getIntegral_name() {
            return integral_name;
        }

        public void setIntegral_name(String integral_name) {
            this.integral_name = integral_name;
        }



        private String integral_change_number;//积分变化值

        public String getIntegral_change_number() {
            return integral_change_number;
        }

        public void setIntegral_change_number(String integral_change_number) {
            this.integral_change_number = integral_change_number;
        }



        private String member_id;//会员 id

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }




        private String member_name;//会员姓名

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }



        private String residual_integral;//积分余额

        public String getResidual_integral() {
            return residual_integral;
        }

        public void setResidual_integral(String residual_integral) {
            this.residual_integral = residual_integral;
        }




        private String trade_type; //交易类型

        public String getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(String trade_type) {
            this.trade_type = trade_type;
        }



        private String card_type;//会员卡类型

        public String getCard_type() {
            return card_type;
        }

        public void setCard_type(String card_type) {
            this.card_type = card_type;
        }




        /**
         * This is compared as text. Callers test for the exact letters Y or N rather than a
         * boolean.
         */
        private String is_member;//是否会员 Y会员 N非会员

        public String getIs_member() {
            return is_member;
        }

        public void setIs_member(String is_member) {
            this.is_member = is_member;
        }




        /**
         * Kept as text, and no format is enforced here.
         */
        private String pos_seq;//扫码支付码

        public String getPos_seq() {
            return pos_seq;
        }

        public void setPos_seq(String pos_seq) {
            this.pos_seq = pos_seq;
        }




        private String trade_time;//支付时间

        public String getTrade_time() {
            return trade_time;
        }

        public void setTrade_time(String trade_time) {
            this.trade_time = trade_time;
        }

    }

}
