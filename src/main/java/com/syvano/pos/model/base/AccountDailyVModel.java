/*
 * Holds a settlement summary for one terminal and store as a tree of plain beans:
 * AccountDailyVModel wraps one DataBean, which carries identifiers and dates, per-channel count
 * beans, a per-channel breakdown under barcode_pay_list and a list of print items. Every count and
 * amount is a String kept exactly as set, and nothing here parses, sums or checks it. Some getters
 * return "0" when the stored value is null or empty, while the field itself keeps what was set.
 * Every bean class declared here implements Serializable, so nested instances can be serialized
 * along with their holder. Setters have no ordering rules, and any field may be set or left null
 * independently.
 */
package com.syvano.pos.model.base;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * The only state is the data reference; it starts null, so on a new instance a chain such as
 * getData().getPos_id() throws NullPointerException until setData has been called.
 */
public class AccountDailyVModel extends BaseModel implements Serializable {

    /**
     * One DataBean per model; it is shared by reference, so a bean passed to setData and later
     * changed by the caller changes this model too.
     */
    private DataBean data;
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * None of DataBean's own getters supply defaults; every field is returned as stored, null
     * included. The *_exists fields are plain strings, not booleans, so whatever test is applied
     * to them happens in the caller.
     */
    public static class DataBean implements Serializable {

        private String pos_id;
        private String store_id;
        /**
         * start_settle_date and end_settle_date mark a range, while settle_date and trans_date
         * hold single values; all four are unparsed strings, so their format is whatever was set.
         */
        private String start_settle_date;
        private String end_settle_date;
        private String trans_date;
        private String settle_date;
        private String trans_time;
        /**
         * Four channels pair a count bean with an *_exists string: syvano_card, barcode_pay,
         * bank_pay and group_coupon. The two are set independently, and nothing here keeps them
         * consistent, so a count bean may be present while its flag holds any value.
         */
        private SyvanoCardCountBean syvano_card_count;
        private String syvano_card_exists;
        private String barcode_pay_exists;
        private BarcodePayCountBean barcode_pay_count;
        /**
         * wecard_count has no matching *_exists field, and its getters have no "0" fallback.
         */
        private WecardCountBean wecard_count;
        /**
         * Breakdown by channel that sits beside the barcode_pay_count totals; nothing here checks
         * that the per-channel figures add up to those totals.
         */
        private BarcodePayListBean barcode_pay_list;
        private String bank_pay_exists;
        private String group_coupon_exists;
        private GroupCouponCountBean group_coupon_count;
        private String resid;
        private BankPayCountBean bank_pay_count;
        /**
         * Print items as a list of PrintJsonModel; this bean only holds the reference and does not
         * build or read the entries.
         */
        private List<PrintJsonModel> print_text_json;

        public String getPos_id() {
            return pos_id;
        }

        public void setPos_id(String pos_id) {
            this.pos_id = pos_id;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStart_settle_date() {
            return start_settle_date;
        }

        public void setStart_settle_date(String start_settle_date) {
            this.start_settle_date = start_settle_date;
        }

        public String getEnd_settle_date() {
            return end_settle_date;
        }

        public void setEnd_settle_date(String end_settle_date) {
            this.end_settle_date = end_settle_date;
        }

        public String getTrans_date() {
            return trans_date;
        }

        public void setTrans_date(String trans_date) {
            this.trans_date = trans_date;
        }

        public String getSettle_date() {
            return settle_date;
        }

        public void setSettle_date(String settle_date) {
            this.settle_date = settle_date;
        }

        public String getTrans_time() {
            return trans_time;
        }

        public void setTrans_time(String trans_time) {
            this.trans_time = trans_time;
        }

        /**
         * Returns null when no count bean was set; the "0" fallbacks inside SyvanoCardCountBean
         * only help once the bean itself exists.
         */
        public SyvanoCardCountBean getSyvano_card_count() {
            return syvano_card_count;
        }

        public void setSyvano_card_count(SyvanoCardCountBean syvano_card_count) {
            this.syvano_card_count = syvano_card_count;
        }

        public String getSyvano_card_exists() {
            return syvano_card_exists;
        }

        public void setSyvano_card_exists(String syvano_card_exists) {
            this.syvano_card_exists = syvano_card_exists;
        }

        public String getBarcode_pay_exists() {
            return barcode_pay_exists;
        }

        public void setBarcode_pay_exists(String barcode_pay_exists) {
            this.barcode_pay_exists = barcode_pay_exists;
        }

        public BarcodePayCountBean getBarcode_pay_count() {
            return barcode_pay_count;
        }

        public void setBarcode_pay_count(BarcodePayCountBean barcode_pay_count) {
            this.barcode_pay_count = barcode_pay_count;
        }

        public WecardCountBean getWecard_count() {
            return wecard_count;
        }

        public void setWecard_count(WecardCountBean wecard_count) {
            this.wecard_count = wecard_count;
        }

        /**
         * Returns the holder bean or null; each channel inside it must be null-checked separately.
         */
        public BarcodePayListBean getBarcode_pay_list() {
            return barcode_pay_list;
        }

        public void setBarcode_pay_list(BarcodePayListBean barcode_pay_list) {
            this.barcode_pay_list = barcode_pay_list;
        }

        public String getBank_pay_exists() {
            return bank_pay_exists;
        }

        public void setBank_pay_exists(String bank_pay_exists) {
            this.bank_pay_exists = bank_pay_exists;
        }

        public String getGroup_coupon_exists() {
            return group_coupon_exists;
        }

        public void setGroup_coupon_exists(String group_coupon_exists) {
            this.group_coupon_exists = group_coupon_exists;
        }

        public GroupCouponCountBean getGroup_coupon_count() {
            return group_coupon_count;
        }

        public void setGroup_coupon_count(GroupCouponCountBean group_coupon_count) {
            this.group_coupon_count = group_coupon_count;
        }

        public String getResid() {
            return resid;
        }

        public void setResid(String resid) {
            this.resid = resid;
        }

        public BankPayCountBean getBank_pay_count() {
            return bank_pay_count;
        }

        public void setBank_pay_count(BankPayCountBean bank_pay_count) {
            this.bank_pay_count = bank_pay_count;
        }

        /**
         * Returns the same List instance the bean holds, not a copy, so adding or removing items
         * through the result changes this bean.
         */
        public List<PrintJsonModel> getPrint_text_json() {
            return print_text_json;
        }

        public void setPrint_text_json(List<PrintJsonModel> print_text_json) {
            this.print_text_json = print_text_json;
        }

        /**
         * The verify and cancel getters turn a null or empty value into "0"; getSend_times and
         * getSend_amt return the stored value unchanged, so they can return null.
         */
        public static class SyvanoCardCountBean implements Serializable{


            private String cancel_times;
            private String cancel_amt;
            private String send_times;
            private String send_amt;
            private String verify_times;
            private String verify_amt;

            /**
             * No fallback here: an unset send_times comes back as null, unlike the verify and
             * cancel getters below.
             */
            public String getSend_times() {
                return send_times;
            }

            public void setSend_times(String send_times) {
                this.send_times = send_times;
            }

            public String getSend_amt() {
                return send_amt;
            }

            public void setSend_amt(String send_amt) {
                this.send_amt = send_amt;
            }

            /**
             * TextUtils.isEmpty is true for null and for a zero-length string, so null gives "0",
             * "" gives "0" and "3" gives "3". A string of spaces is not empty and is returned as
             * is.
             */
            public String getVerify_times() {
                return !TextUtils.isEmpty(verify_times)? verify_times:"0";
            }

            public void setVerify_times(String verify_times) {
                this.verify_times = verify_times;
            }

            /**
             * Same fallback as getVerify_times; only the returned value changes, so a serialized
             * bean still carries null in verify_amt, not "0".
             */
            public String getVerify_amt() {
                return !TextUtils.isEmpty(verify_amt)? verify_amt:"0";
            }

            public void setVerify_amt(String verify_amt) {
                this.verify_amt = verify_amt;
            }

            /**
             * Defaults to "0" on null or empty, so a missing cancel count prints as zero instead
             * of blank.
             */
            public String getCancel_times() {
                return !TextUtils.isEmpty(cancel_times)? cancel_times:"0";
            }

            public void setCancel_times(String cancel_times) {
                this.cancel_times = cancel_times;
            }

            public String getCancel_amt() {
                return !TextUtils.isEmpty(cancel_amt)? cancel_amt:"0";
            }

            public void setCancel_amt(String cancel_amt) {
                this.cancel_amt = cancel_amt;
            }
        }

        /**
         * Totals for the barcode channel plus the authorization-payment figures. Only the pay and
         * cancel getters fall back to "0"; the refund getters and every *_auth getter return the
         * raw value, null included.
         */
        public static class BarcodePayCountBean implements Serializable{
            /**
             * pay_times :
             * pay_amt :
             * cancel_times :
             * cancel_amt :
             */

            private String pay_times;//渠道扫码/条码支付-支付成功笔数
            private String pay_amt;  //渠道扫码/条码支付-支付成功金额（元）
            private String cancel_times;//渠道扫码/条码支付-撤销笔数
            private String cancel_amt;  //渠道扫码/条码支付-撤销金额
            private String refund_times;//渠道扫码/条码支付-退款笔数
            private String refund_amt;  //渠道扫码/条码支付-退款金额
            private String topay_auth_amt; //授权支付-转支付金额
            private String topay_auth_cnt;  //授权支付-转支付笔数

            private String cancel_auth_cnt; //授权支付-撤销笔数
            private String cancel_auth_amt;  //授权支付-撤销金额
            private String pay_auth_cnt; //授权支付-支付笔数
            private String pay_auth_amt;  //授权支付-支付金额

            /**
             * Each *_auth getter is a plain read without a default, so an unset field comes back
             * as null.
             */
            public String getTopay_auth_amt() {
                return topay_auth_amt;
            }

            public void setTopay_auth_amt(String topay_auth_amt) {
                this.topay_auth_amt = topay_auth_amt;
            }

            public String getPay_auth_cnt() {
                return pay_auth_cnt;
            }

            public void setPay_auth_cnt(String pay_auth_cnt) {
                this.pay_auth_cnt = pay_auth_cnt;
            }

            public String getPay_auth_amt() {
                return pay_auth_amt;
            }

            public void setPay_auth_amt(String pay_auth_amt) {
                this.pay_auth_amt = pay_auth_amt;
            }

            public String getCancel_auth_cnt() {
                return cancel_auth_cnt;
            }

            public void setCancel_auth_cnt(String cancel_auth_cnt) {
                this.cancel_auth_cnt = cancel_auth_cnt;
            }

            public String getCancel_auth_amt() {
                return cancel_auth_amt;
            }

            public void setCancel_auth_amt(String cancel_auth_amt) {
                this.cancel_auth_amt = cancel_auth_amt;
            }

            public String getTopay_auth_cnt() {
                return topay_auth_cnt;
            }

            public void setTopay_auth_cnt(String topay_auth_cnt) {
                this.topay_auth_cnt = topay_auth_cnt;
            }

            /**
             * Raw value: a caller computing getPay_amt() minus getRefund_amt() gets a non-empty
             * pay_amt but must still handle null or "" from this getter.
             */
            public String getRefund_amt() {
                return refund_amt;
            }

            public void setRefund_amt(String refund_amt) {
                this.refund_amt = refund_amt;
            }

            public String getRefund_times() {
                return refund_times;
            }

            public void setRefund_times(String refund_times) {
                this.refund_times = refund_times;
            }

            /**
             * Never returns null or "": null or "" yields "0", and "25.00" yields "25.00". So new
             * BigDecimal(getPay_amt()) cannot fail for a missing value, although a non-numeric
             * string set here would still throw NumberFormatException.
             */
            public String getPay_amt() {
                return !TextUtils.isEmpty(pay_amt)? pay_amt:"0";
            }

            public void setPay_amt(String pay_amt) {
                this.pay_amt = pay_amt;
            }

            /**
             * Same rule as getPay_amt: null or "" becomes "0", and anything else is passed through
             * untouched.
             */
            public String getPay_times() {
                return !TextUtils.isEmpty(pay_times)?pay_times:"0";
            }

            public void setPay_times(String pay_times) {
                this.pay_times = pay_times;
            }

            /**
             * Falls back to "0" like the other pay and cancel getters of this bean.
             */
            public String getCancel_amt() {
                return !TextUtils.isEmpty(cancel_amt)? cancel_amt:"0";
            }

            public void setCancel_amt(String cancel_amt) {
                this.cancel_amt = cancel_amt;
            }

            public String getCancel_times() {
                return !TextUtils.isEmpty(cancel_times)? cancel_times:"0";
            }

            public void setCancel_times(String cancel_times) {
                this.cancel_times = cancel_times;
            }
        }

        /**
         * Neither getter falls back to "0". Unlike SyvanoCardCountBean, a missing verify value
         * reaches the caller as null or "".
         */
        public static class WecardCountBean implements Serializable{
            /**
             * verify_times :
             * verify_amt :
             */

            private String verify_times;//卡+会员核销笔数
            private String verify_amt;  //卡+会员核销金额

            public String getVerify_times() {
                return verify_times;
            }

            public void setVerify_times(String verify_times) {
                this.verify_times = verify_times;
            }

            public String getVerify_amt() {
                return verify_amt;
            }

            public void setVerify_amt(String verify_amt) {
                this.verify_amt = verify_amt;
            }
        }

        /**
         * Each of the eight channels has its own class even where the fields match. None of their
         * getters supply defaults, so a missing channel is a null bean and a missing figure is
         * null or "", whichever was set. The sample below shows empty amount strings, which pass
         * through unchanged.
         */
        public static class BarcodePayListBean implements Serializable{
            /**
             * alipay : {"pay_times":"0","pay_amt":"","cancel_times":"","cancel_amt":""}
             * wxpay : {"pay_times":"0","pay_amt":"","cancel_times":"","cancel_amt":""}
             * qpay : {"pay_times":"0","pay_amt":"","cancel_times":"","cancel_amt":""}
             * yzf : {"pay_times":"0","pay_amt":"","cancel_times":"","cancel_amt":""}
             * cupay : {"pay_times":"","pay_amt":"","cancel_times":"","cancel_amt":""}
             */

            private AlipayBean alipay;//支付宝: alipay
            private WxpayBean wxpay;  //微信: wxpay
            private YzfBean yzf;      //壹钱包:yzf
            private QpayBean qpay;
            private CupayBean cupay;
            private CmPayBean cmpay;  //和包支付: cmpay
            /**
             * recharge is the only channel with recharge_cnt and recharge_amt beside its pay,
             * cancel and refund figures.
             */
            private RechargeBean recharge;
            /**
             * cmpay_barcode is a separate field and type from cmpay, though both hold the same
             * four values, so each is read and null-checked on its own.
             */
            private CmPayBarcodeBean cmpay_barcode;


            public CmPayBarcodeBean getCmpay_barcode() {
                return cmpay_barcode;
            }

            public void setCmpay_barcode(CmPayBarcodeBean cmpay_barcode) {
                this.cmpay_barcode = cmpay_barcode;
            }


            public CmPayBean getCmpay() {
                return cmpay;
            }

            public void setCmpay(CmPayBean cmpay) {
                this.cmpay = cmpay;
            }

            public AlipayBean getAlipay() {
                return alipay;
            }

            public void setAlipay(AlipayBean alipay) {
                this.alipay = alipay;
            }

            public WxpayBean getWxpay() {
                return wxpay;
            }

            public void setWxpay(WxpayBean wxpay) {
                this.wxpay = wxpay;
            }

            public YzfBean getYzf() {
                return yzf;
            }

            public void setYzf(YzfBean yzf) {
                this.yzf = yzf;
            }

            public QpayBean getQpay() {
                return qpay;
            }

            public void setQpay(QpayBean qpay) {
                this.qpay = qpay;
            }

            public CupayBean getCupay() {
                return cupay;
            }

            public void setCupay(CupayBean cupay) {
                this.cupay = cupay;
            }

            public RechargeBean getRecharge() {
                return recharge;
            }

            public void setRecharge(RechargeBean recharge) {
                this.recharge = recharge;
            }

            /**
             * Same four fields as CmPayBean but a distinct type, so either can gain fields without
             * touching the other; every getter returns the stored value without a default.
             */
            public static class CmPayBarcodeBean implements Serializable{
                /**
                 * pay_times :
                 * pay_amt :
                 * cancel_times :
                 * cancel_amt :
                 */

                private String pay_times;
                private String pay_amt;
                private String cancel_times;
                private String cancel_amt;

                public String getPay_times() {
                    return pay_times;
                }

                public void setPay_times(String pay_times) {
                    this.pay_times = pay_times;
                }

                public String getPay_amt() {
                    return pay_amt;
                }

                public void setPay_amt(String pay_amt) {
                    this.pay_amt = pay_amt;
                }

                public String getCancel_times() {
                    return cancel_times;
                }

                public void setCancel_times(String cancel_times) {
                    this.cancel_times = cancel_times;
                }

                public String getCancel_amt() {
                    return cancel_amt;
                }

                public void setCancel_amt(String cancel_amt) {
                    this.cancel_amt = cancel_amt;
                }
            }

            /**
             * Four raw fields, with no "0" fallback on any getter.
             */
            public static class CmPayBean implements Serializable{
                /**
                 * pay_times :
                 * pay_amt :
                 * cancel_times :
                 * cancel_amt :
                 */

                private String pay_times;
                private String pay_amt;
                private String cancel_times;
                private String cancel_amt;

                public String getPay_times() {
                    return pay_times;
                }

                public void setPay_times(String pay_times) {
                    this.pay_times = pay_times;
                }

                public String getPay_amt() {
                    return pay_amt;
                }

                public void setPay_amt(String pay_amt) {
                    this.pay_amt = pay_amt;
                }

                public String getCancel_times() {
                    return cancel_times;
                }

                public void setCancel_times(String cancel_times) {
                    this.cancel_times = cancel_times;
                }

                public String getCancel_amt() {
                    return cancel_amt;
                }

                public void setCancel_amt(String cancel_amt) {
                    this.cancel_amt = cancel_amt;
                }
            }

            /**
             * Holds ten fields, six more than the sample comment lists: refund count and amount,
             * two discount amounts, and the recharge count and amount. Every getter returns its
             * field as set.
             */
            public static class RechargeBean implements Serializable{
                /**
                 * pay_times :
                 * pay_amt :
                 * cancel_times :
                 * cancel_amt :
                 */

                private String pay_times;//支付笔数
                private String pay_amt;  //支付金额（元）
                private String cancel_times;//撤销笔数
                private String cancel_amt;  //撤销金额（元）
                private String refund_amt;  //退款金额
                private String refund_times;//退款笔数
                private String platform_discount_amt;  //平台优惠金额
                private String buss_discount_amt;  //商家营销金额
                private String recharge_cnt; //充值笔数
                private String recharge_amt;  //充值金额（元）

                /**
                 * No default, so an empty "" pay_amt reaches the caller unchanged.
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

                public String getRefund_amt() {
                    return refund_amt;
                }

                public void setRefund_amt(String refund_amt) {
                    this.refund_amt = refund_amt;
                }

                public String getRefund_times() {
                    return refund_times;
                }

                public void setRefund_times(String refund_times) {
                    this.refund_times = refund_times;
                }

                public String getPlatform_discount_amt() {
                    return platform_discount_amt;
                }

                public void setPlatform_discount_amt(String platform_discount_amt) {
                    this.platform_discount_amt = platform_discount_amt;
                }

                public String getBuss_discount_amt() {
                    return buss_discount_amt;
                }

                public void setBuss_discount_amt(String buss_discount_amt) {
                    this.buss_discount_amt = buss_discount_amt;
                }

                /**
                 * recharge_cnt and recharge_amt are independent strings; nothing here ties them to
                 * pay_times or pay_amt.
                 */
                public String getRecharge_cnt() {
                    return recharge_cnt;
                }

                public void setRecharge_cnt(String recharge_cnt) {
                    this.recharge_cnt = recharge_cnt;
                }

                public String getRecharge_amt() {
                    return recharge_amt;
                }

                public void setRecharge_amt(String recharge_amt) {
                    this.recharge_amt = recharge_amt;
                }
            }

            /**
             * Besides the shared four values it carries refund and both discount fields, which
             * wxpay, yzf, qpay, cupay and cmpay lack. Code that treats all channels alike can rely
             * only on pay_times, pay_amt, cancel_times and cancel_amt.
             */
            public static class AlipayBean implements Serializable{
                /**
                 * pay_times :
                 * pay_amt :
                 * cancel_times :
                 * cancel_amt :
                 */
                private String refund_amt;  //退款金额
                private String refund_times;//退款笔数

                private String pay_times;
                private String pay_amt;
                private String cancel_times;
                private String cancel_amt;

                private String platform_discount_amt;  //平台优惠金额
                private String buss_discount_amt;  //商家营销金额

                /**
                 * Raw getter; null when the discount was never set.
                 */
                public String getBuss_discount_amt() {
                    return buss_discount_amt;
                }

                public void setBuss_discount_amt(String buss_discount_amt) {
                    this.buss_discount_amt = buss_discount_amt;
                }

                public String getRefund_amt() {
                    return refund_amt;
                }

                public void setRefund_amt(String refund_amt) {
                    this.refund_amt = refund_amt;
                }

                public String getRefund_times() {
                    return refund_times;
                }

                public void setRefund_times(String refund_times) {
                    this.refund_times = refund_times;
                }

                public String getPlatform_discount_amt() {
                    return platform_discount_amt;
                }

                public void setPlatform_discount_amt(String platform_discount_amt) {
                    this.platform_discount_amt = platform_discount_amt;
                }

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
            }

            /**
             * Only the four shared values, all returned without defaults.
             */
            public static class WxpayBean implements Serializable{
                /**
                 * pay_times :
                 * pay_amt :
                 * cancel_times :
                 * cancel_amt :
                 */
                private String pay_times;
                private String pay_amt;
                private String cancel_times;
                private String cancel_amt;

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
            }

            /**
             * Same four raw fields as WxpayBean, as a separate type.
             */
            public static class YzfBean implements Serializable{
                /**
                 * pay_times :
                 * pay_amt :
                 * cancel_times :
                 * cancel_amt :
                 */

                private String pay_times;
                private String pay_amt;
                private String cancel_times;
                private String cancel_amt;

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
            }

            /**
             * Four raw fields; no getter replaces an empty pay_times with "0".
             */
            public static class QpayBean implements Serializable{
                /**
                 * pay_times : 0
                 * pay_amt :
                 * cancel_times :
                 * cancel_amt :
                 */

                private String pay_times;
                private String pay_amt;
                private String cancel_times;
                private String cancel_amt;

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
            }

            /**
             * Four raw fields, returned exactly as set; the sample above shows them all empty.
             */
            public static class CupayBean implements Serializable{
                /**
                 * pay_times :
                 * pay_amt :
                 * cancel_times :
                 * cancel_amt :
                 */

                private String pay_times;
                private String pay_amt;
                private String cancel_times;
                private String cancel_amt;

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
            }
        }

        /**
         * Carries one value, the verify count, whose getter falls back to "0".
         */
        public static class GroupCouponCountBean implements Serializable{
            /**
             * verify_times
             */
            private String verify_times;

            /**
             * null gives "0", "" gives "0" and "7" gives "7"; the stored field is left as it was.
             */
            public String getVerify_times() {
                return !TextUtils.isEmpty(verify_times)?verify_times:"0";
            }

            public void setVerify_times(String verify_times) {
                this.verify_times = verify_times;
            }
        }

        /**
         * The pay, cancel and refund getters return "0" for null or empty values.
         * getDiscount_times and getDisacount_amt return the raw field. refund_times and refund_amt
         * are missing from the sample comment yet still get the fallback.
         */
        public static class BankPayCountBean implements Serializable{
            /**
             * pay_times :
             * pay_amt :
             * discount_times :
             * disacount_amt :
             * cancel_times :
             * cancel_amt :
             */

            private String pay_times;
            private String pay_amt;
            private String discount_times;
            private String disacount_amt;
            private String cancel_times;
            private String cancel_amt;
            private String refund_times;
            private String refund_amt;

            public String getPay_times() {
                return !TextUtils.isEmpty(pay_times)?pay_times:"0";
            }

            public void setPay_times(String pay_times) {
                this.pay_times = pay_times;
            }

            public String getPay_amt() {
                return !TextUtils.isEmpty(pay_amt)?pay_amt:"0";
            }

            public void setPay_amt(String pay_amt) {
                this.pay_amt = pay_amt;
            }

            /**
             * No fallback: unlike the pay getters above, this can return null or "".
             */
            public String getDiscount_times() {
                return discount_times;
            }

            public void setDiscount_times(String discount_times) {
                this.discount_times = discount_times;
            }

            /**
             * Raw read of disacount_amt, so null reaches the caller when it was never set.
             */
            public String getDisacount_amt() {
                return disacount_amt;
            }

            public void setDisacount_amt(String disacount_amt) {
                this.disacount_amt = disacount_amt;
            }

            public String getCancel_times() {
                return !TextUtils.isEmpty(cancel_times)?cancel_times:"0";
            }

            public void setCancel_times(String cancel_times) {
                this.cancel_times = cancel_times;
            }

            public String getCancel_amt() {
                return !TextUtils.isEmpty(cancel_amt)?cancel_amt:"0";
            }

            public void setCancel_amt(String cancel_amt) {
                this.cancel_amt = cancel_amt;
            }

            /**
             * Defaults to "0" on null or empty, matching the pay and cancel getters of this bean.
             */
            public String getRefund_times() {
                return !TextUtils.isEmpty(refund_times)?refund_times:"0";
            }

            public void setRefund_times(String refund_times) {
                this.refund_times = refund_times;
            }

            /**
             * With refund_amt unset this returns "0", so pay minus refund with pay_amt "10" works
             * out to 10 instead of failing on null.
             */
            public String getRefund_amt() {
                return !TextUtils.isEmpty(refund_amt)?refund_amt:"0";
            }

            public void setRefund_amt(String refund_amt) {
                this.refund_amt = refund_amt;
            }
        }
    }
}
