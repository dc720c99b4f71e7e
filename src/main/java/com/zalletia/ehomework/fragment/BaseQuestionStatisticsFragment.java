/*
 * Loads per-question statistics, splits them into two groups by a rate threshold and shows them in
 * an expandable list whose groups are always open, with pull-to-refresh and an empty-state view.
 * Every reload goes through onRefresh, which subclasses must supply. It is triggered by
 * onActivityCreated, by a swipe, or by an EventBus string event "refreshStudentHomeWork". Results
 * return through onSuccessDisplay or onFailDisplay. The fragment registers with EventBus once its
 * view exists and unregisters in onDestroy.
 */
package com.zalletia.ehomework.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.TeacherQuestionStatisticsAdapter;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.QuestionRateStatisticsSt;
import com.zalletia.ehomework.bean.QuestionStatisticList;
import com.zalletia.ehomework.model.QuestionStatisticModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.utils.ViewHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit.RetrofitError;

public abstract class BaseQuestionStatisticsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, UiDisplayListener<QuestionStatisticModel> {

    @Bind(R.id.elv_question_statistics)
    ExpandableListView mElvQuestionStatistics;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    protected TeacherQuestionStatisticsAdapter mTeacherQuestionStatisticsAdapter;
    @Bind(R.id.layout_empty)
    LinearLayout mLayoutEmpty;
    /**
     * Split threshold as a fraction. It starts at 0.5 and is replaced by the first item's
     * threshold when that is positive; the last positive value is kept across refreshes.
     */
    protected float mPercent = 0.5f;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_teacher_question_statics;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();
        // The guard prevents a second registration when the view is recreated while the fragment
        // lives on, because unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void setUpViewComponent() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        mTeacherQuestionStatisticsAdapter = new TeacherQuestionStatisticsAdapter(getActivity());
        mElvQuestionStatistics.setAdapter(mTeacherQuestionStatisticsAdapter);

        // Groups stay expanded; consume group clicks
        mElvQuestionStatistics.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // The empty view stays hidden until a successful response arrives with no items.
        ViewHelper.setGone(mLayoutEmpty, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load, once the activity exists.
        onRefresh();
    }

    @Override
    public void onSuccessDisplay(QuestionStatisticModel data) {
        // The spinner is stopped for every outcome, including a null body.
        mSwipeRefreshLayout.setRefreshing(false);
        if(data != null) {
            // Only status "0000" changes the list. Any other status leaves the previous rows and
            // the empty view as they were and shows no message.
            if("0000".equals(data.status)) {
                mTeacherQuestionStatisticsAdapter.clearAll();
                if(data.data != null && data.data.size() > 0) {
                    // The threshold is read only from the first item. For example, a threshold of
                    // 0.75 gives headers "提问率 >= 75" and "提问率 < 75".
                    if(data.data.get(0).threshold > 0) {
                        mPercent = data.data.get(0).threshold;
                    }

                    //根据提问率拆分列表
                    ArrayList<QuestionStatisticList> questionStatisticLists = new ArrayList<>();
                    QuestionStatisticList statisticUpList = new QuestionStatisticList();
                    // The header shows the threshold as a truncated whole percentage, so 0.755
                    // displays as 75.
                    statisticUpList.questionName = String.format("提问率 >= %d", (int) (mPercent * 100));
                    statisticUpList.questionStatistics = new ArrayList<>();

                    QuestionStatisticList statisticDownList = new QuestionStatisticList();
                    statisticDownList.questionName = String.format("提问率 < %d", (int) (mPercent * 100));
                    statisticDownList.questionStatistics = new ArrayList<>();

                    for (QuestionRateStatisticsSt questionStatistic : data.data) {
                        // An item whose percent equals mPercent goes into the first group.
                        if(questionStatistic.percent >= mPercent) {
                            statisticUpList.questionStatistics.add(questionStatistic);
                        } else {
                            statisticDownList.questionStatistics.add(questionStatistic);
                        }
                    }

                    // Empty groups are skipped, so the adapter gets one or two groups, with the
                    // at-or-above group first whenever it exists.
                    if(statisticUpList.questionStatistics.size() > 0) {
                        questionStatisticLists.add(statisticUpList);
                        Collections.sort(statisticUpList.questionStatistics, new Comparator<QuestionRateStatisticsSt>() {
                            @Override
                            public int compare(QuestionRateStatisticsSt lhs, QuestionRateStatisticsSt rhs) {
                                // Sorts by questionCount, highest first. Ties keep their incoming
                                // order because Collections.sort is stable.
                                return lhs.questionCount > rhs.questionCount ? -1 : (lhs.questionCount == rhs.questionCount ? 0 : 1);
                            }
                        });
                    }
                    if(statisticDownList.questionStatistics.size() > 0) {
                        questionStatisticLists.add(statisticDownList);
                        Collections.sort(statisticDownList.questionStatistics, new Comparator<QuestionRateStatisticsSt>() {
                            @Override
                            public int compare(QuestionRateStatisticsSt lhs, QuestionRateStatisticsSt rhs) {
                                return lhs.questionCount > rhs.questionCount ? -1 : (lhs.questionCount == rhs.questionCount ? 0 : 1);
                            }
                        });
                    }

                    mTeacherQuestionStatisticsAdapter.setQuestionStatisticLists(questionStatisticLists);
                    ViewHelper.setGone(mLayoutEmpty, true);
                } else {
                    // Shown when the data list is null or empty. The adapter was cleared above, so
                    // no stale rows remain behind it.
                    ViewHelper.setGone(mLayoutEmpty, false);
                }

                // Every group is expanded after each successful load, because group clicks are
                // consumed and the user cannot open groups.
                for (int i = 0; i < mTeacherQuestionStatisticsAdapter.getGroupCount(); i++) {
                    mElvQuestionStatistics.expandGroup(i);
                }
            }
        } else {
            // A null response is reported as a server error.
            ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
        }
    }

    @Override
    public void onFailDisplay(RetrofitError retrofitError) {
        mSwipeRefreshLayout.setRefreshing(false);
        ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this for posted String events. Only "refreshStudentHomeWork", compared
     * ignoring case, triggers a reload.
     */
    public void onEvent(String action){
        if("refreshStudentHomeWork".equalsIgnoreCase(action)) {
            onRefresh();
        }
    }
}
