/*
 * Builds a list screen for one option of a choice question. It titles the screen from the question
 * number and hands the homework id, class id, question number and option extras to
 * ChoiseQuestionOptPersonListFragment. Resume and pause are reported to Umeng analytics.
 */
package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.teacher.ChoiseQuestionOptPersonListFragment;
import com.zalletia.ehomework.utils.StringHelper;
import com.umeng.analytics.MobclickAgent;

public class ChoiceOptSelectPersonActivity extends BaseAbstractActionBarActivity {
    @Override
    public Fragment getFragment() {
        String puzzleId = getIntent().getStringExtra("puzzleId");
        String title = getString(R.string.title_question_statistics_detail);
        // With puzzleId "3", the title becomes the statistics title followed by (第3题); an empty or
        // missing id keeps the plain title.
        if (StringHelper.notEmpty(puzzleId)) {
            setTitle(title + "(第" + puzzleId + "题)");
        } else {
            setTitle(title);
        }

        String hwId =    getIntent().getStringExtra("workId");
        String clsId =   getIntent().getStringExtra("classId");
        // Missing extras are passed on to the fragment as null.
        String opt =     getIntent().getStringExtra("opts");

        return ChoiseQuestionOptPersonListFragment.newInstance(hwId, clsId, puzzleId,opt);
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
