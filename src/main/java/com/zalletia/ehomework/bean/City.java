package com.zalletia.ehomework.bean;

/**
 * 城市，设置所属学校时的选项。
 */
public class City {
    public long pkId;//城市ID
    public String cityName;//城市名称
}
