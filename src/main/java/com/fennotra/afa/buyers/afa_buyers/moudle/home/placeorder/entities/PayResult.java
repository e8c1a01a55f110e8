/*
 * Parses a payment result string into its resultStatus and result parts; memo is only used as a
 * boundary and is not stored. An empty or null input leaves both fields null.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.entities;

import android.text.TextUtils;

/**
 * The Alipay SDK result string "resultStatus={..};memo={..};result={..}", split into its parts.
 */
public class PayResult {
    private static final String RESULT_STATUS = "resultStatus";
    private static final String MEMO = "memo";
    private static final String RESULT = "result";
    private static final String[] KEYS = {RESULT_STATUS, MEMO, RESULT};

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = getValue(rawResult, RESULT_STATUS);
        result = getValue(rawResult, RESULT);
    }

    /**
     * The text between "key={" and its closing "}", which ends before the next ";otherKey={" or the end.
     */
    private static String getValue(String content, String key) {
        // The "={" suffix keeps "result" from matching the start of "resultStatus".
        String prefix = key + "={";
        int start = content.startsWith(prefix) ? 0 : content.indexOf(";" + prefix);
        if (start < 0) {
            return null;
        }
        // start is moved past the "{" so the value begins right after it.
        start = content.indexOf(prefix, start) + prefix.length();
        int boundary = content.length();
        for (String other : KEYS) {
            if (other.equals(key)) {
                continue;
            }
            int index = content.indexOf(";" + other + "={", start);
            if (index >= 0 && index < boundary) {
                boundary = index;
            }
        }
        // Taking the last "}" before the next key keeps nested braces: "result={a={b}};memo={m}"
        // gives "a={b}"; if no "}" follows the value start, the result is "".
        int end = content.lastIndexOf("}", boundary - 1);
        if (end < start) {
            return "";
        }
        return content.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
