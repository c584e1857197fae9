/*
 * Holds a province, city and town with their codes, plus a street line in stree. Being
 * Serializable, it can be put into a Bundle or Intent as one value.
 */
package com.syvano.pos.bean;

import java.io.Serializable;

/**
 * 省市区地址；CityCodeDao 的一行，或选好的地址（stree 为街道地址）
 */
public class AddressBean implements Serializable {

    /** 街道地址 */
    public String stree;

    private String province;
    private String province_code;
    private String city;
    private String city_code;
    private String town;
    private String town_code;
    /** 级别（city_level） */
    private int level;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getTown_code() {
        return town_code;
    }

    public void setTown_code(String town_code) {
        this.town_code = town_code;
    }

    /**
     * level is only written through this setter, and the class offers no getter for it.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * 省 + 市 + 区 + 街道，未选的部分为空
     */
    @Override
    public String toString() {
        // Joins the parts with no separator, so a province A and a city B with nothing else set
        // give AB, and an address with nothing set gives no text at all.
        return nn(province) + nn(city) + nn(town) + nn(stree);
    }

    /**
     * Turns null into an empty string, so an unset part adds nothing instead of the text null that
     * string concatenation would give.
     */
    private static String nn(String s) {
        return s == null ? "" : s;
    }
}
