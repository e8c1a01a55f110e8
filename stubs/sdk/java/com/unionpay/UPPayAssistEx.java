/*
 * Stand-in for the UnionPay payment plugin (com.unionpay.UPPayAssistEx), which no registry
 * serves. Paying goes to the UnionPay plugin, which is not on this machine. The callers read the
 * answer in their onActivityResult (RESULT_OK with the extra "pay_result"), so startPay posts
 * that answer to the calling activity on the main thread: "cancel", or "success" only after a
 * test's own call to answerPaidForTest(true).
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {

    /** Request code of the answer; the callers do not check it. */
    private static final int REQUEST_CODE = 10;

    private static volatile boolean answerPaid;

    private UPPayAssistEx() {
    }

    /** Test hook, not part of the SDK: whether startPay answers paid from now on. */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        if (!(context instanceof Activity)) {
            return -1;
        }
        final Activity activity = (Activity) context;
        final Intent data = new Intent();
        data.putExtra("pay_result", answerPaid ? "success" : "cancel");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        return 0;
    }
}
