/*
 * Parcelable online-result constants with a one-byte code from declaration order. The parcel
 * carries the constant name, not the code.
 */
package com.pax.ipp.service.aidl.emv.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The enum of online processing results
 */
public enum EOnlineResult implements Parcelable {
    APPROVE, FAILED, REFER, DENIAL, ABORT;

    public byte index() {
        // APPROVE is 0 and ABORT is 4, and with five constants the byte cast cannot overflow.
        return (byte)this.ordinal();
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }

    public static final Creator<EOnlineResult> CREATOR = new Creator<EOnlineResult>() {
        public EOnlineResult createFromParcel(Parcel source) {
            return EOnlineResult.valueOf(source.readString());
        }

        public EOnlineResult[] newArray(int size) {
            return new EOnlineResult[size];
        }
    };
}
