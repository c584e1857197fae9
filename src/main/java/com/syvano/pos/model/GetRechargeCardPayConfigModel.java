/*
 * Holds the recharge rules for stored-value cards. Each rule says how much must be paid in, how
 * much is added on top and how many coupons come with it. All three values are kept as the strings
 * the server sent, so callers must parse them.
 */
package com.syvano.pos.model;

import com.syvano.pos.model.base.BaseModel;

import java.util.List;

/**
 * 储值卡充值规则（GetRechargeCardPayConfig）返回
 */
public class GetRechargeCardPayConfigModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** 充值规则 */
        private List<RuleInfoBean> rule_info;

        /**
         * Null when the response carries no rules, so callers should check before looping.
         */
        public List<RuleInfoBean> getRule_info() {
            return rule_info;
        }

        /**
         * 充 recharge_amt 送 give_amt（及 coupon_num 张券）
         */
        public static class RuleInfoBean {

            private String recharge_amt;
            private String give_amt;
            private String coupon_num;

            public String getRecharge_amt() {
                return recharge_amt;
            }

            public String getGive_amt() {
                return give_amt;
            }

            public String getCoupon_num() {
                return coupon_num;
            }
        }
    }
}
