/*
 * Lists the user's own paiti questions, reloading them from the server on every onResume, and
 * starts new ones from a photo. A capture goes camera (request 1), crop (2), then upload, and the
 * uploaded path is passed to EtaPaitiNewActivity through the "URL" extra instead of being added to
 * this list. Tapping a listed item loads that question's pictures by pkid and, if there are any,
 * opens them in EtaPaitiUpdatePicSetActivity. onResume uses the controller that setUpRecycleView
 * creates.
 */
package com.zalletia.ehomework.fragment.jingpi.paiti;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;

import com.garralia.PicEditActivity;
import com.garralia.PicEditItemInfo;
import com.bririro.CameraActivity;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.jingpi.EtaJingpiAdaterListener;
import com.zalletia.ehomework.adapter.jingpi.EtaPaitiAdapter;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.app.AppContact;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.bean.jingpi.EtaJingpiPictureInfo;
import com.zalletia.ehomework.bean.jingpi.EtaPaitiItemInfo;
import com.zalletia.ehomework.crop.CropIntent;
import com.zalletia.ehomework.log.LogUtils;
import com.zalletia.ehomework.model.UploadFileModel;
import com.zalletia.ehomework.model.jingpi.JingpiGetQuestionPicuture;
import com.zalletia.ehomework.model.jingpi.PatiGetMyQuestionModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.UploadFileController;
import com.zalletia.ehomework.network.controller.jingpi.PaitiGetMyQuestionController;
import com.zalletia.ehomework.network.controller.jingpi.PaitiGetQuestionPicController;
import com.zalletia.ehomework.ui.jingpi.paiti.EtaPaitiNewActivity;
import com.zalletia.ehomework.ui.jingpi.paiti.EtaPaitiUpdatePicSetActivity;
import com.zalletia.ehomework.utils.FileHelper;
import com.zalletia.ehomework.utils.ImageHelper;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;

import java.util.ArrayList;

import retrofit.RetrofitError;

/**
 * 精批看我的拍题界面
 */
public class EtaPatiUploadFragment extends BaseRecycleRefreshFragment {

    /**
     * True from the start of an upload until either upload callback runs.
     */
    private boolean isLoading;
    /**
     * Camera output path; onTakePhoto sets it and the request-1 result reads it back.
     */
    private String picutureAddress;
    private boolean rotate;
    private UploadFileController mUploadFileController;
    private EtaPaitiAdapter adapter;
    private PaitiGetMyQuestionController controller;
    private PaitiGetQuestionPicController paitiGetQuestionPicController;

    /**
     * A successful upload with a non-empty filepath opens the new-submit screen with that path.
     * Every other outcome shows a toast, and both callbacks dismiss the upload's progress dialog.
     */
    private UiDisplayListener<UploadFileModel> uploadFileUiListener = new UiDisplayListener<UploadFileModel>() {
        @Override
        public void onSuccessDisplay(UploadFileModel data) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;

            if (data != null && data.isSuccess() && data.data != null && StringHelper.notEmpty(data.data.filepath)) {
                showNewSubmit(data.data.filepath);
            } else {
                ToastHelper.showAlert(getActivity(), getString(R.string.toast_upload_file_fail));
            }
        }
        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            ToastHelper.showAlert(getActivity(), getString(R.string.file_error));
        }
    };
    /**
     * replaceData swaps in the whole list, so each reload resets it. A null response leaves the
     * current list, and a failure is ignored.
     */
    private final UiDisplayListener<PatiGetMyQuestionModel> listener = new UiDisplayListener<PatiGetMyQuestionModel>() {
        @Override
        public void onSuccessDisplay(PatiGetMyQuestionModel data) {
            if (data == null) {
                return;
            }
            adapter.replaceData(data.data);
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
        }
    };
    /**
     * caputre opens the camera; itemClick reacts only to EtaPaitiItemInfo items and loads that
     * question's pictures by pkid.
     */
    private final EtaJingpiAdaterListener adaterListener = new EtaJingpiAdaterListener() {
        @Override
        public void caputre() {
            onTakePhoto();
        }

        @Override
        public void itemClick(Object item) {
            if (item instanceof EtaPaitiItemInfo) {
                EtaPaitiItemInfo info = (EtaPaitiItemInfo) item;
                loadQuestionPic(info.pkid);
            }
        }
    };
    /**
     * Builds one editor item per returned picture. Unlike the new-paiti screen, it also sets key
     * to the picture's pkid. Missing or empty pics show a toast, and a null or unsuccessful
     * response only dismisses the dialog.
     */
    private UiDisplayListener<JingpiGetQuestionPicuture> jingpiGetQuestionPicutureUiDisplayListener = new UiDisplayListener<JingpiGetQuestionPicuture>() {
        @Override
        public void onSuccessDisplay(JingpiGetQuestionPicuture data) {
            ProgressDialogHelper.dismissProgress();
            if (data != null && data.isSuccess()) {
                if (data.data != null) {
                    if (data.data.pics != null && data.data.pics.size() > 0) {
                        ArrayList<PicEditItemInfo> picEdit = new ArrayList<>();
                        for (EtaJingpiPictureInfo pic : data.data.pics) {
                            PicEditItemInfo picEditItem = new PicEditItemInfo();
                            picEditItem.attachment = pic.attachment;
                            picEditItem.url = AppApiContact.fileAddress(pic.content);
                            picEditItem.key = pic.pkid;
                            picEditItem.orignUrl = pic.content;
                            picEdit.add(picEditItem);
                        }
                        showEditActivtiy(picEdit);
                    } else {
                        ToastHelper.showAlert(getContext(), "没有精批数据");
                    }
                } else {
                    ToastHelper.showAlert(getContext(), "没有精批数据");
                }
            }
        }
        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            // The toast shows the Retrofit error message.
            ToastHelper.showAlert(getContext(), retrofitError.getMessage());
        }
    };

    public static EtaPatiUploadFragment newInstance() {
        return new EtaPatiUploadFragment();
    }

    @Override
    public void onDataRefresh() {
    }

    @Override
    public void onDataMore() {
    }

    /**
     * Routes results the same way as the new-paiti screen, except there is no editor result, and
     * the uploaded path goes to showNewSubmit.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {  // 相机回调
                if (FileHelper.isFileExists(picutureAddress)) {
                    startCropImage(picutureAddress);
                }
            } else if (requestCode == 4 || requestCode == 3) { // 相册回调
                if (data != null && data.getData() != null) {
                    String filePath = ImageHelper.getRealPathFromURI(getActivity(), data.getData());
                    if (StringHelper.notEmpty(filePath)) {
                        if (FileHelper.isFileExists(filePath)) {   // 判断文件是否存在
                            startCropImage(filePath);  // 跳转裁减界面
                        } else {
                            ToastHelper.showConfirm(getActivity(), getString(R.string.error_picture));
                        }
                    }
                }
            } else if (requestCode == 2) {  // 裁减回调
                if (data != null) {
                    // The crop screen returns its output Uri in EXTRA_OUTPUT, which is converted
                    // back to a file path before upload.
                    Uri croppedUri = data.getExtras().getParcelable(MediaStore.EXTRA_OUTPUT);
                    String mPicturePath = ImageHelper.getRealPathFromURI(getActivity(), croppedUri);
                    if (StringHelper.notEmpty(mPicturePath)) {
                        uploadPicture(mPicturePath);
                    } else {
                        ToastHelper.showAlert(getActivity(), getString(R.string.file_error));
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The controller is created here but not loaded; onResume does the loading, so the list
     * refreshes whenever the screen is shown again.
     */
    @Override
    protected void setUpRecycleView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        adapter = new EtaPaitiAdapter(getContext());
        mRecycleView.setAdapter(adapter);
        controller = new PaitiGetMyQuestionController(listener);
        adapter.setAdaterListener(adaterListener);
    }

    @Override
    protected void onTakePhoto() {

        // The millisecond timestamp gives each capture its own file in the external storage root.
        picutureAddress = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg";
        rotate = true;
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra(CameraActivity.camera_roate, rotate);
        intent.putExtra("capturePicutruePath", picutureAddress);
        startActivityForResult(intent, 1);
    }

    /**
     * 启动自定义裁减程序
     */
    private void startCropImage(String uri) {
        LogUtils.d(TAG, "startCropImage --> uri = " + uri);

        // The crop writes to a new timestamped file under FILE_DATA_PICTURE_PATH and returns under
        // request code 2.
        CropIntent intent = new CropIntent();
        intent.setImagePath(uri);
        intent.setRotate(rotate);
        intent.setOutputPath(AppContact.FILE_DATA_PICTURE_PATH + System.currentTimeMillis() + ".jpg");
        startActivityForResult(intent.getIntent(getActivity()), 2);
    }

    /**
     * 上传图片
     */
    private void uploadPicture(String filePath) {
        // A missing file does nothing: no dialog, no upload.
        if (FileHelper.isFileExists(filePath)) {
            if (mUploadFileController == null) {
                mUploadFileController = new UploadFileController(uploadFileUiListener);
            }
            ProgressDialogHelper.showProgress(getActivity());
            isLoading = true;
            mUploadFileController.uploadPictureFile(filePath, "DISS_P");
        }
    }

    /**
     * "URL" is the same extra key EtaPaitiNewFragment reads from its activity's intent as its
     * first picture.
     */
    public void showNewSubmit(String url) {
        Intent intent = new Intent(getContext(), EtaPaitiNewActivity.class);
        intent.putExtra("URL", url);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.loadNetData();
    }

    /**
     * The controller is created once and reused; the dialog shown here is dismissed in both
     * picture callbacks.
     */
    private void loadQuestionPic(String pkid) {
        if (paitiGetQuestionPicController == null) {
            paitiGetQuestionPicController = new PaitiGetQuestionPicController(jingpiGetQuestionPicutureUiDisplayListener);
        }
        ProgressDialogHelper.showProgress(getContext());
        paitiGetQuestionPicController.loadData(pkid);
    }

    private void showEditActivtiy(ArrayList<PicEditItemInfo> pictures) {
        // A null or empty list opens nothing.
        if (pictures == null || pictures.size() == 0) {
            return;
        }
        // Opens the pictures starting at index 0 with the save title, without waiting for a
        // result.
        Intent intent = new Intent(getContext(), EtaPaitiUpdatePicSetActivity.class);
        intent.putParcelableArrayListExtra("items", pictures);
        intent.putExtra("pos", 0);
        intent.putExtra("titleType", PicEditActivity.title_save);
        startActivity(intent);
    }
}
