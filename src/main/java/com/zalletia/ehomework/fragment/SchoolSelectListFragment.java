/*
 * Shows the schools of one district and school type in a pull-to-refresh list, and sends the
 * tapped school back through EventBus. onCreate reads the district id and type from the
 * ProfileSettingParam argument, onViewCreated configures the list and adapter, and
 * onActivityCreated starts the first load through onRefresh. SchoolController answers through
 * onSuccessDisplay or onFailDisplay, and the adapter is attached to the list only when one of
 * these runs. A tap writes the school into the same param object and posts it. onDestroy clears
 * the controller's listener.
 */
package com.zalletia.ehomework.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.SchoolAdapter;
import com.zalletia.ehomework.adapter.SettingSingleSelectAdapter;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.School;
import com.zalletia.ehomework.model.SchoolModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.SchoolController;
import com.zalletia.ehomework.param.ProfileSettingParam;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit.RetrofitError;

public class SchoolSelectListFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, UiDisplayListener<SchoolModel> {

	@Bind(R.id.recycle_view)
	SuperRecyclerView mRecycleView;

	/**
	 * Created lazily on the first onRefresh and reused by every later swipe, so at most one
	 * controller exists per fragment.
	 */
	private SchoolController mSchoolController;
	/**
	 * Shared by onCreate, onSave and the preselection in onSuccessDisplay; onSave creates an empty
	 * one if no argument supplied it.
	 */
	private ProfileSettingParam mProfileSettingParam;
	private String mDistrictId;
	private String mSchoolType;
	private SchoolAdapter mSchoolAdapter;

	/**
	 * Stores the param under the "data" key, which onCreate reads back.
	 */
	public static SchoolSelectListFragment newInstance(ProfileSettingParam param) {
		SchoolSelectListFragment fragment = new SchoolSelectListFragment();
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
		// Without arguments, or with a null param, the district id and type stay null and are
		// passed as null to getDistrict.
		if (getArguments() != null) {
			mProfileSettingParam = getArguments().getParcelable("data");
			if (mProfileSettingParam != null) {
				mDistrictId = mProfileSettingParam.districtPkId;
				mSchoolType = mProfileSettingParam.schoolType;
			}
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
		mRecycleView.setRefreshingColorResources(R.color.holo_blue_bright,
				R.color.holo_green_light, R.color.holo_orange_light,
				R.color.holo_red_light);
		// The adapter is built here but attached to the list only in onSuccessDisplay or
		// onFailDisplay.
		mSchoolAdapter = new SchoolAdapter(getActivity());
		mRecycleView.getRecyclerView().addItemDecoration(
				new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
		mSchoolAdapter
				.setOnItemClickListener(new SettingSingleSelectAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(int position) {
						onSave(position);
					}
				});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs the first load here; later loads come from the swipe gesture calling the same
		// method.
		onRefresh();
	}

	@Override
	public void onRefresh() {

		if (mSchoolController == null) {
			mSchoolController = new SchoolController(this);
		}
		// Results come back to this fragment, which was given to the controller as its
		// UiDisplayListener.
		mSchoolController.getDistrict(mDistrictId, mSchoolType);
	}

	private void onSave(int position) {
		// A negative position selects nothing and shows the empty-selection toast instead.
		if (position >= 0) {
			School school = mSchoolAdapter.getItemData(position);
			if (school != null) {
				if (mProfileSettingParam == null) {
					mProfileSettingParam = new ProfileSettingParam();
				}
				// pkId is stored as a string; findSchoolIndex compares it in the same form when
				// the list is shown again.
				mProfileSettingParam.schoolId = String.valueOf(school.pkId);
				mProfileSettingParam.schoolName = school.schoolName;
				// Posts the same param instance, so subscribers get the district and type read in
				// onCreate together with the new school.
				EventBus.getDefault().post(mProfileSettingParam);
			}
		} else {
			ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_select_school_type_empty));
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mSchoolController != null) {
			// Removes this fragment as the controller's listener once the fragment is destroyed.
			mSchoolController.setUiDisplayListener(null);
		}
	}

	@Override
	public void onSuccessDisplay(SchoolModel data) {
		// Stops the refresh spinner first, whatever the response holds.
		mRecycleView.getSwipeToRefresh().setRefreshing(false);
		if (mRecycleView.getAdapter() == null) {
			mRecycleView.setAdapter(mSchoolAdapter);
		}
		if (data != null) {
			// Only status "0000" replaces the items; any other status keeps the old list and shows
			// no message, while a null model shows the server-error toast.
			if ("0000".equals(data.status)) {
				mSchoolAdapter.clearItems();
				// An empty or null list leaves the adapter cleared, and setCurrentSelect is not
				// called.
				if (data.data != null && data.data.size() > 0) {
					mSchoolAdapter.addItems(data.data);
					// Preselects the saved school; for example, a saved schoolId "12" matching the
					// third school gives index 2, and no match gives -1.
					mSchoolAdapter.setCurrentSelect(findSchoolIndex(data.data,
							mProfileSettingParam != null ? mProfileSettingParam.schoolId : null));
				}
			}
		} else {
			ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
		}
	}

	@Override
	public void onFailDisplay(RetrofitError retrofitError) {
		mRecycleView.getSwipeToRefresh().setRefreshing(false);
		if (mRecycleView.getAdapter() == null) {
			mRecycleView.setAdapter(mSchoolAdapter);
		}
		ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
	}

	/**
	 * Walks the list in order and returns the first index whose pkId, as a string, equals schoolId
	 * ignoring case. A null or empty id or an empty list returns -1 at once.
	 */
	private int findSchoolIndex(ArrayList<School> schools, String schoolId) {
		if (schools != null && schools.size() > 0
				&& StringHelper.notEmpty(schoolId)) {
			for (int i = 0; i < schools.size(); i++) {
				if (schoolId.equalsIgnoreCase(String.valueOf(schools.get(i).pkId))) {
					return i;
				}
			}
		}
		return -1;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause, using the same TAG so the analytics page span opens
		// and closes under one name.
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}
}
