/*
 * Plain data holder with no methods. Its fields have no annotation, so Gson matches each one to a
 * JSON key of the same name, and renaming a field breaks that mapping.
 */
package com.zalletia.ehomework.bean;

/**
 * 类描述：题目占比数据
 */
public class QuestionPercent {
    public int quesTotal;
    public String quesDesc;
    public float quespercent;//百分比
    public long pkId;
    public long studentId;
    public String userName;
    public long classPkId;
    public long dailyWorkPkId;
    public int fankui;
    public int tiwen;
    public String answer;
    public String questionDesc;
    public int gaozhongdu;
    public String questionPicture;
    public long puzzleOrder;//题号
}
