/*
 * Holds a public-key record (an identifier, key index, two indicator bytes, modulus, exponent,
 * expiry and checksum) and moves it across processes as a Parcel. Each byte array is written as an
 * explicit length followed by the array itself. The private Parcel constructor reads them back in
 * the same sequence, sizing a buffer from that length. CREATOR rebuilds instances on the receiving
 * side.
 */
package com.pax.ipp.service.aidl.emv.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Capk implements Parcelable {

    /**
     * Arrays start empty rather than null, so a record with unset fields can still be parcelled,
     * writing a zero length for each.
     */
    private byte[] rid = new byte[0];
    private byte keyID = 0;
    private byte hashInd = 0;
    private byte arithInd = 0;
    private byte[] modul = new byte[0];
    private byte[] exponent = new byte[0];
    private byte[] expDate = new byte[0];
    private byte[] checkSum = new byte[0];

    public Capk() {

    }

    public byte[] getRid() {
        return rid;
    }

    public void setRid(byte[] rid) {
        this.rid = rid;
    }

    public byte getKeyID() {
        return keyID;
    }

    public void setKeyID(byte keyID) {
        this.keyID = keyID;
    }

    public byte getHashInd() {
        return hashInd;
    }

    public void setHashInd(byte hashInd) {
        this.hashInd = hashInd;
    }

    public byte getArithInd() {
        return arithInd;
    }

    public void setArithInd(byte arithInd) {
        this.arithInd = arithInd;
    }

    public byte[] getModul() {
        return modul;
    }

    public void setModul(byte[] modul) {
        this.modul = modul;
    }

    public byte[] getExponent() {
        return exponent;
    }

    public void setExponent(byte[] exponent) {
        this.exponent = exponent;
    }

    public byte[] getExpDate() {
        return expDate;
    }

    public void setExpDate(byte[] expDate) {
        this.expDate = expDate;
    }

    public byte[] getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(byte[] checkSum) {
        this.checkSum = checkSum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each array comes back in two steps: readInt gives the size, then readByteArray fills a
     * buffer of exactly that size. Android's readByteArray throws if its own stored length differs
     * from the buffer. For a 5-byte rid the parcel holds 5, then 5 again followed by the bytes.
     */
    private Capk(Parcel in) {
        int size = in.readInt();
        byte[] temp = new byte[size];
        in.readByteArray(temp);
        this.setRid(temp);
        this.setKeyID(in.readByte());
        this.setHashInd(in.readByte());
        this.setArithInd(in.readByte());
        size = in.readInt();
        temp = new byte[size];
        in.readByteArray(temp);
        this.setModul(temp);
        size = in.readInt();
        temp = new byte[size];
        in.readByteArray(temp);
        this.setExponent(temp);
        size = in.readInt();
        temp = new byte[size];
        in.readByteArray(temp);
        this.setExpDate(temp);
        size = in.readInt();
        temp = new byte[size];
        in.readByteArray(temp);
        this.setCheckSum(temp);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the constructor above, and every array must be non-null
        // because its length is read before it is written.
        dest.writeInt(this.getRid().length);
        dest.writeByteArray(this.getRid());
        dest.writeByte(this.getKeyID());
        dest.writeByte(this.getHashInd());
        dest.writeByte(this.getArithInd());
        dest.writeInt(this.getModul().length);
        dest.writeByteArray(this.getModul());
        dest.writeInt(this.getExponent().length);
        dest.writeByteArray(this.getExponent());
        dest.writeInt(this.getExpDate().length);
        dest.writeByteArray(this.getExpDate());
        dest.writeInt(this.getCheckSum().length);
        dest.writeByteArray(this.getCheckSum());
    }

    public static final Parcelable.Creator<Capk> CREATOR = new Parcelable.Creator<Capk>() {

        @Override
        public Capk createFromParcel(Parcel source) {
            return new Capk(source);
        }

        @Override
        public Capk[] newArray(int size) {
            return new Capk[size];
        }
    };
}
