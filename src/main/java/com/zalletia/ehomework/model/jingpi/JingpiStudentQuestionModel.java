/*
 * Response model whose only added state is a list of EtaJingpiStudHomeItem entries in data.
 */
package com.zalletia.ehomework.model.jingpi;

import com.zalletia.ehomework.bean.jingpi.EtaJingpiStudHomeItem;
import com.zalletia.ehomework.model.BaseModel;

import java.util.ArrayList;

public class JingpiStudentQuestionModel extends BaseModel {

    public ArrayList<EtaJingpiStudHomeItem> data;
}
