/*
 * Lets a teacher pick puzzle numbers from a three-column grid and returns the picks to the calling
 * activity. The puzzle list comes from the activity's intent, along with begin and end values that
 * are parsed as integers. Tapping the commit action returns the adapter's selection under
 * "selectPuzzles" with RESULT_OK, then closes the activity.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.PuzzleMultiSelectAdapter;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.view.PictureGridLayoutManager;

import java.util.ArrayList;

/**
 * 出题老师 -- 选择题号 fragment
 */
public class SetterPuzzleNoFragment extends BaseRecycleRefreshFragment{
    private PuzzleMultiSelectAdapter mAdapter;

    public static SetterPuzzleNoFragment newInstance() {
        return new SetterPuzzleNoFragment();
    }

    @Override
    protected void setUpRecycleView() {
        mRecycleView.setLayoutManager(new PictureGridLayoutManager(getContext(),3));
        Intent intent = getActivity().getIntent();

        ArrayList<String> puzzles = intent.getStringArrayListExtra("puzzles");


        String begin = intent.getStringExtra("begin");
        String end = intent.getStringExtra("end");

        mAdapter = new PuzzleMultiSelectAdapter(getContext(), puzzles,Integer.valueOf(begin),Integer.valueOf(end));
        mRecycleView.setAdapter(mAdapter);

        // The menu callbacks below run only once this is set.
        setHasOptionsMenu(true);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any items already in the menu so that only the commit action shows.
        menu.clear();
        inflater.inflate(R.menu.menu_commit_student_feed_back, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.action_commit) {
            finishSelect();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDataRefresh() {

    }
    @Override
    public void onDataMore() {

    }

    /**
     * The caller reads this list from the result intent under the "selectPuzzles" key.
     */
    private void finishSelect(){
        ArrayList<String> puzzles = mAdapter.selectPuzzles();
        Intent intent = new Intent();
        intent.putStringArrayListExtra("selectPuzzles",puzzles);
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }
}
