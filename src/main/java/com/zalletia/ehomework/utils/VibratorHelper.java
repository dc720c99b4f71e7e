package com.zalletia.ehomework.utils;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

public class VibratorHelper {

    /**
     * 单次震动
     *
     * @param activity  活动
     * @param milliseconds 毫秒数
     */
    public static void onVibrate(Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    /**
     * @param activity  活动
     * @param pattern   震动模式数组，静止与震动时长交替
     * @param isRepeat 是否重复
     */
    public static void onVibrate(Activity activity, long[] pattern, boolean isRepeat) {
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        // The first pattern value is the initial wait. Repeat index 1 loops from the second value,
        // so that wait runs once; -1 plays the pattern once.
        vib.vibrate(pattern, isRepeat ? 1 : -1);
    }
}
