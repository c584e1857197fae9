/*
 * Holds one store. The data comes either from a ListStore response or from terminal info through
 * getNewInstance. Two helpers join its parts for display, and any null part is treated as empty.
 * The class is Serializable, so a store can be passed whole in an Intent extra.
 */
package com.syvano.pos.model;

import java.io.Serializable;

/**
 * 门店（ListStore 列表的一项）
 */
public class StoreModel implements Serializable {

    /** 门店id */
    private String id;
    /** 门店简称 */
    private String store_short_name;
    private String province_code;
    private String city_code;
    private String town_code;
    /** 省名 */
    private String province;
    /** 市名 */
    private String city;
    /** 区名 */
    private String town;
    /** 详细地址 */
    private String address;
    /** 门店电话 */
    private String store_phone;
    /** 负责人 */
    private String principal_name;
    /** 负责人手机 */
    private String principal_phone;
    /** 负责人邮箱 */
    private String principal_email;
    /** 门店照片（上传后返回的路径） */
    private String store_pic;
    /** 门店照片完整地址 */
    private String store_full_pic;
    /** 经度 */
    private String lbs_x;
    /** 纬度 */
    private String lbs_y;

    /**
     * 由终端信息生成门店（收银员只能看到所属门店）；参数为 null 时返回空门店
     */
    public static StoreModel getNewInstance(TerminalInfoModel m) {
        StoreModel store = new StoreModel();
        // With null input, every field stays null and the helpers below return "".
        if (m != null) {
            store.id = m.getStore_id();
            store.store_short_name = m.getStore_name();
            store.province_code = m.getProvince_code();
            store.city_code = m.getCity_code();
            store.town_code = m.getTown_code();
            store.province = m.getProvince();
            store.city = m.getCity();
            store.town = m.getTown();
            store.address = m.getAddress();
            // Store phone and principal email are not copied, so they stay null until set.
            store.principal_name = m.getPrincipal_name();
            store.principal_phone = m.getPrincipal_phone();
            store.store_pic = m.getStore_pic();
            // The full picture address comes from getStorePic, a different getter from the one
            // store_pic is copied from.
            store.store_full_pic = m.getStorePic();
            store.lbs_x = m.getLbs_x();
            store.lbs_y = m.getLbs_y();
        }
        return store;
    }

    public String getId() {
        return id;
    }

    public String getStore_short_name() {
        return store_short_name;
    }

    public void setStore_short_name(String store_short_name) {
        this.store_short_name = store_short_name;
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

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStore_phone() {
        return store_phone;
    }

    public void setStore_phone(String store_phone) {
        this.store_phone = store_phone;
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

    public String getPrincipal_email() {
        return principal_email;
    }

    public void setPrincipal_email(String principal_email) {
        this.principal_email = principal_email;
    }

    public String getStore_pic() {
        return store_pic;
    }

    public void setStore_pic(String store_pic) {
        this.store_pic = store_pic;
    }

    public String getStore_full_pic() {
        return store_full_pic;
    }

    public String getLbs_x() {
        return lbs_x;
    }

    public String getLbs_y() {
        return lbs_y;
    }

    /**
     * 完整地址：省 + 市 + 区 + 详细地址
     */
    public String getComAddr() {
        // The parts are joined with no separator, and null parts drop out. For example, province
        // "A", city null, town "B" and address "C" give "ABC".
        return nn(province) + nn(city) + nn(town) + nn(address);
    }

    /**
     * 联系人：负责人 + 手机
     */
    public String getComContact() {
        // trim removes the space when one side is missing: name "X" with no phone gives "X", and
        // both missing gives "".
        return (nn(principal_name) + " " + nn(principal_phone)).trim();
    }

    private static String nn(String s) {
        return s == null ? "" : s;
    }
}
