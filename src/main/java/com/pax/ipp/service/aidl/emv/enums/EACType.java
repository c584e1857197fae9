/*
 * Gives each constant a one-byte code and passes constants through a Parcel as their name string.
 */
package com.pax.ipp.service.aidl.emv.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The enum of EAC operations types
 */
public enum EACType implements Parcelable {
    AAC, TC, ARQC, AAC_HOST;

    /**
     * The code is the declaration position: ARQC gives 2 and AAC_HOST gives 3, so inserting or
     * reordering constants changes every later code.
     */
    public byte index() {
        return (byte)this.ordinal();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }

    public static final Creator<EACType> CREATOR = new Creator<EACType>() {
        public EACType createFromParcel(Parcel source) {
            return EACType.valueOf(source.readString());
        }

        public EACType[] newArray(int size) {
            return new EACType[size];
        }
    };
}
