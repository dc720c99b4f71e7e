/*
 * Response model whose only added state is a list of TiwenForwardDaySt entries in data.
 */
package com.zalletia.ehomework.model.tiwen;

import com.zalletia.ehomework.bean.tiwen.TiwenForwardDaySt;
import com.zalletia.ehomework.model.BaseModel;

import java.util.ArrayList;

public class TiwenHistoryModel extends BaseModel {

    public ArrayList<TiwenForwardDaySt> data;
}
