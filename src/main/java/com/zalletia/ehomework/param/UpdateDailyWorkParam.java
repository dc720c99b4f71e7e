/*
 * Extends the homework creation fields with dailyWorkId; toJson writes the inherited fields and
 * this one together.
 */
package com.zalletia.ehomework.param;

import com.google.gson.Gson;

/**
 * <p/>
 * 描述: 更新作业参数
 */
public class UpdateDailyWorkParam extends CreateDailyWorkParam {
    public String dailyWorkId;

    public UpdateDailyWorkParam() {
        super();

    }

    @Override
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
