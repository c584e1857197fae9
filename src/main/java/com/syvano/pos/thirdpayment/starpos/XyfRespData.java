/*
 * Holds the three values that come back from the payment SDK: the result code, the JSON text and
 * the trade type. Fields start as empty strings, but the setters store null as given.
 */
package com.syvano.pos.thirdpayment.starpos;

/**
 * 封装 星火付 交易数据
 */
public class XyfRespData {
    String jsonstr="";
    String code="";
    String tradeType="";

    public String getJsonstr() {
        return jsonstr;
    }

    public void setJsonstr(String jsonstr) {
        this.jsonstr = jsonstr;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Turns a null trade type into an empty string and keeps that value, so callers can call
     * equals on the result without a null check. The other getters can still return null.
     */
    public String getTradeType() {
        if (tradeType==null){
            tradeType = "";
        }
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    @Override
    public String toString() {
        // Shows only the trade type and the JSON text. It reads the field directly, so a null
        // trade type prints as "null" unless getTradeType was called first.
        return "tradeType----"+this.tradeType+"\njsonstr----"+this.jsonstr;
    }
}
