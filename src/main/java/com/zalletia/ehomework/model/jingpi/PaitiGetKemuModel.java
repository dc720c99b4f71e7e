/*
 * Response model whose nested data holds a list of EtaPaitiKemu subjects plus one separate
 * teachSubject entry.
 */
package com.zalletia.ehomework.model.jingpi;

import com.zalletia.ehomework.bean.jingpi.EtaPaitiKemu;
import com.zalletia.ehomework.model.BaseModel;

import java.util.ArrayList;

public class PaitiGetKemuModel extends BaseModel {

    public Data data;

    public class Data {
        public ArrayList<EtaPaitiKemu> subjects;
        public EtaPaitiKemu teachSubject;
    }

}
