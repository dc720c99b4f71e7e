/*
 * Supplies the two tabs of the homework answer screen inside StudentHomeworkAnswerFragment1: a
 * choice-answer page first, then a subjective-answer page. The constructor builds both pages once,
 * using the parcelable "data" extra and the stored loginId. It uses the parent's child fragment
 * manager, so the pages belong to that fragment and not to the activity.
 */
package com.zalletia.ehomework.fragment.student;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalletia.ehomework.bean.student.StudentClassWork;
import com.zalletia.ehomework.fragment.ChoiceQuestionAnswerFragment;
import com.zalletia.ehomework.utils.SharedPreferencesHelper;

import java.util.ArrayList;

class HwViewPaggerAdapter extends FragmentPagerAdapter {

    /**
     * Titles are matched to _fragment by index, and getCount uses this length, so both must hold
     * the same number of entries.
     */
    private String[] _titles = {"选择题", "主观题"};
    private ArrayList<Fragment> _fragment;

    private StudentHomeworkAnswerFragment1 _parent;

    public HwViewPaggerAdapter(StudentHomeworkAnswerFragment1 fragment) {
        super(fragment.getChildFragmentManager());
        _parent = fragment;

        // The "data" extra must be present, because hw.pkId is read without a null check.
        StudentClassWork hw = _parent.getActivity().getIntent().getParcelableExtra("data");
        String pkId = SharedPreferencesHelper.getInstance().getString("loginId");

        Bundle arg = new Bundle();
        arg.putString("hwId", hw.pkId);
        arg.putString("studentId", pkId);

        _fragment = new ArrayList<Fragment>();

        ChoiceQuestionAnswerFragment choiceAnswer = new ChoiceQuestionAnswerFragment();
        choiceAnswer.setArguments(arg);
        _fragment.add(choiceAnswer);

        StudentHomeWorkAnswerFragment answer = StudentHomeWorkAnswerFragment.newInstance(hw);
        _fragment.add(answer);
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
