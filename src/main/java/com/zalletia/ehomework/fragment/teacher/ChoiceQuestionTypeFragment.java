/*
 * Shows a homework's puzzles, taken from the hosting activity's intent, in a SuperRecyclerView
 * backed by ChoiceQuestionTypeAdapter, and uploads the teacher's selection as the standard answer.
 * onCreateView reads hwId, puzzles and any previously saved answers from the intent and prefills
 * the adapter with those answers, keyed by question number. submit later takes the adapter's
 * select() string and posts it with answer type "S". On success the activity finishes with
 * RESULT_OK. On failure an alert is shown.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.ChoiceQuestionTypeAdapter;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.ChoiceQuestionSt;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.model.ChoiceStanderAnswerModel;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedString;

public class ChoiceQuestionTypeFragment extends BaseFragment {

    private ChoiceQuestionTypeAdapter _adapter;
    /**
     * Set in onCreateView; submit relies on this and on _adapter, so it has nothing to send before
     * the view has been created.
     */
    private String mHwId;

    @Bind(R.id.srvQuestionTypeContent)
    SuperRecyclerView _srvQuestionTypeContent;

    @Override
    protected int getLayoutResId() {
        return R.layout.choice_question_type_fragment;
    }

    public static ChoiceQuestionTypeFragment newInstance(){
        return new ChoiceQuestionTypeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(view);

        Intent intent = getActivity().getIntent();
        mHwId = intent.getStringExtra("hwId");
        ArrayList<String> puzzles = intent.getStringArrayListExtra("puzzles");

        _srvQuestionTypeContent.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Stays null when the intent carries no earlier answers, so the adapter then gets null
        // rather than an empty map.
        Map<String, ChoiceQuestionSt> select = null;
        ChoiceStanderAnswerModel alreadAnswer = intent.getParcelableExtra("alreadAnswer");
        if (alreadAnswer != null && alreadAnswer.data != null && alreadAnswer.data.size() > 0)
        {
            select = new HashMap<>();
            // Each saved entry is changed in place: its answer moves into choice and answer is
            // cleared, then it is keyed by no, so a repeated no keeps only the last entry.
            for (ChoiceQuestionSt st : alreadAnswer.data)
            {
                st.choice = st.answer;
                st.answer = null;
                select.put(st.no, st);
            }
        }

        _adapter = new ChoiceQuestionTypeAdapter(getActivity(), puzzles, select);
        _srvQuestionTypeContent.setAdapter(_adapter);

        // 添加分割线
        _srvQuestionTypeContent.getRecyclerView().addItemDecoration(
                new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        return view;
    }

    public void submit()
    {
        String select = _adapter.select();

        // The selection string becomes the request body as TypedString. The answer type here is
        // always "S", with no dialog asking about student visibility.
        AppApplication.getAppApiService().submitStandardAnswer(mHwId, "S", new TypedString(select), new Callback<BaseModel>() {
            @Override
            public void success(BaseModel baseModel, Response response) {
                // The reply can arrive after the fragment has left its activity, when
                // getActivity() is null; returning then avoids touching a missing activity.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // RESULT_OK tells the activity that started this one that the answers were saved,
                // and finish closes the screen.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

            @Override
            public void failure(RetrofitError error) {
                if (getActivity() == null) {
                    return;
                }
                // The alert reads "Adding the choice-question answers failed, please try again
                // later".
                ToastHelper.showAlert(getActivity(), "选择题答案添加失败，请稍后重试");
            }
        });
    }
}
