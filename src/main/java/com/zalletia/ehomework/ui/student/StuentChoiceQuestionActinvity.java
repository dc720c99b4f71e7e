package com.zalletia.ehomework.ui.student;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.student.StudentCommitChoiceQuestionFragment;

/**
 * 学生端, 填写选择题答案. The fragment reads "workId", "puzzleCount", "data" and "activity_from"
 * from this intent.
 */
public class StuentChoiceQuestionActinvity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        return StudentCommitChoiceQuestionFragment.newInstance();
    }
}
