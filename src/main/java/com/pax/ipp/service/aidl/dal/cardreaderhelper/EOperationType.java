/*
 * Lists the outcomes a polling call can report, each tied to a fixed integer code: zero for OK,
 * and -1 to -3 for the others.
 */
package com.pax.ipp.service.aidl.dal.cardreaderhelper;

public enum EOperationType {

    /**
     * 成功
     */
    OK(0),
    /**
     * 超时
     */
    TIMEOUT(-1),
    /**
     * 取消
     */
    CANCEL(-2),
    /**
     * 暂停,触发其它类型金融卡(磁条卡,no contact,contact) 时会停止，需要重新调用 polling
     */
    PAUSE(-3);

    private int retCode;

    public int getRetCode() {
        return retCode;
    }

    EOperationType(int retCode) {
        this.retCode = retCode;
    }
}
