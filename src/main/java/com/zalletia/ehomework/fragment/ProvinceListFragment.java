/*
 * Lists the provinces from a string array resource as a single-select list and writes the chosen
 * province id into a ProfileSettingParam passed in through the arguments. Row positions and ids
 * differ by one: id n marks row n-1 as selected, and tapping row p stores id p+1. After storing
 * the id, the fragment posts a plain string event on the default EventBus. Pull-to-refresh only
 * stops the spinner, because the list comes from a fixed resource.
 */
package com.zalletia.ehomework.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.ProvinceAdapter;
import com.zalletia.ehomework.adapter.SettingSingleSelectAdapter;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.param.ProfileSettingParam;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class ProvinceListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.recycle_view)
    SuperRecyclerView mRecycleView;

    private ProvinceAdapter mProvinceAdapter;
    /**
     * Read from the "data" argument and possibly null. When it is null, it is created on the first
     * valid selection and then updated in place.
     */
    ProfileSettingParam mProfileSettingParam;

    public static ProvinceListFragment newInstance(ProfileSettingParam profileSettingParam) {
        ProvinceListFragment fragment = new ProvinceListFragment();
        Bundle args = new Bundle();
        // The key "data" must match the key that onCreate reads back.
        args.putParcelable("data", profileSettingParam);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recycle_refresh_base;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mProfileSettingParam = getArguments().getParcelable("data");
        }

        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setRefreshListener(this);
        mRecycleView.setRefreshingColorResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);

        //加载数据
        String[] provinces = getResources().getStringArray(R.array.provinces);
        mProvinceAdapter = new ProvinceAdapter(getActivity(), provinces);
        //设置当前省为已选中
        if (mProfileSettingParam != null && !TextUtils.isEmpty(mProfileSettingParam.provPkId)) {
            // For example, provPkId "3" selects row 2. A non-numeric id makes Integer.valueOf
            // throw NumberFormatException.
            mProvinceAdapter.setCurrentSelect(Integer.valueOf(mProfileSettingParam.provPkId) - 1);
        }
        // Unlike the message list, the adapter is attached right away because its data is already
        // in hand.
        mRecycleView.setAdapter(mProvinceAdapter);
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mProvinceAdapter.setOnItemClickListener(new SettingSingleSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onSelectCity(position);
            }
        });
    }

    //刷新，由SwipeRefreshLayout触发
    @Override
    public void onRefresh() {
        // There is nothing to reload, so the refresh gesture just ends.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
    }

    //选中省份后保存并通知
    private void onSelectCity(int selectPosition) {
        // A negative position shows a toast instead of storing anything.
        if (selectPosition >= 0) {
            if (mProfileSettingParam == null) {
                mProfileSettingParam = new ProfileSettingParam();
            }
            // For example, tapping row 0 stores "1", matching the offset used when the current
            // selection is set.
            mProfileSettingParam.provPkId = String.valueOf(selectPosition + 1);

            // The event carries only this string and no data. A receiver has to read the chosen id
            // from the param object.
            EventBus.getDefault().post("selectProvince");
        } else {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_province_empty));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts here and is closed by the matching onPageEnd in onPause.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
