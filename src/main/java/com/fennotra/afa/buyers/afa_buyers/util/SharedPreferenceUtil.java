package com.fennotra.afa.buyers.afa_buyers.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fennotra.afa.buyers.afa_buyers.http.entities.LoginResult;

/**
 * The "UserInfo" preferences: the login (token, openid, phone, password, nickName, headimgUrl,
 * imAccount, imPassword, createTime, isLogin), chat contacts' names and logos, the last payment
 * (orderId, type, pay_type, pay_result) and first-launch flags. The raw screens read the same keys.
 */
public class SharedPreferenceUtil {
    public static final String NAME = "UserInfo";

    private static final String TOKEN = "token";
    private static final String OPENID = "openid";
    /** A few raw screens read the id under this spelling. */
    private static final String OPENID_ALIAS = "openId";
    private static final String PHONE = "phone";
    private static final String PASSWORD = "password";
    private static final String NICK_NAME = "nickName";
    private static final String HEAD_IMG_URL = "headimgUrl";
    private static final String IM_ACCOUNT = "imAccount";
    private static final String IM_PASSWORD = "imPassword";
    private static final String CREATE_TIME = "createTime";
    private static final String IS_LOGIN = "isLogin";
    private static final String ORDER_ID = "orderId";
    private static final String ORDER_TYPE = "type";
    private static final String PAY_TYPE = "pay_type";
    private static final String PAY_RESULT = "pay_result";
    private static final String FIRST_LAUNCHER = "first_launcher";
    private static final String GUIDE_IMAGE = "guide_image";

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }

    private static String getString(Context context, String key) {
        return getSharedPreferences(context).getString(key, "");
    }

    /**
     * Stores the session from a login/register answer, with the phone and password it was made
     * with, and marks the user logged in.
     */
    public static void saveLoginResult(Context context, LoginResult result) {
        if (result == null) {
            return;
        }
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(TOKEN, nonNull(result.getToken()));
        editor.putString(OPENID, nonNull(result.getOpenid()));
        editor.putString(OPENID_ALIAS, nonNull(result.getOpenid()));
        editor.putString(NICK_NAME, nonNull(result.getNickName()));
        editor.putString(HEAD_IMG_URL, nonNull(result.getHeadimgUrl()));
        editor.putString(IM_ACCOUNT, nonNull(result.getImAccount()));
        editor.putString(IM_PASSWORD, nonNull(result.getImPassword()));
        editor.putString(CREATE_TIME, nonNull(result.getCreateTime()));
        if (!TextUtils.isEmpty(result.getPhone())) {
            editor.putString(PHONE, result.getPhone());
        }
        if (!TextUtils.isEmpty(result.getPassword())) {
            editor.putString(PASSWORD, result.getPassword());
        }
        editor.putBoolean(IS_LOGIN, !TextUtils.isEmpty(result.getToken()));
        editor.commit();
    }

    /**
     * Logs out: wipes the session and the saved password; the phone stays for the login form.
     */
    public static void clearLoginResult(Context context) {
        getEditor(context)
                .remove(TOKEN)
                .remove(OPENID)
                .remove(OPENID_ALIAS)
                .remove(PASSWORD)
                .remove(NICK_NAME)
                .remove(HEAD_IMG_URL)
                .remove(IM_ACCOUNT)
                .remove(IM_PASSWORD)
                .remove(CREATE_TIME)
                .putBoolean(IS_LOGIN, false)
                .commit();
    }

    /**
     * Logged in: the flag is set and a token is stored (screens that drop the token on a password
     * or phone change leave the flag alone).
     */
    public static boolean isLogin(Context context) {
        SharedPreferences sp = getSharedPreferences(context);
        return sp.getBoolean(IS_LOGIN, false) && !TextUtils.isEmpty(sp.getString(TOKEN, ""));
    }

    public static String getToken(Context context) {
        return getString(context, TOKEN);
    }

    public static String getOpenId(Context context) {
        return getString(context, OPENID);
    }

    public static String getPhone(Context context) {
        return getString(context, PHONE);
    }

    /**
     * The saved password, only if it was saved for this phone.
     */
    public static String getPassword(String phone, Context context) {
        if (TextUtils.isEmpty(phone) || !phone.equals(getPhone(context))) {
            return "";
        }
        return getString(context, PASSWORD);
    }

    public static String getImAccount(Context context) {
        return getString(context, IM_ACCOUNT);
    }

    public static String getImPassword(Context context) {
        return getString(context, IM_PASSWORD);
    }

    public static String getHeadImageUrl(Context context) {
        return getString(context, HEAD_IMG_URL);
    }

    /**
     * Logo of a chat contact, saved by saveHeadImageUrl.
     */
    public static String getHeadImageUrl(Context context, String account, String defValue) {
        return getSharedPreferences(context).getString(HEAD_IMG_URL + "_" + account, defValue);
    }

    public static void saveHeadImageUrl(Context context, String account, String url) {
        getEditor(context).putString(HEAD_IMG_URL + "_" + account, url).apply();
    }

    /**
     * Name of a chat contact, saved by saveNickName.
     */
    public static String getNickName(Context context, String account, String defValue) {
        return getSharedPreferences(context).getString(NICK_NAME + "_" + account, defValue);
    }

    public static void saveNickName(Context context, String account, String nickName) {
        getEditor(context).putString(NICK_NAME + "_" + account, nickName).apply();
    }

    public static void saveOrderId(Context context, String orderId) {
        getEditor(context).putString(ORDER_ID, orderId).commit();
    }

    /**
     * The kind of the order being paid: "0" sub order, "1" main order, "2" scan order.
     */
    public static void saveOrderType(Context context, String type) {
        getEditor(context).putString(ORDER_TYPE, type).commit();
    }

    /**
     * "wx", "ali_pay" or "bank_pay".
     */
    public static void savePayType(Context context, String payType) {
        getEditor(context).putString(PAY_TYPE, payType).commit();
    }

    public static void savePayResult(Context context, boolean paid) {
        getEditor(context).putBoolean(PAY_RESULT, paid).commit();
    }

    public static boolean getPayResult(Context context) {
        return getSharedPreferences(context).getBoolean(PAY_RESULT, false);
    }

    /**
     * True until saveFirstLauncher is called.
     */
    public static boolean firstLauncher(Context context) {
        return getSharedPreferences(context).getBoolean(FIRST_LAUNCHER, true);
    }

    public static void saveFirstLauncher(Context context) {
        getEditor(context).putBoolean(FIRST_LAUNCHER, false).commit();
    }

    public static boolean isSetGuideImage(Context context) {
        return getSharedPreferences(context).getBoolean(GUIDE_IMAGE, false);
    }

    public static void setGuideImage(Context context) {
        getEditor(context).putBoolean(GUIDE_IMAGE, true).commit();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
