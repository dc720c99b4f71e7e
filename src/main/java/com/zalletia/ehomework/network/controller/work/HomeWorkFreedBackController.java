/*
 * Loads the feedback for one daily homework in one class through the Retrofit API service, and
 * hands the model or the RetrofitError directly to the listener.
 */
package com.zalletia.ehomework.network.controller.work;

import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.model.HomeWorkFreedBackModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;
import com.zalletia.ehomework.utils.StringHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 每天反馈,学生完成情况
 */
public class HomeWorkFreedBackController extends BaseHttpController<HomeWorkFreedBackModel> {

	private String mDailyWorkPkId;
	/**
	 * getHomeWorkFeedBack sets both ids together, and both must be non-empty before a request is
	 * sent.
	 */
	private String mClassPkId;

	public HomeWorkFreedBackController(UiDisplayListener<HomeWorkFreedBackModel> uiDisplayListener) {
		super(uiDisplayListener);
	}

	public void getHomeWorkFeedBack(String dailyWorkPkId, String classPkId) {
		mDailyWorkPkId = dailyWorkPkId;
        mClassPkId = classPkId;
		loadData();
	}

	@Override
	protected void getNetData() {
		// If either id is null or empty, no request is made and the listener gets a failure with a
		// null error, e.g. a valid work id with an empty class id.
		if (StringHelper.notEmpty(mDailyWorkPkId) && StringHelper.notEmpty(mClassPkId)) {
			AppApplication.getAppApiService().getHomeWorkFeedBack(mDailyWorkPkId, mClassPkId, new HttpBaseCallBack<HomeWorkFreedBackModel>() {
				@Override
				public void success(HomeWorkFreedBackModel data, Response response) {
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
