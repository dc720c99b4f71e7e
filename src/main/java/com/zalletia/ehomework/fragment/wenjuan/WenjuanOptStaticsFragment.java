/*
 * Shows how many people chose each option of one questionnaire question within one class. It
 * reuses StudentChoiceOptFragment's adapter and its empty or content view switching. onCreate
 * reads "clsId" and "qPkid" from the activity intent, and freshData sends both to the controller.
 * The reply is converted to ChoiceOptPersonCount rows and appended.
 */
package com.zalletia.ehomework.fragment.wenjuan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalletia.ehomework.bean.ChoiceOptPersonCount;
import com.zalletia.ehomework.fragment.StudentChoiceOptFragment;
import com.zalletia.ehomework.model.wenjuan.WenJuanAnswerOptStModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.wenjuan.WenjuanGetPuzzleAnswerDetialController;

import java.util.ArrayList;

import retrofit.RetrofitError;

public class WenjuanOptStaticsFragment extends StudentChoiceOptFragment {

    private String clsId;
    private String qPkid;

    private WenjuanGetPuzzleAnswerDetialController wenjuanGetPuzzleAnswerDetialController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clsId=getActivity().getIntent().getStringExtra("clsId");
        qPkid=getActivity().getIntent().getStringExtra("qPkid");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public static WenjuanOptStaticsFragment newInstance() {
        return new WenjuanOptStaticsFragment();
    }

    /**
     * Rows are appended and never cleared here, so each call to freshData adds to what is already
     * listed.
     */
    private UiDisplayListener<WenJuanAnswerOptStModel> uiDisplayListener=new UiDisplayListener<WenJuanAnswerOptStModel>() {
        @Override
        public void onSuccessDisplay(WenJuanAnswerOptStModel data) {
            if(data.data!=null) {

                ArrayList<ChoiceOptPersonCount> users=data.toChoiceOptPersonCount();
                adapter.appendData(users);
                // switchView gets true when the reply holds no rows, and false otherwise.
                switchView(users.size()==0);
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            // On failure the empty view is shown only when nothing was loaded before, so rows that
            // are already shown stay visible.
            switchView(adapter.isEmpty());
        }
    };

    @Override
    protected void freshData() {

        // The controller is created on the first refresh and reused after that, so every load
        // shares the same listener.
        if(wenjuanGetPuzzleAnswerDetialController==null)
            wenjuanGetPuzzleAnswerDetialController=new WenjuanGetPuzzleAnswerDetialController(uiDisplayListener);
        wenjuanGetPuzzleAnswerDetialController.loadData(qPkid,clsId);

    }
}
