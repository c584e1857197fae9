/*
 * Holds a reply whose data part is a flat bean of int values, one per short key, with a getter and
 * setter for each and no logic between them. Unlike the sibling models, neither class here
 * declares Serializable itself. The fields are primitives, so a value that is never set reads as
 * 0.
 */
package com.syvano.pos.model.base;

public class ServiceListModel extends BaseModel{

    /**
     * Null until setData runs, so getData() must be checked before any getter on the bean is
     * called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested so it can be instantiated without an outer ServiceListModel instance.
     */
    public static class DataBean {

        /**
         * Each field is a primitive int, so an absent value and an explicit 0 look the same to
         * callers. Switching a field to Integer would expose null instead and break code that
         * unboxes it.
         */
        private int zfb;
        private int wx;
        private int yzf;
        private int qq;
        private int nm;
        private int mt;
        private int bk2;
        private int bank;
        private int wf;
        private int ylemf;
        private int hbdzj;
        private int hyyx;
        private int yxhd;
        private int fms;
        private int pay;
        /**
         * Names are used as they stand, underscore included; renaming any field changes the name
         * seen by reflection-based binding by field name.
         */
        private int zfb_auth;
        private int ymczk;
        private int jhzf;
        private int wxlpk;

        /**
         * Accessors are declared in a different order from the fields; the order has no effect on
         * behaviour.
         */
        public int getWxlpk() {
            return wxlpk;
        }

        public void setWxlpk(int wxlpk) {
            this.wxlpk = wxlpk;
        }

        public int getYmczk() {
            return ymczk;
        }

        public void setYmczk(int ymczk) {
            this.ymczk = ymczk;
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

        public int getBk2() {
            return bk2;
        }

        public void setBk2(int bk2) {
            this.bk2 = bk2;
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

        /**
         * Plain assignment with no range check, so negative or arbitrary values are stored
         * unchanged.
         */
        public void setPay(int pay) {
            this.pay = pay;
        }
    }
}
