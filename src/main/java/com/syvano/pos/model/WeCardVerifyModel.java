/*
 * Carries the response of a member-card check. BaseModel supplies the shared response part, and
 * data holds the card details in a nested DataBean. DataBean keeps amounts, balance and type, the
 * merchant, terminal and store identifiers, the original request sequence, the result code and
 * message, and two lists of PrintJsonModel entries for a shop copy and a customer copy. Both
 * classes implement Serializable, so an instance can be serialized as one object graph, provided
 * the list elements are themselves serializable.
 */
package com.syvano.pos.model;

import com.syvano.pos.model.base.BaseModel;
import com.syvano.pos.model.base.PrintJsonModel;

import java.io.Serializable;
import java.util.List;

/**
 * 会员卡查验
 */
public class WeCardVerifyModel extends BaseModel implements Serializable{

    /**
     * Null until setData runs, so callers reading card details must check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it holds no reference to an outer WeCardVerifyModel and can be created and
     * serialized on its own.
     */
    public static class DataBean implements Serializable {

        /**
         * amount and overplus are primitive longs that default to 0, so an unset value cannot be
         * told apart from a real zero. balance, by contrast, is text and stays null when unset.
         */
        private long amount;
        private String balance;
        private String type;
        private String create_time;
        private long overplus;
        private String type_name;
        private String card_name;

        private String node_id;            //商户编号
        private String pos_id;              //pos机号
        private String location_name;       //门店名称
        private String card_id;             //卡号
        private String store_id;            //门店号
        private String consume_source;      //交易来源
        private String req_seq;             //原始请求流水
        private String user_name;       //会员名
        private String return_code;     //错误码
        private String return_msg;
        private String brand_name;

        /**
         * Kept apart from return_code; nothing here links the two codes.
         */
        private String code;

        /**
         * Both print lists are stored and returned as the same references, so changes a caller
         * makes to a returned list show up in this bean. Either list may be null.
         */
        private List<PrintJsonModel> shop_print_json;
        private List<PrintJsonModel> customer_print_json;
        /**
         * Set and read only through its own accessors; it is independent of return_msg.
         */
        private String detail_error_desc;

        public String getDetail_error_desc() {
            return detail_error_desc;
        }

        public void setDetail_error_desc(String detail_error_desc) {
            this.detail_error_desc = detail_error_desc;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        /**
         * Returns 0 when no amount was set.
         */
        public long getAmount() {
            return amount;
        }

        public String getBalance() {
            return balance;
        }

        public String getType() {
            return type;
        }

        public String getCreate_time() {
            return create_time;
        }

        /**
         * Returns 0 when no overplus was set.
         */
        public long getOverplus() {
            return overplus;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setOverplus(long overplus) {
            this.overplus = overplus;
        }

        public String getNode_id() {
            return node_id;
        }

        public void setNode_id(String node_id) {
            this.node_id = node_id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPos_id() {
            return pos_id;
        }

        public void setPos_id(String pos_id) {
            this.pos_id = pos_id;
        }

        public String getLocation_name() {
            return location_name;
        }

        public void setLocation_name(String location_name) {
            this.location_name = location_name;
        }

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getConsume_source() {
            return consume_source;
        }

        public void setConsume_source(String consume_source) {
            this.consume_source = consume_source;
        }

        public String getReq_seq() {
            return req_seq;
        }

        public void setReq_seq(String req_seq) {
            this.req_seq = req_seq;
        }

        public String getReturn_code() {
            return return_code;
        }

        public void setReturn_code(String return_code) {
            this.return_code = return_code;
        }

        public String getReturn_msg() {
            return return_msg;
        }

        public void setReturn_msg(String return_msg) {
            this.return_msg = return_msg;
        }

        /**
         * Returns the stored list itself, or null if none was set.
         */
        public List<PrintJsonModel> getShop_print_json() {
            return shop_print_json;
        }

        public void setShop_print_json(List<PrintJsonModel> shop_print_json) {
            this.shop_print_json = shop_print_json;
        }

        /**
         * Returns the stored list itself, or null if none was set; it is separate from the shop
         * list.
         */
        public List<PrintJsonModel> getCustomer_print_json() {
            return customer_print_json;
        }

        public void setCustomer_print_json(List<PrintJsonModel> customer_print_json) {
            this.customer_print_json = customer_print_json;
        }
    }


}
