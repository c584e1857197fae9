/*
 * Carries the detail returned after a verification finishes: an inherited response code plus data
 * with the customer number, batch short name, image address, remaining and total counts, and end
 * type, date and time. All values are Strings set through plain accessors, with no checks or
 * defaults.
 */
package com.syvano.pos.model.base;

/**
 * comment ：核销完成后返回
 */
public class OperGoodsSendDetailModel extends BaseModel {


    /**
     * data
     */
    private DataBean data;

    /**
     * Returns null when the reply had no data.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String custom_no;
        private String batch_short_name;
        private String img_url;
        /**
         * remain_num and send_num_sum are counts held as Strings. Parse them before arithmetic,
         * since "3" and "5" would otherwise concatenate to "35".
         */
        private String remain_num;
        private String verify_end_type;
        /**
         * verify_end_date and end_time are separate fields. Nothing here derives one from the
         * other or from verify_end_type.
         */
        private String verify_end_date;
        private String send_num_sum;
        private String end_time;

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getBatch_short_name() {
            return batch_short_name;
        }

        public void setBatch_short_name(String batch_short_name) {
            this.batch_short_name = batch_short_name;
        }

        public String getCustom_no() {
            return custom_no;
        }

        public void setCustom_no(String custom_no) {
            this.custom_no = custom_no;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getRemain_num() {
            return remain_num;
        }

        public void setRemain_num(String remain_num) {
            this.remain_num = remain_num;
        }

        public String getVerify_end_type() {
            return verify_end_type;
        }

        public void setVerify_end_type(String verify_end_type) {
            this.verify_end_type = verify_end_type;
        }

        public String getVerify_end_date() {
            return verify_end_date;
        }

        public void setVerify_end_date(String verify_end_date) {
            this.verify_end_date = verify_end_date;
        }

        public String getSend_num_sum() {
            return send_num_sum;
        }

        public void setSend_num_sum(String send_num_sum) {
            this.send_num_sum = send_num_sum;
        }
    }
}
