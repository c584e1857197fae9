/*
 * Names the serial and USB ports a UART can use, each with a byte channel number. Parcel transfer
 * sends the constant's name rather than its channel. valuesOf maps a channel number back to a
 * constant.
 */
package com.pax.ipp.service.aidl.dal.comm;

import android.os.Parcel;
import android.os.Parcelable;

public enum EUartPort implements Parcelable {

    /**
     * 串口1
     */
    COM1((byte) 0),
    /**
     * 串口2
     */
    COM2((byte) 1),
    /**
     * 无线串口
     */
    WIRELESS((byte) 2),
    /**
     * PINPAD 串口
     */
    PINPAD((byte) 3),
    /**
     * modem串口，IM81
     */
    MODEM((byte) 4),
    /**
     * WIFI 串口，IM81
     */
    WIFI((byte) 5),
    /**
     * FTDI Full Speed USB
     */
    FTDIUSB((byte) 10),
    /**
     * USB DEVICE
     */
    USBDEV((byte) 11),
    /**
     * USB HOST
     */
    USBHOST((byte) 12),
    /**
     * USB CCID
     */
    USBCCID((byte) 13);

    private byte channel;

    /**
     * Constants pass byte literals that widen to int here and are narrowed back. Channels 6 to 9
     * have no constant.
     */
    EUartPort(int channel) {
        this.channel = (byte) channel;
    }

    /**
     * This is a linear search over values(). The argument is cast to byte before comparing, so 266
     * matches USB channel 10 (266 & 0xFF = 10). A number with no match returns null.
     */
    public static EUartPort valuesOf(int channel) {
        for (EUartPort up : EUartPort.values()) {
            if (up.getChannel() == (byte) channel) {
                return up;
            }
        }
        return null;
    }

    public byte getChannel() {
        return channel;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 重写writeToParcel方法，将对象序列化为一个Parcel对象
     * 将类的数据写入外部提供的Parcel中
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }

    public static final Parcelable.Creator<EUartPort> CREATOR = new Parcelable.Creator<EUartPort>() {
        /**
         * 重写的接口中的createFromParcel方法，将Parcel对象反序列化为EUartPort
         */
        @Override
        public EUartPort createFromParcel(Parcel source) {
            return EUartPort.valueOf(source.readString());
        }

        /**
         * 重写的接口中的newArray方法，创建一个类型为T[]，长度为size的数组
         */
        @Override
        public EUartPort[] newArray(int size) {
            return new EUartPort[size];
        }
    };
}
