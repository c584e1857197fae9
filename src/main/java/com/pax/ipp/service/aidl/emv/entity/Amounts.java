/*
 * Carries a return code plus transaction and cash-back amounts as strings so they can cross
 * Android processes in a Parcel. writeToParcel and the private Parcel constructor form a matched
 * pair, and CREATOR is how Android rebuilds an instance from the parcel.
 */
package com.pax.ipp.service.aidl.emv.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Amounts implements Parcelable {

    private int retCode = 0;
    private String transAmount = "";
    /**
     * Defaults to eight zero characters while transAmount defaults to empty, so an object whose
     * cash-back was never set still sends a fixed-width value.
     */
    private String cashBackAmount = "00000000";

    public Amounts() {

    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getCashBackAmount() {
        return cashBackAmount;
    }

    public void setCashBackAmount(String cashBackAmount) {
        this.cashBackAmount = cashBackAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads an int, then two strings, in exactly the order writeToParcel writes them; reordering
     * either side shifts every later field.
     */
    private Amounts(Parcel in) {
        this.setRetCode(in.readInt());
        this.setTransAmount(in.readString());
        this.setCashBackAmount(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.getRetCode());
        dest.writeString(this.getTransAmount());
        dest.writeString(this.getCashBackAmount());
    }

    public static final Parcelable.Creator<Amounts> CREATOR = new Parcelable.Creator<Amounts>() {

        @Override
        public Amounts createFromParcel(Parcel source) {
            return new Amounts(source);
        }

        @Override
        public Amounts[] newArray(int size) {
            return new Amounts[size];
        }
    };
}
