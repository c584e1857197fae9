/*
 * Holds one day's settlement summary for a pos_id and store_id. It keeps identifiers and dates as
 * Strings, an overall barcode payment total in BarcodePayCountBean, a breakdown with one PayBean
 * each for alipay and wxpay, and a list of PrintJsonModel entries. It does not extend BaseModel:
 * its fields match the keys inside the sample's data object, not the outer memo and error. The
 * only logic sits in the total bean, whose four main getters return "0" for a missing value, while
 * the channel beans return fields as stored. Every class implements Serializable without a
 * declared serialVersionUID.
 */
package com.syvano.pos.model;

import android.text.TextUtils;

import com.syvano.pos.model.base.PrintJsonModel;

import java.io.Serializable;
import java.util.List;

public class SettleDailyModel implements Serializable {

    /**
     * data : {"pos_id":"2216","store_id":"100001","settle_date":"20180118","trans_time":"[20180118145312","barcode_pay_exists":"1","barcode_pay_count":{"pay_amt":"30","pay_times":"2","cancel_amt":"0","cancel_times":"0"},"barcode_pay_list":{"alipay":{"pay_amt":"20","pay_times":"1","cancel_amt":"0","cancel_times":"0"},"wxpay":{"pay_amt":"10","pay_times":"1","cancel_amt":"0","cancel_times":"0"}},"print_text_json":[]}
     * memo :
     * error :
     */

    private String pos_id;
    private String store_id;
    private String settle_date;
    private String trans_time;
    /**
     * The flag is a String ("1" in the sample) returned as stored. Nothing here ties it to whether
     * barcode_pay_count or barcode_pay_list is null, so check those objects directly.
     */
    private String barcode_pay_exists;
    /**
     * In the sample the totals equal the sum of the two channel entries (20 + 10 = 30 for pay_amt,
     * 1 + 1 = 2 for pay_times); this class neither computes nor checks that.
     */
    private BarcodePayCountBean barcode_pay_count;
    private BarcodePayListBean barcode_pay_list;
    /**
     * An empty array in the sample; the getter returns the stored reference, which stays null
     * until set.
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

    public String getBarcode_pay_exists() {
        return barcode_pay_exists;
    }

    public void setBarcode_pay_exists(String barcode_pay_exists) {
        this.barcode_pay_exists = barcode_pay_exists;
    }

    /**
     * May return null, in which case none of the bean's "0" fallbacks apply, so callers need a
     * null check before using its getters.
     */
    public BarcodePayCountBean getBarcode_pay_count() {
        return barcode_pay_count;
    }

    public void setBarcode_pay_count(BarcodePayCountBean barcode_pay_count) {
        this.barcode_pay_count = barcode_pay_count;
    }

    /**
     * May return null, and getAlipay and getWxpay on the result can each be null independently.
     */
    public BarcodePayListBean getBarcode_pay_list() {
        return barcode_pay_list;
    }

    public void setBarcode_pay_list(BarcodePayListBean barcode_pay_list) {
        this.barcode_pay_list = barcode_pay_list;
    }

    public List<PrintJsonModel> getPrint_text_json() {
        return print_text_json;
    }

    public void setPrint_text_json(List<PrintJsonModel> print_text_json) {
        this.print_text_json = print_text_json;
    }

    /**
     * Only pay_amt, pay_times, cancel_amt and cancel_times get the "0" fallback; the discount and
     * refund getters return null when never set.
     */
    public static class BarcodePayCountBean implements Serializable{
        /**
         * pay_amt : 30
         * pay_times : 2
         * cancel_amt : 0
         * cancel_times : 0
         *
         * pay_amt 条码消费金额 是 0 总金额
         * pay_times 条码消费次数 是 0 总次数
         * cancel_amt 消费撤销金额 是 0 总金额
         * cancel_times 消费撤销次数 是 0 总次数
         *
         * buss_discount_amt	店铺优惠金额	是	0
         platform_discount_amt	平台优惠金额	是	0
         */

        private String pay_amt;
        private String pay_times;
        private String cancel_amt;
        private String cancel_times;
        /**buss_discount_amt	店铺优惠金额	是	0
         platform_discount_amt	平台优惠金额	是	0*/
        private String buss_discount_amt;
        private String platform_discount_amt;

        /**refund_amt	退款金额	0
         refund_times	退款笔数	0*/
        private String refund_amt;
        private String refund_times;

        /**
         * No fallback here, unlike the pay and cancel getters, so an unset value is returned as
         * null.
         */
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
         * TextUtils.isEmpty is true for both null and "", so either one returns "0", while "30"
         * comes back as "30". The field keeps what was set: after setPay_amt(""), getPay_amt()
         * yields "0" but the stored value stays "". Nothing checks that a non-empty value is
         * numeric, so "abc" is returned unchanged.
         */
        public String getPay_amt() {
            return !TextUtils.isEmpty(pay_amt) ? pay_amt : "0";
        }

        public void setPay_amt(String pay_amt) {
            this.pay_amt = pay_amt;
        }

        /**
         * Same fallback as getPay_amt, so a missing or empty count reads "0".
         */
        public String getPay_times() {
            return !TextUtils.isEmpty(pay_times) ? pay_times : "0";
        }

        public void setPay_times(String pay_times) {
            this.pay_times = pay_times;
        }

        public String getCancel_amt() {
            return !TextUtils.isEmpty(cancel_amt) ? cancel_amt : "0";
        }

        public void setCancel_amt(String cancel_amt) {
            this.cancel_amt = cancel_amt;
        }

        public String getCancel_times() {
            return !TextUtils.isEmpty(cancel_times) ? cancel_times : "0";
        }

        public void setCancel_times(String cancel_times) {
            this.cancel_times = cancel_times;
        }
    }

    public static class BarcodePayListBean implements Serializable{
        /**
         * alipay : {"pay_amt":"20","pay_times":"1","cancel_amt":"0","cancel_times":"0"}
         * wxpay : {"pay_amt":"10","pay_times":"1","cancel_amt":"0","cancel_times":"0"}
         * 支付成功的时候返回
         */

        private PayBean alipay;
        private PayBean wxpay;

        public PayBean getAlipay() {
            return alipay;
        }

        public void setAlipay(PayBean alipay) {
            this.alipay = alipay;
        }

        public PayBean getWxpay() {
            return wxpay;
        }

        public void setWxpay(PayBean wxpay) {
            this.wxpay = wxpay;
        }

        /**
         * Has the same eight fields as BarcodePayCountBean, but every getter returns the raw
         * field. A channel without pay_amt yields null, not "0", so code that adds channel values
         * must handle null itself.
         */
        public static class PayBean implements Serializable{
            /**
             * pay_amt : 20
             * pay_times : 1
             * cancel_amt : 0
             * cancel_times : 0
             *
             * pay_amt 条码消费金额 是 0 总金额
             * pay_times 条码消费次数 是 0 总次数
             * cancel_amt 消费撤销金额 是 0 总金额
             * cancel_times 消费撤销次数 是 0 总次数

             * 	buss_discount_amt	店铺优惠金额	是	0
             platform_discount_amt	平台优惠金额	是	0
             *
             * refund_amt	退款金额	0
             refund_times	退款笔数	0
             *
             */

            private String pay_amt;
            private String pay_times;
            private String cancel_amt;
            private String cancel_times;
            /**	店铺优惠金额	是	0，平台优惠金额	是	0*/
            private String buss_discount_amt;
            private String platform_discount_amt;

            /**
             * 	退款金额	0，退款笔数	0*/
            private String refund_amt;
            private String refund_times;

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
             * Unlike BarcodePayCountBean.getPay_amt there is no "0" fallback, so an unset amount
             * returns null.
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
        }
    }
}
