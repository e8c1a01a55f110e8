/*
 * Base contract that supplies an Android Context, takes failures as a numeric code, message and
 * URL, and reports a destroyed flag.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.view;

import android.content.Context;

public interface BaseView {
    Context getContext();

    void onHttpFailure(long code, String error, String url);

    boolean isDestroy();
}
