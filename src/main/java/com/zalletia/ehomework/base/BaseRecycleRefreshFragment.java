package com.zalletia.ehomework.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.ehomework.R;

/**
 * A list fragment on a SuperRecyclerView. onViewCreated calls setUpRecycleView(); the default
 * setUpRecycleView() turns on pull-to-refresh (onDataRefresh) and load-more (onDataMore).
 * Subclasses that override it without calling super get neither. The layout manager, adapter and
 * first load are left to the subclasses.
 */
public abstract class BaseRecycleRefreshFragment extends BaseFragment {

    @Bind(R.id.recycle_view)
    protected SuperRecyclerView mRecycleView;

    @Bind(R.id.tv_list_empty)
    protected TextView tvListEmpty;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recycle_refresh_base;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpRecycleView();
    }

    protected void setUpRecycleView() {
        mRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onDataRefresh();
            }
        });
        // Asks for more when 10 or fewer rows are left below the last visible one.
        mRecycleView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                onDataMore();
            }
        }, 10);
        mRecycleView.setRefreshingColorResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
    }

    /**
     * 下拉刷新
     */
    public abstract void onDataRefresh();

    /**
     * 加载更多
     */
    public abstract void onDataMore();
}
