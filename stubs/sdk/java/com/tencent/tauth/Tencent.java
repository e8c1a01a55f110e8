/*
 * Stand-in for the QQ Connect SDK (com.tencent.tauth), which no registry serves:
 * sign-in and share go to the QQ app, which is not on this machine. The stand-in answers as when
 * QQ is absent: isSupportSSOLogin is false, login and share call the listener's onError, and no
 * activity result is ever a QQ answer. lastRequest keeps the last login scope or share Bundle, so
 * a test can see it reached here.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    /** Error code given to onError: the QQ app is not installed. */
    private static final int ERROR_QQ_NOT_INSTALLED = -6;

    /** The last login scope (String) or share Bundle passed in (test hook, not part of the SDK). */
    public static volatile Object lastRequest;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSupportSSOLogin(Activity activity) {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        lastRequest = scope;
        answerAbsent(listener);
        return ERROR_QQ_NOT_INSTALLED;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastRequest = params;
        answerAbsent(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        lastRequest = params;
        answerAbsent(listener);
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void answerAbsent(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
        }
    }
}
