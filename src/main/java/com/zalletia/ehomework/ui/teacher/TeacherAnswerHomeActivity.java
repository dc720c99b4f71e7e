package com.zalletia.ehomework.ui.teacher;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.teacher.TeacherAnswerHomeFragment;

/**
 * 老师端, 作业列表. A message or push of type A puts the date under "id".
 */
public class TeacherAnswerHomeActivity extends BaseAbstractActionBarActivity {

    @Override
    public Fragment getFragment() {
        return TeacherAnswerHomeFragment.newInstance(getIntent().getStringExtra("id"));
    }
}
