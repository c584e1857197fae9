/*
 * Page of marketing activities: data gives the total page count and one page of activities, each
 * with a name, a type code and its display name, a link and start and end dates, all as strings.
 */
package com.syvano.pos.model.base;

import java.util.List;

/**
 * 营销活动列表（OperMarketing）返回
 */
public class OperMarketingModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** 总页数 */
        private int page;
        /** 活动 */
        private List<SendListBean> send_list;

        /**
         * An int, so a reply without it reads as 0 rather than null; a caller paging with page <
         * total gets no further pages at 0.
         */
        public int getPage() {
            return page;
        }

        /**
         * Null unless the reply supplies it; check before iterating.
         */
        public List<SendListBean> getSend_list() {
            return send_list;
        }

        public static class SendListBean {

            /** 活动名称 */
            private String batch_name;
            /** 活动类型 */
            private String batch_type;
            /** 活动类型名称 */
            private String batch_type_name;
            /** 活动链接 */
            private String batch_url;
            /** 开始时间 */
            private String start_date;
            /** 结束时间 */
            private String end_date;

            public String getBatch_name() {
                return batch_name;
            }

            /**
             * batch_type is the code to branch on; batch_type_name is only the text to show.
             */
            public String getBatch_type() {
                return batch_type;
            }

            public String getBatch_type_name() {
                return batch_type_name;
            }

            public String getBatch_url() {
                return batch_url;
            }

            public String getStart_date() {
                return start_date;
            }

            public String getEnd_date() {
                return end_date;
            }
        }
    }
}
