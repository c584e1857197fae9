/*
 * Holds mobile data settings (APN, user name and password) as strings and passes them across
 * Binder. writeToParcel and the private Parcel constructor both use the order APN, user name,
 * password.
 */
package com.pax.ipp.service.aidl.dal.comm;

import android.os.Parcel;
import android.os.Parcelable;

public class MobileParam implements Parcelable {
    /**
     * Apn
     */
    private String apn;
    /**
     * 用户名
     */
    private String username;
    /**
     * 密码
     */
    private String password;

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are read by position. Because all three are strings, swapping two readString calls
     * would put values in the wrong fields with no error.
     */
    private MobileParam(Parcel source) {
        this.setApn(source.readString());
        this.setUsername(source.readString());
        this.setPassword(source.readString());
    }

    /**
     * Defaults to the APN string CMNET with empty credentials, so no field is null after
     * construction.
     */
    public MobileParam() {
        this.apn = "CMNET";
        this.username = "";
        this.password = "";
    }

    /**
     * 重写writeToParcel方法，将对象序列化为一个Parcel对象
     * 将类的数据写入外部提供的Parcel中
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getApn());
        dest.writeString(this.getUsername());
        dest.writeString(this.getPassword());
    }

    public static final Parcelable.Creator<MobileParam> CREATOR = new Parcelable.Creator<MobileParam>() {
        /**
         * 重写的接口中的createFromParcel方法，将Parcel对象反序列化为MobileParam
         */
        @Override
        public MobileParam createFromParcel(Parcel source) {
            return new MobileParam(source);
        }

        /**
         * 重写的接口中的newArray方法，创建一个类型为T[]，长度为size的数组
         */
        @Override
        public MobileParam[] newArray(int size) {
            return new MobileParam[size];
        }
    };
}
