/*
 * Response model whose data is a nested Data object wrapping a list of EtaJingpiPictureInfo
 * entries under pics.
 */
package com.zalletia.ehomework.model.jingpi;

import com.zalletia.ehomework.bean.jingpi.EtaJingpiPictureInfo;
import com.zalletia.ehomework.model.BaseModel;

import java.util.ArrayList;

public class JingpiGetQuestionPicuture extends BaseModel {

    public Data data;

    public class Data {
        public ArrayList<EtaJingpiPictureInfo> pics;
    }
}
