/*
 * Creates a questionnaire, or edits one passed in the activity's "item" extra, by pairing a title
 * with the teacher's classes. onViewCreated fills a three-column multi-select grid from the cached
 * "classes" JSON and preselects classes. It selects the edited item's classes, or every class for
 * a new questionnaire. Both the save view and the "完成" menu item run onclickSave, which hands the
 * title and the comma-joined class ids to the controller. The shared gotoNext flag then decides
 * whether the success callback opens the content screen before finishing the activity.
 */
package com.zalletia.ehomework.fragment.wenjuan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.StudentClassMultiSelectStatusAdapter;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.StudentClassInfo;
import com.zalletia.ehomework.bean.wenjuan.WenjuanListItemSt;
import com.zalletia.ehomework.model.wenjuan.WenjuanItemSaveModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.wenjuan.WenjuanNewController;
import com.zalletia.ehomework.ui.wenjuan.WenjuanContentActivity;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.PictureGridLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import retrofit.RetrofitError;

public class WenjuanNewFragment extends BaseFragment{

    @Bind(R.id.rv_class)RecyclerView rvClass;
    @Bind(R.id.edit_title)EditText edTtile;
    @Bind(R.id.tv_record_wenjuan)Button recordWenjuan;

    private StudentClassMultiSelectStatusAdapter mMultiSelectStatusAdapter;

    /**
     * Read by the success callback when the reply arrives, so its value at that moment decides
     * between opening the content screen and only closing.
     */
    private Boolean gotoNext=true;

    private WenjuanListItemSt wenjuanListItemSt;

    public static WenjuanNewFragment newInstance() {
        return new WenjuanNewFragment();
    }

    private WenjuanNewController wenjuanNewController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when the screen opens for a new questionnaire, and every null check below uses that
        // to choose between create mode and edit mode.
        wenjuanListItemSt=getActivity().getIntent().getParcelableExtra("item");

        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.wenjuan_new_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        rvClass.setLayoutManager(new PictureGridLayoutManager(getActivity(), 3));
        mMultiSelectStatusAdapter = new StudentClassMultiSelectStatusAdapter(getActivity());
        rvClass.setAdapter(mMultiSelectStatusAdapter);
        // Empties the new adapter before class items are added, so the grid starts with no
        // entries.
        mMultiSelectStatusAdapter.clearItems();

        if(wenjuanListItemSt!=null) {
            edTtile.setText(wenjuanListItemSt.name);
            // In edit mode the button label is changed from its layout text to "修改内容".
            recordWenjuan.setText("修改内容");
        }

        // The class list comes from shared preferences as JSON, so an empty or missing value
        // leaves mTeacherClasses null and the grid empty.
        String classes = mSharedPreferencesHelper.getString("classes");

        ArrayList<StudentClassInfo> mTeacherClasses = null;
        if (StringHelper.notEmpty(classes)) {
            mTeacherClasses = new Gson().fromJson(classes, new TypeToken<ArrayList<StudentClassInfo>>() {
            }.getType());
        }
        if (mTeacherClasses != null && mTeacherClasses.size() > 0) {
            mMultiSelectStatusAdapter.addItems(mTeacherClasses);

            // Preselect the classes of the edited questionnaire, or all classes for a new one
            ArrayList<Integer> selected = new ArrayList<>();
            // Maps each comma-separated id to its grid position. For example, classPkid "12,30"
            // with class pkids [30, 12, 7] selects positions [1, 0]. Ids with no matching class
            // are skipped, and a non-numeric entry makes Long.valueOf throw NumberFormatException.
            if(wenjuanListItemSt!=null&&wenjuanListItemSt.classPkid!=null){

                String[] str=wenjuanListItemSt.classPkid.split(",");
                for(String cls:str){
                    for(int i=0;i<mTeacherClasses.size();i++) {
                        StudentClassInfo sci=mTeacherClasses.get(i);
                        if(sci.pkid==Long.valueOf(cls)){
                            selected.add(i);
                            break;
                        }
                    }
                }


            }else {
                for (int i = 0; i < mTeacherClasses.size(); i++) {
                    selected.add(i);
                }
            }
            mMultiSelectStatusAdapter.addSelectPositions(selected);
        }
        // The controller gets the edited item's pkid, or null for a new questionnaire, and
        // onclickSave reuses it for every save from this screen.
        wenjuanNewController=new WenjuanNewController(uiDisplayListener,wenjuanListItemSt!=null?wenjuanListItemSt.pkid:null);
    }




    /**
     * Both outcomes dismiss the progress dialog that onclickSave showed. Success also finishes the
     * activity, opening WenjuanContentActivity with the saved pkid first only when gotoNext is
     * still true.
     */
    private UiDisplayListener<WenjuanItemSaveModel> uiDisplayListener=new UiDisplayListener<WenjuanItemSaveModel>() {
        @Override
        public void onSuccessDisplay(WenjuanItemSaveModel data) {

            if(gotoNext) {
                Intent intent = new Intent(getContext(), WenjuanContentActivity.class);
                intent.putExtra("wenjuanPkid", data.data.pkid);
                startActivity(intent);
            }
            ProgressDialogHelper.dismissProgress();
            getActivity().finish();
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();

            ToastHelper.showAlert(getContext(),"保存失败，请稍候重试");
        }
    };





    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clearing first leaves this single item as the only entry the fragment shows.
        menu.clear();
        String menuTitle="完成";

        // The item is added with id Menu.NONE, and onOptionsItemSelected matches on that id.
        menu.add(Menu.NONE, Menu.NONE,Menu.NONE, menuTitle).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The "完成" item saves and then closes without moving on to the content screen.
        if (item.getItemId() == Menu.NONE) {

            onclickSave();
            // Cleared after onclickSave has set it; the save's reply arrives later.
            gotoNext=false;

            return true;
        }
        else {

            return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Joins the pkids at the selected positions with commas, with no trailing comma. For example,
     * positions [0, 2] over pkids 5, 8, 9 give "5,9". It then checks the title and the class ids
     * in that order, so at most one alert appears, and the request is sent only when both are
     * non-empty.
     */
    @OnClick(R.id.tv_record_wenjuan)
    void onclickSave(){

        // Resets the flag so that a button save moves on to the content screen even after an
        // earlier menu save cleared it.
        gotoNext=true;
        String title=edTtile.getText().toString();

        String classIds="";

        for(int i=0;i<mMultiSelectStatusAdapter.getMultiSelectPositions().size();i++) {

            int index=mMultiSelectStatusAdapter.getMultiSelectPositions().get(i);
            StudentClassInfo info=mMultiSelectStatusAdapter.getItemData(index);

            if(index<mMultiSelectStatusAdapter.getItemCount())
                classIds+=String.valueOf(info.pkid);

            if(i<mMultiSelectStatusAdapter.getMultiSelectPositions().size()-1)
                classIds+=",";
        }

        if(title==null||title.length()==0){

            ToastHelper.showAlert(getContext(),"问卷名字不能为空");
        }
        else if(classIds.length()==0){

            ToastHelper.showAlert(getContext(),"请选择班级");
        }
        else {

            // The progress dialog stays up until one of the listener callbacks dismisses it.
            ProgressDialogHelper.showProgress(getContext());
            wenjuanNewController.save(title,classIds);
        }



    }
}
