/*
 * Shows, hides or toggles the soft keyboard through the system InputMethodManager, either for a
 * given EditText or for whichever view has focus in an Activity.
 */
package com.calnetec.chat.service;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 功能：键盘工具类
 */
public class KeyboardUtils {
    public static void openSoftKeyboard(EditText etContent) {
        InputMethodManager inputMethodManager = (InputMethodManager) etContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(etContent, 0);
    }

    public static void closeSoftKeyboard(EditText etContent) {
        InputMethodManager inputMethodManager = (InputMethodManager) etContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes by the field's window token, so the field must be attached to a window for
        // this to take effect.
        inputMethodManager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
    }

    public static void toggleSoftKeyboard(EditText etContent) {
        InputMethodManager inputMethodManager = (InputMethodManager) etContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard if it is hidden and hides it if it is shown, with no flags for
        // either.
        inputMethodManager.toggleSoftInputFromWindow(etContent.getWindowToken(), 0, 0);
    }

    public static void hideSoftKeyboard(Context context) {
        // Only an Activity exposes a focused view; any other Context, or an Activity with nothing
        // focused, makes this do nothing.
        View view = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
