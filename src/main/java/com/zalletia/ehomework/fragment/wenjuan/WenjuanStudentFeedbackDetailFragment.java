/*
 * Shows one student's feedback status for each questionnaire. It takes the student from the
 * activity's "student" extra and uses that student's name as the screen title. setUpRecycleView
 * attaches the adapter and divider and starts a single load keyed by the student's pkId. Each
 * entry in the reply becomes one row of the student-detail item type. Pull-to-refresh and
 * load-more do nothing.
 */
package com.zalletia.ehomework.fragment.wenjuan;

import android.support.v7.widget.LinearLayoutManager;

import com.zalletia.ehomework.adapter.wenjuan.WenjuanStudentDetailItemAdapt;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.bean.StudentsDetail;
import com.zalletia.ehomework.bean.wenjuan.WenJuanStudentDetailInfoSt;
import com.zalletia.ehomework.model.wenjuan.WenjuanStudentFeedbackDetailModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.wenjuan.WenjuanGetStudentFeedbackDetailController;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;

import retrofit.RetrofitError;

public class WenjuanStudentFeedbackDetailFragment extends BaseRecycleRefreshFragment {

    private WenjuanStudentDetailItemAdapt wenjuanStudentDetailItemAdapt;
    private StudentsDetail studentsDetail;

    private WenjuanGetStudentFeedbackDetailController wenjuanGetStudentFeedbackDetailController;

    public static WenjuanStudentFeedbackDetailFragment newInstance() {
        return new WenjuanStudentFeedbackDetailFragment();
    }


    @Override
    protected void setUpRecycleView() {

        // The "student" extra is required, because a missing extra leaves studentsDetail null and
        // setTitle on the next line throws.
        studentsDetail=getActivity().getIntent().getParcelableExtra("student");

        getActivity().setTitle(studentsDetail.userName);

        wenjuanStudentDetailItemAdapt = new WenjuanStudentDetailItemAdapt(getContext());
        mRecycleView.setAdapter(wenjuanStudentDetailItemAdapt);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // The controller is keyed by the student's pkId as a string, and this is the only load
        // that runs.
        wenjuanGetStudentFeedbackDetailController = new WenjuanGetStudentFeedbackDetailController( String.valueOf(studentsDetail.pkId) ,uiDisplayListener);
        wenjuanGetStudentFeedbackDetailController.loadData();
    }


    /**
     * Nothing happens on pull-to-refresh, so the list keeps the rows from the first load.
     */
    @Override
    public void onDataRefresh() {

    }

    @Override
    public void onDataMore() {

    }

    /**
     * Rows are added one at a time and never cleared, and a failure keeps what is already shown.
     */
    private UiDisplayListener<WenjuanStudentFeedbackDetailModel> uiDisplayListener = new UiDisplayListener<WenjuanStudentFeedbackDetailModel>() {
        @Override
        public void onSuccessDisplay(WenjuanStudentFeedbackDetailModel data) {

            if(data.data!=null) {

                // Each questionnaire is shown as a row, reusing the student detail item
                for(WenjuanStudentFeedbackDetailModel.StudentStaticsForWenJuanInfoSt st:data.data){

                    WenJuanStudentDetailInfoSt detailInfo=new WenJuanStudentDetailInfoSt();
                    detailInfo.stuRealName=st.questionnaireName;
                    // A missing feedback flag is shown as "N".
                    detailInfo.isFeedback=st.isFeedback==null?"N":st.isFeedback;
                    detailInfo.feedbackTime=st.feedbackTime;
                    wenjuanStudentDetailItemAdapt.addItem(detailInfo);
                }
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ToastHelper.showAlert(getContext(), "数据加载失败，请稍候重试");
        }
    };

}
