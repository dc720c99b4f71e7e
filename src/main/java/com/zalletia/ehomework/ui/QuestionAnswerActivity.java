/*
 * Opens the answer screen for one homework question. It titles the screen with the answer title
 * plus the question number, and passes the homework id, question number, picture URL, audio URL
 * and audio time extras to QuestionAnswerFragment. Resume and pause go to Umeng analytics.
 */
package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.QuestionAnswerFragment;
import com.zalletia.ehomework.utils.StringHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * 答题
 */
public class QuestionAnswerActivity extends BaseAbstractActionBarActivity {


    @Override
    public Fragment getFragment() {
        String puzzleId = getIntent().getStringExtra("puzzleId");
        String title = getString(R.string.home_answer_title_tips);
        if (StringHelper.notEmpty(puzzleId)) {
            // For puzzleId "2", the title reads the answer title followed by (第2题); an empty id
            // keeps just the answer title.
            setTitle(title + "(第" + puzzleId + "题)");
        } else {
            setTitle(title);
        }

        return QuestionAnswerFragment.newInstance(getIntent().getStringExtra("workId"),
                getIntent().getStringExtra("puzzleId"),
                getIntent().getStringExtra("pictureUrl"),
                getIntent().getStringExtra("audioUrl"),
                getIntent().getStringExtra("audioTime"));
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
