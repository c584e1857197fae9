/*
 * Gives each PED constant a byte code and passes it across a Parcel by name.
 */
package com.pax.ipp.service.aidl.emv.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The enum of PED types used for pin input.
 */
public enum  EPedType implements Parcelable{
    INTERNAL, SP20, S200;

    public byte index() {
        // INTERNAL is 0, SP20 is 1 and S200 is 2, and each code moves if the constants are
        // reordered.
        return (byte)this.ordinal();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }

    public static final Creator<EPedType> CREATOR = new Creator<EPedType>() {
        public EPedType createFromParcel(Parcel source) {
            return EPedType.valueOf(source.readString());
        }

        public EPedType[] newArray(int size) {
            // Returns an array of nulls, sized for the Parcel to fill.
            return new EPedType[size];
        }
    };
}
