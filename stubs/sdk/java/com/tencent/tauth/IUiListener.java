/*
 * Stand-in for the QQ Connect SDK (com.tencent.tauth), which no registry serves:
 * the listener the app gives to login and share.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
