/*
 * Static string and EditText checks. Every input-field check trims the text first, and null and ""
 * both count as empty.
 */
package com.zalletia.ehomework.utils;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 字符串和输入框内容的判断
 */
public class StringHelper {

    /**
     * Exactly 11 digits starting with 1, with no spaces, dashes or country prefix; 12345678901
     * matches, 1234567890 does not.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean notEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isEmpty(String str) {
        // True only for null or zero length; a string of spaces counts as not empty.
        return TextUtils.isEmpty(str);
    }

    /**
     * 输入框内容，去掉首尾空格
     */
    public static String getEditTextContent(EditText editText) {
        // trim removes leading and trailing spaces and control characters, so "  abc " gives
        // "abc".
        return editText.getText().toString().trim();
    }

    public static boolean isEditTextEmpty(EditText editText) {
        return isEmpty(getEditTextContent(editText));
    }

    /**
     * 手机号为空或不是11位手机号码时返回true
     */
    public static boolean isPhoneEditTextInvalid(EditText editText) {
        // Trimmed text is matched, so surrounding spaces are accepted; empty text fails the
        // pattern and returns true.
        return !PHONE.matcher(getEditTextContent(editText)).matches();
    }

    public static boolean isEmail(String str) {
        return notEmpty(str) && EMAIL.matcher(str).matches();
    }

    /**
     * null转为空字符串
     */
    public static String getStr(String str) {
        return str == null ? "" : str;
    }
}
