/*
 * Lists the districts of one city and sends back the district the user taps. onCreate reads the
 * city id from the ProfileSettingParam argument. onViewCreated prepares the list and adapter, and
 * onActivityCreated starts the first load through onRefresh. The DistrictController reports back
 * through onSuccessDisplay or onFailDisplay, and the first response attaches the adapter. A tap
 * fills the district id and name into the param and posts the whole param object on the default
 * EventBus. The district chosen earlier is preselected.
 */
package com.zalletia.ehomework.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.DistrictAdapter;
import com.zalletia.ehomework.adapter.SettingSingleSelectAdapter;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.District;
import com.zalletia.ehomework.model.DistrictModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.DistrictController;
import com.zalletia.ehomework.param.ProfileSettingParam;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit.RetrofitError;

public class DistrictSelectListFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, UiDisplayListener<DistrictModel> {
    /**
     * Built in setUpViewComponent, but attached to the list only when the first response arrives.
     */
    private DistrictAdapter mDistrictAdapter;
    @Bind(R.id.recycle_view)
    SuperRecyclerView mRecycleView;
    /**
     * Supplies the city id and receives the chosen district. It is created empty on tap if no
     * argument was given.
     */
    ProfileSettingParam mProfileSettingParam;


    /**
     * Can stay null when arguments are missing; it is passed to the controller as is.
     */
    private String mCityId;

    /**
     * Created on the first refresh with this fragment as its listener, then reused.
     */
    private DistrictController mDistrictController;

    /**
     * The param is stored under the key "data", which onCreate reads back.
     */
    public static DistrictSelectListFragment newInstance(ProfileSettingParam profileSettingParam) {
        DistrictSelectListFragment fragment = new DistrictSelectListFragment();
        Bundle args = new Bundle();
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
            if (mProfileSettingParam != null) {
                mCityId = mProfileSettingParam.cityPkId;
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
        mRecycleView.setRefreshingColorResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);

        mDistrictAdapter = new DistrictAdapter(getActivity());
        mDistrictAdapter.setOnItemClickListener(new SettingSingleSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Every tap saves at once; there is no separate confirm step.
                onSave(position);
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first load, since pull-to-refresh only calls onRefresh on a user gesture.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (mDistrictController == null) {
            mDistrictController = new DistrictController(this);
        }
        mDistrictController.getDistrict(mCityId);
    }

    private void onSave(int position) {
        // A negative position shows a "choose a district" prompt and posts nothing.
        if (position >= 0) {
            District district = mDistrictAdapter.getItemData(position);
            if (district != null) {
                if (mProfileSettingParam == null) {
                    mProfileSettingParam = new ProfileSettingParam();
                }
                // pkId is stored as a string, which findDistrictIndex compares as text later.
                mProfileSettingParam.districtPkId = String.valueOf(district.pkId);
                mProfileSettingParam.districtName = district.districtName;
                // Unlike the city list, this posts the whole param object, so subscribers receive
                // the district id and name directly.
                EventBus.getDefault().post(mProfileSettingParam);
            }
        } else {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_district_empty));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this destroyed fragment as the controller's listener.
        if (mDistrictController != null) {
            mDistrictController.setUiDisplayListener(null);
        }
    }

    @Override
    public void onSuccessDisplay(DistrictModel data) {
        // The adapter is attached here and in onFailDisplay, so the list exists after the first
        // response whatever its result.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        if (mRecycleView.getAdapter() == null) {
            mRecycleView.setAdapter(mDistrictAdapter);
        }
        if (data != null) {
            // Any status other than "0000" leaves the list as it was and shows no message.
            if ("0000".equals(data.status)) {
                // Clearing first keeps a refresh from duplicating items, and an empty response
                // empties the list.
                mDistrictAdapter.clearItems();
                if (data.data != null && data.data.size() > 0) {
                    mDistrictAdapter.addItems(data.data);
                    // Marks the earlier choice. It is -1 when there is no param, no stored id or
                    // no match.
                    mDistrictAdapter.setCurrentSelect(mProfileSettingParam == null ? -1
                            : findDistrictIndex(data.data, mProfileSettingParam.districtPkId));
                }
            }
        } else {
            // Only a null model shows the server-error toast.
            ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
        }
    }

    @Override
    public void onFailDisplay(RetrofitError retrofitError) {
        // On failure the spinner stops and an empty list is still attached, so the user can pull
        // to retry.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        if (mRecycleView.getAdapter() == null) {
            mRecycleView.setAdapter(mDistrictAdapter);
        }
        ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
    }

    /**
     * Returns the position whose pkId matches districtId, or -1. For pkIds 10, 20 and 30 with
     * districtId "30" it returns 2. An empty id gives -1.
     */
    private int findDistrictIndex(ArrayList<District> data, String districtId){
        if(data != null && data.size() > 0){

            if(StringHelper.notEmpty(districtId)) {
                for (int i = 0; i < data.size(); i++) {
                    // Each pkId is turned into a string and compared ignoring case.
                    if (districtId.equalsIgnoreCase(String.valueOf(data.get(i).pkId))) {
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the page-time tracking under TAG; onPause ends it, so the two calls must stay
        // paired.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
