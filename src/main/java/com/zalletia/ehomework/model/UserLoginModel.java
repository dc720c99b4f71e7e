package com.zalletia.ehomework.model;

import com.zalletia.ehomework.bean.UserLoginInfo;

/**
 * 登录、注册后返回的用户信息
 */
public class UserLoginModel extends BaseModel {
    public UserLoginInfo data;
}
