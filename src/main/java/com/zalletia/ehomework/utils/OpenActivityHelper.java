/*
 * Static navigation shortcut used after a successful login to start the home screen.
 */
package com.zalletia.ehomework.utils;

import android.content.Context;
import android.content.Intent;

import com.zalletia.ehomework.ui.HomeActivity;

/**
 * 页面跳转
 */
public class OpenActivityHelper {

    /**
     * 登录成功后进入首页
     */
    public static void openHomeActivity(Context context) {
        // The intent carries no extras or flags, so the home screen opens on the caller's back
        // stack.
        context.startActivity(new Intent(context, HomeActivity.class));
    }
}
