/*
 * Reply to SendGoods: data says how many coupons went out and gives the failure text when some did
 * not.
 */
package com.syvano.pos.model.base;

/**
 * 发送卡券（SendGoods）返回
 */
public class SendGoodsModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** 发送成功数 */
        private int succ_num;
        /** 失败信息 */
        private String err_info;
        /** 错误详情 */
        private String detail_error_desc;

        /**
         * An int, so a reply without it reads as 0, the same as nothing sent.
         */
        public int getSucc_num() {
            return succ_num;
        }

        /**
         * err_info is the text to show; detail_error_desc is the fuller reason behind it.
         */
        public String getErr_info() {
            return err_info;
        }

        public String getDetail_error_desc() {
            return detail_error_desc;
        }
    }
}
