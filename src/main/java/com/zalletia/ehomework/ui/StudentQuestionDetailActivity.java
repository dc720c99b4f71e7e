/*
 * Shows a student's question detail by passing workId, classId, studentId and a percent value to
 * StudentQuestionDetailFragment. Resume and pause are reported to Umeng.
 */
package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.StudentQuestionDetailFragment;
import com.zalletia.ehomework.utils.StringHelper;
import com.umeng.analytics.MobclickAgent;

public class StudentQuestionDetailActivity extends BaseAbstractActionBarActivity {
    @Override
    public Fragment getFragment() {
        String title = getIntent().getStringExtra("title");

        // An empty or missing title keeps the activity's existing title.
        if (StringHelper.notEmpty(title)) {
            setTitle(title);
        }

        return StudentQuestionDetailFragment.newInstance(getIntent().getStringExtra("workId"),
                getIntent().getStringExtra("classId"),
                getIntent().getStringExtra("studentId"),
                getIntent().getFloatExtra("percent", 0.5f));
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
