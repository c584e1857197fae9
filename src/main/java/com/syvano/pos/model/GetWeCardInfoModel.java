/*
 * Holds a gift card's details in two parts: base_info for the card type and merchant name, and
 * trace_info for the balance. Both parts and every value can be null when the response omits them.
 */
package com.syvano.pos.model;

import com.syvano.pos.model.base.BaseModel;

/**
 * 微信礼品卡信息（GetWeCardInfo）返回
 */
public class GetWeCardInfoModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private BaseInfoBean base_info;
        private TraceInfoBean trace_info;

        public BaseInfoBean getBase_info() {
            return base_info;
        }

        public TraceInfoBean getTrace_info() {
            return trace_info;
        }

        public static class BaseInfoBean {

            /** 卡类型：2 兑换卡，3 储值卡 */
            private String card_type;
            /** 商户名称 */
            private String brand_name;

            public String getCard_type() {
                return card_type;
            }

            public String getBrand_name() {
                return brand_name;
            }
        }

        public static class TraceInfoBean {

            /** 余额（分） */
            private String overplus;

            public String getOverplus() {
                return overplus;
            }
        }
    }
}
