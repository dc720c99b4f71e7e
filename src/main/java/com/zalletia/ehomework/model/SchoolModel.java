/*
 * Response envelope whose data field holds the school choices.
 */
package com.zalletia.ehomework.model;

import com.zalletia.ehomework.bean.School;

import java.util.ArrayList;

/**
 * 学校列表
 */
public class SchoolModel extends BaseModel {
    public ArrayList<School> data;
}
