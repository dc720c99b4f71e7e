/*
 * Teacher statistics screen: it passes workId and classId to TeacherQuestionStatisticsFragmentV1
 * and reports resume and pause to Umeng.
 */
package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.teacher.TeacherQuestionStatisticsFragmentV1;
import com.zalletia.ehomework.utils.StringHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * 老师端, 作业统计
 */
public class QuestionStatisticsActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        String title = getIntent().getStringExtra("title");
        String classId = getIntent().getStringExtra("classId");
        if (StringHelper.notEmpty(title)) {
            // The title extra only decides whether to retitle; its text is never shown. A classId
            // of "-1" gives 打包统计, and any other value, including null, gives 统计/讨论.
            setTitle("-1".equalsIgnoreCase(classId) ? "打包统计" : "统计/讨论");
        }
        return TeacherQuestionStatisticsFragmentV1.newInstance(getIntent().getStringExtra("workId"),
                getIntent().getStringExtra("classId"));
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
