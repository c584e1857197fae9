/*
 * Parses the raw string the Alipay SDK returns after a payment into its resultStatus and result
 * parts. Any other key, such as memo, is matched and then dropped.
 */
package com.syvano.pos.model.base;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝 SDK 返回的支付结果，原串形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

    /** 一段 key={value}，value 到下一段 ";key={" 或串尾为止 */
    private static final Pattern ITEM = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);

    /** 结果码：9000 成功，8000 处理中，其余为失败 */
    private String resultStatus;
    private String result;

    /**
     * A null input leaves both fields null, and a key that appears twice keeps its last value.
     */
    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // For resultStatus={9000};memo={x};result={a}b}, the matches give "9000", then "x"
        // (dropped), then "a}b": the lazy value only stops at a } followed by ;key={ or by the
        // end.
        Matcher m = ITEM.matcher(rawResult);
        while (m.find()) {
            if ("resultStatus".equals(m.group(1))) {
                resultStatus = m.group(2);
            } else if ("result".equals(m.group(1))) {
                result = m.group(2);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
