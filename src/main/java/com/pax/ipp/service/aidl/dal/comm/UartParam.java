/*
 * Pairs a UART port with its settings string and passes both across Binder. The port goes by enum
 * name and then the string follows, and the private Parcel constructor reads them back in that
 * order.
 */
package com.pax.ipp.service.aidl.dal.comm;

import android.os.Parcel;
import android.os.Parcelable;

public class UartParam implements Parcelable {
    /**
     * 串口号
     */
    private EUartPort port;
    /**
     * 串口参数
     */
    private String attr;

    public EUartPort getPort() {
        return port;
    }

    public void setPort(EUartPort port) {
        this.port = port;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private UartParam(Parcel source) {
        // valueOf throws IllegalArgumentException for a name with no matching EUartPort constant.
        this.setPort(EUartPort.valueOf(source.readString()));
        this.setAttr(source.readString());
    }

    public UartParam() {
        this.port = EUartPort.COM1;
        // The settings string is comma-separated: this default means 9600 baud, 8 data bits, no
        // parity, 1 stop bit. The port must stay non-null because writeToParcel calls name() on
        // it.
        this.attr = "9600,8,n,1";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getPort().name());
        dest.writeString(this.getAttr());
    }

    public static final Parcelable.Creator<UartParam> CREATOR = new Parcelable.Creator<UartParam>() {
        @Override
        public UartParam createFromParcel(Parcel source) {
            return new UartParam(source);
        }

        @Override
        public UartParam[] newArray(int size) {
            return new UartParam[size];
        }
    };
}
