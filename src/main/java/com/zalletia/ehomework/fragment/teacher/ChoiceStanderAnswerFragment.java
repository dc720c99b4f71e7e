/*
 * Lets a teacher set the standard answers for a homework's choice questions in a list backed by
 * ChoiceQuestionAdapter, then upload them. onCreateView reads hwId, puzzles and earlier answers
 * from the hosting activity's intent and prefills the adapter. The public submit first asks in a
 * dialog whether students may see the answers after filling in their answer card. It then passes
 * "S" for no or "P" for yes to the private submit. That method posts the adapter's select() string
 * and finishes the activity with RESULT_OK on success.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.ChoiceQuestionAdapter;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.ChoiceQuestionSt;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.model.ChoiceStanderAnswerModel;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedString;

/**
 * 包含组件
 * SuperRecycleView
 * 资源文件
 * choice_stander_answer_fragment
 */
public class ChoiceStanderAnswerFragment extends BaseFragment {

    @Bind(R.id.src_choiceStanderAnswer)
    SuperRecyclerView srcChoiceStanderAnswer;

    /**
     * Created in onCreateView; both submit methods read it, as the private submit also reads
     * mHwId.
     */
    private ChoiceQuestionAdapter _adpater;
    private  String mHwId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // srcChoiceStanderAnswer is used right after this call, so it must already be bound to the
        // inflated layout by then.
        View view = super.onCreateView(inflater,container,savedInstanceState);
        srcChoiceStanderAnswer.setLayoutManager(new LinearLayoutManager(getActivity()));

        Intent intent = getActivity().getIntent();
        mHwId = intent.getStringExtra("hwId");
        ArrayList<String> puzzles = intent.getStringArrayListExtra("puzzles");
        // Stays null when there are no saved answers. Otherwise it keeps the saved order and any
        // repeated question numbers, unlike the map keyed by no in ChoiceQuestionTypeFragment.
        ArrayList<ChoiceQuestionSt> select = null;

        ChoiceStanderAnswerModel alreadAnswer = intent.getParcelableExtra("alreadAnswer");
        if (alreadAnswer != null && alreadAnswer.data != null && alreadAnswer.data.size() > 0){
            select = new ArrayList<>();
            // Each saved entry is changed in place: its answer is moved into choice and answer is
            // set to null before the entry is handed to the adapter.
            for (ChoiceQuestionSt st : alreadAnswer.data){
                st.choice = st.answer;
                st.answer = null;
                select.add(st);
            }
        }

        _adpater = new ChoiceQuestionAdapter(getActivity(),puzzles, select);

        srcChoiceStanderAnswer.setAdapter(_adpater);

        // 添加分割线
        srcChoiceStanderAnswer.getRecyclerView().addItemDecoration(
                new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        return  view;
    }
    public void submit()
    {
        // The dialog has an empty title and asks "After students finish filling in the answer
        // card, may they see the choice-question answers?". Nothing is sent until a button is
        // pressed.
        new AlertDialog.Builder(getActivity())
                .setTitle("")
                .setMessage("学生完成涂卡后，是否允许看到选择题答案")
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    // "否" (no) dismisses the dialog and submits with type "S".
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        submit("S");
                    }
                })
                .setPositiveButton("是", new DialogInterface.OnClickListener()
                {
                    // "是" (yes) dismisses the dialog and submits with type "P".
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        dialog.dismiss();
                        submit("P");
                    }
                })
                .show();
    }

    /**
     * answerType is sent verbatim; only "S" and "P" reach it from the dialog above.
     */
    private void submit(String answerType)
    {
        String select = _adpater.select();

        AppApplication.getAppApiService().submitStandardAnswer(mHwId, answerType, new TypedString(select), new Callback<BaseModel>()
        {
            @Override
            public void success(BaseModel baseModel, Response response)
            {
                // The reply can arrive after the fragment has left its activity, when
                // getActivity() is null; returning then avoids touching a missing activity.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

            @Override
            public void failure(RetrofitError error)
            {
                if (getActivity() == null) {
                    return;
                }
                // The alert reads "Adding the choice-question answers failed, please try again
                // later".
                ToastHelper.showAlert(getActivity(), "选择题答案添加失败，请稍后重试");
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.choice_stander_answer_fragment;
    }
    /**
     * Takes no arguments; all input comes from the hosting activity's intent.
     */
    public static ChoiceStanderAnswerFragment newInstance(){
        return new ChoiceStanderAnswerFragment();
    }
}
