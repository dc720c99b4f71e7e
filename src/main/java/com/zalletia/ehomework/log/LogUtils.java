/*
 * Both methods pass tag and message straight to Log; only d is gated, by a build-time constant.
 */
package com.zalletia.ehomework.log;

import android.util.Log;

import com.zalletia.ehomework.BuildConfig;

/**
 * 日志输出：调试日志只在BuildConfig.LOG_DEBUG打开时输出，错误日志总是输出
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
