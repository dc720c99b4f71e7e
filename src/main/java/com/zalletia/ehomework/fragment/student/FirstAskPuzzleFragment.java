/*
 * Lets a student choose items from a grid for one homework, and saves the choice before moving on.
 * setUpRecycleView reads workId and activity_from from the host activity's intent and builds a
 * three-column grid with a multi-select adapter. It then requests the list, splits the
 * comma-separated puzzleList of the first returned record, and hands the entries to the adapter.
 * The "next" menu action runs finishSelect, which sends the selected entries with createQuestions.
 * On success it opens StudentCommitQuestionActivity with the same workId, activity_from and chosen
 * list, then finishes the current activity.
 */
package com.zalletia.ehomework.fragment.student;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.PuzzleMultiSelectAdapter;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.bean.student.StudentHomeWorkAskDetail;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.model.StudentHomeWorkModel;
import com.zalletia.ehomework.ui.student.StudentCommitQuestionActivity;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.PictureGridLayoutManager;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FirstAskPuzzleFragment extends BaseRecycleRefreshFragment {

    public static FirstAskPuzzleFragment newInstance() {
        return new FirstAskPuzzleFragment();
    }

    private PuzzleMultiSelectAdapter mAdapter;
    private String mHomeworkId;
    /**
     * Not read here; it is only forwarded to the next activity, and it falls back to "0" when the
     * intent carries no value.
     */
    private String mAcitivityFrom;

    @Override
    protected void setUpRecycleView() {
        mRecycleView.setLayoutManager(new PictureGridLayoutManager(getContext(), 3));
        Intent intent = getActivity().getIntent();
        String hwId = intent.getStringExtra("workId");
        mAcitivityFrom = intent.getStringExtra("activity_from");
        if (mAcitivityFrom == null) {
            mAcitivityFrom = "0";
        }
        // The adapter starts with no data and is filled only when the picture request succeeds.
        mAdapter = new PuzzleMultiSelectAdapter(getContext(), null);
        mRecycleView.setAdapter(mAdapter);

        mHomeworkId = hwId;
        // Without this call the framework would not call onCreateOptionsMenu, and the next action
        // would never appear.
        setHasOptionsMenu(true);

        // The dialog is dismissed in both callbacks, so it closes whether or not the request
        // succeeds.
        ProgressDialogHelper.showProgress(getContext());
        AppApplication.getAppApiService().getHomeworkAnswerPictures(hwId, new Callback<StudentHomeWorkModel>() {
            @Override
            public void success(StudentHomeWorkModel studentHomeWorkModel, Response response) {
                ProgressDialogHelper.dismissProgress();
                // A null model, null data or empty list leaves the grid empty, and only the first
                // record is used.
                if (studentHomeWorkModel != null && studentHomeWorkModel.data != null && studentHomeWorkModel.data.size() > 0) {
                    StudentHomeWorkAskDetail model = studentHomeWorkModel.data.get(0);
                    // For example, "a,b,c" gives three entries; String.split drops trailing empty
                    // parts, so "a,b," gives two.
                    String[] puzzles = model.puzzleList.split(",");
                    ArrayList<String> aryPuzzles = new ArrayList<>();
                    for (String puzzle : puzzles) {
                        aryPuzzles.add(puzzle);
                    }
                    mAdapter.setPuzzle(aryPuzzles);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ToastHelper.showAlert(getContext(), "网络出错了，请稍后重试");
                ProgressDialogHelper.dismissProgress();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items other menus put in, so only the next action is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_next, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        if (item.getItemId() == R.id.action_next) {
            finishSelect();
            b = true;
        } else {
            b = super.onOptionsItemSelected(item);
        }
        return b;
    }

    @Override
    public void onDataRefresh() {

    }

    @Override
    public void onDataMore() {

    }

    private void finishSelect() {
        // The list is final because the success callback reuses it for the intent extra.
        final ArrayList<String> puzzles = mAdapter.selectPuzzles();
        // For example, selections ["1","3"] are sent as "1,3".
        String strPuzzles = TextUtils.join(",", puzzles);
        //云端保存此选择
        AppApplication.getAppApiService().createQuestions(mHomeworkId, strPuzzles, new Callback<BaseModel>() {
            @Override
            public void success(BaseModel baseModel, Response response) {
                // The response can arrive after the fragment is detached, and then there is no
                // activity to start from or to finish.
                if (getActivity() == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), StudentCommitQuestionActivity.class);
                intent.putExtra("workId", mHomeworkId);
                intent.putExtra("activity_from", mAcitivityFrom);
                intent.putStringArrayListExtra("questions", puzzles);
                getActivity().startActivity(intent);
                getActivity().finish();
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the screen and the current selection stay as they are, so the user
                // can press next again.
                ToastHelper.showAlert(getContext(), "创建提问出错，请稍后重试");
            }
        });
    }
}
