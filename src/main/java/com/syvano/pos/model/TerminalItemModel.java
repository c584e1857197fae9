/*
 * Describes one terminal as a list item: a few string fields, plus checks that turn pos_status and
 * pos_type into a stopped flag, a default-eligibility flag and a display label. Two static
 * getNewInstance factories build an item from either TerminalInfoForEposModel or
 * TerminalInfoModel. Each copies only some fields and leaves the rest null.
 */
package com.syvano.pos.model;

import com.syvano.pos.utils.StringUtils;

public class TerminalItemModel {
    
    /**
     * 实体Pos
     */
    public static final String TYPE_BODY = "1";
    /**
     * 虚拟Pos
     */
    public static final String TYPE_EPOS = "2";
    
    public static final String TYPE_BODY_DES = "实体Pos";
    public static final String TYPE_EPOS_DES = "虚拟Pos";
    
    /**
     * isStoped does not read this constant; it treats every status other than "0", including "3",
     * as stopped.
     */
    public static final String STATUS_STOP = "3";
    
    private String pos_id;
    private String pos_type;
    private String store_name;
    private String zcpt_pos_type;
    private String func_desc;
    private String update_time;
    private String store_id;
    private String pos_status;
    private String func_type;

    /**
     * 是否被禁用
     * @return
     */
    public boolean isStoped() {
        // Null counts as stopped, and only the exact string "0" counts as running. Neither factory
        // sets pos_status, so a freshly built item reports stopped until setPos_status("0") is
        // called.
        return pos_status == null || !pos_status.equals("0");
    }

    /**
     * 是否可以设置为默认Pos机
     * @return
     */
    public boolean isCanSetDefaultPos() {
        // Needs both a running status and type "2". For example, status "0" with type "2" gives
        // true, while status "0" with type "1", or any type with a null status, gives false.
        return !isStoped() && TYPE_EPOS.equals(getPos_type());
    }

    public String getTypeDes() {
        // Only "1" gives TYPE_BODY_DES; "2", "5" or any other non-empty value gives TYPE_EPOS_DES.
        // An empty type takes the virtual branch through StringUtils.isEmpty before equals is
        // reached.
        return StringUtils.isEmpty(getPos_type())  ? TYPE_EPOS_DES : (getPos_type().equals(TYPE_BODY) ? TYPE_BODY_DES : TYPE_EPOS_DES);
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getZcpt_pos_type() {
        return zcpt_pos_type;
    }

    public void setZcpt_pos_type(String zcpt_pos_type) {
        this.zcpt_pos_type = zcpt_pos_type;
    }

    public String getFunc_desc() {
        return func_desc;
    }

    public void setFunc_desc(String func_desc) {
        this.func_desc = func_desc;
    }

    public String getPos_id() {
        return pos_id;
    }

    public void setPos_id(String pos_id) {
        this.pos_id = pos_id;
    }

    public String getPos_type() {
        return pos_type;
    }

    public void setPos_type(String pos_type) {
        this.pos_type = pos_type;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getFunc_type() {
        return func_type;
    }

    public void setFunc_type(String func_type) {
        this.func_type = func_type;
    }

    public String getPos_status() {
        return pos_status;
    }

    public void setPos_status(String pos_status) {
        this.pos_status = pos_status;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * A null argument yields an empty item rather than null. POS_TYPE goes only into
     * zcpt_pos_type, so pos_type stays null on items built here.
     */
    public static TerminalItemModel getNewInstance(TerminalInfoForEposModel eposModel) {
        TerminalItemModel terminalInfoModel = new TerminalItemModel();
        if (eposModel != null) {
            terminalInfoModel.setPos_id(eposModel.getPOS_ID());
            terminalInfoModel.setStore_name(eposModel.getSTORE_NAME());
            //设置Pos机类型
            terminalInfoModel.setZcpt_pos_type(eposModel.getPOS_TYPE());
        }
        return terminalInfoModel;
    }

    /**
     * Copies the source pos_type into both zcpt_pos_type and pos_type, so the two match on items
     * built here. store_id, func_type, pos_status and update_time are not copied.
     */
    public static TerminalItemModel getNewInstance(TerminalInfoModel eposModel) {
        TerminalItemModel terminalInfoModel = new TerminalItemModel();
        if (eposModel != null) {
            terminalInfoModel.setPos_id(eposModel.getPos_id());
            terminalInfoModel.setStore_name(eposModel.getStore_name());
            //设置Pos机类型
            terminalInfoModel.setZcpt_pos_type(eposModel.getPos_type());
            terminalInfoModel.setFunc_desc(eposModel.getFunc_desc());
            terminalInfoModel.setPos_type(eposModel.getPos_type());
        }
        return terminalInfoModel;
    }


}
