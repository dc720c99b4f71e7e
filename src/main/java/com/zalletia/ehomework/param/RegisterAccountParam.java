/*
 * Holds the sign-up fields as public strings and serialises them to JSON with Gson.
 */
package com.zalletia.ehomework.param;

import com.google.gson.Gson;

/**
 * <p/>
 * 描述: 注册账号
 */
public class RegisterAccountParam {

    public String mobilePhone;
    public String userName;
    public String userType;
    public String loginName;
    /**
     * This default is the four-letter text "null", not a Java null, so Gson still writes it.
     */
    public String teachSubject = "null";
    public String password;
    public String editCode;

    public RegisterAccountParam() {

    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
