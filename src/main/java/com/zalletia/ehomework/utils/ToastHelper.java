/*
 * Shows toasts at three levels that differ only in how long they stay: alert is long, while
 * confirm and info are short. Every variant ends in one private method that replaces a null
 * message.
 */
package com.zalletia.ehomework.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * 提示信息：showAlert错误，showConfirm确认/成功，showInfo一般提示
 */
public class ToastHelper {

    public static void showAlert(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void showAlert(Context context, @StringRes int resId) {
        // The resource overloads resolve the text through the given context before delegating.
        showAlert(context, context.getString(resId));
    }

    public static void showConfirm(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showConfirm(Context context, @StringRes int resId) {
        showConfirm(context, context.getString(resId));
    }

    public static void showInfo(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    private static void show(Context context, String message, int duration) {
        // A null message shows as an empty toast. makeText needs a thread with a Looper, normally
        // the main thread.
        Toast.makeText(context, message == null ? "" : message, duration).show();
    }
}
