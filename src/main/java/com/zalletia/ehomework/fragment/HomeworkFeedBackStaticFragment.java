/*
 * Reads the homework id, class id and standard-answer flag from its arguments and passes itself to
 * ViewPageerAdapter, which builds the tab pages from the titles and these public fields. onCreate
 * reads only the argument keys newInstance writes, so a fragment created another way keeps all
 * three fields null.
 */
package com.zalletia.ehomework.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 老师端, 作业反馈统计Tab: 感受, 选择题 (有标准答案时为正确率, 否则为选项人数), 排名 (仅有标准答案时)
 */
public class HomeworkFeedBackStaticFragment extends SegmentFragment {

    public String _homeworkId;
    public String _clsId;
    /**
     * "Y" when the choice questions have a standard answer; ViewPageerAdapter then shows 3 tabs.
     */
    public String _choiceQuestionHasAnswer;

    /**
     * Tab titles in page order; the adapter always receives all three, including the ranking
     * title.
     */
    private String[] _titles = {"感受", "选择题", "排名"};

    public static HomeworkFeedBackStaticFragment newInstance(String homeworkId, String clsId, String choiceQuestionHasAnswer) {
        HomeworkFeedBackStaticFragment fragment = new HomeworkFeedBackStaticFragment();
        Bundle args = new Bundle();
        args.putString("workId", homeworkId);
        args.putString("classId", clsId);
        args.putString("choiceQuestionHasStanderAnswer", choiceQuestionHasAnswer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            _homeworkId = getArguments().getString("workId");
            _clsId = getArguments().getString("classId");
            // A missing or null flag reads as "N", the no-standard-answer case.
            _choiceQuestionHasAnswer = getArguments().getString("choiceQuestionHasStanderAnswer", "N");
        }
    }

    @Override
    protected FragmentPagerAdapter getAdapter() {
        return new ViewPageerAdapter(_titles, this, getChildFragmentManager());
    }
}
