/*
 * Home-page notice reply: data gives the unread message count and, optionally, one popup with an
 * image and the page it opens.
 */
package com.syvano.pos.model.base;

/**
 * 首页消息（WcNotice）返回
 */
public class WcNoticeModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** 弹窗广告，没有时为 null */
        private NewsPopBean news_pop;
        /** 未读消息数 */
        private int news_count;

        /**
         * Null means no popup should be shown, so callers check it before reading its image or
         * link.
         */
        public NewsPopBean getNews_pop() {
            return news_pop;
        }

        /**
         * An int, so a missing count reads as 0.
         */
        public int getNews_count() {
            return news_count;
        }

        public static class NewsPopBean {

            /** 图片地址 */
            private String pop_img;
            /** 点击打开的页面 */
            private String url;

            public String getPop_img() {
                return pop_img;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
