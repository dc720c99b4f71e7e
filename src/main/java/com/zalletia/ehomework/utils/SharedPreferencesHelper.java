/*
 * Stores settings and login data through one lazily created singleton. Each call fetches the
 * private "ehomework" preferences through the application context, so no SharedPreferences
 * reference is held. Reads fall back to "" or false when a key is missing. Each write commits
 * before returning.
 */
package com.zalletia.ehomework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalletia.ehomework.app.AppApplication;

/**
 * 应用设置和登录信息的存取，全部保存在同一个SharedPreferences文件中。
 * 写入用commit同步保存：切换服务器后应用会立即退出(HomeFragment)，保存必须在退出前完成。
 */
public class SharedPreferencesHelper {

    public static final String PREFERENCES_NAME = "ehomework";

    private static SharedPreferencesHelper sInstance;

    private SharedPreferencesHelper() {
    }

    /**
     * synchronized so concurrent first calls still create a single instance; the instance keeps no
     * state of its own.
     */
    public static synchronized SharedPreferencesHelper getInstance() {
        if (sInstance == null) {
            sInstance = new SharedPreferencesHelper();
        }
        return sInstance;
    }

    private SharedPreferences preferences() {
        // 系统按文件名缓存SharedPreferences，每次取到的是同一个对象
        return AppApplication.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key reads as "", so callers test with StringHelper.isEmpty rather than for
        // null.
        return preferences().getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // Each put opens a separate editor and commits that one key; a null value removes the key,
        // as SharedPreferences does.
        preferences().edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).commit();
    }

    public void remove(String key) {
        // Removal is committed the same synchronous way, so a later read returns the default at
        // once.
        preferences().edit().remove(key).commit();
    }
}
