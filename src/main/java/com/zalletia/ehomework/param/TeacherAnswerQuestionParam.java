/*
 * Holds a teacher's answer to one puzzle of a homework (voice, audio and picture data) as public
 * strings, serialised to JSON with Gson.
 */
package com.zalletia.ehomework.param;

import com.google.gson.Gson;

/**
 * <p/>
 * 描述: 老师回答首次提问的参数类
 */
public class TeacherAnswerQuestionParam {
    public String dailyWorkPkId;
    public String puzzleOrder;
    public String voiceLength;
    public String audioPath;
    public String picturePath;

    public TeacherAnswerQuestionParam() {
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
