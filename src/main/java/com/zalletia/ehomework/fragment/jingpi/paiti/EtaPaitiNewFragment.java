/*
 * Builds the screen for a new paiti submission: a picture list that starts with the "URL" extra
 * from the hosting activity. The user adds pictures through camera (request 1), then crop (2),
 * then upload, or edits an existing picture in the picture editor (1002) and re-uploads it.
 * uploadFileUiListener appends the returned server path when browserPos is -1 and otherwise
 * replaces the picture at browserPos with attachCache, so those two fields link the editor launch,
 * its result and the upload callback. Setup starts the kemu load, and submit sends the chosen code
 * with the pictures serialised as JSON, finishing the activity on success.
 */
package com.zalletia.ehomework.fragment.jingpi.paiti;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.garralia.PicEditActivity;
import com.garralia.PicEditItemInfo;
import com.bririro.CameraActivity;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.jingpi.EtaJingpiNewListener;
import com.zalletia.ehomework.adapter.jingpi.EtaPaitiNewAdapter;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.app.AppContact;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.bean.ComplexPicture;
import com.zalletia.ehomework.crop.CropIntent;
import com.zalletia.ehomework.log.LogUtils;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.model.UploadFileModel;
import com.zalletia.ehomework.model.jingpi.PaitiGetKemuModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.UploadFileController;
import com.zalletia.ehomework.network.controller.jingpi.PaitiGetKemuController;
import com.zalletia.ehomework.network.controller.jingpi.PaitiSumbitNewController;
import com.zalletia.ehomework.utils.FileHelper;
import com.zalletia.ehomework.utils.ImageHelper;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.utils.Utils;
import com.zalletia.ehomework.view.DividerItemDecoration;

import java.util.ArrayList;

import retrofit.RetrofitError;

public class  EtaPaitiNewFragment extends BaseRecycleRefreshFragment {

    /**
     * Path the camera is told to write to; onTakePhoto sets it and the request-1 result reads it
     * back, so it must keep its value while the camera is open.
     */
    private String picutureAddress;
    /**
     * Set true before the camera starts and passed on to both the camera and the crop intents.
     */
    private boolean rotate;
    private UploadFileController mUploadFileController;
    /**
     * True from the start of an upload until either upload callback runs.
     */
    private boolean isLoading;
    private EtaPaitiNewAdapter newAdapter;
    /**
     * Request code for the picture editor, distinct from 1 (camera) and 2 (crop) so
     * onActivityResult can route each result.
     */
    private final int picture_edit_request_code = 1002;
    private PaitiSumbitNewController sumbitNewController;
    private PaitiGetKemuController getKemuController;
    /**
     * Position of the picture being edited, or -1 when the next uploaded picture should be
     * appended; reset to -1 after every replace.
     */
    private int browserPos = -1;
    /**
     * Attachment string returned by the editor, held until the upload result replaces the picture
     * and then cleared.
     */
    private String attachCache;

    /**
     * Both callbacks dismiss the progress dialog that uploadPicture showed; only a successful
     * result with a non-empty filepath changes the adapter.
     */
    private UiDisplayListener<UploadFileModel> uploadFileUiListener = new UiDisplayListener<UploadFileModel>() {
        @Override
        public void onSuccessDisplay(UploadFileModel data) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;

            if (data != null) {
                if (data.isSuccess() && data.data != null && StringHelper.notEmpty(data.data.filepath)) {
                    // Example: after editing picture 2, browserPos is 2, so entry 2 gets the new
                    // path and attachCache; both then reset so the next capture appends.
                    if(browserPos == -1){
                        newAdapter.addPicture(data.data.filepath);
                    }else {
                        newAdapter.replacePicutre(browserPos, data.data.filepath, attachCache);
                        browserPos = -1;
                        attachCache = null;
                    }

                } else {
                    ToastHelper.showAlert(getActivity(), getString(R.string.toast_upload_file_fail));
                }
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
     * caputre opens the camera, itemClick does nothing, and browserPicure opens the editor on one
     * picture.
     */
    private final EtaJingpiNewListener adaterListener = new EtaJingpiNewListener() {
        @Override
        public void caputre() {
            onTakePhoto();
        }

        @Override
        public void itemClick(Object item) {
        }

        @Override
        public void browserPicure(int pos) {
            // A null picture at pos leaves browserPos unchanged and opens nothing.
            ComplexPicture picture = newAdapter.getPicutre(pos);
            if (picture != null) {

                // Recorded before the editor starts so its result replaces this entry instead of
                // appending.
                browserPos = pos;

                PicEditItemInfo info = new PicEditItemInfo();
                info.attachment = picture.attachment;
                // url is the displayable address built from the stored content path, while
                // orignUrl keeps the raw content path.
                info.url = AppApiContact.fileAddress(picture.content);
                info.orignUrl = picture.content;
                ArrayList<PicEditItemInfo> images = new ArrayList<>();
                images.add(info);
                Intent intent = new Intent(getActivity(), PicEditActivity.class);
                intent.putParcelableArrayListExtra("items", images);
                // The list holds a single item, so the editor starts at index 0.
                intent.putExtra("pos", 0);
                intent.putExtra("titleType", PicEditActivity.title_save);
                startActivityForResult(intent, picture_edit_request_code);
            }
        }
    };

    /**
     * Code used by submit instead of the adapter's selection when a teacher is logged in; null
     * until the load succeeds.
     */
    private String kemu ;

    /**
     * For teachers, the single teachSubject code is stored in kemu. Other users get
     * data.data.subjects passed to the adapter through replaceTeacher so they can choose. A null
     * body and a failure show the same toast.
     */
    private final UiDisplayListener<PaitiGetKemuModel> getKemuModelUiDisplayListener = new UiDisplayListener<PaitiGetKemuModel>() {
        @Override
        public void onSuccessDisplay(PaitiGetKemuModel data) {
            if (data == null || data.data == null) {
                ToastHelper.showAlert(getContext(), "科目加载失败，请检查网络或稍后重试");
            } else {
                if (Utils.isTeacherLogin()) {
                    kemu = data.data.teachSubject.subjectCode;

                }else {
                    newAdapter.replaceTeacher(data.data.subjects);
                }
            }
        }
        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ToastHelper.showAlert(getContext(), "科目加载失败，请检查网络或稍后重试");
        }
    };
    /**
     * A non-null body finishes the hosting activity; a failure only dismisses the dialog and shows
     * a toast, so the user stays on the screen and can submit again.
     */
    private final UiDisplayListener<BaseModel> submitListener = new UiDisplayListener<BaseModel>() {
        @Override
        public void onSuccessDisplay(BaseModel data) {
            ProgressDialogHelper.dismissProgress();
            if (data != null) {
                getActivity().finish();
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            ToastHelper.showAlert(getContext(), "提交失败，请稍后重试");
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 1 is the id onOptionsItemSelected matches to call submit.
        menu.add(Menu.NONE, 1, Menu.NONE, "提交").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            case 1:
                submit();
                break;
            default:
                // Any other id goes to the superclass handler, and its return value is passed
                // back.
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    /**
     * Checks run in order: a missing code stops first, then an empty picture list, and only then
     * is the request sent with a progress dialog.
     */
    protected void submit() {
        String pkid = newAdapter.selectKeMu();
        // A teacher login overrides the adapter selection with kemu, so a teacher gets the choose
        // prompt until the kemu load has succeeded.
        if(Utils.isTeacherLogin()){
            pkid = kemu;
        }
        if (pkid == null) {
            ToastHelper.showAlert(getContext(), "请选择科目");
        } else if (newAdapter.getPictures().size() == 0) {
            ToastHelper.showConfirm(getActivity(), "请选择要随拍的数据");
        } else {
            // The whole picture list is serialised with the app's shared Gson instance and sent as
            // one string.
            String data = AppApplication.gson().toJson(newAdapter.getPictures());
            // Created on first submit and reused for later ones.
            if (sumbitNewController == null) {
                sumbitNewController = new PaitiSumbitNewController(submitListener);
            }
            ProgressDialogHelper.showProgress(getContext());
            sumbitNewController.submit(pkid, data);
        }
    }

    @Override
    public void onDataRefresh() {
    }

    @Override
    public void onDataMore() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; cancelled ones go straight to super.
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
                    // The crop screen returns its output Uri in the EXTRA_OUTPUT extra, which is
                    // turned back into a file path.
                    Uri croppedUri = data.getExtras().getParcelable(MediaStore.EXTRA_OUTPUT);
                    String mPicturePath = ImageHelper.getRealPathFromURI(getActivity(), croppedUri);
                    if (StringHelper.notEmpty(mPicturePath)) {
                        // A freshly cropped photo is always appended, so any pending edit position
                        // is cleared first.
                        browserPos = -1;
                        uploadPicture(mPicturePath);
                    } else {
                        ToastHelper.showAlert(getActivity(), getString(R.string.file_error));
                    }
                }
            } else if (requestCode == picture_edit_request_code) {
                if (data != null) {
                    String filePath = data.getStringExtra(PicEditActivity.Image_File_Path);
                    // attachCache must be set before uploadPicture, because the replace, whether
                    // immediate or in the upload callback, reads it.
                    this.attachCache = data.getStringExtra(PicEditActivity.Image_Attach);
                    if(filePath != null){
                        uploadPicture(filePath);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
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

        // The crop writes to a new timestamped file under FILE_DATA_PICTURE_PATH, separate from
        // the camera file, and returns under request code 2.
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
        // An existing local file is uploaded, and the listener decides whether to append or
        // replace. A path that is not a local file is written straight into the adapter at
        // browserPos with no upload, but only while an edit is pending.
        if (FileHelper.isFileExists(filePath)) {
            if (mUploadFileController == null) {
                mUploadFileController = new UploadFileController(uploadFileUiListener);
            }
            ProgressDialogHelper.showProgress(getActivity());
            isLoading = true;
            mUploadFileController.uploadPictureFile(filePath, "DISS_P");
        } else {
            if(browserPos != -1){
                newAdapter.replacePicutre(browserPos, filePath, attachCache);
                browserPos = -1;
                attachCache = null;
            }
        }
    }

    @Override
    protected void setUpRecycleView() {
        // The adapter must exist before any listener or upload callback touches newAdapter.
        newAdapter = new EtaPaitiNewAdapter(getContext());
        newAdapter.setAdaterListener(adaterListener);
        mRecycleView.setAdapter(newAdapter);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        String url = getActivity().getIntent().getStringExtra("URL");
        // The picture passed by the launching activity becomes the first entry in the list.
        newAdapter.addPicture(url);

        // Needed for onCreateOptionsMenu to be called and the submit item to appear.
        setHasOptionsMenu(true);

        // Started at setup so kemu or the adapter's choices are ready before the user submits.
        if (getKemuController == null) {
            getKemuController = new PaitiGetKemuController(getKemuModelUiDisplayListener);
        }
        getKemuController.loadNetData();
    }


    public static EtaPaitiNewFragment newFragment() {
        return new EtaPaitiNewFragment();
    }

}
