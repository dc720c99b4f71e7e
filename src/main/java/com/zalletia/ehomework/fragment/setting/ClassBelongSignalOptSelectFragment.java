/*
 * Shows one single-choice list of places or classes and returns the tapped entry to the calling
 * activity. The type argument picks the list: 0 fills a fixed province list locally, 1 to 4
 * request cities, districts, schools or classes from the API with pkId, and any other value leaves
 * the list empty. Every source is turned into CommonItemInfo rows held by one adapter. A tap hands
 * the chosen row, tagged with the type, back through setResult, and then the host activity
 * finishes. Arguments must be set through newInstance before onCreate, because the view setup
 * reads type and pkId.
 */
package com.zalletia.ehomework.fragment.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.CommonSingleOptSelectAdapter;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.City;
import com.zalletia.ehomework.bean.CommonItemInfo;
import com.zalletia.ehomework.bean.District;
import com.zalletia.ehomework.bean.School;
import com.zalletia.ehomework.bean.StudentClassInfo;
import com.zalletia.ehomework.model.CityModel;
import com.zalletia.ehomework.model.DistrictModel;
import com.zalletia.ehomework.model.SchoolModel;
import com.zalletia.ehomework.model.StudentClassInfoModel;
import com.zalletia.ehomework.network.callback.HttpBaseCallBack;
import com.zalletia.ehomework.view.DividerItemDecoration;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ClassBelongSignalOptSelectFragment extends BaseFragment {
    /**
     * Filled by the generated view binder from recycle_view; setUpViewComponent uses it only from
     * onViewCreated, after the view exists.
     */
    @Bind(R.id.recycle_view)
    SuperRecyclerView mRecycleView;

    /**
     * One adapter serves every list type: getDataByType or the network callbacks add rows to it,
     * and goBackWithSelect reads a row back by position.
     */
    private CommonSingleOptSelectAdapter mSigleOptSelect;
    /**
     * List kind from the arguments, handled as 0 to 4 in getDataByType; it stays 0 when no
     * arguments were set, so the province list is shown.
     */
    private int type;
    /**
     * Passed to the city, district, school and class requests; type 0 does not read it, and it
     * stays null when no arguments were set.
     */
    private String pkId;

    /**
     * Puts type and pkId in the argument bundle, so they are still there when the fragment is
     * re-created and are read back in onCreate.
     */
    public static ClassBelongSignalOptSelectFragment newInstance(int type,String pkId) {
        ClassBelongSignalOptSelectFragment recycleRefresh = new ClassBelongSignalOptSelectFragment();
        Bundle args = new Bundle();
        args.putInt("type",type);
        args.putString("pkId",pkId);
        recycleRefresh.setArguments(args);
        return recycleRefresh;
    }

    @Override
    protected int getLayoutResId() {
        // The layout must contain the recycle_view id, because the binder requires that view.
        return R.layout.fragment_recycle_refresh_base;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type keeps its default of 0 and pkId stays null.
        if(getArguments() != null){
            type = getArguments().getInt("type");
            pkId = getArguments().getString("pkId");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mSigleOptSelect = new CommonSingleOptSelectAdapter(getActivity());
        // The click is posted through runOnUiThread, so setResult and finish run on the main
        // thread whatever thread the adapter calls from.
        mSigleOptSelect.setOnItemClickListener(new CommonSingleOptSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goBackWithSelect(position);
                    }
                });
            }
        });
        mRecycleView.setAdapter(mSigleOptSelect);
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(
                getActivity(), LinearLayoutManager.VERTICAL));

        // Loading starts only after the adapter is attached, so both the province rows, added at
        // once, and the network rows, added later, go into a list that is already on screen.
        getDataByType();
    }

    /**
     * Returns the tapped row to the caller. The row is tagged with the list type so that one
     * result handler can tell which level was chosen, put under the "data" extra, and sent with
     * RESULT_OK before the activity finishes.
     */
    private void goBackWithSelect(int pos){
        // pos comes straight from the adapter's click callback, so it indexes the rows the adapter
        // currently holds.
        CommonItemInfo info = mSigleOptSelect.getItemData(pos);
        info.type = type;
        Intent intent = new Intent();
        intent.putExtra("data",info);
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }

    private void getDataByType(){
        // Unlike cases 1 to 4, type 0 needs no request and no pkId; its rows are in the list as
        // soon as this method returns.
        switch (type){
            case 0://省
                // Province ids are built here. Shanghai gets "1" and Beijing gets "0". max starts
                // at 1 and is pre-incremented for each later row, so Tianjin gets "2", Hebei "3",
                // and so on up to Taiwan with "33".
                int max = 1;
                CommonItemInfo info = CommonItemInfo.newInstance("1","上海");
                CommonItemInfo info1 = CommonItemInfo.newInstance("0","北京");
                mSigleOptSelect.addItem(info);
                mSigleOptSelect.addItem(info1);

                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"天津市"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"河北省"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"山西省"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"内蒙古自治区"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"辽宁省"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"吉林省"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"黑龙江省"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"江苏省"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"浙江省"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"安徽省"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"福建省"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"江西省"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"山东省"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"河南省"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"湖北省"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"湖南省"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"广东省"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"广西壮族自治区"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"海南省"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"重庆市"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"四川省"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"贵州省"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"云南省"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"西藏自治区"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"陕西省"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"甘肃省"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"青海省"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"宁夏回族自治区"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"新疆维吾尔自治区"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"香港特别行政区"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"澳门特别行政区"));
                mSigleOptSelect.addItem(CommonItemInfo.newInstance(String.valueOf(++max),"台湾省"));
                break;
            // Cases 1 to 4 load asynchronously, and rows appear only when the matching request
            // comes back successful with data.
            case 1:
                getCity();
                break;
            case 2:
                getDistict();
                break;
            case 3:
                getSchools();
                break;
            case 4://班级
                getClasses();
                break;
            // Any other type adds no rows, so the list stays empty.
            default:
                break;
        }
    }

    /**
     * Requests the cities for pkId. On a successful reply with data, each city becomes a row whose
     * id is its numeric pkId as a string and whose label is cityName, and all rows are appended in
     * one addItems call. A failed reply, null data, an empty list or a network failure adds no
     * rows.
     */
    private void getCity(){
        AppApplication.getAppApiService().getCity(pkId, new HttpBaseCallBack<CityModel>() {
            @Override
            public void success(CityModel data, Response response) {
                super.success(data, response);
                // Both conditions must hold: a reply marked successful with null data adds
                // nothing.
                if(data.isSuccess() && data.data != null){
                    ArrayList<CommonItemInfo> info = new ArrayList<>();
                    for (City city:data.data) {
                        CommonItemInfo item  = CommonItemInfo.newInstance(Long.toString(city.pkId),city.cityName);
                        info.add(item);
                    }
                    // An empty result list skips the adapter call.
                    if(info.size() > 0){
                        mSigleOptSelect.addItems(info);
                    }
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        });
    }

    /**
     * Same flow as getCity, for districts: each row's id is the district pkId as a string and its
     * label is districtName.
     */
    private void getDistict(){
        AppApplication.getAppApiService().getDistrict(pkId, new HttpBaseCallBack<DistrictModel>() {
            @Override
            public void success(DistrictModel data, Response response) {
                super.success(data, response);
                if(data.isSuccess() && data.data != null){
                    ArrayList<CommonItemInfo> info = new ArrayList<>();
                    for (District city:data.data) {
                        CommonItemInfo item  = CommonItemInfo.newInstance(Long.toString(city.pkId),city.districtName);
                        info.add(item);
                    }
                    if(info.size() > 0){
                        mSigleOptSelect.addItems(info);
                    }
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        });
    }

    /**
     * Same flow as getCity, for schools: each row's id is the school pkId as a string and its
     * label is schoolName.
     */
    private void getSchools(){
        AppApplication.getAppApiService().getSchools(pkId, new HttpBaseCallBack<SchoolModel>() {
            @Override
            public void success(SchoolModel data, Response response) {
                super.success(data, response);
                if(data.isSuccess() && data.data != null){
                    ArrayList<CommonItemInfo> info = new ArrayList<>();
                    for (School city:data.data) {
                        CommonItemInfo item  = CommonItemInfo.newInstance(Long.toString(city.pkId),city.schoolName);
                        info.add(item);
                    }
                    if(info.size() > 0){
                        mSigleOptSelect.addItems(info);
                    }
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        });
    }

    /**
     * Same flow as getCity, for classes: each row's id comes from the lowercase pkid field, and
     * its label is built from the grade and class name.
     */
    private void getClasses(){
        AppApplication.getAppApiService().getStudentClass(pkId, new HttpBaseCallBack<StudentClassInfoModel>() {
            @Override
            public void success(StudentClassInfoModel data, Response response) {
                super.success(data, response);
                if(data.isSuccess() && data.data != null){
                    ArrayList<CommonItemInfo> info = new ArrayList<>();
                    for (StudentClassInfo city:data.data) {
                        // The label is currentGrade and className joined with no separator, so the
                        // two read as one string.
                        CommonItemInfo item  = CommonItemInfo.newInstance(Long.toString(city.pkid),city.currentGrade+city.className);
                        info.add(item);
                    }
                    if(info.size() > 0){
                        mSigleOptSelect.addItems(info);
                    }
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        });
    }
}
