/*
 * Holds a two-part payload: a PermissionBean of integer switches plus a few strings and a
 * GtConfigBean, and a list of BannerBean entries. The types only store values; no method reads a
 * switch or decides anything. Unset int switches read as 0, and bank_channel and every
 * GtConfigBean string start as an empty string. Meanwhile wc_version, gtconfig, banner and every
 * BannerBean field start as null, so callers must treat those two groups differently.
 */
package com.syvano.pos.model;

import java.util.List;

public class BaseLoginInfoModel {
    /**
     * Null until setService_list runs; there is no default PermissionBean.
     */
    private PermissionBean service_list;
    /**
     * Null until set; the getter returns the stored list itself, so edits by the caller change
     * this object.
     */
    private List<BannerBean> banner;

    public PermissionBean getService_list() {
        return service_list;
    }

    public void setService_list(PermissionBean service_list) {
        this.service_list = service_list;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    /**
     * Each int switch defaults to 0 when never set, and no method here limits a switch to 0 or 1,
     * so callers must not assume only those values.
     */
    public static class PermissionBean {
        private int hbdzj;
        private int jhzf;
        private int ylemf;
        private int ymczk;
        private int wxlpk;
        private int hyyx;
        private int zfb_auth;
        private int fms;
        private int bk2;
        private int jf;
        private int jf_send;
        private int wx;
        private int zfb;
        private int yzf;
        private int qq;
        private int nm;
        private int mt;
        private int wf;
        private int yxhd;
        private int pay;
        private int bank;
        /**
         * Stays null when never set, unlike bank_channel below.
         */
        private String wc_version;
        /**
         * Starts as an empty string, so a fresh instance returns "" here, though
         * setBank_channel(null) still stores null.
         */
        private String bank_channel = "";
        /**
         * Null until setGtconfig; its type is the sibling GtConfigBean, declared in the outer
         * class rather than inside PermissionBean.
         */
        private GtConfigBean gtconfig;

        public int getWxlpk() {
            return wxlpk;
        }

        public void setWxlpk(int wxlpk) {
            this.wxlpk = wxlpk;
        }

        public GtConfigBean getGtconfig() {
            return gtconfig;
        }

        public int getYmczk() {
            return ymczk;
        }

        public void setYmczk(int ymczk) {
            this.ymczk = ymczk;
        }

        public void setGtconfig(GtConfigBean gtconfig) {
            this.gtconfig = gtconfig;
        }

        public int getJhzf() {
            return jhzf;
        }

        public void setJhzf(int jhzf) {
            this.jhzf = jhzf;
        }

        public int getYlemf() {
            return ylemf;
        }

        public void setYlemf(int ylemf) {
            this.ylemf = ylemf;
        }

        public int getHbdzj() {
            return hbdzj;
        }

        public void setHbdzj(int hbdzj) {
            this.hbdzj = hbdzj;
        }

        public int getHyyx() {
            return hyyx;
        }

        public void setHyyx(int hyyx) {
            this.hyyx = hyyx;
        }

        public int getZfb_auth() {
            return zfb_auth;
        }

        public void setZfb_auth(int zfb_auth) {
            this.zfb_auth = zfb_auth;
        }

        public String getWc_version() {
            return wc_version;
        }

        public void setWc_version(String wc_version) {
            this.wc_version = wc_version;
        }

        public int getJf() {
            return jf;
        }

        public void setJf(int jf) {
            this.jf = jf;
        }

        public int getJf_send() {
            return jf_send;
        }

        public void setJf_send(int jf_send) {
            this.jf_send = jf_send;
        }

        public int getBk2() {
            return bk2;
        }

        public void setBk2(int bk2) {
            this.bk2 = bk2;
        }

        public int getZfb() {
            return zfb;
        }

        public void setZfb(int zfb) {
            this.zfb = zfb;
        }

        public int getWx() {
            return wx;
        }

        public void setWx(int wx) {
            this.wx = wx;
        }

        public int getYzf() {
            return yzf;
        }

        public void setYzf(int yzf) {
            this.yzf = yzf;
        }

        public int getQq() {
            return qq;
        }

        public void setQq(int qq) {
            this.qq = qq;
        }

        public int getNm() {
            return nm;
        }

        public void setNm(int nm) {
            this.nm = nm;
        }

        public int getMt() {
            return mt;
        }

        public void setMt(int mt) {
            this.mt = mt;
        }

        public int getBank() {
            return bank;
        }

        public void setBank(int bank) {
            this.bank = bank;
        }

        public int getWf() {
            return wf;
        }

        public void setWf(int wf) {
            this.wf = wf;
        }

        public int getYxhd() {
            return yxhd;
        }

        public void setYxhd(int yxhd) {
            this.yxhd = yxhd;
        }

        public int getFms() {
            return fms;
        }

        public void setFms(int fms) {
            this.fms = fms;
        }

        public int getPay() {
            return pay;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }

        public String getBank_channel() {
            return bank_channel;
        }

        public void setBank_channel(String bank_channel) {
            this.bank_channel = bank_channel;
        }
    }

    /**
     * Static nested class of the outer type, so it can be built on its own; all three strings
     * start empty, yet the setters accept and keep null.
     */
    public static class GtConfigBean {

        private String agency = "";
        private String companyId = "";
        private String key = "";

        public String getAgency() {
            return agency;
        }

        public void setAgency(String agency) {
            this.agency = agency;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * Fields carry no access modifier, so other classes in this package can read and write them
     * directly, bypassing the setters.
     */
    public static class BannerBean {

        String id;
        String title;
        String pic_path;
        String jump_url;
        /**
         * Stored as text, so any ordering by it is lexical: "10" sorts before "9" unless it is
         * parsed to a number first.
         */
        String sort_id;
        String status;
        String add_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic_path() {
            return pic_path;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getSort_id() {
            return sort_id;
        }

        public void setSort_id(String sort_id) {
            this.sort_id = sort_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
