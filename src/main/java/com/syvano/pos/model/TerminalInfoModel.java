/*
 * Holds one terminal's record as a mutable set of values. Each private field has a getter that
 * returns it unchanged and a setter that overwrites it, with no checks, defaults or derived
 * values. Nothing is set at construction, so every field reads as null until its setter runs. The
 * fields cover terminal identity and state, settlement and sequence values, and store details such
 * as location codes, names and contact fields. Within this document,
 * TerminalItemModel.getNewInstance reads the terminal id, store name, type and function
 * description from an instance to build a list item.
 */
package com.syvano.pos.model;

/**
 * There is no constructor, equals or hashCode, so two instances with identical values are still
 * different objects. Any caller may store null or empty strings in any field.
 */
public class TerminalInfoModel {

    private String id;
    private String pos_id;
    private String pos_name;
    private String pos_short_name;
    /**
     * Typed as Object rather than String, like master_key, work_key, err_num, err_limit,
     * settle_batch and update_time. Whatever is stored comes back with its runtime type, so
     * callers must check or cast it before use.
     */
    private Object pos_serialno;
    private String node_id;
    private String store_id;
    private String store_name;
    private String login_flag;
    private String reversal_flag;
    private Object master_key;
    private Object work_key;
    /**
     * TerminalItemModel.getNewInstance copies this single value into both its own pos_type and its
     * zcpt_pos_type; this class's zcpt_pos_type field is not read there.
     */
    private String pos_type;
    private String func_type;
    private String pay_type;
    private String is_activated;
    private String pos_status;
    private String add_time;
    /**
     * Independent of settle_batch below: the two have different types and nothing here keeps them
     * in step.
     */
    private String last_settle_batch;
    private Object err_num;
    private Object err_limit;
    private Object settle_batch;
    private String settle_flag;
    private String last_pos_seq;
    private Object update_time;
    /**
     * Unlike its neighbours this name is camelCase, so its accessors are getApplyStatus and
     * setApplyStatus.
     */
    private String applyStatus;
    private String zcpt_pos_type;
    /**
     * store_pic and storePic are two separate fields with their own accessors; writing one leaves
     * the other unchanged, so callers must agree on which one they fill and read.
     */
    private String store_pic;
    private String principal_name;
    private String principal_phone;
    /**
     * Coordinates are kept as text with no parsing here, so any numeric use must parse them and
     * handle null or non-numeric values.
     */
    private String lbs_x;
    private String lbs_y;
    /**
     * The code fields and the province, city and town name fields are set independently; nothing
     * here checks that a code matches its name.
     */
    private String province_code;
    private String city_code;
    private String town_code;
    private String province;
    private String city;
    private String town;
    private String address;
    private String storePic;
    /**
     * Copied into the list item by TerminalItemModel.getNewInstance.
     */
    private String func_desc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Read by TerminalItemModel.getNewInstance to fill the item's pos_id.
     */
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

    public String getPos_short_name() {
        return pos_short_name;
    }

    public void setPos_short_name(String pos_short_name) {
        this.pos_short_name = pos_short_name;
    }

    public Object getPos_serialno() {
        return pos_serialno;
    }

    public void setPos_serialno(Object pos_serialno) {
        this.pos_serialno = pos_serialno;
    }

    public String getNode_id() {
        return node_id;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    /**
     * Read by TerminalItemModel.getNewInstance to fill the item's store_name.
     */
    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getLogin_flag() {
        return login_flag;
    }

    public void setLogin_flag(String login_flag) {
        this.login_flag = login_flag;
    }

    public String getReversal_flag() {
        return reversal_flag;
    }

    public void setReversal_flag(String reversal_flag) {
        this.reversal_flag = reversal_flag;
    }

    /**
     * Returns the stored reference itself, so a mutable object held here can be changed through
     * the returned value.
     */
    public Object getMaster_key() {
        return master_key;
    }

    public void setMaster_key(Object master_key) {
        this.master_key = master_key;
    }

    public Object getWork_key() {
        return work_key;
    }

    public void setWork_key(Object work_key) {
        this.work_key = work_key;
    }

    /**
     * Read twice by TerminalItemModel.getNewInstance, once for the item's zcpt_pos_type and once
     * for its pos_type.
     */
    public String getPos_type() {
        return pos_type;
    }

    public void setPos_type(String pos_type) {
        this.pos_type = pos_type;
    }

    public String getIs_activated() {
        return is_activated;
    }

    public void setIs_activated(String is_activated) {
        this.is_activated = is_activated;
    }

    public String getPos_status() {
        return pos_status;
    }

    public void setPos_status(String pos_status) {
        this.pos_status = pos_status;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getLast_settle_batch() {
        return last_settle_batch;
    }

    public void setLast_settle_batch(String last_settle_batch) {
        this.last_settle_batch = last_settle_batch;
    }

    public Object getErr_num() {
        return err_num;
    }

    public void setErr_num(Object err_num) {
        this.err_num = err_num;
    }

    public Object getErr_limit() {
        return err_limit;
    }

    public void setErr_limit(Object err_limit) {
        this.err_limit = err_limit;
    }

    public Object getSettle_batch() {
        return settle_batch;
    }

    public void setSettle_batch(Object settle_batch) {
        this.settle_batch = settle_batch;
    }

    public String getSettle_flag() {
        return settle_flag;
    }

    public void setSettle_flag(String settle_flag) {
        this.settle_flag = settle_flag;
    }

    public String getLast_pos_seq() {
        return last_pos_seq;
    }

    public void setLast_pos_seq(String last_pos_seq) {
        this.last_pos_seq = last_pos_seq;
    }

    public Object getUpdate_time() {
        return update_time;
    }

    /**
     * Accepts any object, so the runtime type a reader gets back depends entirely on what was
     * passed here.
     */
    public void setUpdate_time(Object update_time) {
        this.update_time = update_time;
    }


    public String getFunc_type() {
        return func_type;
    }

    public void setFunc_type(String func_type) {
        this.func_type = func_type;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getZcpt_pos_type() {
        return zcpt_pos_type;
    }

    public void setZcpt_pos_type(String zcpt_pos_type) {
        this.zcpt_pos_type = zcpt_pos_type;
    }

    public String getStore_pic() {
        return store_pic;
    }

    public void setStore_pic(String store_pic) {
        this.store_pic = store_pic;
    }

    public String getPrincipal_name() {
        return principal_name;
    }

    public void setPrincipal_name(String principal_name) {
        this.principal_name = principal_name;
    }

    public String getPrincipal_phone() {
        return principal_phone;
    }

    public void setPrincipal_phone(String principal_phone) {
        this.principal_phone = principal_phone;
    }

    public String getLbs_x() {
        return lbs_x;
    }

    public void setLbs_x(String lbs_x) {
        this.lbs_x = lbs_x;
    }

    public String getLbs_y() {
        return lbs_y;
    }

    public void setLbs_y(String lbs_y) {
        this.lbs_y = lbs_y;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getTown_code() {
        return town_code;
    }

    public void setTown_code(String town_code) {
        this.town_code = town_code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    /**
     * Returns the camelCase field, not store_pic; see getStore_pic for the other one.
     */
    public String getStorePic() {
        return storePic;
    }

    public void setStorePic(String storePic) {
        this.storePic = storePic;
    }

    /**
     * Read by TerminalItemModel.getNewInstance.
     */
    public String getFunc_desc() {
        return func_desc;
    }

    public void setFunc_desc(String func_desc) {
        this.func_desc = func_desc;
    }
}
