/*
 * Holds the server's reply to a code verification on the POS. The inherited response code decides
 * the outcome, and data carries the prompts, flags and print content for the next step. Callers
 * read isSuccess or isNeedReCheck first. They then go to getData for the error text, the password,
 * balance and times flags, the ready print strings and the two receipt layouts, and to
 * getData().getRet_data() for the per-transaction figures shown after verification. Every value,
 * amounts and counts included, is a String, so parsing is up to the caller; only is_need_times has
 * a default.
 */
package com.syvano.pos.model.base;

import java.io.Serializable;
import java.util.List;

/**
 * Besides the data field, the class holds only constants. RESP_CODE_OK and RESP_CODE_RECHECK are
 * compared with BaseModel's getCode(). VERIFY_TYPE_TIME and VERIFY_TYPE_AMOUNT carry the two
 * values the verify_type comment in RetDataBean lists, for comparing with getVerify_type().
 */
public class CheckCodeModel extends BaseModel implements Serializable {

    /**
     * 核销成功
     */
    public static final String RESP_CODE_OK = "0";
    /**
     * 核销成功不能重复核销
     */
    public static final String RESP_CODE_RECHECK = "3035";
    /**
     * 核销类型 1代表次数核销
     **/
    public static final String VERIFY_TYPE_TIME = "1";
    /**
     * 核销类型 2代表金额核销
     **/
    public static final String VERIFY_TYPE_AMOUNT = "2";

    /**
     * data
     */
    private DataBean data;

    /**
     * 核销是否成功
     *
     * @return 是否成功
     */
    @Override
    public boolean isSuccess() {
        // The constant comes first, so a null code gives false instead of throwing. Only the exact
        // string "0" counts as success, so "0 " with a trailing space is a failure.
        return RESP_CODE_OK.equals(getCode());
    }

    /**
     * 重复核销 可以点击核销再试一次
     */
    public boolean isNeedReCheck() {
        // This is the same null-tolerant comparison, against "3035". One code cannot equal both
        // constants, so isSuccess and isNeedReCheck are never true together. Both are false for
        // any other code, null included.
        return RESP_CODE_RECHECK.equals(getCode());
    }

    /**
     * Returns null when the reply carried no data. Nothing ties data to the code, so guard before
     * dereferencing even when isSuccess is true.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the prompt flags and print payloads for one verification. Java serialization of the
     * outer model walks into this object, which requires it and RetDataBean to be Serializable.
     * The two print lists then also need serializable elements.
     */
    public static class DataBean implements Serializable {


        //	核销的错误提示信息
        private String detail_error_desc;
        /**
         * 控制是否密码打印   当输入密码之后所传参数
         * "1"代表核销次数不合法次数输完就返回不可以再输入 可以再次操作重新输出核销码、
         * "0"代表可以不限次数并且一定是1
         */
        private String is_need_times = "0";

        /**
         * pos机号
         */
        private String pos_id;

        /**
         * pos机名字
         */
        private String pos_name;

        /**
         * 操作员
         */
        private String operator;

        /**
         * 剩余金额
         */
        private String remain_amt;

        /**
         * 是否需要卡余额  1需要  0不需要
         */
        private String is_need_money;

        /**
         * 是否需要密码 1为需要，0为不需要
         */
        private String is_need_pwd;

        /**
         * 如果需要密码  密码类型 convention是常规密码 dynamic是动态密码
         */
        private String asscode_type;

        /**
         * 小票上需要的剩余金额
         */
        private String check_money;

        /**
         * 拼接好的打印文本
         */
        private String print_text;
        /**
         * A second print string alongside print_text. Both are stored as received; nothing here
         * builds or checks them.
         */
        private String print_inner_text;

        /**
         * 返回的数据  用来核销时做展示
         */
        private RetDataBean ret_data;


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
         * The customer-copy layout, the counterpart of shop_print_json above, in the same element
         * type. Either list is null when never set.
         */
        private List<PrintJsonModel> customer_print_json;

        public String getDetail_error_desc() {
            return detail_error_desc;
        }

        public void setDetail_error_desc(String detail_error_desc) {
            this.detail_error_desc = detail_error_desc;
        }

        /**
         * Returns "0" when setIs_need_times was never called, because the field is initialised.
         * Passing null to the setter replaces that default with null.
         */
        public String getIs_need_times() {
            return is_need_times;
        }

        public void setIs_need_times(String is_need_times) {
            this.is_need_times = is_need_times;
        }

        public String getPos_id() {
            return pos_id;
        }

        public void setPos_id(String pos_id) {
            this.pos_id = pos_id;
        }

        public String getPos_name() {
            return pos_name;
        }

        public void setPos_name(String pos_name) {
            this.pos_name = pos_name;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getRemain_amt() {
            return remain_amt;
        }

        public void setRemain_amt(String remain_amt) {
            this.remain_amt = remain_amt;
        }

        public String getIs_need_money() {
            return is_need_money;
        }

        public void setIs_need_money(String is_need_money) {
            this.is_need_money = is_need_money;
        }

        public String getIs_need_pwd() {
            return is_need_pwd;
        }

        public void setIs_need_pwd(String is_need_pwd) {
            this.is_need_pwd = is_need_pwd;
        }

        public String getAsscode_type() {
            return asscode_type;
        }

        public void setAsscode_type(String asscode_type) {
            this.asscode_type = asscode_type;
        }

        public String getCheck_money() {
            return check_money;
        }

        public void setCheck_money(String check_money) {
            this.check_money = check_money;
        }

        public String getPrint_text() {
            return print_text;
        }

        public void setPrint_text(String print_text) {
            this.print_text = print_text;
        }

        public String getPrint_inner_text() {
            return print_inner_text;
        }

        public void setPrint_inner_text(String print_inner_text) {
            this.print_inner_text = print_inner_text;
        }

        public RetDataBean getRet_data() {
            return ret_data;
        }

        public void setRet_data(RetDataBean ret_data) {
            this.ret_data = ret_data;
        }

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
         * Figures for one completed verification. It holds both count fields and amount fields;
         * verify_type, compared with VERIFY_TYPE_TIME or VERIFY_TYPE_AMOUNT, tells which kind of
         * verification ran.
         */
        public static class RetDataBean implements Serializable {
            /**
             * 核销方式，1代表次数核销，2代表金额核销
             */
            private String verify_type;
            /**
             * 本次消费次数
             */
            private String use_times;
            /**
             * The terminal id and sequence number of this transaction. The outer DataBean has its
             * own pos_id, and nothing keeps the two equal.
             */
            private String pos_id;
            private String pos_seq;
            /**
             * trans_time and tx_amt are kept as the raw strings received, with no format enforced.
             */
            private String trans_time;
            private String tx_amt;
            /**
             * 剩余金额
             */
            private String remain_amt;
            /**
             * The remaining count, the count-based counterpart of remain_amt.
             */
            private String remain_times;
            /**
             * Kept as a String like the other counts, so convert it before any arithmetic.
             */
            private String print_times;
            /**
             * 手机号
             */
            private String phone_no;
            /**
             * 批次描述  就是abstract
             */
            private String batch_desc;

            /**
             * No check against the VERIFY_TYPE constants is made; any other string, or null, comes
             * back unchanged.
             */
            public String getVerify_type() {
                return verify_type;
            }

            public void setVerify_type(String verify_type) {
                this.verify_type = verify_type;
            }


            public String getUse_times() {
                return use_times;
            }

            public void setUse_times(String use_times) {
                this.use_times = use_times;
            }

            public String getPos_id() {
                return pos_id;
            }

            public void setPos_id(String pos_id) {
                this.pos_id = pos_id;
            }

            public String getPos_seq() {
                return pos_seq;
            }

            public void setPos_seq(String pos_seq) {
                this.pos_seq = pos_seq;
            }

            public String getTrans_time() {
                return trans_time;
            }

            public void setTrans_time(String trans_time) {
                this.trans_time = trans_time;
            }

            public String getTx_amt() {
                return tx_amt;
            }

            public void setTx_amt(String tx_amt) {
                this.tx_amt = tx_amt;
            }

            public String getRemain_amt() {
                return remain_amt;
            }

            public void setRemain_amt(String remain_amt) {
                this.remain_amt = remain_amt;
            }

            public String getRemain_times() {
                return remain_times;
            }

            public void setRemain_times(String remain_times) {
                this.remain_times = remain_times;
            }

            public String getPrint_times() {
                return print_times;
            }

            public void setPrint_times(String print_times) {
                this.print_times = print_times;
            }

            public String getPhone_no() {
                return phone_no;
            }

            public void setPhone_no(String phone_no) {
                this.phone_no = phone_no;
            }

            public String getBatch_desc() {
                return batch_desc;
            }

            public void setBatch_desc(String batch_desc) {
                this.batch_desc = batch_desc;
            }
        }
    }
}
