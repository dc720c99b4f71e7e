/*
 * Shows the students passed in the hosting activity's intent as a three-column grid. A tap opens a
 * detail screen for that student, chosen by whether the intent also carried a class id. The
 * refresh and load-more hooks do nothing, because the list is fixed once it is read from the
 * intent.
 */
package com.zalletia.ehomework.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;

import com.zalletia.ehomework.adapter.StudentSignalSelectAdapter;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.bean.StudentsDetail;
import com.zalletia.ehomework.ui.StudentHomeworkFeedbackDetailActivity;
import com.zalletia.ehomework.ui.wenjuan.WenjuanStudentFeedbackDetailActivity;

import java.util.ArrayList;

public class SelectStudentFragment extends BaseRecycleRefreshFragment {

    private StudentSignalSelectAdapter mStudentSelectAdapter;
    private ArrayList<StudentsDetail> mStudentList;
    private String mClassId;

    /**
     * Takes no arguments because the fragment reads its data from the activity's intent, not from
     * fragment arguments.
     */
    public static SelectStudentFragment newStance() {
        return new SelectStudentFragment();
    }

    @Override
    protected void setUpRecycleView() {
        Intent intent = getActivity().getIntent();
        // Reads the "students" list and the "class" id from the activity that hosts this fragment.
        mStudentList = intent.getParcelableArrayListExtra("students");
        mClassId = intent.getStringExtra("class");
        mStudentSelectAdapter = new StudentSignalSelectAdapter(getContext());
        mStudentSelectAdapter.addItems(mStudentList);
        mRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecycleView.setAdapter(mStudentSelectAdapter);
        mStudentSelectAdapter.setClickListener(new StudentSignalSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                StudentsDetail data = mStudentSelectAdapter.getItemData(position);
                // Without a class id, the tap opens WenjuanStudentFeedbackDetailActivity with only
                // the student. With one, it opens StudentHomeworkFeedbackDetailActivity with the
                // student and the class.
                if (mClassId == null) {
                    gotoWenjuanStatisticsView(data);
                } else {
                    gotoStatisticsView(data);
                }
            }
        });
    }

    /**
     * Left empty because the list comes from the intent and is never reloaded.
     */
    @Override
    public void onDataRefresh() {
    }

    @Override
    public void onDataMore() {
    }

    /**
     * Passes the class id along with the student so the detail screen knows which class to show.
     */
    private void gotoStatisticsView(StudentsDetail std) {
        Intent intent = new Intent(getActivity(), StudentHomeworkFeedbackDetailActivity.class);
        intent.putExtra("student", std);
        intent.putExtra("class", mClassId);
        startActivity(intent);
    }


    /**
     * 到学生
     */
    private void gotoWenjuanStatisticsView(StudentsDetail studentsDetail) {
        // Only the student is sent, since this path is taken when no class id was passed.
        Intent intent = new Intent(getContext(), WenjuanStudentFeedbackDetailActivity.class);
        intent.putExtra("student", studentsDetail);
        startActivity(intent);
    }
}
