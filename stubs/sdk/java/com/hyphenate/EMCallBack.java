/*
 * Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves: the callback the app
 * passes to login and to a sent message.
 */
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
