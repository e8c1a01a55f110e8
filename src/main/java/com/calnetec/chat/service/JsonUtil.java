/*
 * Tells whether a string parses as a JSON object or as a JSON array, judging only by its first
 * JSON value.
 */
package com.calnetec.chat.service;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 功能：Json 工具类
 */
public class JsonUtil {

    public static boolean isJsonObject(String info) throws Exception {
        // A null or empty string returns false without parsing.
        if (TextUtils.isEmpty(info)) {
            return false;
        }

        // nextValue reads just the leading value, so text after it is not checked; malformed input
        // throws a JSONException to the caller.
        Object json = new JSONTokener(info).nextValue();
        if (json instanceof JSONObject) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isJsonArray(String info) throws Exception {
        if (TextUtils.isEmpty(info)) {
            return false;
        }

        Object json = new JSONTokener(info).nextValue();
        if (json instanceof JSONArray) {
            return true;
        } else {
            return false;
        }
    }
}
