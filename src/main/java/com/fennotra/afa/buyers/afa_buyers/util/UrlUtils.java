/*
 * Appends device, version and login query parameters to a URL. getUrl picks the separator from
 * whether the URL already has a query, then adds the string built by getParams.
 */
package com.fennotra.afa.buyers.afa_buyers.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.fennotra.afa.buyers.afalibrary.utils.DeviceUtil;

import java.util.Locale;

public class UrlUtils {
    /**
     * If the version lookup throws, edition stays empty. The token is the stored one only when
     * SharedPreferenceUtil reports a login, and otherwise the literal unLogin.
     */
    private static String getParams(Context context) {
        boolean login = SharedPreferenceUtil.isLogin(context);
        String vesionName = "";
        try {
            vesionName = DeviceUtil.getAppVesionName(context);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String imei = ImeiUtil.getInstance().getImei(context);
        return String.format("device=android&meiId=%s&edition=%s&token=%s",
                imei, vesionName, login ? SharedPreferenceUtil.getToken(context) : "unLogin");
    }

    public static String getUrl(Context context, String url) {
        // A null or empty url returns an empty string instead of a bare parameter list.
        if (TextUtils.isEmpty(url)) return "";
        // Example: list?page=1 becomes list?page=1&device=android&..., while list becomes
        // list?device=android&....
        String symbol = url.contains("?") ? "&" : "?";
        return String.format(Locale.CHINESE, "%s%s%s", url, symbol, getParams(context));
    }
}
