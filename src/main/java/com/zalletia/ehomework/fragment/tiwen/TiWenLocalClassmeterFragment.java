/*
 * Lets the user pick classmates and teachers from their classes, then either hands the picks back
 * to the calling activity or forwards a question to them. The class list comes from a JSON string
 * in shared preferences, and the first class found is made current. Choosing a class runs through
 * classChangeCallback, which draws from netCache or loads through tiwenClassmateController. That
 * controller's success listener caches the reply and passes it to spliteNetResult, which splits
 * users into teacher and student rows. onCreate must read the intent extras before onViewCreated
 * builds the controller with tiwenPkid.
 */
package com.zalletia.ehomework.fragment.tiwen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.tiwen.TiWenClassSelectAdapt;
import com.zalletia.ehomework.adapter.tiwen.TiwenClassmateAdapt;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.StudentClassInfo;
import com.zalletia.ehomework.bean.tiwen.TiwenItemSt;
import com.zalletia.ehomework.bean.tiwen.TiwenSearchUserInfoSt;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.model.tiwen.TiwenClassmateModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.tiwen.TiWenSaveInfoController;
import com.zalletia.ehomework.network.controller.tiwen.TiwenClassmateController;
import com.zalletia.ehomework.ui.tiwen.TiWenMainActivity;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;

public class TiWenLocalClassmeterFragment extends BaseFragment {
    @Bind(R.id.srv_data)
    SuperRecyclerView srvData;

    private TiWenSaveInfoController saveInfoController;

    /**
     * Classmate lists keyed by class id, so returning to a class already loaded redraws from
     * memory without another request. Only non-empty replies are stored, so a class that came back
     * empty is fetched again each time it is chosen.
     */
    private Map<String, ArrayList<TiwenSearchUserInfoSt>> netCache = new HashMap<>();
    private TiWenClassSelectAdapt classSelectAdapt;

    /**
     * Keys are the class pkid as a string; the loading path stores replies under
     * tiwenClassmateController.getClassPkid(), so both must produce the same text for a cache hit.
     */
    public TiWenClassSelectAdapt.ClassChangeCallback classChangeCallback = new TiWenClassSelectAdapt.ClassChangeCallback() {
        @Override
        public void classChange(StudentClassInfo to) {
            //切换班级
            String clsId = String.valueOf(to.pkid);
            if (netCache.containsKey(clsId)) {
                ArrayList<TiwenSearchUserInfoSt> data = netCache.get(clsId);
                spliteNetResult(data);
            } else {
                loadClassmateData(clsId);
            }
        }
    };
    private TiwenClassmateController tiwenClassmateController;
    private TiwenClassmateAdapt tiwenClassmateAdapt;
    private UiDisplayListener<TiwenClassmateModel> uiDisplayListenerForClassmate = new
            UiDisplayListener<TiwenClassmateModel>() {
                @Override
                public void onSuccessDisplay(TiwenClassmateModel data) {
                    // Null or empty lists are not cached but are still passed on, so the rows of
                    // the previous class are cleared.
                    if (data.data != null && data.data.size() > 0) {
                        // The cache key is read back from the controller instead of being carried
                        // with the reply.
                        String clsPkid = tiwenClassmateController.getClassPkid();
                        if (netCache.containsKey(clsPkid)) {
                            netCache.remove(clsPkid);
                        }
                        netCache.put(clsPkid, data.data);
                    }
                    spliteNetResult(data.data);
                    // Closes the dialog opened in loadClassmateData.
                    ProgressDialogHelper.dismissProgress();
                }

                @Override
                public void onFailDisplay(RetrofitError retrofitError) {
                    ProgressDialogHelper.dismissProgress();
                    // On failure the adapter is left untouched, so rows from the previously shown
                    // class stay visible.
                    ToastHelper.showAlert(getContext(), "加载失败，请稍候重试");
                }
            };
    @Bind(R.id.srv_class)
    SuperRecyclerView srvClassView;
    /**
     * Id of the question this screen works on; set to -1 when no id is supplied.
     */
    private String tiwenPkid;
    /**
     * 1 selects forwarding through saveQuestion when Done is tapped; any other value returns the
     * selection to the caller.
     */
    private int from;
    /**
     * Question passed in as tiwenItem; when present its pkid replaces the tiwenPkid extra, and
     * saveQuestion does nothing without it.
     */
    private TiwenItemSt itemSt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tiwenPkid = getActivity().getIntent().getStringExtra("tiwenPkid");

        // Missing from extra defaults to 0, which takes the return-result path.
        from = getActivity().getIntent().getExtras().getInt("from",0);
        itemSt = getActivity().getIntent().getExtras().getParcelable("tiwenItem");
        if (itemSt != null){
            tiwenPkid = itemSt.pkid;
        }

        // Falls back to -1 so the controller is built with a non-empty id.
        if (tiwenPkid == null || tiwenPkid.length() == 0)
            tiwenPkid = "-1";
        // Without this, onCreateOptionsMenu is not called and the Done item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One controller serves every class load, and it is created only after onCreate has
        // settled tiwenPkid.
        tiwenClassmateController = new TiwenClassmateController(tiwenPkid,
                uiDisplayListenerForClassmate);
        classSelectAdapt = new TiWenClassSelectAdapt(getContext());
        classSelectAdapt.setClassChangeCallback(classChangeCallback);
        srvClassView.setAdapter(classSelectAdapt);
        srvClassView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        srvClassView.getRecyclerView().addItemDecoration(new
                DividerItemDecoration(getActivity(),
                1));

        // Must run after classSelectAdapt exists, since it fills that adapter.
        initClassInfo();

        tiwenClassmateAdapt = new TiwenClassmateAdapt(getContext());
        srvData.setAdapter(tiwenClassmateAdapt);
        srvData.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,  false));
        srvData.getRecyclerView().addItemDecoration(new
                DividerItemDecoration(getActivity(),
                1));
        // An earlier selection passed as already is handed to the classmate adapter; nothing
        // happens when the extra is absent.
        ArrayList<TiwenSearchUserInfoSt> already = getActivity().getIntent()
                .getParcelableArrayListExtra("already");
        if (already != null)
            tiwenClassmateAdapt.setAlreadReslut(already);
    }

    /**
     * Delegates to the adapter; both callers check the result for null and empty.
     */
    public ArrayList<TiwenSearchUserInfoSt> selectResult() {

        return tiwenClassmateAdapt.getSelectResult();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.tiwen_local_classmeter_layout;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 0 is the value onOptionsItemSelected tests for the Done action.
        menu.add(0, 0, 0, "完成").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            if (from == 1){
                saveQuestion();
            } else {
                returnResult();
            }
        }
        // The base handler still runs after Done is handled, and its return value is what the
        // caller gets.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finishes only with at least one pick; with none, Done leaves the screen open and shows
     * nothing.
     */
    private void returnResult() {
        ArrayList<TiwenSearchUserInfoSt> result = selectResult();
        if (result != null && result.size() > 0) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("result", result);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    //转发提问
    private void saveQuestion() {
        // Without a question item the Done action does nothing in forward mode.
        if (itemSt != null){
            ArrayList<TiwenSearchUserInfoSt> data = selectResult();
            if (data != null && data.size() != 0){
                //超过16个
                if (data.size() > 16){
                    ToastHelper.showAlert(getContext(),"转发人员不能大于16位");
                    return;
                }
                // Builds a comma-separated list of pkid@classPkid pairs; for example picks with
                // pkid 5 and 7, both in class 9, give "5@9,7@9".
                String forward = "";
                for (TiwenSearchUserInfoSt st : data ){
                    String at = String.format("%s@%s",st.pkid,st.classPkid);
                    if (forward.length() > 0){
                        forward = String.format("%s,%s",forward,at);
                    } else {
                        forward = at;
                    }
                }
                ProgressDialogHelper.showProgress(getContext());
                // Built once and reused on later taps; onDestroy detaches this listener from it.
                if (saveInfoController == null){
                    saveInfoController = new TiWenSaveInfoController(new UiDisplayListener<BaseModel>() {
                        @Override
                        public void onSuccessDisplay(BaseModel data) {
                            ProgressDialogHelper.dismissProgress();
                            Intent intent = new Intent(getContext(), TiWenMainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // With CLEAR_TOP, an existing TiWenMainActivity in the task is brought
                            // forward and the activities above it are closed.
                            startActivity(intent);
                        }

                        @Override
                        public void onFailDisplay(RetrofitError retrofitError) {
                            ProgressDialogHelper.dismissProgress();
                            ToastHelper.showConfirm(getActivity(), "更新失败，请稍候重试");
                        }
                    });
                }
                saveInfoController.save(itemSt,forward);
            } else {
                ToastHelper.showAlert(getContext(),"请选择转发对象");
                return;
            }
        }
    }

    private void initClassInfo() {
        // A null or empty value, or JSON that parses to an empty list, leaves the class selector
        // empty.
        String classes = mSharedPreferencesHelper.getString("classes");
        ArrayList<StudentClassInfo> mTeacherClasses = null;
        if (StringHelper.notEmpty(classes)) {
            Gson gson = new Gson();
            mTeacherClasses = gson.fromJson(classes, new TypeToken<ArrayList<StudentClassInfo>>() {
            }.getType());
        }
        if (mTeacherClasses != null && mTeacherClasses.size() > 0) {
            classSelectAdapt.addItems(mTeacherClasses);
            StudentClassInfo classInfo = classSelectAdapt.getItemData(0);
            classSelectAdapt.setCurrent(classInfo);
        }
        // Both progress indicators are hidden whether or not any class was found.
        srvClassView.hideProgress();
        srvClassView.hideMoreProgress();
    }

    /**
     * The dialog is closed by uiDisplayListenerForClassmate on both success and failure.
     */
    private void loadClassmateData(String classPkid) {
        ProgressDialogHelper.showProgress(getContext());
        tiwenClassmateController.loadClassmate(classPkid);
    }

    /**
     * Rebuilds both adapter lists: users whose userType is T in either case become teacher rows,
     * all others student rows. For example types T, S and t give two teachers and one student.
     * Null data leaves both lists empty.
     */
    private void spliteNetResult(ArrayList<TiwenSearchUserInfoSt> data) {
        tiwenClassmateAdapt.clearItems();
        tiwenClassmateAdapt.clearTeachers();
        if (data != null) {
            for (TiwenSearchUserInfoSt user : data) {
                if (user.userType.equalsIgnoreCase("T")) {
                    tiwenClassmateAdapt.addTeachers(user);
                } else {
                    tiwenClassmateAdapt.addItem(user);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the listener stops a late save reply from reaching a destroyed fragment.
        if (saveInfoController != null) {
            saveInfoController.setUiDisplayListener(null);
        }
    }

    public static TiWenLocalClassmeterFragment newInstance() {
        return new TiWenLocalClassmeterFragment();
    }

}
