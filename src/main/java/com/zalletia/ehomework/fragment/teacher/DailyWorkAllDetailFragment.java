/*
 * Shows per-question statistics for one daily work item as an expandable list split into two
 * groups around a percentage threshold. onActivityCreated starts the first load through onRefresh,
 * which reuses one controller to fetch the data. The controller reports back through
 * onSuccessDisplay or onFailDisplay, and both stop the swipe spinner. onSuccessDisplay splits the
 * items around mPercent, sorts each group by questCount descending, hands the groups to the
 * adapter and expands them. A "refreshStudentHomeWork" string posted on the default EventBus also
 * reloads; the fragment registers in onViewCreated and unregisters in onDestroy.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.DailyWorkAllDetailAdapter;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.AllDailyDetailed;
import com.zalletia.ehomework.bean.AllDailyDetailedList;
import com.zalletia.ehomework.model.AllDailyDetailedModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.GetDailyWorkAllDetailController;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.utils.ViewHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit.RetrofitError;

public class DailyWorkAllDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        UiDisplayListener<AllDailyDetailedModel> {

    private String mDailyWorkPkId;
    protected DailyWorkAllDetailAdapter mDailyWorkAllDetailAdapter;
    private GetDailyWorkAllDetailController mGetDailyWorkAllDetailController;
    /**
     * Threshold as a fraction, so 0.5 appears as 50 in the group titles. It is first overwritten
     * from the arguments and then by the first returned item's percents when that value is
     * positive.
     */
    protected float mPercent = .5f;

    @Bind(R.id.elv_question_statistics)
    ExpandableListView mElvQuestionStatistics;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.layout_empty)
    LinearLayout mLayoutEmpty;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_teacher_question_statics;
    }

    /**
     * Stores the work id and the initial threshold in the arguments so they survive fragment
     * recreation; onCreate reads them back under the same keys.
     */
    public static DailyWorkAllDetailFragment newInstance(String dailyWorkPkId, float percent) {
        DailyWorkAllDetailFragment fragment = new DailyWorkAllDetailFragment();
        Bundle args = new Bundle();
        args.putString("workId", dailyWorkPkId);
        args.putFloat("percent", percent);
        fragment.setArguments(args);
        return fragment;
    }

    public DailyWorkAllDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDailyWorkPkId = getArguments().getString("workId");
            // Falls back to 0.5 when the key is absent.
            mPercent = getArguments().getFloat("percent", .5f);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();
        // The isRegistered check stops a recreated view from registering the same subscriber a
        // second time, which EventBus treats as an error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void setUpViewComponent() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light, R.color.holo_orange_light,
                R.color.holo_red_light);

        mDailyWorkAllDetailAdapter = new DailyWorkAllDetailAdapter(getActivity());
        mElvQuestionStatistics.setAdapter(mDailyWorkAllDetailAdapter);
        // 所有Group不点击收缩
        mElvQuestionStatistics.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true marks the click as handled, so the list skips its default
                // expand/collapse toggle.
                return true;
            }
        });
        // The empty-state layout starts hidden and is shown only when a successful response has no
        // items.
        ViewHelper.setGone(mLayoutEmpty, true);
        mDailyWorkAllDetailAdapter.setDailyWorkId(mDailyWorkPkId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load happens here, after the view and the adapter exist, because the response
        // handler writes into both.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Created lazily on first use, then reused for pull-to-refresh and for EventBus-triggered
        // reloads.
        if (mGetDailyWorkAllDetailController == null) {
            mGetDailyWorkAllDetailController = new GetDailyWorkAllDetailController(this);
        }
        mGetDailyWorkAllDetailController.getDailyWorkAllDetail(mDailyWorkPkId);
    }

    @Override
    public void onSuccessDisplay(AllDailyDetailedModel data) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (data != null) {
            // Only a "0000" status changes the list. Any other status leaves the current list and
            // empty view as they were and shows no message.
            if ("0000".equals(data.status)) {
                mDailyWorkAllDetailAdapter.clearAll();
                if (data.data != null && data.data.size() > 0) {
                    // The first item's percents sets the threshold for the whole list when it is
                    // positive; otherwise the argument or default value stays.
                    if (data.data.get(0).percents > 0) {
                        mPercent = data.data.get(0).percents;
                    }
                    ArrayList<AllDailyDetailedList> tempLists = new ArrayList<>();
                    AllDailyDetailedList statisticUpList = new AllDailyDetailedList();
                    // The title gets the threshold as a truncated whole percent, e.g. 0.333
                    // becomes 33.
                    statisticUpList.questionName = String.format(getActivity()
                            .getString(R.string.question_statistics_up_format),
                            (int) (mPercent * 100));
                    statisticUpList.allDailyDetailedArrayList = new ArrayList<>();
                    AllDailyDetailedList statisticDownList = new AllDailyDetailedList();
                    statisticDownList.questionName = String.format(getActivity()
                            .getString(R.string.question_statistics_down_format),
                            (int) (mPercent * 100));
                    statisticDownList.allDailyDetailedArrayList = new ArrayList<>();
                    for (AllDailyDetailed allDailyDetailed : data.data) {
                        // Only items strictly above the threshold go up. With mPercent 0.5, an
                        // item at 0.6 goes up and one at exactly 0.5 goes down.
                        if (allDailyDetailed.percents > mPercent) {
                            statisticUpList.allDailyDetailedArrayList.add(allDailyDetailed);
                        } else {
                            statisticDownList.allDailyDetailedArrayList.add(allDailyDetailed);
                        }
                    }
                    // Empty groups are left out. Since data has at least one item, the adapter
                    // gets one or two groups, with the upper group first when it exists.
                    if (statisticUpList.allDailyDetailedArrayList.size() > 0) {
                        tempLists.add(statisticUpList);
                        Collections.sort(statisticUpList.allDailyDetailedArrayList, new Comparator<AllDailyDetailed>() {
                            @Override
                            public int compare(AllDailyDetailed lhs, AllDailyDetailed rhs) {
                                // Sorts by questCount descending, so counts 3, 7, 5 become 7, 5,
                                // 3. Equal counts keep their order because Collections.sort is
                                // stable.
                                return lhs.questCount > rhs.questCount ? -1 : (lhs.questCount == rhs.questCount ? 0 : 1);
                            }
                        });
                    }
                    if (statisticDownList.allDailyDetailedArrayList.size() > 0) {
                        tempLists.add(statisticDownList);
                        Collections.sort(statisticDownList.allDailyDetailedArrayList, new Comparator<AllDailyDetailed>() {
                            @Override
                            public int compare(AllDailyDetailed lhs, AllDailyDetailed rhs) {
                                // Same descending order as the upper group.
                                return lhs.questCount > rhs.questCount ? -1 : (lhs.questCount == rhs.questCount ? 0 : 1);
                            }
                        });
                    }
                    mDailyWorkAllDetailAdapter.setQuestionStatisticLists(tempLists);
                    ViewHelper.setGone(mLayoutEmpty, true);
                } else {
                    ViewHelper.setGone(mLayoutEmpty, false);
                }
                // Expands every group the adapter now reports; together with the consumed group
                // clicks, the groups stay open.
                for (int i = 0; i < mDailyWorkAllDetailAdapter.getGroupCount(); i++) {
                    mElvQuestionStatistics.expandGroup(i);
                }
            }
        } else {
            // A null model gets the same server error message as a failed request.
            ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
        }
    }

    @Override
    public void onFailDisplay(RetrofitError error) {
        mSwipeRefreshLayout.setRefreshing(false);
        ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus hands every posted String to this method by its name. Only
     * "refreshStudentHomeWork", compared without case, reloads the data.
     */
    public void onEvent(String event) {
        if ("refreshStudentHomeWork".equalsIgnoreCase(event)) {
            onRefresh();
        }
    }

}
