/*
 * Plain holder for one terminal's details: ids, names and type for the POS, its store and node, a
 * code and name pair each for province, city and town, and a street address. All values are
 * strings kept as sent, with no parsing, checks or defaults, so each one starts as null.
 */
package com.syvano.pos.model;

/**
 * GetPosInfo 返回的终端信息（键名全大写）
 */
public class TerminalInfoForEposModel {

    /**
     * Field names follow the upper-case keys exactly, so renaming one breaks its pairing with that
     * response key.
     */
    private String POS_ID;
    private String POS_NAME;
    private String POS_TYPE;
    private String STORE_ID;
    private String STORE_NAME;
    private String NODE_ID;
    private String PROVINCE_CODE;
    private String PROVINCE_NAME;
    private String CITY_CODE;
    private String CITY_NAME;
    private String TOWN_CODE;
    private String TOWN_NAME;
    private String ADDRESS;

    public String getPOS_ID() {
        return POS_ID;
    }

    public String getPOS_NAME() {
        return POS_NAME;
    }

    /**
     * POS_NAME is the only POS or store value that can be changed after creation; the ids, the
     * type and the node can only be read here.
     */
    public void setPOS_NAME(String POS_NAME) {
        this.POS_NAME = POS_NAME;
    }

    public String getPOS_TYPE() {
        return POS_TYPE;
    }

    public String getSTORE_ID() {
        return STORE_ID;
    }

    public String getSTORE_NAME() {
        return STORE_NAME;
    }

    public String getNODE_ID() {
        return NODE_ID;
    }

    public String getPROVINCE_CODE() {
        return PROVINCE_CODE;
    }

    public void setPROVINCE_CODE(String PROVINCE_CODE) {
        this.PROVINCE_CODE = PROVINCE_CODE;
    }

    public void setPROVINCE_NAME(String PROVINCE_NAME) {
        this.PROVINCE_NAME = PROVINCE_NAME;
    }

    public String getCITY_CODE() {
        return CITY_CODE;
    }

    public void setCITY_CODE(String CITY_CODE) {
        this.CITY_CODE = CITY_CODE;
    }

    public void setCITY_NAME(String CITY_NAME) {
        this.CITY_NAME = CITY_NAME;
    }

    public String getTOWN_CODE() {
        return TOWN_CODE;
    }

    public void setTOWN_CODE(String TOWN_CODE) {
        this.TOWN_CODE = TOWN_CODE;
    }

    public void setTOWN_NAME(String TOWN_NAME) {
        this.TOWN_NAME = TOWN_NAME;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }
}
