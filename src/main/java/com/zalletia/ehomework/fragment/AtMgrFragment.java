/*
 * Shows a list of discussion items taken from the launching activity's intent extra "atList" and
 * lets the user remove rows through a context menu. When the add action is chosen, the rows that
 * remain are returned to the caller as "atResult" with RESULT_OK and the activity closes. Refresh
 * and load-more callbacks do nothing, so the intent is the only source of data.
 */
package com.zalletia.ehomework.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.AtMgrAdapter;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.bean.DisscussionsContentItemSt;
import com.zalletia.ehomework.view.DividerItemDecoration;

import java.util.ArrayList;

public class AtMgrFragment extends BaseRecycleRefreshFragment{

    public static AtMgrFragment newInstance(){
        return new AtMgrFragment();
    }

    private AtMgrAdapter mAdapter;

    /**
     * The adapter is created and attached before the list is read from the intent, so addItems has
     * a target; setHasOptionsMenu is needed for the add action that returns the result.
     */
    protected void setUpRecycleView() {
        mAdapter = new AtMgrAdapter(getActivity());

        mRecycleView.setAdapter(mAdapter);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        ArrayList<DisscussionsContentItemSt> modelList = getActivity().getIntent().getParcelableArrayListExtra("atList");
        mAdapter.addItems(modelList);

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_add_home, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == R.id.action_add) {
            //保存结果并退出Activity
            ArrayList<DisscussionsContentItemSt> modelList = (ArrayList<DisscussionsContentItemSt>) mAdapter.getDataList();
            // A null data list becomes an empty one, so the result intent always carries the
            // atResult extra.
            if (modelList == null) {
                modelList = new ArrayList<>();
            }

            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("atResult", modelList);

            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Every context menu item is treated as a delete of the row whose position the adapter
        // recorded when the menu opened, whichever item was picked.
        mAdapter.removeItem(mAdapter.getOptionMenuPosition());
        return true;
    }

    /**
     * Left empty because nothing is reloaded: the list comes only from the intent extra.
     */
    @Override
    public void onDataRefresh() {

    }

    @Override
    public void onDataMore() {

    }
}
