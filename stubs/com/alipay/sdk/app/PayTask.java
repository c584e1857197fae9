/*
 * Stand-in for the Alipay app-pay SDK's PayTask: no payment is made; pay() answers "not paid"
 * (resultStatus 6001, cancelled by the user) unless a test has set another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** What pay() answers; only a test sets it (e.g. "resultStatus={9000};memo={};result={}"). */
    public static String answer = "resultStatus={6001};memo={用户中途取消};result={}";

    public PayTask(Activity activity) {
    }

    /**
     * @return an Alipay result string: resultStatus={..};memo={..};result={..}
     */
    public String pay(String orderInfo, boolean showLoading) {
        // Ignores both arguments and returns at once, whereas the Alipay SDK's pay runs a real
        // payment and blocks until it ends.
        return answer;
    }
}
