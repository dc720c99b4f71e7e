/*
 * Hosts one of two teacher screens, picked by the boolean "onlySetQuestionType" intent extra: a
 * question-type editor when true, otherwise a standard-answer editor. getFragment builds the
 * chosen fragment once and keeps both it and the flag. The action-bar commit item later calls
 * submit() on that same fragment.
 */
package com.zalletia.ehomework.ui.teacher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.fragment.teacher.ChoiceQuestionTypeFragment;
import com.zalletia.ehomework.fragment.teacher.ChoiceStanderAnswerFragment;

public class ChoiceStanderAnswerActivity extends BaseAbstractActionBarActivity {
    private boolean _onlySetQuestionType;
    private BaseFragment _fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Fragment getFragment() {
        // Later calls return the cached fragment without rereading the intent, so the flag and the
        // fragment stay paired.
        if (_fragment != null) {
            return _fragment;
        }
        _onlySetQuestionType = getIntent().getBooleanExtra("onlySetQuestionType", false);

        if (_onlySetQuestionType) {
            _fragment = ChoiceQuestionTypeFragment.newInstance();
        } else {
            _fragment = ChoiceStanderAnswerFragment.newInstance();
        }

        return _fragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_commit_student_feed_back, menu);
        return true;
    }

    /**
     * 菜单点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //回复所有作业
        if (id == R.id.action_commit) {
            // The flag decides the cast, and getFragment set both together, so the cast matches
            // the fragment being shown.
            if (_onlySetQuestionType) {
                ChoiceQuestionTypeFragment choice = (ChoiceQuestionTypeFragment) _fragment;
                choice.submit();
            } else {
                ChoiceStanderAnswerFragment answer = (ChoiceStanderAnswerFragment) _fragment;
                answer.submit();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
