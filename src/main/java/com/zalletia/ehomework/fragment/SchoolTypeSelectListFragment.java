/*
 * Shows the school types from the school_types string array in a single-select list, with no
 * network load. onCreate reads the ProfileSettingParam argument, and setUpViewComponent builds the
 * adapter and preselects any type already saved in it. A tap writes the type code and display name
 * into that param and posts it through EventBus. A swipe refresh only stops the spinner.
 */
package com.zalletia.ehomework.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.ProvinceAdapter;
import com.zalletia.ehomework.adapter.SettingSingleSelectAdapter;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.param.ProfileSettingParam;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class SchoolTypeSelectListFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener {

	@Bind(R.id.recycle_view)
	SuperRecyclerView mRecycleView;

	ProfileSettingParam mProfileSettingParam;

	private ProvinceAdapter mProvinceAdapter;

	/**
	 * Type codes indexed by row position, so the school_types array must list its entries in this
	 * same order and have no more than three of them.
	 */
	private final String[] SCHOOL_TYPE = new String[]{"J", "S", "C"};

	public static SchoolTypeSelectListFragment newInstance(ProfileSettingParam param) {
		SchoolTypeSelectListFragment fragment = new SchoolTypeSelectListFragment();
		Bundle args = new Bundle();
		args.putParcelable("data", param);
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
		String[] schoolTypes = getResources().getStringArray(R.array.school_types);
		mProvinceAdapter = new ProvinceAdapter(getActivity(), schoolTypes);
		mRecycleView.setAdapter(mProvinceAdapter);
		mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
		// The preselection runs only when a type code is already saved; otherwise no row is
		// selected.
		if (mProfileSettingParam != null && StringHelper.notEmpty(mProfileSettingParam.schoolType)) {
			// Maps the saved type code back to its row through the application's school type map.
			mProvinceAdapter.setCurrentSelect(AppApplication.getInstance().getSchoolType().get(mProfileSettingParam.schoolType));
		}
		mProvinceAdapter.setOnItemClickListener(new SettingSingleSelectAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				onSaveSchoolType(position);
			}
		});
	}

	@Override
	public void onRefresh() {
		// There is nothing to reload, so the swipe only ends the refresh animation.
		mRecycleView.getSwipeToRefresh().setRefreshing(false);
	}

	private void onSaveSchoolType(int position) {
		// A negative position saves nothing and shows the empty-type toast.
		if (position >= 0) {
			if (mProfileSettingParam == null) {
				mProfileSettingParam = new ProfileSettingParam();
			}
			// Position 0 gives the code "J", and the name is taken from the adapter's title for
			// row 0.
			mProfileSettingParam.schoolType = SCHOOL_TYPE[position];
			mProfileSettingParam.schoolTypeName = mProvinceAdapter.getTitleName(position);
			// Posts the same param instance that was passed in, now carrying the type code and
			// type name.
			EventBus.getDefault().post(mProfileSettingParam);
		} else {
			ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_school_type_empty));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause, using the same TAG.
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}
}
