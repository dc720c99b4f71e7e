package com.zalletia.ehomework.bean;

/**
 * 区县，设置所属学校时的选项。
 */
public class District {
    public long pkId;//区县ID
    public String districtName;//区县名称
}
