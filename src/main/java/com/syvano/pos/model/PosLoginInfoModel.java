/*
 * Adds to the base login data what a cashier login returns: session id, node, terminal and store
 * names, activation state, and the home-page feature order. Only the activation flag and the
 * feature order have setters, so these two can be changed after the object is built.
 */
package com.syvano.pos.model;

import com.syvano.pos.bean.DragItemBean;

import java.util.List;

/**
 * 收银员（POS）登录信息模型
 */
public class PosLoginInfoModel extends BaseLoginInfoModel {

    /** 返回的sid */
    private String sid;
    /** 节点id */
    private String node_id;
    /** 终端名称 */
    private String pos_name;
    /** 门店名称 */
    private String store_name;
    /** 终端是否已激活 */
    private boolean is_activated;
    /** 首页功能排序 */
    private List<DragItemBean> collation_info;

    public String getSid() {
        return sid;
    }

    public String getNode_id() {
        return node_id;
    }

    public String getPos_name() {
        return pos_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public boolean isIs_activated() {
        return is_activated;
    }

    public void setIs_activated(boolean is_activated) {
        this.is_activated = is_activated;
    }

    public List<DragItemBean> getCollation_info() {
        return collation_info;
    }

    public void setCollation_info(List<DragItemBean> collation_info) {
        this.collation_info = collation_info;
    }
}
