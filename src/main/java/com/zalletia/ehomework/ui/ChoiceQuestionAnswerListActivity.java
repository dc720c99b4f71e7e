/*
 * Reuses the student-questions screen, including its back handling and analytics callbacks. It
 * instead builds a ChoiceQuestAnswerListFragment from the homework, class, student and question
 * extras, and titles the screen with the question number.
 */
package com.zalletia.ehomework.ui;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.fragment.ChoiceQuestAnswerListFragment;
import com.zalletia.ehomework.utils.StringHelper;

public class ChoiceQuestionAnswerListActivity  extends HomeWorkStudentQuestionsActivity {

    @Override
    public Fragment getFragment() {
        String puzzleId = getIntent().getStringExtra("puzzleId");
        String title = getString(R.string.title_question_statistics_detail);
        if (StringHelper.notEmpty(puzzleId)) {
            setTitle(title + "(第" + puzzleId + "题)");
        } else {
            setTitle(title);
        }

        String hwId = getIntent().getStringExtra("workId");
        String clsId = getIntent().getStringExtra("classId");
        String studentId = getIntent().getStringExtra("studentId");
        String puzzlePkid = getIntent().getStringExtra("puzzlePkid");
        boolean isCommit = getIntent().getBooleanExtra("isCommitAnswer", false);
        boolean isAnswer = getIntent().getBooleanExtra("isAnswer", false);

        // Storing the result in the inherited fragment field lets the parent's onBackPressed
        // consult this fragment. ChoiceQuestAnswerListFragment must stay a
        // HomeWorkStudentQuestionListFragment subtype for this assignment to compile.
        return fragment = ChoiceQuestAnswerListFragment.newInstance(hwId, clsId, studentId, puzzleId,puzzlePkid, isAnswer, isCommit);
    }
}
