/*
 * Shows feedback figures for one daily homework and class. newInstance puts the work and class ids
 * into the argument Bundle, onCreate copies them into fields, and onActivityCreated sends them to
 * a HomeWorkFreedBackController while a progress dialog is shown. The controller answers through
 * the UiDisplayListener methods. These close the dialog and then either fill three groups of
 * TextViews (six time lines, three difficulty lines, three effectiveness lines) or show a
 * server-error toast. Each line is built by formatting a string resource with one value, then
 * enlarging and coloring a fixed-length prefix of the result. onResume and onPause report page
 * start and end to Umeng analytics.
 */
package com.zalletia.ehomework.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import butterknife.Bind;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.HomeWorkDifficulty;
import com.zalletia.ehomework.bean.HomeWorkEffective;
import com.zalletia.ehomework.bean.HomeWorkTimes;
import com.zalletia.ehomework.model.HomeWorkFreedBackModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.work.HomeWorkFreedBackController;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import retrofit.RetrofitError;

public class HomeWorkFreedBackFragment extends BaseFragment implements UiDisplayListener<HomeWorkFreedBackModel> {

    /**
     * Ids read from the arguments in onCreate and passed unchanged to the controller; they stay
     * null if the fragment was created without arguments.
     */
    private String mDailyWorkPkId;
    private String mClassPkId;
    /**
     * Created on the first load with this fragment as its listener and reused for any later load;
     * onDestroy replaces that listener with null.
     */
    private HomeWorkFreedBackController mHomeWorkFreedBackController;
    @Bind(R.id.tv_difficulty_1)
    TextView mTvDifficulty1;
    @Bind(R.id.tv_difficulty_2)
    TextView mTvDifficulty2;
    @Bind(R.id.tv_difficulty_3)
    TextView mTvDifficulty3;
    @Bind(R.id.tv_time_1)
    TextView mTvTime1;
    @Bind(R.id.tv_time_2)
    TextView mTvTime2;
    @Bind(R.id.tv_time_3)
    TextView mTvTime3;
    @Bind(R.id.tv_time_4)
    TextView mTvTime4;
    @Bind(R.id.tv_time_5)
    TextView mTvTime5;
    @Bind(R.id.tv_time_6)
    TextView mTvTime6;
    @Bind(R.id.tv_effective_1)
    TextView mTvEffective1;
    @Bind(R.id.tv_effective_2)
    TextView mTvEffective2;
    @Bind(R.id.tv_effective_3)
    TextView mTvEffective3;

    public HomeWorkFreedBackFragment() {
        // Required empty public constructor
    }

    /**
     * The keys "workId" and "classId" must match the ones read in onCreate. Going through
     * setArguments lets the platform hand the same Bundle back when it recreates the fragment
     * through the empty constructor.
     */
    public static HomeWorkFreedBackFragment newInstance(String dailyWorkPkId, String classPkId) {
        HomeWorkFreedBackFragment fragment = new HomeWorkFreedBackFragment();
        Bundle args = new Bundle();
        args.putString("workId", dailyWorkPkId);
        args.putString("classId", classPkId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_work_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids remain null, and loadFeedBackData still sends the request
        // with those null values.
        if (getArguments() != null) {
            mDailyWorkPkId = getArguments().getString("workId");
            mClassPkId = getArguments().getString("classId");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreate, so both ids are already set when the request goes out.
        loadFeedBackData();
    }

    private void loadFeedBackData() {
        if (mHomeWorkFreedBackController == null)
            mHomeWorkFreedBackController = new HomeWorkFreedBackController(this);
        // The dialog stays up until onSuccessDisplay or onFailDisplay dismisses it.
        ProgressDialogHelper.showProgress(getActivity());
        mHomeWorkFreedBackController.getHomeWorkFeedBack(mDailyWorkPkId, mClassPkId);
    }

    @Override
    public void onSuccessDisplay(HomeWorkFreedBackModel data) {
        ProgressDialogHelper.dismissProgress();
        if (data != null) {
            // Only status "0000" with a non-null body counts as success. Any other status, a null
            // body or a null model all show the same server-error toast.
            if ("0000".equals(data.status) && data.data != null) {
                // Each update method checks its own group for null. A response missing one group
                // leaves those TextViews with whatever text they already had, while the other
                // groups are still filled.
                updateTimes(data.data.time);
                updateDifficulty(data.data.difficulty);
                updateEffective(data.data.effective);
            } else ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
        } else ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
    }

    private void updateEffective(HomeWorkEffective effective) {
        // Each line formats its resource with one value, then applies 1.2x size and the
        // primary_text color to a fixed prefix. That prefix is indices 0 to 3 for the first line
        // and 0 to 2 for the other two. The formatted text must be at least as long as the span
        // end, since SpannableString.setSpan rejects a span that runs past the end of the text.
        if(effective!=null){
            String effective1 = String.format(getActivity().getString(R.string.tips_feed_back_effective1_format), effective.effective1);
            Spannable spanEffective1 = new SpannableString(effective1);
            // For a formatted text of ten characters, this span covers indices 0, 1, 2 and 3; the
            // remaining six characters keep the TextView's own size and color.
            spanEffective1.setSpan(new RelativeSizeSpan(1.2f), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanEffective1.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.primary_text)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvEffective1.setText(spanEffective1);

            String effective2 = String.format(getActivity().getString(R.string.tips_feed_back_effective2_format), effective.effective2);
            Spannable spanEffective2 = new SpannableString(effective2);
            spanEffective2.setSpan(new RelativeSizeSpan(1.2f), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanEffective2.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.primary_text)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvEffective2.setText(spanEffective2);

            String effective3 = String.format(getActivity().getString(R.string.tips_feed_back_effective3_format), effective.effective3);
            Spannable spanEffective3 = new SpannableString(effective3);
            spanEffective3.setSpan(new RelativeSizeSpan(1.2f), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanEffective3.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.primary_text)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvEffective3.setText(spanEffective3);
        }
    }

    private void updateDifficulty(HomeWorkDifficulty difficulty) {
        if(difficulty!=null){
            // Same pattern as the effectiveness lines. The first two difficulty lines style
            // indices 0 to 2, and the third styles only indices 0 and 1.
            String difficulty1 = String.format(getActivity().getString(R.string.tips_feed_back_difficulty1_format), difficulty.difficulty1);
            Spannable spanDifficulty1 = new SpannableString(difficulty1);
            spanDifficulty1.setSpan(new RelativeSizeSpan(1.2f), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanDifficulty1.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.primary_text)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvDifficulty1.setText(spanDifficulty1);

            String difficulty2 = String.format(getActivity().getString(R.string.tips_feed_back_difficulty2_format), difficulty.difficulty2);
            Spannable spanDifficulty2 = new SpannableString(difficulty2);
            spanDifficulty2.setSpan(new RelativeSizeSpan(1.2f), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanDifficulty2.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.primary_text)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvDifficulty2.setText(spanDifficulty2);

            String difficulty3 = String.format(getActivity().getString(R.string.tips_feed_back_difficulty3_format), difficulty.difficulty3);
            Spannable spanDifficulty3 = new SpannableString(difficulty3);
            spanDifficulty3.setSpan(new RelativeSizeSpan(1.2f), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanDifficulty3.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.primary_text)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvDifficulty3.setText(spanDifficulty3);
        }
    }

    private void updateTimes(HomeWorkTimes times) {
        if (times != null) {
            // The styled prefix grows across the six lines, with span ends 7, 8, 8, 9, 10 and 10.
            // Each formatted time string must therefore be at least that long for its line.
            String time1 = String.format(getActivity().getString(R.string.tips_feed_back_time1_format), times.time1);
            Spannable spanTime1 = new SpannableString(time1);
            spanTime1.setSpan(new RelativeSizeSpan(1.2f), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanTime1.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.primary_text)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvTime1.setText(spanTime1);

            String time2 = String.format(getActivity().getString(R.string.tips_feed_back_time2_format), times.time2);
            Spannable spanTime2 = new SpannableString(time2);
            spanTime2.setSpan(new RelativeSizeSpan(1.2f), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanTime2.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.primary_text)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvTime2.setText(spanTime2);

            String time3 = String.format(getActivity().getString(R.string.tips_feed_back_time3_format), times.time3);
            Spannable spanTime3 = new SpannableString(time3);
            spanTime3.setSpan(new RelativeSizeSpan(1.2f), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanTime3.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.primary_text)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvTime3.setText(spanTime3);

            String time4 = String.format(getActivity().getString(R.string.tips_feed_back_time4_format), times.time4);
            Spannable spanTime4 = new SpannableString(time4);
            spanTime4.setSpan(new RelativeSizeSpan(1.2f), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanTime4.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.primary_text)), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvTime4.setText(spanTime4);

            String time5 = String.format(getActivity().getString(R.string.tips_feed_back_time5_format), times.time5);
            Spannable spanTime5 = new SpannableString(time5);
            spanTime5.setSpan(new RelativeSizeSpan(1.2f), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanTime5.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.primary_text)), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvTime5.setText(spanTime5);

            String time6 = String.format(getActivity().getString(R.string.tips_feed_back_time6_format), times.time6);
            Spannable spanTime6 = new SpannableString(time6);
            spanTime6.setSpan(new RelativeSizeSpan(1.2f), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanTime6.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.primary_text)), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvTime6.setText(spanTime6);
        }
    }

    @Override
    public void onFailDisplay(RetrofitError retrofitError) {
        // A network failure gets the same server-error toast as a bad status, after closing the
        // dialog opened in loadFeedBackData.
        ProgressDialogHelper.dismissProgress();
        ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The controller exists only after a load has run, so it may still be null here; when it
        // exists, its listener is set to null in place of this fragment.
        if (mHomeWorkFreedBackController != null)
            mHomeWorkFreedBackController.setUiDisplayListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause, so Umeng analytics records the span during which this
        // page is shown, under TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
