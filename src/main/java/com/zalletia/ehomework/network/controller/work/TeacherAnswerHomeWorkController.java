/*
 * Loads the teacher's daily homework for one work id through the Retrofit API service and hands
 * the result or the RetrofitError straight to the listener.
 */
package com.zalletia.ehomework.network.controller.work;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.TeacherHomeWorkModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 老师每日作业
 */
public class TeacherAnswerHomeWorkController extends BaseHttpController<TeacherHomeWorkModel> {

	private String mWorkId;

	public TeacherAnswerHomeWorkController(UiDisplayListener<TeacherHomeWorkModel> uiDisplayListener) {
		super(uiDisplayListener);
	}

	/**
	 * Stores the work id that getNetData reads and calls loadData.
	 */
	public void getCurrentDateHomeWorks(String workId) {
		mWorkId = workId;
		loadData();
	}

	@Override
	protected void getNetData() {
		// A null or empty work id sends nothing and reports a failure with a null error.
		if (StringHelper.notEmpty(mWorkId)) {
			AppApplication.getAppApiService().getTchAllClassDailyWorks(mWorkId, new HttpBaseCallBack<TeacherHomeWorkModel>() {
				@Override
				public void success(TeacherHomeWorkModel data, Response response) {
					// The base callback runs first, then the listener receives the model.
					super.success(data, response);
					if (uiDisplayListener != null) {
						uiDisplayListener.onSuccessDisplay(data);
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
		} else if (uiDisplayListener != null) {
			uiDisplayListener.onFailDisplay(null);
		}
	}
}
