/*
 * Holds LAN interface settings and moves them across Binder: a DHCP flag plus IPv4 address, subnet
 * mask, gateway and two DNS servers, each address stored as a string. writeToParcel writes the
 * flag as a one-element boolean array and then the five strings. The private Parcel constructor
 * reads them back in that order, so a new field must go at the same position in both methods.
 */
package com.pax.ipp.service.aidl.dal.comm;

import android.os.Parcel;
import android.os.Parcelable;

public class LanParam implements Parcelable {
    /**
     * 是否开启 DHCP
     */
    private boolean dhcp;
    /**
     * IPV4地址
     */
    private String localIp;
    /**
     * 子网掩码
     */
    private String subnetMask;
    /**
     * 网关
     */
    private String gateway;
    /**
     * DNS 主
     */
    private String dns1;
    /**
     * DNS 从
     */
    private String dns2;

    public boolean isDhcp() {
        return dhcp;
    }

    public void setDhcp(boolean dhcp) {
        this.dhcp = dhcp;
    }

    public String getLocalIp() {
        return localIp;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getDns1() {
        return dns1;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public String getDns2() {
        return dns2;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The DHCP flag is read first as a one-element boolean array, then five strings in the same
     * order writeToParcel writes them.
     */
    private LanParam(Parcel source) {
        // The array must have length 1 to match what writeToParcel wrote, since readBooleanArray
        // requires the stored and destination sizes to agree.
        boolean[] booleanArray = new boolean[1];
        source.readBooleanArray(booleanArray);
        this.setDhcp(booleanArray[0]);
        this.setLocalIp(source.readString());
        this.setSubnetMask(source.readString());
        this.setGateway(source.readString());
        this.setDns1(source.readString());
        this.setDns2(source.readString());
    }

    public LanParam() {
        this.dhcp = true;
        this.localIp = "0.0.0.0";
        this.subnetMask = "255.255.0.0";
        this.gateway = "0.0.0.0";
        this.dns1 = "0.0.0.0";
        this.dns2 = "0.0.0.0";
    }

    /**
     * 重写writeToParcel方法，将对象序列化为一个Parcel对象
     * 将类的数据写入外部提供的Parcel中
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is wrapped in a one-element array to match the constructor's readBooleanArray
        // call. Writing it any other way would shift the reads of every string after it.
        boolean[] booleanArray = new boolean[1];
        booleanArray[0] = this.isDhcp();
        dest.writeBooleanArray(booleanArray);
        dest.writeString(this.getLocalIp());
        dest.writeString(this.getSubnetMask());
        dest.writeString(this.getGateway());
        dest.writeString(this.getDns1());
        dest.writeString(this.getDns2());
    }

    public static final Parcelable.Creator<LanParam> CREATOR = new Parcelable.Creator<LanParam>() {
        /**
         * 重写的接口中的createFromParcel方法，将Parcel对象反序列化为LanParam
         */
        @Override
        public LanParam createFromParcel(Parcel source) {
            return new LanParam(source);
        }

        /**
         * 重写的接口中的newArray方法，创建一个类型为T[]，长度为size的数组
         */
        @Override
        public LanParam[] newArray(int size) {
            return new LanParam[size];
        }
    };
}
