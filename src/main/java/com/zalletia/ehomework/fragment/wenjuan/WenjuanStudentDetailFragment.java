/*
 * Lists every student of one class for one questionnaire, with feedback status, in a vertical list
 * with dividers. The question id comes from the intent's "pkid" extra and the class id from
 * "clsId". The load starts as soon as the view is created, and each reply is appended to the
 * adapter. The bottom button turns the rows that are loaded into StudentsDetail objects and passes
 * them to SelectStudentActvity.
 */
package com.zalletia.ehomework.fragment.wenjuan;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.wenjuan.WenjuanStudentDetailItemAdapt;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.StudentsDetail;
import com.zalletia.ehomework.bean.wenjuan.WenJuanStudentDetailInfoSt;
import com.zalletia.ehomework.model.wenjuan.WenjuanStudentDetailModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.wenjuan.WenjuanGetStudentDetailController;
import com.zalletia.ehomework.ui.SelectStudentActvity;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class WenjuanStudentDetailFragment extends BaseFragment {


    private String qPkid;
    private String clsPkid;

    public static WenjuanStudentDetailFragment newInstance() {
        return new WenjuanStudentDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key here is "pkid", not the "qPkid" read by WenjuanOptStaticsFragment.
        qPkid = getActivity().getIntent().getStringExtra("pkid");
        clsPkid=getActivity().getIntent().getStringExtra("clsId");

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.wenjuan_student_detail_fragment;
    }

    private WenjuanGetStudentDetailController wenjuanGetStudentDetailController;
    private WenjuanStudentDetailItemAdapt wenjuanStudentDetailItemAdapt;

    @Bind(R.id.btn_bottom)
    Button btnBottom;
    @Bind(R.id.rcv_detail)
    RecyclerView rcvDetail;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // The cast assumes the button's background drawable is a GradientDrawable. The radius is
        // 35 / 2 = 17.5 dp in pixels, for example 35 px at density 2.
        GradientDrawable gradientDrawable = (GradientDrawable) btnBottom.getBackground();
        gradientDrawable.setCornerRadius(35f / 2 * getContext().getResources().getDisplayMetrics().density);

        wenjuanStudentDetailItemAdapt = new WenjuanStudentDetailItemAdapt(getContext());

        // Both fields are set before the adapter is attached, so every row it binds sees the
        // result-viewing mode and the question id.
        wenjuanStudentDetailItemAdapt.isLookResult = true;
        wenjuanStudentDetailItemAdapt.qPkid = qPkid;
        rcvDetail.setAdapter(wenjuanStudentDetailItemAdapt);
        rcvDetail.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcvDetail.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        wenjuanGetStudentDetailController = new WenjuanGetStudentDetailController(uiDisplayListener, qPkid,clsPkid);
        wenjuanGetStudentDetailController.loadData();
    }


    /**
     * Collects only the rows that are loaded at click time, so a click before the reply arrives
     * passes an empty list. A stuPkid that is null or not numeric makes Long.valueOf throw.
     */
    @OnClick(R.id.btn_bottom)
    void clickStatics() {

        List<WenJuanStudentDetailInfoSt> students=wenjuanStudentDetailItemAdapt.getDataList();

        ArrayList<StudentsDetail> studentsDetails=new ArrayList<>();

        for(WenJuanStudentDetailInfoSt st:students){

            StudentsDetail student=new StudentsDetail();
            student.pkId= Long.valueOf(st.stuPkid);
            student.userName=st.stuRealName;

            studentsDetails.add(student);
        }

        Intent intent=new Intent(getContext(),SelectStudentActvity.class);
        intent.putExtra("students",studentsDetails);
        startActivity(intent);

    }

    /**
     * A successful reply with null data adds nothing, and a failure only shows an alert, so the
     * list keeps whatever it already holds.
     */
    private UiDisplayListener<WenjuanStudentDetailModel> uiDisplayListener = new UiDisplayListener<WenjuanStudentDetailModel>() {
        @Override
        public void onSuccessDisplay(WenjuanStudentDetailModel data) {

            if (data.data != null) {
                wenjuanStudentDetailItemAdapt.addItems(data.data);
            }

        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ToastHelper.showAlert(getContext(), "数据加载失败，请稍候重试");
        }
    };

}
