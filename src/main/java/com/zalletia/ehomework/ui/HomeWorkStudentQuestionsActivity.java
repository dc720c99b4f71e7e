/*
 * Shows a student's questions for a homework, titled 详情 plus the question number when one is
 * given. It hands the workId, classId, studentId, puzzleId and two answer flags to
 * HomeWorkStudentQuestionListFragment. The fragment is kept in a protected field so back presses
 * reach it first; subclasses store their own fragment there.
 */
package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.HomeWorkStudentQuestionListFragment;
import com.zalletia.ehomework.utils.StringHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * 查看作业详情
 */
public class HomeWorkStudentQuestionsActivity extends BaseAbstractActionBarActivity {
    protected HomeWorkStudentQuestionListFragment fragment;

    @Override
    public Fragment getFragment() {
        String puzzleId = getIntent().getStringExtra("puzzleId");
        String title = "详情";
        if (StringHelper.notEmpty(puzzleId)) {
            setTitle(title + "(第" + puzzleId + "题)");
        } else {
            setTitle(title);
        }

        return fragment = HomeWorkStudentQuestionListFragment.newInstance(getIntent().getStringExtra("workId"),
                getIntent().getStringExtra("classId"),
                getIntent().getStringExtra("studentId"),
                puzzleId,
                getIntent().getBooleanExtra("isCommitAnswer", false),
                getIntent().getBooleanExtra("isAnswer", false));
    }


    @Override
    public void onBackPressed() {

        // The activity closes only when onBackUp returns true; otherwise the press is swallowed
        // and the screen stays open.
        if (fragment.onBackUp()) {
            super.onBackPressed();
        }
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
