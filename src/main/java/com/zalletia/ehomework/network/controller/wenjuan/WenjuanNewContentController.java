/*
 * Saves one questionnaire puzzle as a form POST. save stores the item, and getNetData then picks
 * an endpoint: the add endpoint under questionnaire questionPkid when the item has no pkid, or the
 * update endpoint under the item's own pkid when it has one. The reply is parsed into the nested
 * ResultData, whose data field holds the saved item.
 */
package com.zalletia.ehomework.network.controller.wenjuan;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.bean.wenjuan.WenJuanContentItemSt;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 新建或是更新试题内容
 */
public class WenjuanNewContentController extends BaseHttpController<WenjuanNewContentController.ResultData> {
    private String questionPkid;//问卷PKID
    public WenjuanNewContentController(String qpkid,UiDisplayListener<ResultData> uiDisplayListener) {
        super(uiDisplayListener);
        this.questionPkid = qpkid;
    }
    /**
     * Only save sets this, so getNetData must not run before save has supplied an item.
     */
    private WenJuanContentItemSt wenJuanContentItemSt;
    public void save(WenJuanContentItemSt model)
    {
        wenJuanContentItemSt = model;
        getNetData();
    }
    @Override
    protected void getNetData() {
        boolean bNew = true;
        String url = fullUrl(String.format("/JAP/TCH/addQuestionnairePuzzle/%s",questionPkid));
        // A null pkid means the item is new. Any non-null pkid, even an empty one, selects the
        // update path.
        if (wenJuanContentItemSt.pkid != null) {
            url = fullUrl(String.format("/JAP/TCH/updateQuesionnairePuzzle/%s", wenJuanContentItemSt.pkid));
            bNew = false;
        }

        FormEncodingBuilder form = new FormEncodingBuilder();
        form.add("puzzleImg",wenJuanContentItemSt.puzzleImg);
        if(bNew)//新建时才走的数字顺序
             form.add("puzzleNumber","-1");

        // Null answer and standard numbers are replaced with empty strings on the caller's own
        // item. After saving, the passed object therefore holds empty strings instead of null.
        if(wenJuanContentItemSt.answerNumber ==null)
            wenJuanContentItemSt.answerNumber = "";

        if(wenJuanContentItemSt.standardNumber == null)
            wenJuanContentItemSt.standardNumber = "";

        if(wenJuanContentItemSt.answerNumber != null) {
            form.add("answerNumbers", wenJuanContentItemSt.answerNumber);
            if(wenJuanContentItemSt.standardNumber != null)
            {
                form.add("standardAnswerNumber",wenJuanContentItemSt.standardNumber);
            }
        }
        Request.Builder req = new Request.Builder().url(url).post(form.build());
       netRequest(req);
    }

    @Override
    protected void onResonseSuccess(Response response) throws IOException {
        String strResponse = response.body().string();
        ResultData dc =AppApplication.gson().fromJson(strResponse, ResultData.class);
        if(dc != null && dc.isSuccess())
        {
          model = dc;
        }else{
            // The fallback text is used only when the body parses to null.
            error = new IOException(dc !=null ? dc.desc :"错误了，请稍候重试");
        }
    }

    public class ResultData  extends  BaseModel
    {
        public WenJuanContentItemSt data;
    }
}
