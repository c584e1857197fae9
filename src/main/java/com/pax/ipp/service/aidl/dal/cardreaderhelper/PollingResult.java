/*
 * Carries the result of a card polling call across Binder: the operation outcome, the reader type,
 * three track strings and a byte array. Writing and reading must match. writeToParcel writes the
 * two enums by name, then the three tracks, then the array length followed by the array. The
 * private Parcel constructor reads them back in exactly that order, so a field added to one method
 * must go at the same position in the other.
 */
package com.pax.ipp.service.aidl.dal.cardreaderhelper;

import android.os.Parcel;
import android.os.Parcelable;

public class PollingResult implements Parcelable {
    /**
     * 操作结果
     */
    private EOperationType operationType;
    /**
     * 刷卡类型
     */
    private EReaderType readerType;
    /**
     * 磁道1信息
     */
    private String track1;
    /**
     * 磁道2信息
     */
    private String track2;
    /**
     * 磁道3信息
     */
    private String track3;
    /**
     * 检测到inContact时表示ATR,InContactless 表示 PAN.
     */
    private byte[] serialInfo;

    public EOperationType getOperationType() {
        return operationType;
    }

    public void setOperationType(EOperationType operationType) {
        this.operationType = operationType;
    }

    public EReaderType getReaderType() {
        return readerType;
    }

    public void setReaderType(EReaderType readerType) {
        this.readerType = readerType;
    }

    public String getTrack1() {
        return track1;
    }

    public void setTrack1(String track1) {
        this.track1 = track1;
    }

    public String getTrack2() {
        return track2;
    }

    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public String getTrack3() {
        return track3;
    }

    public void setTrack3(String track3) {
        this.track3 = track3;
    }

    public byte[] getSerialInfo() {
        return serialInfo;
    }

    public void setSerialInfo(byte[] serialInfo) {
        this.serialInfo = serialInfo;
    }


    public static final Parcelable.Creator<PollingResult> CREATOR = new Parcelable.Creator<PollingResult>() {
        @Override
        public PollingResult createFromParcel(Parcel source) {
            return new PollingResult(source);
        }

        @Override
        public PollingResult[] newArray(int size) {
            return new PollingResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Enum fields are restored with valueOf, so a name that the receiving side's enum lacks throws
     * IllegalArgumentException.
     */
    private PollingResult(Parcel source) {
        this.setOperationType(EOperationType.valueOf(source.readString()));
        this.setReaderType(EReaderType.valueOf(source.readString()));
        this.setTrack1(source.readString());
        this.setTrack2(source.readString());
        this.setTrack3(source.readString());
        // The length is read first so the array can be sized before readByteArray fills it,
        // because readByteArray needs the destination length to equal the stored length.
        int len = source.readInt();
        byte[] tmp = new byte[len];
        source.readByteArray(tmp);
        this.setSerialInfo(tmp);
    }

    /**
     * These defaults leave no field null, which writeToParcel relies on: it calls name() on both
     * enums and length on the array.
     */
    public PollingResult() {
        this.operationType = EOperationType.OK;
        this.readerType = EReaderType.MAG;
        this.track1 = "";
        this.track2 = "";
        this.track3 = "";
        this.serialInfo = new byte[0];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getOperationType().name());
        dest.writeString(this.getReaderType().name());
        dest.writeString(this.getTrack1());
        dest.writeString(this.getTrack2());
        dest.writeString(this.getTrack3());
        dest.writeInt(this.getSerialInfo().length);
        dest.writeByteArray(this.getSerialInfo());
    }
}
