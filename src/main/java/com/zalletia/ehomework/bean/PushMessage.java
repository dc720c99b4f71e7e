/*
 * Push payload that Gson writes with the short keys P, C and T, with the PushParam object nested
 * under P.
 */
package com.zalletia.ehomework.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 类描述：推送信息
 */
public class PushMessage {
    @SerializedName("P") public PushParam param;
    @SerializedName("C") public String content;
    @SerializedName("T") public String type;

    public String toJson() {
        return new Gson().toJson(this);
    }
}
