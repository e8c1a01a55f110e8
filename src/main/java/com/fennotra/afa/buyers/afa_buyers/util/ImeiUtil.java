package com.fennotra.afa.buyers.afa_buyers.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * The device id sent with every request: the IMEI when the system gives it, else the Android id.
 */
public class ImeiUtil {
    private static volatile ImeiUtil instance;
    private String imei;

    private ImeiUtil() {
    }

    public static ImeiUtil getInstance() {
        if (instance == null) {
            synchronized (ImeiUtil.class) {
                if (instance == null) {
                    instance = new ImeiUtil();
                }
            }
        }
        return instance;
    }

    public String getImei(Context context) {
        if (TextUtils.isEmpty(imei)) {
            String id = null;
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                id = tm == null ? null : tm.getDeviceId();
            } catch (Exception e) {
                // READ_PHONE_STATE missing or not granted to this app
            }
            if (TextUtils.isEmpty(id)) {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            imei = id == null ? "" : id;
        }
        return imei;
    }
}
