/*
 * Holds a store manager's login result on top of whatever BaseLoginInfoModel supplies. It stores
 * profile and contact strings, a token and a sid, two counts, a pay flag, a nested PosInfoBean and
 * a list of DragItemBean entries. Every accessor is a plain get or set with no validation. The one
 * exception is getPos_info, which lazily creates an empty PosInfoBean so callers can chain into it
 * without a null check. Field names keep the snake_case of the keys in the sample JSON, so
 * renaming a field breaks that match.
 */
package com.syvano.pos.model;

import com.syvano.pos.bean.DragItemBean;

import java.util.List;

/**门店管理员登陆信息模型*/
public class ManagerLoginInfoModel extends BaseLoginInfoModel {

    /**已付费*/
    public static final String MANAGER_PAYFLAG_PAY = "1";

    /**免费用户*/
    public static final String MANAGER_PAYFLAG_FREE = "0";

    /**头像*/
    private String head_photo;
    /**token*/
    private String token;
    /**用户id*/
    private int user_id;
    /**节点id*/
    private String node_id;
    /**昵称*/
    private String nickname;
    /**名称*/
    private String name;
    /**手机号*/
    private String mobile;
    /**邮箱*/
    private String email;
    /**节点名称*/
    private String node_name;
    /**节点短名称*/
    private String node_short_name;
    private String city_id;
    /**
     * client_id, like user_id, store_count and epos_count, is a primitive int, so it reads 0 until
     * set and a zero cannot be told apart from an absent value; the object fields read null
     * instead.
     */
    private int client_id;
    private String add_time;
    private String contract_id;
    /**是否付费*/
    private String app_pay_flag;
    /**默认pos信息*/
    private PosInfoBean pos_info;
    /**
     * Neither count is range-checked, so a negative value is returned exactly as stored.
     */
    private int store_count;
    private int epos_count;
    /**返回的sid*/
    private String sid;
    /**
     * app_default_pos is a String kept separately from the pos_info object, and nothing in this
     * class keeps the two consistent.
     */
    private String app_default_pos;
    /**
     * The list reference is stored and returned as is: it is null until set, and changes made
     * through the getter's result are seen by every holder of this model.
     */
    private List<DragItemBean> collation_info;

    public String getHead_photo() {
        return head_photo;
    }

    public void setHead_photo(String head_photo) {
        this.head_photo = head_photo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNode_id() {
        return node_id;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNode_name() {
        return node_name;
    }

    public void setNode_name(String node_name) {
        this.node_name = node_name;
    }

    public String getNode_short_name() {
        return node_short_name;
    }

    public void setNode_short_name(String node_short_name) {
        this.node_short_name = node_short_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public int getClient_id() {
        return client_id;
    }

    public void setClient_id(int client_id) {
        this.client_id = client_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getContract_id() {
        return contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    /**
     * Returns the raw flag. Compare it with MANAGER_PAYFLAG_PAY or MANAGER_PAYFLAG_FREE using
     * equals, since all are Strings; null or any other value matches neither constant.
     */
    public String getApp_pay_flag() {
        return app_pay_flag;
    }

    public void setApp_pay_flag(String app_pay_flag) {
        this.app_pay_flag = app_pay_flag;
    }

    public String getApp_default_pos() {
        return app_default_pos;
    }

    public void setApp_default_pos(String app_default_pos) {
        this.app_default_pos = app_default_pos;
    }

    /**
     * Creates and stores an empty PosInfoBean the first time it is read while the field is null,
     * so it never returns null. Later calls return that same instance, so edits made through it
     * persist, and every field of the created bean starts as null.
     */
    public PosInfoBean getPos_info() {
        if (pos_info == null) {
            pos_info = new PosInfoBean();
        }
        return pos_info;
    }

    /**
     * Passing null is allowed: the next getPos_info call replaces it with a fresh empty
     * PosInfoBean.
     */
    public void setPos_info(PosInfoBean pos_info) {
        this.pos_info = pos_info;
    }

    public int getStore_count() {
        return store_count;
    }

    public void setStore_count(int store_count) {
        this.store_count = store_count;
    }

    public int getEpos_count() {
        return epos_count;
    }

    public void setEpos_count(int epos_count) {
        this.epos_count = epos_count;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public List<DragItemBean> getCollation_info() {
        return collation_info;
    }

    public void setCollation_info(List<DragItemBean> collation_info) {
        this.collation_info = collation_info;
    }

    /**
     * All seven fields are Strings, including pos_id, which holds digits in the sample, so callers
     * parse them themselves; nothing defaults beyond null.
     */
    public static class PosInfoBean {
        /** "pos_id": "1001",
         "node_id": "",
         "pos_name": "",
         "pos_short_name": "",
         "store_name": "",
         "pos_status": "",
         "pay_type": null*/
        private String pos_id;
        private String node_id;
        private String pos_name;
        private String pos_short_name;
        private String store_name;
        private String pos_status;
        private String pay_type;

        public String getPos_id() {
            return pos_id;
        }

        public void setPos_id(String pos_id) {
            this.pos_id = pos_id;
        }

        public String getNode_id() {
            return node_id;
        }

        public void setNode_id(String node_id) {
            this.node_id = node_id;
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

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getPos_status() {
            return pos_status;
        }

        public void setPos_status(String pos_status) {
            this.pos_status = pos_status;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }
    }
}
