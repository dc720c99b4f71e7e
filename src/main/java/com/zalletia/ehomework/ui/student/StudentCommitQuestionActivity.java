/*
 * Shows the question-commit fragment, built from the workId, puzzleId, puzzleCount and questions
 * intent extras, and reports resume and pause to the analytics agent. When the intent sets
 * isFirstViewAnswer, the up button is hidden and back presses are ignored, so the user cannot
 * leave this screen by navigating back.
 */
package com.zalletia.ehomework.ui.student;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.student.StudentCommitQuestionFragment;
import com.umeng.analytics.MobclickAgent;

public class StudentCommitQuestionActivity extends BaseAbstractActionBarActivity {
    private boolean isFirstViewAnswer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFirstViewAnswer = getIntent().getBooleanExtra("isFirstViewAnswer", false);
        if (isFirstViewAnswer)
            hideHomeUp();
    }

    @Override
    public Fragment getFragment() {
        // A missing puzzleCount extra becomes 0, and missing string extras are passed on as null.
        return StudentCommitQuestionFragment.newInstance(getIntent().getStringExtra("workId"),
                getIntent().getStringExtra("puzzleId"),
                getIntent().getIntExtra("puzzleCount", 0),
                getIntent().getStringExtra("questions"));
    }

    @Override
    public void onBackPressed() {
        if (!isFirstViewAnswer)
            super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
