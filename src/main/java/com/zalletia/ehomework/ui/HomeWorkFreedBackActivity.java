/*
 * Passes the homework id, class id and standard-answer flag from the intent to the statistics
 * fragment under the same keys it uses for its arguments. A title extra replaces the screen title
 * only when non-empty.
 */
package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.HomeworkFeedBackStaticFragment;
import com.zalletia.ehomework.utils.StringHelper;

/**
 * 老师端, 一个班级的作业反馈统计 (感受/选择题/排名)
 */
public class HomeWorkFreedBackActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        String title = getIntent().getStringExtra("title");
        if (StringHelper.notEmpty(title))
            setTitle(title);

        return HomeworkFeedBackStaticFragment.newInstance(getIntent().getStringExtra("workId"),
                getIntent().getStringExtra("classId"),
                getIntent().getStringExtra("choiceQuestionHasStanderAnswer"));
    }
}
