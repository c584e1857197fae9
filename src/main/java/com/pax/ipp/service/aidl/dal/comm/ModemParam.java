/*
 * Carries dial-up modem settings across Binder: three phone numbers, an outside-line prefix and
 * twelve integer timing and mode options. The integers are Java ints even where the field notes
 * describe byte-sized values, and this class checks no ranges. writeToParcel sends the four
 * strings and then the twelve ints. The private Parcel constructor reads the same sixteen values
 * in the same order, so both methods must change together when a field is added or removed.
 */
package com.pax.ipp.service.aidl.dal.comm;

import android.os.Parcel;
import android.os.Parcelable;

public class ModemParam implements Parcelable {
    /**
     * 主电话号码,电话号码可以定制为“空”或者数字(最
     * 长 8 个字符)。允许拨号一空格一拨号一空格一拨号..形式。“空”将拨/等待一次拨
     * 号音后,继续拨下一个号。
     */
    private String telNo1;
    /**
     * 副电话号码
     */
    private String telNo2;
    /**
     * 备份电话号码
     */
    private String telNo3;
    /**
     * 外部线路接入号码,电话呼叫数字(最长 4 个字
     * 符)。当 DP 变为 1(亦音频拨号)并且 CHDT 也为 1 时生效。用来接外线用的 ID
     */
    private String extNum;
    /**
     * 延时启动（放到mif卡里，最小位10s）,单位 2^3ms。指访问 modem 时,访问请求后达到
     * 建立呼叫连接的延时,上电启动后第一次访问 modem 时，忽略此延时
     */
    private int delayTime;
    /**
     * 0~13,如果不是这个值,底层会转为0x0b，modem 音频访问时的音频电平值。数值越大,
     * 音频电平的能量值越大。typeof（byte）
     */
    private int level;
    /**
     * 拨号类型,0：脉冲拨号 1：音频拨号
     */
    private int dp;
    /**
     * 是否由库拨号,指 DP 为 1(音频拨号)访问 modem 时第一步是否需要使用 modem 外部
     * 公共接口 API 来完成 DOS 拨号动作 0：不是,由应用程序自己完成拨号（初始化modem的时候
     * AT+DT号码；不用原来的直接拨号）1：是,由系统完成拨号动作,系统将拨打最多 3 个 TEL NO(参
     * 数表中该项数值)
     */
    private int chdt;
    /**
     * 拨号间隔时间,单位 10ms typeof（byte）
     */
    private int dt1;
    /**
     * 第二间隔时间
     */
    private int dt2;
    /**
     * 挂断间隔时间(在一次拨号过程中,如果电话号码多于一个号码,需要先挂电话后接着再拨另
     * 一个号码)
     */
    private int ht;
    /**
     * 等待 dial tone 的时间
     */
    private int wt;
    /**
     * 设置应答模式。
     * 0:Ring to dial 响一下发送
     * 1:Touch to dial 马上发送
     * 2:immediate touch to dial 快速发送
     * 3:not touch to dial 忽略音频拨号
     * 4:auto;响两次马上发送
     */
    private int ssetup;
    /**
     * 系统重拨,在主、备电话号码拨号都失败后,需要延时
     * 一段时间,再重新拨号的次数。底层有值 1 以内处理,我们可以不用处理。
     */
    private int redialTimes;
    /**
     * modem 应答超时时间。modem 应答后,如果一定时间内收不到对
     * 方的数据包,就等待这段时间后再次发送数据包,如果重试次数多于 RETRY 次就报错；
     * RETRY（参数表中定义的数值）默认是为 2
     */
    private int timeout;
    /**
     * 是否同步模式
     * 0:同步模式
     * 非0:异步模式
     */
    private int asyncMode;

    public String getTelNo1() {
        return telNo1;
    }

    public void setTelNo1(String telNo1) {
        this.telNo1 = telNo1;
    }

    public String getTelNo2() {
        return telNo2;
    }

    public void setTelNo2(String telNo2) {
        this.telNo2 = telNo2;
    }

    public String getTelNo3() {
        return telNo3;
    }

    public void setTelNo3(String telNo3) {
        this.telNo3 = telNo3;
    }

    public String getExtNum() {
        return extNum;
    }

    public void setExtNum(String extNum) {
        this.extNum = extNum;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getDp() {
        return dp;
    }

    public void setDp(int dp) {
        this.dp = dp;
    }

    public int getChdt() {
        return chdt;
    }

    public void setChdt(int chdt) {
        this.chdt = chdt;
    }

    public int getDt1() {
        return dt1;
    }

    public void setDt1(int dt1) {
        this.dt1 = dt1;
    }

    public int getDt2() {
        return dt2;
    }

    public void setDt2(int dt2) {
        this.dt2 = dt2;
    }

    public int getHt() {
        return ht;
    }

    public void setHt(int ht) {
        this.ht = ht;
    }

    public int getWt() {
        return wt;
    }

    public void setWt(int wt) {
        this.wt = wt;
    }

    public int getSsetup() {
        return ssetup;
    }

    public void setSsetup(int ssetup) {
        this.ssetup = ssetup;
    }

    public int getRedialTimes() {
        return redialTimes;
    }

    public void setRedialTimes(int redialTimes) {
        this.redialTimes = redialTimes;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getAsyncMode() {
        return asyncMode;
    }

    public void setAsyncMode(int asyncMode) {
        this.asyncMode = asyncMode;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the sixteen values strictly in writeToParcel's order. The twelve ints look alike on
     * the wire, so one misplaced read shifts every later field without raising any error.
     */
    private ModemParam(Parcel source) {
        this.setTelNo1(source.readString());
        this.setTelNo2(source.readString());
        this.setTelNo3(source.readString());
        this.setExtNum(source.readString());
        this.setDelayTime(source.readInt());
        this.setLevel(source.readInt());
        this.setDp(source.readInt());
        this.setChdt(source.readInt());
        this.setDt1(source.readInt());
        this.setDt2(source.readInt());
        this.setHt(source.readInt());
        this.setWt(source.readInt());
        this.setSsetup(source.readInt());
        this.setRedialTimes(source.readInt());
        this.setTimeout(source.readInt());
        this.setAsyncMode(source.readInt());
    }

    /**
     * By the field notes, these defaults select pulse dialing (dp 0), dialing done by the
     * application (chdt 0) and synchronous mode (asyncMode 0).
     */
    public ModemParam() {
        // Each default number has eight digits, the maximum length the telNo1 note gives.
        this.telNo1 = "00000000";
        this.telNo2 = "00000000";
        this.telNo3 = "00000000";
        this.extNum = "";
        // delayTime counts 8 ms units (2^3 ms), so 0 means no added delay and, for example, 1250
        // would mean 10 s.
        this.delayTime = 0;
        // 11 is 0x0b, the level that the field note says out-of-range values are turned into, so
        // the default matches that fallback.
        this.level = 11;
        this.dp = 0;
        this.chdt = 0;
        // dt1 counts 10 ms units, so 40 gives a 400 ms dial interval.
        this.dt1 = 40;
        this.dt2 = 10;
        this.ht = 100;
        this.wt = 10;
        // 4 is the auto answer mode, the last entry in the ssetup list.
        this.ssetup = 4;
        this.redialTimes = 1;
        this.timeout = 7;
        this.asyncMode = 0;
    }

    /**
     * 重写writeToParcel方法，将对象序列化为一个Parcel对象
     * 将类的数据写入外部提供的Parcel中
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go first, then ints, matching the constructor. An int added here must be read at
        // the same position there.
        dest.writeString(this.getTelNo1());
        dest.writeString(this.getTelNo2());
        dest.writeString(this.getTelNo3());
        dest.writeString(this.getExtNum());
        dest.writeInt(this.getDelayTime());
        dest.writeInt(this.getLevel());
        dest.writeInt(this.getDp());
        dest.writeInt(this.getChdt());
        dest.writeInt(this.getDt1());
        dest.writeInt(this.getDt2());
        dest.writeInt(this.getHt());
        dest.writeInt(this.getWt());
        dest.writeInt(this.getSsetup());
        dest.writeInt(this.getRedialTimes());
        dest.writeInt(this.getTimeout());
        dest.writeInt(this.getAsyncMode());
    }

    public static final Parcelable.Creator<ModemParam> CREATOR = new Parcelable.Creator<ModemParam>() {
        /**
         * 重写的接口中的createFromParcel方法，将Parcel对象反序列化为ModemParam
         */
        @Override
        public ModemParam createFromParcel(Parcel source) {
            return new ModemParam(source);
        }

        /**
         * 重写的接口中的newArray方法，创建一个类型为T[]，长度为size的数组
         */
        @Override
        public ModemParam[] newArray(int size) {
            return new ModemParam[size];
        }
    };
}
