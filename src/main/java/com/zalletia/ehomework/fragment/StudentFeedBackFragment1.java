/*
 * Feedback tab that reuses SegmentFragment and supplies only its pager adapter, a
 * FeedBackItemAdapter built with this fragment.
 */
package com.zalletia.ehomework.fragment;

import android.support.v4.app.FragmentPagerAdapter;

/**
 * 功能：学生作业反馈Tab
 */
public class StudentFeedBackFragment1 extends SegmentFragment {

    public static StudentFeedBackFragment1 newInstance() {
        return new StudentFeedBackFragment1();
    }

    @Override
    protected FragmentPagerAdapter getAdapter() {
        return new FeedBackItemAdapter(this);
    }
}
