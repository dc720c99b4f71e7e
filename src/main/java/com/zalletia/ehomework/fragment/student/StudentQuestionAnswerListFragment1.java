/*
 * Plugs a QuestionAnswerListAdapter, built with this fragment, into the SegmentFragment base as
 * the pager adapter it displays.
 */
package com.zalletia.ehomework.fragment.student;

import android.support.v4.app.FragmentPagerAdapter;

import com.zalletia.ehomework.fragment.SegmentFragment;

/**
 * 学生问一问列表:待回答/已回答 界面
 */
public class StudentQuestionAnswerListFragment1 extends SegmentFragment {
    @Override
    protected FragmentPagerAdapter getAdapter() {
        return new QuestionAnswerListAdapter(this);
    }
}
