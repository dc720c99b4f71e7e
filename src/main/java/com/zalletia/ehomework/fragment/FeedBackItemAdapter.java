/*
 * Pager adapter with two pages for one student's homework feedback, built from the workId and
 * studentId extras of the host activity's intent. Page 0 is a feedback detail fragment, and page 1
 * a choice question answers fragment that receives hwId and studentId as arguments. The child
 * fragment manager of the parent makes both pages children of that fragment.
 */
package com.zalletia.ehomework.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

class FeedBackItemAdapter extends FragmentPagerAdapter {
    private StudentFeedBackFragment1 _parent;
    /**
     * Titles are indexed in the same order as _fragment, and getCount uses this array's length, so
     * both must keep the same length.
     */
    private String[] _titles = {"感受","选择题"};
    private ArrayList<Fragment> _fragment;

    public FeedBackItemAdapter(StudentFeedBackFragment1 parent) {
        // Using the child fragment manager ties the pages' lifecycle to the parent fragment rather
        // than to the activity.
        super(parent.getChildFragmentManager());

        _parent = parent;
        // The parent must already be attached, because getActivity() is used here to read the
        // extras.
        String hw = _parent.getActivity().getIntent().getStringExtra("workId");
        String studentId = _parent.getActivity().getIntent().getStringExtra("studentId");

        Bundle arg = new Bundle();
        arg.putString("hwId",hw);
        arg.putString("studentId",studentId);

        _fragment = new ArrayList<>();
        StudentFeedBackDetailFragment f1 = StudentFeedBackDetailFragment.newInstance(hw, studentId);
        _fragment.add(f1);
        ChoiceQuestionAnswerFragment f2 = new ChoiceQuestionAnswerFragment();
        f2.setArguments(arg);
        _fragment.add(f2);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return _titles[position];
    }

    @Override
    public Fragment getItem(int position) {

        return _fragment.get(position);
    }

    @Override
    public int getCount() {
        return _titles.length;
    }
}
