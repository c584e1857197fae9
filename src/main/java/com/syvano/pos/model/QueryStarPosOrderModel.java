/*
 * Models an order status query as a BaseModel whose data field holds a DataBean with order
 * numbers, the paid amount, a creation time and a trans_status code. The four static String
 * constants name the codes trans_status can take, and callers compare getTrans_status() against
 * them.
 */
package com.syvano.pos.model;

import com.syvano.pos.model.base.BaseModel;

import java.io.Serializable;

/**
 * The constants are Strings, not ints, so compare with trans_status_success.equals(value) rather
 * than ==; putting the constant first also tolerates a null value.
 */
public class QueryStarPosOrderModel extends BaseModel {


    /**
     * "memo": "",
     * "error": "",
     * "data": {
     * "prdordno": "ORDER2016121956620",
     * "Createdate": "2016-12-19 12:26:44",
     * "PAYNO": "ORDER2016121956620",
     * "CSEQNO": "123456",
     * "SREFNO": "aaaa"
     * trans_status	交易状态：0.交易失败 1.交易成功 2.交易取消 3.未支付
     * }
     */

    //********交易状态：0| 交易失败 | 交易失败的订单秒刷中仍然存在需要重新下单并且支付 1 | 交易成功 | 交易成功的详单信息，会有subrefno会员卡号，没有则为非会员
    /**
     * 2 | 交易取消 | customer正常使用了fato钱包进行过支付，后自行取消自行取消又在其他渠道再次使用fato钱包进行付款导致订单原单号错误 3 | 未支付 | 未支付的订单会显示未支付金额，客户原单号，以及支付方式类型
     * ******************
     */

/**交易失败*/
    public static final String trans_status_false = "0";
/**交易成功*/
    public static final String trans_status_success = "1";
/**交易取消*/
    public static final String trans_status_cancel = "2";
    /**未支付*/
    public static final String trans_status_unpay = "3";

    /**
     * Null until set, so check getData() before reading any status.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * "Createdate": "2016-12-19 12:26:44",
         * "PAYNO": "ORDER2016121956620",
         * "CSEQNO": "123456",
         * "SREFNO": "aaaa"
         * ,trans_status	交易状态：0.交易失败 1.交易成功 2.交易取消 3.未支付
         */

        /**
         * prdordno	外部订单号
         */
        private String prdordno;
        /**
         * 实际支付金额
         */
        private String amout;
        /**
         * Createdate, PAYNO, CSEQNO and SREFNO keep the exact capitalisation of the sample keys;
         * changing it breaks that match.
         */
        private String Createdate;
        private String PAYNO;
        private String CSEQNO;
        private String SREFNO;
        /**交易状态*/
        private String trans_status;

        public String getPrdordno() {
            return prdordno;
        }

        public void setPrdordno(String prdordno) {
            this.prdordno = prdordno;
        }

        /**
         * The paid amount is a String returned as is, so parse it before doing arithmetic.
         */
        public String getAmout() {
            return amout;
        }

        public void setAmout(String amout) {
            this.amout = amout;
        }

        public String getCreatedate() {
            return Createdate;
        }

        /**
         * The parameter differs from the field only in case, so the plain assignment reaches the
         * field without needing this.
         */
        public void setCreatedate(String createdate) {
            Createdate = createdate;
        }

        public String getPAYNO() {
            return PAYNO;
        }

        public void setPAYNO(String PAYNO) {
            this.PAYNO = PAYNO;
        }

        public String getCSEQNO() {
            return CSEQNO;
        }

        public void setCSEQNO(String CSEQNO) {
            this.CSEQNO = CSEQNO;
        }

        public String getSREFNO() {
            return SREFNO;
        }

        public void setSREFNO(String SREFNO) {
            this.SREFNO = SREFNO;
        }

        /**
         * Returns the raw code; null or a value outside "0" to "3" matches none of the outer class
         * constants.
         */
        public String getTrans_status() {
            return trans_status;
        }

        public void setTrans_status(String trans_status) {
            this.trans_status = trans_status;
        }
    }

}
