package com.zalletia.ehomework.bean;

/**
 * 类描述：选择题数据
 * allRealName	是	String	全部学生姓名
 * selection	是	String	学生答案
 * selectionCount	是	String	学生答案该选项的选择人数
 * standardAnswer 标准答案
 */
public class StudentWithChoiceOptSt {
    /**
     * Not Parcelable, unlike most beans in this package.
     */
    public String allRealName;
    public String selection;
    public int selectionCount;
    public String standardAnswer;

}
