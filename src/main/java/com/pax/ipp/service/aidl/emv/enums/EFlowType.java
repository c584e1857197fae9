/*
 * Parcelable flow-type constants: index gives a byte code, and the parcel form is the constant
 * name.
 */
package com.pax.ipp.service.aidl.emv.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The enum of EMV process flow.
 */
public enum EFlowType implements Parcelable{
    COMPLETE,
    SIMPLE,
    QPBOC;

    /**
     * COMPLETE is 0, SIMPLE is 1 and QPBOC is 2, taken from declaration order.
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

    public static final Creator<EFlowType> CREATOR = new Creator<EFlowType>() {
        public EFlowType createFromParcel(Parcel source) {
            // Reading matches by name, so the parcel result does not depend on ordinals.
            return EFlowType.valueOf(source.readString());
        }

        public EFlowType[] newArray(int size) {
            return new EFlowType[size];
        }
    };
}
