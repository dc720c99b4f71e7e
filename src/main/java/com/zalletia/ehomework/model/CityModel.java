/*
 * Response envelope whose data field holds the city choices.
 */
package com.zalletia.ehomework.model;

import com.zalletia.ehomework.bean.City;

import java.util.ArrayList;

/**
 * 城市列表
 */
public class CityModel extends BaseModel {
    public ArrayList<City> data;
}
