/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), which no registry serves. Paying goes
 * to Alipay, which is not on this machine, so pay() answers at once as a cancelled payment
 * (resultStatus 6001). Only a test's own call to answerPaidForTest(true) makes it answer paid
 * (resultStatus 9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /** Test hook, not part of the SDK: whether pay() answers paid from now on. */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public String pay(String orderInfo, boolean showLoading) {
        if (answerPaid) {
            return "resultStatus={9000};memo={};result={}";
        }
        return "resultStatus={6001};memo={user cancelled};result={}";
    }
}
