/*
 * Lets the two channel constants travel through an Android Parcel by name, and exposes a byte code
 * for each.
 */
package com.pax.ipp.service.aidl.emv.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The enum of card channel types.
 * <br>Currently, the supported types are ICC and PICC.
 */
public enum  EChannelType implements Parcelable {
    ICC, PICC;

    public byte index() {
        // ICC yields 0 and PICC yields 1, because the value is the ordinal narrowed to a byte.
        return (byte)this.ordinal();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Only the name is written, and flags is not used.
        dest.writeString(this.name());
    }

    public static final Creator<EChannelType> CREATOR = new Creator<EChannelType>() {
        public EChannelType createFromParcel(Parcel source) {
            return EChannelType.valueOf(source.readString());
        }

        public EChannelType[] newArray(int size) {
            return new EChannelType[size];
        }
    };
}
