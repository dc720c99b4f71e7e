/*
 * Response envelope whose data field holds the district choices.
 */
package com.zalletia.ehomework.model;

import com.zalletia.ehomework.bean.District;

import java.util.ArrayList;

/**
 * 区县列表
 */
public class DistrictModel extends BaseModel {
    public ArrayList<District> data;
}
