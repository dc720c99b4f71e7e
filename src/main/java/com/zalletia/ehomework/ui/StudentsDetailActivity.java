package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.StudentsDetailFragment;
import com.zalletia.ehomework.utils.StringHelper;

/**
 * 老师端, 一个班级每个学生的作业完成情况
 */
public class StudentsDetailActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        String title = getIntent().getStringExtra("title");
        if (StringHelper.notEmpty(title))
            setTitle(title);

        // TeacherAnswerHpAdapter puts "percent" as a double and TeacherQuestionAnswerAdapter as a
        // float, so it is read as a Number; without it the fragment's own default 0.5 is used.
        float percent = 0.5f;
        Object value = getIntent().getExtras() != null ? getIntent().getExtras().get("percent") : null;
        if (value instanceof Number) {
            percent = ((Number) value).floatValue();
        }
        return StudentsDetailFragment.newInstance(getIntent().getStringExtra("workId"),
                getIntent().getStringExtra("classId"), percent);
    }
}
