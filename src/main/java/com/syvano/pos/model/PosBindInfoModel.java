/*
 * Holds a device binding result whose fields use the capitalised key names of the sample. The
 * nested Status is kept as a raw Gson JsonObject.
 */
package com.syvano.pos.model;

import com.google.gson.JsonObject;
import com.syvano.pos.model.base.BaseModel;

/** 绑定结果模型
 * */
public class PosBindInfoModel extends BaseModel{

    //              "TransactionID":"1510893336",
//                "Status":{
//                        "Result":"0",
//                "RetMsg":""
//            },
//            "PosCode":"<pos_code>"
    /**交易ID * */
    String TransactionID;
    /**状态 * */
    JsonObject Status;
    /**sn码 */
    String PosCode;

    /**
     * Status has no accessor; it is package-private, so only this package can read values such as
     * its Result member.
     */
    public String getTransactionID() {
        return TransactionID;
    }

    public void setTransactionID(String transactionID) {
        TransactionID = transactionID;
    }

    public String getPosCode() {
        return PosCode;
    }

    public void setPosCode(String posCode) {
        PosCode = posCode;
    }
    
    
}
