/*
 * Holds phone number, code and new password as public strings for Gson JSON output.
 */
package com.zalletia.ehomework.param;

import com.google.gson.Gson;

/**
 * 描述: 设置密码
 */
public class SetPasswordParam {

    public String mobilePhone;
    public String editCode;
    public String password;

    public SetPasswordParam() {
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
