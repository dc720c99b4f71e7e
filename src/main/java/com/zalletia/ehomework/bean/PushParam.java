/*
 * Parameters nested inside a push payload. Gson maps them to the short keys DWI, DWN, DT and CI,
 * while JaqQuestion keeps its own name.
 */
package com.zalletia.ehomework.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 类描述：推送参数
 */
public class PushParam {
    @SerializedName("DWI") public String dailyWorkId;
    @SerializedName("DWN") public String title;
    @SerializedName("DT") public String date;
    @SerializedName("CI") public String classId;
    @SerializedName("JaqQuestion") public String JaqQuestion;

    public String toJson() {
        return new Gson().toJson(this);
    }
}
