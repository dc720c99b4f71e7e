/*
 * Generic holder of a list in data on top of BaseModel; the field is package-private.
 */
package com.zalletia.ehomework.model;

import java.util.ArrayList;

public class DataWrap<T> extends BaseModel{
    ArrayList<T>data;
}
