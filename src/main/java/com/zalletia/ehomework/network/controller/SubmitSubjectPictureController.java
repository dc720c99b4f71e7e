/*
 * Submits a picture answer for one question of a daily homework. The homework id, question order
 * and picture value go to submitSubjectPicture on the API service, together with the base class's
 * default input type. The resulting BaseModel or RetrofitError reaches the UI listener.
 */
package com.zalletia.ehomework.network.controller;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SubmitSubjectPictureController extends BaseHttpController<BaseModel> {

    private String dailyWorkPkId;
    private String puzzleOrder;
    private String answerPicture;

    public SubmitSubjectPictureController(UiDisplayListener<BaseModel> uiDisplayListener) {
        super(uiDisplayListener);
    }

    /**
     * All three values are stored for getNetData. The picture is passed on as the string given,
     * with no encoding or upload done here.
     */
    public void submitSubjectPicture(String dailyWorkPkId, String puzzleOrder, String answerPicture) {
        this.dailyWorkPkId = dailyWorkPkId;
        this.puzzleOrder = puzzleOrder;
        this.answerPicture = answerPicture;
        loadData();
    }


    @Override
    protected void getNetData() {
        // Each of the three values must be non-empty. If any is missing, for example an empty
        // answerPicture, the listener receives onFailDisplay(null) and nothing is sent.
        if (StringHelper.notEmpty(dailyWorkPkId) && StringHelper.notEmpty(puzzleOrder) &&
                StringHelper.notEmpty(answerPicture)) {
            AppApplication.getAppApiService().submitSubjectPicture(dailyWorkPkId, puzzleOrder, answerPicture,
                    getDefaultParamInputType(), new HttpBaseCallBack<BaseModel>() {
                @Override
                public void success(BaseModel baseModel, Response response) {
                    super.success(baseModel, response);
                    if (uiDisplayListener != null) {
                        uiDisplayListener.onSuccessDisplay(baseModel);
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    super.failure(retrofitError);
                    if (uiDisplayListener != null) {
                        uiDisplayListener.onFailDisplay(retrofitError);
                    }

                }
            });
        } else {
            if (uiDisplayListener != null) {
                uiDisplayListener.onFailDisplay(null);
            }
        }
    }

}
