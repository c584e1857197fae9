/*
 * Wraps a balance response: the model extends BaseModel and holds one DataBean whose six balances
 * are plain Strings, each read and written only through its own getter and setter, with no parsing
 * or defaulting.
 */
package com.syvano.pos.model.base;

public class AccountBalanceModel extends BaseModel {

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Null until setData runs; getData returns this same instance, so edits made through it change
     * the model.
     */
    private DataBean data;

    /**
     * All six fields start null and stay as text, so any sum or comparison must parse them and
     * handle null first.
     */
    public static class DataBean {

        private String DaiZhuan;//待转金额
        private String YaJin;//押金
        private String YuFuFei;//预付费
        private String WangBi;//网币
        private String QiTa;//其他
        private String HuaFei;//话费

        public String getDaiZhuan() {
            return DaiZhuan;
        }

        public void setDaiZhuan(String DaiZhuan) {
            this.DaiZhuan = DaiZhuan;
        }

        public String getYaJin() {
            return YaJin;
        }

        public void setYaJin(String YaJin) {
            this.YaJin = YaJin;
        }

        public String getYuFuFei() {
            return YuFuFei;
        }

        public void setYuFuFei(String YuFuFei) {
            this.YuFuFei = YuFuFei;
        }

        public String getWangBi() {
            return WangBi;
        }

        public void setWangBi(String WangBi) {
            this.WangBi = WangBi;
        }

        public String getQiTa() {
            return QiTa;
        }

        public void setQiTa(String QiTa) {
            this.QiTa = QiTa;
        }

        public String getHuaFei() {
            return HuaFei;
        }

        public void setHuaFei(String HuaFei) {
            this.HuaFei = HuaFei;
        }
    }
}
