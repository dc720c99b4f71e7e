/*
 * Lists the cities of one province and records the city the user taps. onCreate reads the province
 * id from the ProfileSettingParam argument. onViewCreated prepares the list and adapter, and
 * onActivityCreated starts the first load through onRefresh. The CityController reports back
 * through onSuccessDisplay or onFailDisplay, and the adapter is attached to the list only at that
 * point. A tap writes the city id into the param and posts the string "selectCity" on the default
 * EventBus. A city chosen earlier is shown as selected again.
 */
package com.zalletia.ehomework.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.CityAdapter;
import com.zalletia.ehomework.adapter.SettingSingleSelectAdapter;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.City;
import com.zalletia.ehomework.model.CityModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.CityController;
import com.zalletia.ehomework.param.ProfileSettingParam;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit.RetrofitError;

public class CitySelectListFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, UiDisplayListener<CityModel> {
    @Bind(R.id.recycle_view)
    SuperRecyclerView mRecycleView;
    /**
     * Argument copy that holds the province id and receives the chosen city id. It is created
     * empty on tap if no argument was given.
     */
    ProfileSettingParam mProfileSettingParam;
    private CityAdapter mCityAdapter;
    /**
     * May stay null when arguments are missing; it is passed to the controller unchanged.
     */
    private String mProvinceId;

    /**
     * Created lazily on the first refresh and reused for later pull-to-refresh calls.
     */
    private CityController mCityController;

    /**
     * The param is stored under the key "data", which onCreate reads back.
     */
    public static CitySelectListFragment newInstance(ProfileSettingParam profileSettingParam) {
        CitySelectListFragment fragment = new CitySelectListFragment();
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
                mProvinceId = mProfileSettingParam.provPkId;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();
    }

    /**
     * The adapter is built here but not attached; the first server response attaches it.
     */
    private void setUpViewComponent() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setRefreshListener(this);
        mRecycleView.setRefreshingColorResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);

        mCityAdapter = new CityAdapter(getActivity());
        mCityAdapter.setOnItemClickListener(new SettingSingleSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onSelectDistrict(position);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs the first load once the host activity exists, because pull-to-refresh only calls
        // onRefresh on a user gesture.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The controller gets this fragment as its UiDisplayListener, so results come back through
        // the onSuccessDisplay and onFailDisplay methods.
        if (mCityController == null) {
            mCityController = new CityController(this);
        }
        mCityController.getCity(mProvinceId);
    }

    private void onSelectDistrict(int position) {
        // A negative position is treated as "nothing chosen" and shows a prompt instead.
        if (position >= 0) {
            City city = mCityAdapter.getItemData(position);
            if (city != null) {
                if (mProfileSettingParam == null) {
                    mProfileSettingParam = new ProfileSettingParam();
                }
                // pkId is stored as a string, because findSelectIndex compares it as text later.
                mProfileSettingParam.cityPkId = String.valueOf(city.pkId);
                // The event carries only the string "selectCity", not the city id.
                EventBus.getDefault().post("selectCity");
            }
        } else {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_city_empty));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCityController != null) {
            // Stops the controller from keeping this destroyed fragment as its listener.
            mCityController.setUiDisplayListener(null);
        }
    }

    @Override
    public void onSuccessDisplay(CityModel data) {
        // Attaching the adapter lazily here means the list stays empty until the first response,
        // whatever its result.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        if (mRecycleView.getAdapter() == null) {
            mRecycleView.setAdapter(mCityAdapter);
        }
        // A null model shows an error. A model whose status is not "0000" changes nothing and
        // shows no message.
        if (data != null) {
            if ("0000".equals(data.status)) {
                //数据成功之后，需要清楚原先的数据，避免重复添加
                mCityAdapter.clearItems();
                // The list is cleared even when the data is empty, so an empty response leaves the
                // list empty.
                if (data.data != null && data.data.size() > 0) {

                    mCityAdapter.addItems(data.data);

                    //第二次进入选择界面时，设定上次选择结果
                    mCityAdapter.setCurrentSelect(findSelectIndex(data.data,
                            mProfileSettingParam != null ? mProfileSettingParam.cityPkId : ""));
                }
            }
        } else {
            ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
        }
    }

    @Override
    public void onFailDisplay(RetrofitError retrofitError) {
        // The spinner is stopped and the adapter attached here too, so a failed first load still
        // leaves a working, pull-refreshable list.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
        if (mRecycleView.getAdapter() == null) {
            mRecycleView.setAdapter(mCityAdapter);
        }
        ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
    }

    /**
     * Returns the position of the city whose pkId matches cityId, or -1. For pkIds 3, 7 and 12
     * with cityId "7" it returns 1. An empty cityId, or no match, gives -1, which marks nothing as
     * selected.
     */
    private int findSelectIndex(ArrayList<City> data, String cityId) {
        if (data != null && data.size() > 0) {

            if(StringHelper.notEmpty(cityId)){
                for(int i = 0; i < data.size(); i++){
                    // Each pkId is turned into a string and compared ignoring case.
                    if(cityId.equalsIgnoreCase(String.valueOf(data.get(i).pkId))){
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
