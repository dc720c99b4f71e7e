package com.zalletia.ehomework.bean;

/**
 * 学校，设置所属学校时的选项。
 */
public class School {
    public long pkId;//学校ID
    public String schoolName;//学校名称
}
