/*
 * Shows a homework answer fragment under a title made of a fixed prefix plus the title extra, and
 * keeps the StudentClassWork parcel from the intent. In first-view mode (isFirstViewAnswer) the up
 * button and back key are disabled. A next menu action instead moves to
 * StudentCommitQuestionActivity, passing the work's fields and the same flag, then closes this
 * screen.
 */
package com.zalletia.ehomework.ui.student;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.base.BaseActionBarActivity;
import com.zalletia.ehomework.bean.student.StudentClassWork;
import com.zalletia.ehomework.fragment.student.StudentHomeworkAnswerFragment1;
import com.zalletia.ehomework.utils.StringHelper;
import com.umeng.analytics.MobclickAgent;

public class StudentHomeWorkAnswerActivity extends BaseActionBarActivity {
    private boolean isFirstViewAnswer;
    private StudentClassWork mStudentClassWork;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_base);
        isFirstViewAnswer = getIntent().getBooleanExtra("isFirstViewAnswer", false);
        if (isFirstViewAnswer)
            hideHomeUp();
        Fragment fragment = getFragment();
        // getFragment runs on every creation, so the title and mStudentClassWork are set again
        // after recreation. The fragment is only added on a fresh start, because after recreation
        // the fragment manager already holds the earlier one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }
    }

    public Fragment getFragment() {
        String title = getIntent().getStringExtra("title");
        // An empty or missing title extra leaves the default activity title untouched.
        if (StringHelper.notEmpty(title)) {
            setTitle(getString(R.string.title_student_home_work_answer) + title);
        }
        mStudentClassWork = getIntent().getParcelableExtra("data");
        return StudentHomeworkAnswerFragment1.newInstance();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isFirstViewAnswer) {
            getMenuInflater().inflate(R.menu.menu_next, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // replyQuestions is sent as puzzleId and pkId as a string, and finishing keeps this screen
        // out of the back stack. With no work data the tap is still reported as handled but does
        // nothing.
        if (isFirstViewAnswer && item.getItemId() == R.id.action_next) {
            if (mStudentClassWork != null) {
                Intent intent = new Intent(this, StudentCommitQuestionActivity.class);
                intent.putExtra("workId", String.valueOf(mStudentClassWork.pkId));
                intent.putExtra("questions", mStudentClassWork.questions);
                intent.putExtra("puzzleId", mStudentClassWork.replyQuestions);
                intent.putExtra("puzzleCount", mStudentClassWork.puzzleCount);
                intent.putExtra("isFirstViewAnswer", isFirstViewAnswer);
                startActivity(intent);
                finish();
            }
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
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
