/*
 * Shows a class's grading batches as a vertical list and opens the pictures of a tapped batch for
 * marking. The class id comes from the host activity's "classPkid" intent extra when the list is
 * set up. Both onResume and refresh reload the list through JingpiGetBatchController, whose
 * listener replaces the adapter contents. Tapping a row asks JingpiGetBatchDatePicSetController
 * for that row's date and class, turns each returned picture into a PicEditItemInfo and starts
 * EtaJingpiUpdatePicSetAcitivty with the list. Both controllers are created on first use and then
 * reused.
 */
package com.zalletia.ehomework.fragment.jingpi;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.garralia.PicEditActivity;
import com.garralia.PicEditItemInfo;
import com.zalletia.ehomework.adapter.jingpi.EtaJingpiBatchAdapter;
import com.zalletia.ehomework.adapter.jingpi.EtaJingpiPictureAdapter;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.bean.jingpi.EtaJingpiPictureInfo;
import com.zalletia.ehomework.bean.jingpi.JingpiDaliyNewDataItem;
import com.zalletia.ehomework.model.jingpi.JingpiBatchModel;
import com.zalletia.ehomework.model.jingpi.JingpiGetBatchPictureModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.jingpi.JingpiGetBatchController;
import com.zalletia.ehomework.network.controller.jingpi.JingpiGetBatchDatePicSetController;
import com.zalletia.ehomework.ui.jingpi.EtaJingpiUpdatePicSetAcitivty;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;

import java.util.ArrayList;

import retrofit.RetrofitError;

public class EtaJingpiBatchFragment extends BaseRecycleRefreshFragment {
    private EtaJingpiBatchAdapter batchAdapter;
    private JingpiGetBatchController batchController;

    private String clsPkid;

    public static EtaJingpiBatchFragment newInstance() {
        return new EtaJingpiBatchFragment();
    }

    @Override
    protected void setUpRecycleView() {
        // Read here because the fragment only reaches its activity once attached. Every later
        // batch and picture load sends this id, and it is null if the host intent lacks the extra.
        clsPkid = getActivity().getIntent().getStringExtra("classPkid");
        batchAdapter = new EtaJingpiBatchAdapter(getContext());
        mRecycleView.setAdapter(batchAdapter);
        batchAdapter.setItemCallback(onClickItemCallback);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
    }

    /**
     * Only onClick acts: it takes the tapped row's statDate and loads that date's pictures for
     * this class, while onDelete ignores the event.
     */
    private final EtaJingpiPictureAdapter.OnClickItemCallback onClickItemCallback = new EtaJingpiPictureAdapter.OnClickItemCallback() {
        @Override
        public void onClick(int pos) {
            JingpiDaliyNewDataItem item = batchAdapter.getItem(pos);
            loadDateUnreadPic(item.statDate);
        }

        @Override
        public void onDelete(int pos) {
        }
    };

    @Override
    public void onDataRefresh() {
        // Built on the first refresh and kept, so repeated refreshes reuse one controller and its
        // listener.
        if (batchController == null) {
            batchController = new JingpiGetBatchController(jingpiBatchModelUiDisplayListener);
        }
        batchController.load(clsPkid);
    }

    @Override
    public void onDataMore() {
        // Paging is not used here, so a load-more request only hides both progress indicators to
        // stop them spinning.
        mRecycleView.hideMoreProgress();
        mRecycleView.hideProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment returns to the foreground, so the list is fetched again
        // after coming back from the picture activity started in showEditActivtiy.
        onDataRefresh();
    }

    private final UiDisplayListener<JingpiBatchModel> jingpiBatchModelUiDisplayListener = new UiDisplayListener<JingpiBatchModel>() {
        @Override
        public void onSuccessDisplay(JingpiBatchModel data) {
            // Both indicators are hidden before the null check, so a response without data still
            // stops them, and in that case the current rows stay as they were.
            mRecycleView.hideProgress();
            mRecycleView.hideMoreProgress();
            if (data != null && data.data != null) {
                batchAdapter.replaceAll(data.data);
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            mRecycleView.hideProgress();
            mRecycleView.hideMoreProgress();
            // On failure the existing rows are kept and only a load-failure alert is shown.
            ToastHelper.showAlert(getContext(), "数据加载失败");
        }
    };

    private JingpiGetBatchDatePicSetController jingpiGetBatchDatePicSetController;

    private void loadDateUnreadPic(String date) {
        if (jingpiGetBatchDatePicSetController == null) {
            jingpiGetBatchDatePicSetController = new JingpiGetBatchDatePicSetController(jingpiGetQuestionPicutureUiDisplayListener);
        }
        // This blocking dialog stays up until one of the listener's two callbacks dismisses it.
        ProgressDialogHelper.showProgress(getContext());
        jingpiGetBatchDatePicSetController.load(date, clsPkid);
    }

    private final UiDisplayListener<JingpiGetBatchPictureModel> jingpiGetQuestionPicutureUiDisplayListener = new UiDisplayListener<JingpiGetBatchPictureModel>() {
        @Override
        public void onSuccessDisplay(JingpiGetBatchPictureModel data) {
            ProgressDialogHelper.dismissProgress();
            // A missing or empty picture list shows an alert instead of opening an editor with
            // nothing in it.
            if (data != null && data.data != null && data.data.size() > 0) {
                ArrayList<PicEditItemInfo> picEdit = new ArrayList<PicEditItemInfo>();
                for (EtaJingpiPictureInfo pic : data.data) {
                    PicEditItemInfo picEditItem = new PicEditItemInfo();
                    picEditItem.attachment = pic.attachment;
                    // url is the full address that AppApiContact.fileAddress builds from the
                    // stored content path, while orignUrl keeps the raw path and key carries the
                    // picture's pkid.
                    picEditItem.url = AppApiContact.fileAddress(pic.content);
                    picEditItem.key = pic.pkid;
                    picEditItem.orignUrl = pic.content;
                    // from is left unset when a picture has no student attached.
                    if (pic.student != null) {
                        picEditItem.from = pic.student.realName;
                    }
                    picEdit.add(picEditItem);
                }
                showEditActivtiy(picEdit);
            } else {
                ToastHelper.showAlert(getContext(), "没有要批改的数据");
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            ToastHelper.showAlert(getContext(), "查询数据出错");
        }
    };

    private void showEditActivtiy(ArrayList<PicEditItemInfo> pictures) {
        if (pictures != null && pictures.size() != 0) {
            Intent intent = new Intent(getContext(), EtaJingpiUpdatePicSetAcitivty.class);
            intent.putParcelableArrayListExtra("items", pictures);
            // The editor always opens on the first picture (pos 0), with the send title type.
            intent.putExtra("pos", 0);
            intent.putExtra("titleType", PicEditActivity.title_send);
            startActivity(intent);
        }
    }
}
