/*
 * One page of coupon batches that can be sent. data holds the paging info as a PageModel plus a
 * list of batches, each with an id, a short name, a merchant number, remaining stock, an end time
 * and a one-character class code. Every batch value is text, so stock and dates need parsing
 * before use.
 */
package com.syvano.pos.model.base;

import com.syvano.pos.model.PageModel;

import java.util.List;

/**
 * 可发送的卡券列表（OperListGoods）返回
 */
public class OperListGoodsModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** 分页 */
        private PageModel count;
        /** 卡券 */
        private List<BatchInfoListBean> batch_info_list;

        public PageModel getCount() {
            return count;
        }

        /**
         * Null unless the reply supplies it, and it may also be empty, so check both before
         * indexing.
         */
        public List<BatchInfoListBean> getBatch_info_list() {
            return batch_info_list;
        }

        public static class BatchInfoListBean {

            /** 卡券id */
            private String id;
            /** 卡券名称 */
            private String batch_short_name;
            /** 商户自定义编号 */
            private String custom_no;
            /** 剩余数量 */
            private String remain_num;
            /** 结束时间 yyyyMMdd... */
            private String end_time;
            /** 类型："0" 惠，"1" 代，"2" 提，"3" 折 */
            private String batch_class;

            public String getId() {
                return id;
            }

            public String getBatch_short_name() {
                return batch_short_name;
            }

            public String getCustom_no() {
                return custom_no;
            }

            /**
             * A count in text form; "0" still parses, so test the parsed number, not whether the
             * string is empty.
             */
            public String getRemain_num() {
                return remain_num;
            }

            public String getEnd_time() {
                return end_time;
            }

            /**
             * A single-character code held as text, so match it against strings like "3", not
             * ints.
             */
            public String getBatch_class() {
                return batch_class;
            }
        }
    }
}
