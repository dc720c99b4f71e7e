package com.zalletia.ehomework.ui.teacher;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.ChoiceQuestionAnswerFragment;
import com.zalletia.ehomework.utils.StringHelper;

/**
 * Opens the choice-question answer view for one homework and one student, taken from the launching
 * intent; the title is the student name.
 */
public class ChoiceQuestionFeedbackActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        String title = getIntent().getStringExtra("title");
        if (StringHelper.notEmpty(title))
            setTitle(title);

        String hw = getIntent().getStringExtra("workId");
        String studentId = getIntent().getStringExtra("studentId");

        Bundle arg = new Bundle();
        // The incoming extra is "workId" but the fragment argument key is "hwId"; a missing extra
        // is passed on as null.
        arg.putString("hwId", hw);
        arg.putString("studentId", studentId);
        ChoiceQuestionAnswerFragment choiceAnswer = new ChoiceQuestionAnswerFragment();
        choiceAnswer.setArguments(arg);

        return choiceAnswer;
    }
}
