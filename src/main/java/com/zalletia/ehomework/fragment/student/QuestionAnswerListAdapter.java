/*
 * Builds the two tabs of the question and answer list screen: a question list for the intent's
 * workId, then a choice-question statistics page. Both pages are created once in the constructor
 * and kept in _fragment, so getItem always returns the same instances.
 */
package com.zalletia.ehomework.fragment.student;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

class QuestionAnswerListAdapter extends FragmentPagerAdapter {

    /**
     * Titles are matched to _fragment by index, and getCount uses this length.
     */
    private String[] _titles = {"提问", "选择题"};
    private ArrayList<Fragment> _fragment;

    private StudentQuestionAnswerListFragment1 _parent;

    public QuestionAnswerListAdapter(StudentQuestionAnswerListFragment1 fragment) {
        super(fragment.getChildFragmentManager());

        _parent = fragment;

        String hw = _parent.getActivity().getIntent().getStringExtra("workId");

        Bundle arg = new Bundle();
        arg.putString("hwId", hw);
        // clsId is added only when it is non-null, so the statistics page gets null for it when
        // the key is absent.
        String clsId = fragment.studentClassId();
        if (clsId != null) {
            arg.putString("clsId", clsId);
        }

        _fragment = new ArrayList<Fragment>();

        StudentQuestionAnswerListFragment answer = StudentQuestionAnswerListFragment.newInstance(hw);
        _fragment.add(answer);


        StudentChoiceQuestionStaticsFragment choiceAnswer = new StudentChoiceQuestionStaticsFragment();
        choiceAnswer.setArguments(arg);
        _fragment.add(choiceAnswer);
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
