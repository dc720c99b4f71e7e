/*
 * Lets the user pick the people to receive a question, then either saves the question or forwards
 * it to them. The question item and a "from" mode come from the host activity's intent. The
 * adapter holds the current selection. Its callback opens a search screen or a classmates screen
 * with request code 1000, and the list that comes back replaces the selection. The menu item with
 * id 0 runs saveQuestion when from is 0 and foward otherwise. Both check that there are 1 to 16
 * recipients, build a "pkid@classPkid" list joined by commas, show progress and call one shared
 * controller. On success the controller's listener returns to the main screen; on failure it shows
 * a message to try again.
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

import com.zalletia.ehomework.adapter.tiwen.TiWenForwardAdapt;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.bean.tiwen.TiwenItemSt;
import com.zalletia.ehomework.bean.tiwen.TiwenSearchUserInfoSt;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.tiwen.TiWenSaveInfoController;
import com.zalletia.ehomework.ui.tiwen.TiWenLocalClassmeterActivity;
import com.zalletia.ehomework.ui.tiwen.TiWenMainActivity;
import com.zalletia.ehomework.ui.tiwen.TiWenSearchActivity;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;

import java.util.ArrayList;

import retrofit.RetrofitError;

public class TiWenForwardFragment extends BaseRecycleRefreshFragment {

    /**
     * 0, which is also the default when the extra is missing, means save a new question; any other
     * value means forward.
     */
    private int from;
    /**
     * Can be null. foward also needs its pkid, while saveQuestion only needs the item itself.
     */
    private TiwenItemSt itemSt;
    private TiWenForwardAdapt tiWenForwardAdapt;
    /**
     * Made by whichever send happens first and shared by both paths, with its listener fixed at
     * creation; the two listeners behave the same.
     */
    private TiWenSaveInfoController saveInfoController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the activity intent, not from fragment arguments, because newInstance sets
        // none.
        itemSt = getActivity().getIntent().getParcelableExtra("tiwenItem");
        from = getActivity().getIntent().getIntExtra("from", 0);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tiWenForwardAdapt = new TiWenForwardAdapt(getContext());
        tiWenForwardAdapt.setCallback(adapterCallback);
        mRecycleView.setAdapter(tiWenForwardAdapt);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // The list has no paging, so the load-more indicator is hidden from the start.
        mRecycleView.hideMoreProgress();
    }

    private TiWenForwardAdapt.Callback adapterCallback = new TiWenForwardAdapt.Callback() {
        @Override
        public void search() {
            Intent intent = new Intent(getContext(), TiWenSearchActivity.class);
            // The search screen gets the id under "wentiPkid", while the classmates screen gets it
            // under "tiwenPkid".
            if(itemSt != null && itemSt.pkid != null){
                intent.putExtra("wentiPkid",itemSt.pkid);
            }
            // The current selection is passed along so the picker starts from what is already
            // chosen.
            intent.putExtra("already",tiWenForwardAdapt.getData());
            startActivityForResult(intent,1000);
        }

        @Override
        public void classmeters() {
            Intent intent = new Intent(getContext(), TiWenLocalClassmeterActivity.class);
            if(itemSt != null && itemSt.pkid != null){
                intent.putExtra("tiwenPkid",itemSt.pkid);
            }
            intent.putExtra("already",tiWenForwardAdapt.getData());
            startActivityForResult(intent,1000);
        }

        @Override
        public void deleteItem(TiwenSearchUserInfoSt st, int pos) {
            if(st != null){
                // Removes by object; pos is not used.
                tiWenForwardAdapt.removeItem(st);
            }
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves "发送邀请" as the only item in the menu.
        menu.clear();
        String menuTitle = "发送邀请";
        // Item id 0 is the value that onOptionsItemSelected checks for.
        menu.add(0, 0, 0, menuTitle).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both pickers use code 1000, so this one branch handles results from either screen.
        if(requestCode==1000 && resultCode== Activity.RESULT_OK){
            ArrayList<TiwenSearchUserInfoSt> reslut = data.getParcelableArrayListExtra("result");
            // The returned list is the full new selection, so it replaces the old entries instead
            // of being merged with them.
            tiWenForwardAdapt.clean();
            tiWenForwardAdapt.addItems(reslut);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == 0){
            if(from == 0){
                saveQuestion();
            }else{
                foward();
            }
        }else{
            return super.onOptionsItemSelected(item);
        }
        // The send item is consumed here; other items go to the superclass.
        return true;
    }

    private void foward() {
        // Without an item or its pkid there is nothing to forward, and the method returns with no
        // message.
        if(itemSt != null && itemSt.pkid != null){
            ArrayList<TiwenSearchUserInfoSt> data = tiWenForwardAdapt.getData();
            if(data == null || data.size() == 0){
                ToastHelper.showAlert(getContext(),"请选择转发对象");
            }else if(data.size()>16){
                ToastHelper.showAlert(getContext(),"转发人员不能大于16位");
            }else{
                String forward = "";
                for (TiwenSearchUserInfoSt st : data) {
                    // For example, recipients (u1, c1) and (u2, c2) give "u1@c1" and then
                    // "u1@c1,u2@c2".
                    String at = String.format("%s@%s",st.pkid,st.classPkid);
                    if(forward.length()>0){
                        forward = String.format("%s,%s",forward,at);
                    }else{
                        forward = at;
                    }
                }
                // Progress is shown before the request, and both listener callbacks dismiss it.
                ProgressDialogHelper.showProgress(getContext());
                if(saveInfoController == null){
                    saveInfoController = new TiWenSaveInfoController(new UiDisplayListener<BaseModel>() {
                        @Override
                        public void onSuccessDisplay(BaseModel data) {
                            ProgressDialogHelper.dismissProgress();
                            Intent intent = new Intent(getContext(),TiWenMainActivity.class);
                            // CLEAR_TOP closes every activity above an existing main screen,
                            // including this one, so the user lands back on the main list.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }

                        @Override
                        public void onFailDisplay(RetrofitError retrofitError) {
                            ProgressDialogHelper.dismissProgress();
                            ToastHelper.showConfirm(getActivity(),"更新失败，请稍候重试");
                        }
                    });
                }
                // Sends the question item with the recipient string built above.
                saveInfoController.transmitMyQuestion(itemSt,forward);
            }
        }
    }

    private void saveQuestion(){
        // Unlike foward, the pkid is not needed here, so a question that has no id yet can still
        // be saved.
        if(itemSt != null){
            ArrayList<TiwenSearchUserInfoSt> data = tiWenForwardAdapt.getData();
            if(data == null || data.size() == 0){
                ToastHelper.showAlert(getContext(),"请选择转发对象");
            }else if(data.size()>16){
                // Same 1 to 16 recipient rule as foward.
                ToastHelper.showAlert(getContext(),"转发人员不能大于16位");
            }else{
                String forward = "";
                for (TiwenSearchUserInfoSt st : data) {
                    String at = String.format("%s@%s",st.pkid,st.classPkid);
                    if(forward.length()>0){
                        forward = String.format("%s,%s",forward,at);
                    }else{
                        forward = at;
                    }
                }
                ProgressDialogHelper.showProgress(getContext());
                if(saveInfoController == null){
                    saveInfoController = new TiWenSaveInfoController(new UiDisplayListener<BaseModel>() {
                        @Override
                        public void onSuccessDisplay(BaseModel data) {
                            ProgressDialogHelper.dismissProgress();
                            Intent intent = new Intent(getContext(),TiWenMainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }

                        @Override
                        public void onFailDisplay(RetrofitError retrofitError) {
                            ProgressDialogHelper.dismissProgress();
                            ToastHelper.showConfirm(getActivity(),"更新失败，请稍候重试");
                        }
                    });
                }
                // Same recipient string format as forwarding, sent through save instead of
                // transmitMyQuestion.
                saveInfoController.save(itemSt,forward);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the listener stops a late forward or save reply from reaching a destroyed fragment.
        if (saveInfoController != null) {
            saveInfoController.setUiDisplayListener(null);
        }
    }

    public static TiWenForwardFragment newInstance(){
        // Takes no arguments; onCreate reads everything from the host activity's intent.
        return new TiWenForwardFragment();
    }

    @Override
    public void onDataRefresh() {
        // There is nothing to reload, so a refresh only stops the spinner.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
    }

    @Override
    public void onDataMore() {
        // Load-more has no data either, so it only hides its indicator.
        mRecycleView.hideMoreProgress();
    }
}
