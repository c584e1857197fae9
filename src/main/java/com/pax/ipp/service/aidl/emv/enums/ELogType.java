/*
 * Gives the two log record kinds a byte code and a Parcel form by name.
 */
package com.pax.ipp.service.aidl.emv.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The enumeration of the types of EMV log records
 */
public enum ELogType implements Parcelable {
    TRANS, LOAD;

    public byte index() {
        // TRANS maps to 0 and LOAD maps to 1, and appending new constants keeps these codes.
        return (byte)this.ordinal();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }

    public static final Creator<ELogType> CREATOR = new Creator<ELogType>() {
        public ELogType createFromParcel(Parcel source) {
            // A null string read from the parcel makes valueOf throw NullPointerException.
            return ELogType.valueOf(source.readString());
        }

        public ELogType[] newArray(int size) {
            return new ELogType[size];
        }
    };

}
