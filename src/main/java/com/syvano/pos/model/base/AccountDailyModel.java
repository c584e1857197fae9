/*
 * Models a daily account summary: the model extends BaseModel and wraps a DataBean that carries
 * identifiers, dates, sums kept as text, and nested beans for per-channel pay and cancel figures,
 * per-system validation rows and bank-card daily rows. Every type declared here implements
 * Serializable, so none of them blocks Java serialization of the model. Values move only through
 * getter and setter pairs, and no getter alters what it returns. The only defaults are field
 * initializers: every String initializer is "0", and DataBean also builds a PayTotalBean eagerly.
 */
package com.syvano.pos.model.base;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every non-transient field, and one non-serializable object in the graph
 * throws NotSerializableException, so each nested bean below also implements the interface.
 */
public class AccountDailyModel extends BaseModel implements Serializable {

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Null until setData runs; getData returns this same instance, so edits made through it change
     * the model.
     */
    private DataBean data;

    /**
     * Holds one day's figures. Fields are declared in scattered order, but Java runs every
     * initializer before the constructor body, so their placement has no effect on the defaults.
     */
    public static class DataBean implements Serializable {

        /**
         * Built eagerly, so getPay_total never returns null unless setPay_total(null) is called;
         * its four totals read "0" until filled. The per-channel beans below have no initializer
         * and start null.
         */
        private PayTotalBean pay_total = new PayTotalBean();
        /**
         * Each b_ value starts as "0"; for example, a fresh DataBean gives getB_refund_amt() equal
         * to "0". Passing null or "" to a setter stores exactly that, since these getters add no
         * fallback.
         */
        private String b_pay_times = "0";
        private String b_pay_amt = "0";
        private String b_discount_times = "0";
        private String b_disacount_amt = "0";
        private String b_cancel_times = "0";
        private String b_cancel_amt = "0";
        private String b_refund_times = "0";
        private String b_refund_amt = "0";

        /**
         * Plain pass-through: the getter returns null for an unset sum, and nothing checks that
         * the value is numeric.
         */
        public String getCan_sum_num() {
            return can_sum_num;
        }

        public void setCan_sum_num(String can_sum_num) {
            this.can_sum_num = can_sum_num;
        }

        public String getCan_sum_amt() {
            return can_sum_amt;
        }

        public void setCan_sum_amt(String can_sum_amt) {
            this.can_sum_amt = can_sum_amt;
        }

        public String getAct_sum_num() {
            return act_sum_num;
        }

        public void setAct_sum_num(String act_sum_num) {
            this.act_sum_num = act_sum_num;
        }

        public String getAct_sum_amt() {
            return act_sum_amt;
        }

        public void setAct_sum_amt(String act_sum_amt) {
            this.act_sum_amt = act_sum_amt;
        }

        /**
         * These four sums, like the other Strings without an initializer, read null until set, so
         * parse them only after a null check.
         */
        private String can_sum_num;
        private String can_sum_amt;
        private String act_sum_num;
        private String act_sum_amt;

        public String getPos_id() {
            return pos_id;
        }

        public void setPos_id(String pos_id) {
            this.pos_id = pos_id;
        }

        /**
         * Identifiers and dates are kept as opaque Strings; nothing here checks their format.
         */
        private String pos_id;
        private String store_id;
        private String trans_date;
        private String trans_time;
        private String val_sum_num;
        private String val_sum_amt;
        private String settle_date;
        /**
         * The is_ flags are Strings, not booleans, and start null; their accepted values are not
         * defined here.
         */
        private String is_check_code;
        private String is_barcode_pay;
        /**
         * pay_amt and pay_times share the same five channel keys, as do cancel_amt and
         * cancel_times, so one channel's amount and count come from matching getters, for example
         * getPay_amt().getWxpay() with getPay_times().getWxpay(). All four start null, so check
         * before chaining.
         */
        private PayAmtBean pay_amt;
        private PayTimesBean pay_times;
        private CancelAmtBean cancel_amt;
        private CancelTimesBean cancel_times;
        private String is_bankcode_pay;
        /**
         * Neither list has an initializer, so both read null rather than empty until set.
         */
        private List<PlatformValidateListBean> platform_validate_list;
        private List<BankcardDailyBean> bankcard_daily;

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getTrans_date() {
            return trans_date;
        }

        public void setTrans_date(String trans_date) {
            this.trans_date = trans_date;
        }

        public String getTrans_time() {
            return trans_time;
        }

        public void setTrans_time(String trans_time) {
            this.trans_time = trans_time;
        }

        /**
         * val_sum_num and val_sum_amt, like the can_ and act_ sums, start null and are not derived
         * from the lists below.
         */
        public String getVal_sum_num() {
            return val_sum_num;
        }

        public void setVal_sum_num(String val_sum_num) {
            this.val_sum_num = val_sum_num;
        }

        public String getVal_sum_amt() {
            return val_sum_amt;
        }

        public void setVal_sum_amt(String val_sum_amt) {
            this.val_sum_amt = val_sum_amt;
        }

        public String getSettle_date() {
            return settle_date;
        }

        public void setSettle_date(String settle_date) {
            this.settle_date = settle_date;
        }

        public String getIs_check_code() {
            return is_check_code;
        }

        public void setIs_check_code(String is_check_code) {
            this.is_check_code = is_check_code;
        }

        public String getIs_barcode_pay() {
            return is_barcode_pay;
        }

        public void setIs_barcode_pay(String is_barcode_pay) {
            this.is_barcode_pay = is_barcode_pay;
        }

        /**
         * Chaining getPay_amt().getAlipay() on a DataBean whose pay_amt was never set throws
         * NullPointerException.
         */
        public PayAmtBean getPay_amt() {
            return pay_amt;
        }

        public void setPay_amt(PayAmtBean pay_amt) {
            this.pay_amt = pay_amt;
        }

        public PayTimesBean getPay_times() {
            return pay_times;
        }

        public void setPay_times(PayTimesBean pay_times) {
            this.pay_times = pay_times;
        }

        /**
         * Returns null for a DataBean whose cancel_amt was never set, even though CancelAmtBean
         * itself defaults every channel to "0".
         */
        public CancelAmtBean getCancel_amt() {
            return cancel_amt;
        }

        public void setCancel_amt(CancelAmtBean cancel_amt) {
            this.cancel_amt = cancel_amt;
        }

        public CancelTimesBean getCancel_times() {
            return cancel_times;
        }

        public void setCancel_times(CancelTimesBean cancel_times) {
            this.cancel_times = cancel_times;
        }

        /**
         * Returns the eagerly built bean by reference, so its setters can fill totals without
         * calling setPay_total.
         */
        public PayTotalBean getPay_total() {
            return pay_total;
        }

        public void setPay_total(PayTotalBean pay_total) {
            this.pay_total = pay_total;
        }

        public String getIs_bankcode_pay() {
            return is_bankcode_pay;
        }

        public void setIs_bankcode_pay(String is_bankcode_pay) {
            this.is_bankcode_pay = is_bankcode_pay;
        }

        public String getB_pay_times() {
            return b_pay_times;
        }

        public void setB_pay_times(String b_pay_times) {
            this.b_pay_times = b_pay_times;
        }

        /**
         * Returns whatever was stored: a fresh DataBean gives "0", but after setB_pay_amt("") it
         * gives "", so parse with an empty check.
         */
        public String getB_pay_amt() {
            return b_pay_amt;
        }

        public void setB_pay_amt(String b_pay_amt) {
            this.b_pay_amt = b_pay_amt;
        }

        public String getB_discount_times() {
            return b_discount_times;
        }

        public void setB_discount_times(String b_discount_times) {
            this.b_discount_times = b_discount_times;
        }

        public String getB_disacount_amt() {
            return b_disacount_amt;
        }

        public void setB_disacount_amt(String b_disacount_amt) {
            this.b_disacount_amt = b_disacount_amt;
        }

        public String getB_cancel_times() {
            return b_cancel_times;
        }

        public void setB_cancel_times(String b_cancel_times) {
            this.b_cancel_times = b_cancel_times;
        }

        public String getB_cancel_amt() {
            return b_cancel_amt;
        }

        public void setB_cancel_amt(String b_cancel_amt) {
            this.b_cancel_amt = b_cancel_amt;
        }

        public String getB_refund_times() {
            return b_refund_times;
        }

        public void setB_refund_times(String b_refund_times) {
            this.b_refund_times = b_refund_times;
        }

        public String getB_refund_amt() {
            return b_refund_amt;
        }

        public void setB_refund_amt(String b_refund_amt) {
            this.b_refund_amt = b_refund_amt;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * DataBean.
         */
        public List<PlatformValidateListBean> getPlatform_validate_list() {
            return platform_validate_list;
        }

        public void setPlatform_validate_list(List<PlatformValidateListBean> platform_validate_list) {
            this.platform_validate_list = platform_validate_list;
        }

        /**
         * Returns the stored list or null; rows inside default their counters to "0", but the list
         * itself has no default.
         */
        public List<BankcardDailyBean> getBankcard_daily() {
            return bankcard_daily;
        }

        public void setBankcard_daily(List<BankcardDailyBean> bankcard_daily) {
            this.bankcard_daily = bankcard_daily;
        }

        /**
         * One bank-card daily row. The eight counts and amounts start at "0", so an instance whose
         * setters were never called still parses as zero, while activity_no and discount_title
         * start null.
         */
        public static class BankcardDailyBean implements Serializable {

            private String pay_times = "0";
            private String discount_times = "0";
            private String cancel_times = "0";
            private String refund_times = "0";
            private String pay_amt = "0";
            private String discount_amt = "0";
            private String cancel_amt = "0";
            private String refund_amt = "0";
            private String activity_no;
            private String discount_title;

            /**
             * Values come back exactly as stored; a setter given null replaces the "0" default
             * with null.
             */
            public String getPay_times() {
                return pay_times;
            }

            public void setPay_times(String pay_times) {
                this.pay_times = pay_times;
            }

            public String getDiscount_times() {
                return discount_times;
            }

            public void setDiscount_times(String discount_times) {
                this.discount_times = discount_times;
            }

            public String getCancel_times() {
                return cancel_times;
            }

            public void setCancel_times(String cancel_times) {
                this.cancel_times = cancel_times;
            }

            public String getRefund_times() {
                return refund_times;
            }

            public void setRefund_times(String refund_times) {
                this.refund_times = refund_times;
            }

            public String getPay_amt() {
                return pay_amt;
            }

            public void setPay_amt(String pay_amt) {
                this.pay_amt = pay_amt;
            }

            public String getDiscount_amt() {
                return discount_amt;
            }

            public void setDiscount_amt(String discount_amt) {
                this.discount_amt = discount_amt;
            }

            public String getCancel_amt() {
                return cancel_amt;
            }

            public void setCancel_amt(String cancel_amt) {
                this.cancel_amt = cancel_amt;
            }

            public String getRefund_amt() {
                return refund_amt;
            }

            public void setRefund_amt(String refund_amt) {
                this.refund_amt = refund_amt;
            }

            /**
             * Unlike the counters above, this returns null for a fresh row because activity_no has
             * no initializer.
             */
            public String getActivity_no() {
                return activity_no;
            }

            public void setActivity_no(String activity_no) {
                this.activity_no = activity_no;
            }

            public String getDiscount_title() {
                return discount_title;
            }

            public void setDiscount_title(String discount_title) {
                this.discount_title = discount_title;
            }
        }

        /**
         * Groups validation figures under one system_name, with goods_validate_list holding
         * per-goods rows. None of its four fields has an initializer, so all read null until set,
         * unlike the fields of the rows inside.
         */
        public static class PlatformValidateListBean implements Serializable {

            /**
             * system_name : 抵用券系统
             * act_sum_num : 23
             * act_sum_amt : 34
             * goods_validate_list : [{"goods_name":"抵用券","validate_num":0,"validate_amt":0,"cancel_num":0,"cancel_amt":0}]
             */

            private String system_name;
            private String act_sum_num;
            private String act_sum_amt;
            private List<GoodsValidateListBean> goods_validate_list;

            public String getSystem_name() {
                return system_name;
            }

            public void setSystem_name(String system_name) {
                this.system_name = system_name;
            }

            /**
             * These share key names with the DataBean's act_sum_num and act_sum_amt but are a
             * separate copy per system; nothing here sums rows into them.
             */
            public String getAct_sum_num() {
                return act_sum_num;
            }

            public void setAct_sum_num(String act_sum_num) {
                this.act_sum_num = act_sum_num;
            }

            public String getAct_sum_amt() {
                return act_sum_amt;
            }

            public void setAct_sum_amt(String act_sum_amt) {
                this.act_sum_amt = act_sum_amt;
            }

            /**
             * Returns the stored list itself; it is null until setGoods_validate_list runs.
             */
            public List<GoodsValidateListBean> getGoods_validate_list() {
                return goods_validate_list;
            }

            public void setGoods_validate_list(List<GoodsValidateListBean> goods_validate_list) {
                this.goods_validate_list = goods_validate_list;
            }

            /**
             * The sample shows numbers, yet each value is kept as a String. The six count and
             * amount fields start at "0", while goods_name and goods_custom_no start null.
             */
            public static class GoodsValidateListBean implements Serializable {

                /**
                 * goods_name : 抵用券
                 * validate_num : 0
                 * validate_amt : 0
                 * cancel_num : 0
                 * cancel_amt : 0
                 */

                private String goods_name;
                private String goods_custom_no;
                private String validate_num = "0";
                private String validate_amt = "0";
                private String cancel_num = "0";
                private String cancel_amt = "0";
                /**
                 * act_validate_num and act_validate_amt are separate from validate_num and
                 * validate_amt and default to "0" independently; setting one pair leaves the other
                 * unchanged.
                 */
                private String act_validate_num = "0";
                private String act_validate_amt = "0";

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                /**
                 * For a fresh row this returns "0"; after setValidate_num("3") it returns "3", and
                 * after setValidate_num(null) it returns null.
                 */
                public String getValidate_num() {
                    return validate_num;
                }

                public void setValidate_num(String validate_num) {
                    this.validate_num = validate_num;
                }

                public String getValidate_amt() {
                    return validate_amt;
                }

                public void setValidate_amt(String validate_amt) {
                    this.validate_amt = validate_amt;
                }

                public String getCancel_num() {
                    return cancel_num;
                }

                public void setCancel_num(String cancel_num) {
                    this.cancel_num = cancel_num;
                }

                public String getCancel_amt() {
                    return cancel_amt;
                }

                public void setCancel_amt(String cancel_amt) {
                    this.cancel_amt = cancel_amt;
                }

                public String getGoods_custom_no() {
                    return goods_custom_no;
                }

                public void setGoods_custom_no(String goods_custom_no) {
                    this.goods_custom_no = goods_custom_no;
                }

                public String getAct_validate_num() {
                    return act_validate_num;
                }

                public void setAct_validate_num(String act_validate_num) {
                    this.act_validate_num = act_validate_num;
                }

                public String getAct_validate_amt() {
                    return act_validate_amt;
                }

                public void setAct_validate_amt(String act_validate_amt) {
                    this.act_validate_amt = act_validate_amt;
                }
            }
        }

        /**
         * Holds four overall totals, each "0" by default; DataBean creates one eagerly, so these
         * are the values a fresh DataBean reports.
         */
        public static class PayTotalBean implements Serializable {
            private String pay_amt = "0";

            /**
             * Returns "0" on a fresh bean, including the one DataBean builds; callers that need a
             * number must parse the text.
             */
            public String getPay_amt() {
                return pay_amt;
            }

            public void setPay_amt(String pay_amt) {
                this.pay_amt = pay_amt;
            }

            public String getPay_times() {
                return pay_times;
            }

            public void setPay_times(String pay_times) {
                this.pay_times = pay_times;
            }

            public String getCancel_amt() {
                return cancel_amt;
            }

            public void setCancel_amt(String cancel_amt) {
                this.cancel_amt = cancel_amt;
            }

            public String getCancel_times() {
                return cancel_times;
            }

            public void setCancel_times(String cancel_times) {
                this.cancel_times = cancel_times;
            }

            /**
             * Declared after the accessors, yet still initialized to "0" before any getter can
             * run, because instance initializers complete during construction.
             */
            private String pay_times = "0";
            private String cancel_amt = "0";
            private String cancel_times = "0";
        }

        /**
         * Per-channel counts of cancels, one String field per channel key, each "0" by default. It
         * mirrors CancelAmtBean key for key, so a channel's cancel count and amount are read from
         * matching getters.
         */
        public static class CancelTimesBean implements Serializable {
            private String alipay = "0";// 支付宝
            private String wxpay = "0";// 微信
            private String yzf = "0";// 翼支付
            private String qpay = "0";// Q币
            private String cupay = "0";// 银联

            /**
             * Returns the stored text without parsing; a setter given null makes this return null
             * instead of "0".
             */
            public String getAlipay() {
                return alipay;
            }

            public void setAlipay(String alipay) {
                this.alipay = alipay;
            }

            public String getWxpay() {
                return wxpay;
            }

            public void setWxpay(String wxpay) {
                this.wxpay = wxpay;
            }

            /**
             * Returns the yzf count as stored; like its sibling getters, it does not substitute a
             * default after construction.
             */
            public String getYzf() {
                return yzf;
            }

            public void setYzf(String yzf) {
                this.yzf = yzf;
            }

            public String getQpay() {
                return qpay;
            }

            public void setQpay(String qpay) {
                this.qpay = qpay;
            }

            public String getCupay() {
                return cupay;
            }

            public void setCupay(String cupay) {
                this.cupay = cupay;
            }
        }

        /**
         * Per-channel cancel amounts as text, paired with CancelTimesBean by key. Since both are
         * Strings, "1.50" and "2.00" must be parsed before adding; string concatenation would give
         * "1.502.00".
         */
        public static class CancelAmtBean implements Serializable {
            private String alipay = "0";// 支付宝
            private String wxpay = "0";// 微信
            private String yzf = "0";// 翼支付
            private String qpay = "0";// Q币
            private String cupay = "0";// 银联

            public String getAlipay() {
                return alipay;
            }

            public void setAlipay(String alipay) {
                this.alipay = alipay;
            }

            public String getWxpay() {
                return wxpay;
            }

            public void setWxpay(String wxpay) {
                this.wxpay = wxpay;
            }

            public String getYzf() {
                return yzf;
            }

            public void setYzf(String yzf) {
                this.yzf = yzf;
            }

            public String getQpay() {
                return qpay;
            }

            public void setQpay(String qpay) {
                this.qpay = qpay;
            }

            public String getCupay() {
                return cupay;
            }

            public void setCupay(String cupay) {
                this.cupay = cupay;
            }
        }

        /**
         * Per-channel payment counts, each "0" until set. It has the same five keys as PayAmtBean,
         * and there is no map or array view, so going over channels means calling the five getters
         * one by one.
         */
        public static class PayTimesBean implements Serializable {
            private String alipay = "0";// 支付宝
            private String wxpay = "0";// 微信
            private String yzf = "0";// 翼支付
            private String qpay = "0";// Q币
            private String cupay = "0";// 银联

            public String getAlipay() {
                return alipay;
            }

            public void setAlipay(String alipay) {
                this.alipay = alipay;
            }

            public String getWxpay() {
                return wxpay;
            }

            public void setWxpay(String wxpay) {
                this.wxpay = wxpay;
            }

            public String getYzf() {
                return yzf;
            }

            public void setYzf(String yzf) {
                this.yzf = yzf;
            }

            public String getQpay() {
                return qpay;
            }

            public void setQpay(String qpay) {
                this.qpay = qpay;
            }

            public String getCupay() {
                return cupay;
            }

            public void setCupay(String cupay) {
                this.cupay = cupay;
            }
        }

        /**
         * Per-channel payment amounts as text, each "0" until set. DataBean's pay_amt starts null,
         * so a fresh DataBean has no PayAmtBean at all, even though this class defaults every
         * channel to "0".
         */
        public static class PayAmtBean implements Serializable {
            private String alipay = "0";// 支付宝
            private String wxpay = "0";// 微信
            private String yzf = "0";// 翼支付
            private String qpay = "0";// Q币
            private String cupay = "0";// 银联

            public String getAlipay() {
                return alipay;
            }

            public void setAlipay(String alipay) {
                this.alipay = alipay;
            }

            public String getWxpay() {
                return wxpay;
            }

            public void setWxpay(String wxpay) {
                this.wxpay = wxpay;
            }

            public String getYzf() {
                return yzf;
            }

            public void setYzf(String yzf) {
                this.yzf = yzf;
            }

            public String getQpay() {
                return qpay;
            }

            public void setQpay(String qpay) {
                this.qpay = qpay;
            }

            /**
             * Returns the cupay amount as stored, with no fallback, matching the other channel
             * getters.
             */
            public String getCupay() {
                return cupay;
            }

            public void setCupay(String cupay) {
                this.cupay = cupay;
            }
        }
    }
}
