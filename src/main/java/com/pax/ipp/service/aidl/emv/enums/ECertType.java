/*
 * Gives each certificate type a one-byte code from its declaration order, and writes it to a
 * Parcel as its name, which is read back with valueOf.
 */
package com.pax.ipp.service.aidl.emv.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The enum of certificate type for EMV transactions
 */
public enum  ECertType implements Parcelable {
    ID, OFFICER, PASSPORT, ENTRY, TEMPORARY_ID, OTHER_CREDENTIAL;

    public byte index() {
        return (byte)this.ordinal();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }

    public static final Creator<ECertType> CREATOR = new Creator<ECertType>() {
        public ECertType createFromParcel(Parcel source) {
            // valueOf throws IllegalArgumentException when the string names no constant, so writer
            // and reader need the same constant names.
            return ECertType.valueOf(source.readString());
        }

        public ECertType[] newArray(int size) {
            return new ECertType[size];
        }
    };
}
