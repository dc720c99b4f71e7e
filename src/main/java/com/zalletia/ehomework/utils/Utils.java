/*
 * Static helpers with no state of their own: role flags read from SharedPreferencesHelper, picture
 * address checks by prefix, screen metrics and dp-to-pixel conversion, index-list and comma-string
 * conversions, keyboard hiding, and clearing stored login data. The flag readers and
 * onClearLogoutUserData share one preferences instance, so their keys must match those written
 * elsewhere.
 */
package com.zalletia.ehomework.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.zalletia.ehomework.bean.StudentClassInfo;

import java.util.ArrayList;

public class Utils {
    /**
     * 是否为教师
     *
     * @return true:老师,false:学生
     */
    public static boolean isTeacherLogin() {
        // Reads the "isTeacherLogin" flag; WenjuanMainActivity chooses its teacher or student
        // fragment from this value.
        return SharedPreferencesHelper.getInstance().getBoolean("isTeacherLogin");
    }

    /**
     * 是否为教师管理
     *
     * @return true:教师管理,false:老师／学生
     */
    public static boolean isTeacherManage() {
        return SharedPreferencesHelper.getInstance().getBoolean("isManage");
    }

    /**
     * 是否需要设置
     *
     * @return true:需要设置，false:不需要设置
     */
    public static boolean isNeedSetting() {
        return SharedPreferencesHelper.getInstance().getBoolean("isNeedSetting");
    }

    /**
     * 判断图片地址是否为网络图片
     *
     * @param pictureUrl 图片地址
     * @return 是否为网络图片
     */
    public static boolean isWebPicture(String pictureUrl) {
        return StringHelper.notEmpty(pictureUrl) && pictureUrl.startsWith("http://");
    }

    /**
     * 是否是本地图片地址
     *
     * @param pictureUrl 图片地址
     * @return 是否为本地图片地址
     */
    public static boolean isLocalPicture(String pictureUrl) {
        return StringHelper.notEmpty(pictureUrl) && (pictureUrl.startsWith("file://") || pictureUrl.startsWith("content://") || pictureUrl.startsWith("/storage"));
    }

    /**
     * 获取屏幕宽度
     *
     * @param context 上下文
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {

        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @param context 上下文
     * @return 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }


    /**
     * 获取屏幕的密度
     *
     * @param context 上下文
     * @return density
     */
    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 根据手机的分辨率从 dp 转成 px
     *
     * @param context 上下文
     * @param dpValue dp的尺寸
     * @return px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = getScreenDensity(context);
        // Adding 0.5 before the int cast rounds positive values to nearest, e.g. 3dp at density
        // 1.5 gives 4.5 + 0.5 = 5px.
        return (int) (dpValue * scale + 0.5);
    }

    /**
     * 将选中的位置（从0开始）转换为逗号分隔的字符串（从1开始）
     *
     * @param integers 选项列表
     * @return 逗号转换成的字符串
     */
    public static String arrayToStr(ArrayList<Integer> integers) {
        String str = "";
        // Each index is shifted up by one and joined with commas, e.g. [0, 2] becomes "1,3"; an
        // empty list gives "".
        for (int i = 0; i < integers.size(); i++) {
            str += (integers.get(i) + 1);
            if (i < integers.size() - 1) {
                str += ",";
            }
        }
        return str;
    }

    /**
     * 将逗号分隔的字符串（从1开始）拆分成选中位置（从0开始）
     *
     * @param position 选项字符串
     * @return 选中项数组
     */
    public static ArrayList<Integer> strToArray(String position) {
        ArrayList<Integer> positions = new ArrayList<>();
        if (StringHelper.notEmpty(position)) {
            // Inverse of arrayToStr, "1,3" gives [0, 2]; a part that is not a plain integer, such
            // as " 3", makes Integer.valueOf throw NumberFormatException.
            String[] pos = position.split(",");
            for (String po : pos) {
                positions.add(Integer.valueOf(po) - 1);
            }
        }
        return positions;
    }

    /**
     * 组织ids的格式
     *
     * @param classes StudentClassInfos
     * @return 逗号拼接后的pkids
     */
    public static String studentClassIdArrayToStr(ArrayList<StudentClassInfo> classes) {
        String str = "";
        for (int i = 0; i < classes.size(); i++) {
            // Joins pkid values with commas and no spaces; an empty list yields an empty string.
            str += classes.get(i).pkid;
            if (i < classes.size() - 1) {
                str += ",";
            }
        }
        return str;
    }

    public static String studentClassNameArrayToStr(ArrayList<StudentClassInfo> classes) {
        String str = "";
        for (int i = 0; i < classes.size(); i++) {
            // Grade and class name are joined with nothing between them; entries are separated by
            // commas.
            str = str + classes.get(i).currentGrade + classes.get(i).className;
            if (i < classes.size() - 1) {
                str += ",";
            }
        }
        return str;
    }

    /**
     * 隐藏键盘
     *
     * @param context    上下文
     * @param windowToken 视图的窗口令牌
     */
    public static void hideSoftInput(Context context, IBinder windowToken) {
        // A null token, as a view not yet attached to a window returns, skips the call.
        if (windowToken != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public static void onClearLogoutUserData() {
        SharedPreferencesHelper mSharedPreferencesHelper = SharedPreferencesHelper.getInstance();
        // Overwrites credentials, phone and settings with empty strings instead of removing keys;
        // role flags such as "isTeacherLogin" stay unchanged.
        mSharedPreferencesHelper.putString("loginName", "");
        mSharedPreferencesHelper.putString("loginPassword", "");
        mSharedPreferencesHelper.putString("phone", "");
        mSharedPreferencesHelper.putString("settingInfo", "");
    }
}
