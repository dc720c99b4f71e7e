/*
 * Builds a detailed-grading request: the user gathers pictures, picks a teacher and submits them.
 * The list starts with the picture path passed in the "URL" intent extra, and the teacher list is
 * fetched once during setup. New pictures come from the camera or a picker, go through the crop
 * screen, and are uploaded; the path the server returns is added to the adapter. Tapping a picture
 * opens PicEditActivity, and the edited file replaces that entry. browserPos links these flows: -1
 * means an upload result is appended, and any other value is the adapter position to replace.
 * Submitting sends the adapter's pictures as JSON with the chosen teacher and class, and it closes
 * the activity on success.
 */
package com.zalletia.ehomework.fragment.jingpi;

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
import com.zalletia.ehomework.adapter.jingpi.EtaJingpiNewAdapter;
import com.zalletia.ehomework.adapter.jingpi.EtaJingpiNewListener;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.app.AppContact;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.bean.ComplexPicture;
import com.zalletia.ehomework.crop.CropIntent;
import com.zalletia.ehomework.log.LogUtils;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.model.UploadFileModel;
import com.zalletia.ehomework.model.jingpi.JingpiGetMyTeacherModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.UploadFileController;
import com.zalletia.ehomework.network.controller.jingpi.JingpiGetMyTeacher;
import com.zalletia.ehomework.network.controller.jingpi.JingpiSubmitController;
import com.zalletia.ehomework.utils.FileHelper;
import com.zalletia.ehomework.utils.ImageHelper;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;

import java.util.ArrayList;

import retrofit.RetrofitError;

public class EtaJingpiNewFragment extends BaseRecycleRefreshFragment {
    private UploadFileController mUploadFileController;
    /**
     * Request code for PicEditActivity, distinct from the camera (1) and crop (2) codes so that
     * onActivityResult can route each result.
     */
    private final int picture_edit_request_code = 1002;
    /**
     * Path the camera is told to write to. It is set in onTakePhoto and read again when request 1
     * returns, so it must still hold that value then.
     */
    private String picutureAddress;
    /**
     * Rotation flag handed to both the camera and the crop screen; onTakePhoto resets it to false
     * before each capture.
     */
    private boolean rotate;
    private boolean isLoading;
    private EtaJingpiNewAdapter newAdapter;

    public static EtaJingpiNewFragment newFragment() {
        return new EtaJingpiNewFragment();
    }

    @Override
    protected void setUpRecycleView() {
        newAdapter = new EtaJingpiNewAdapter(getContext());
        mRecycleView.setAdapter(newAdapter);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        String url = getActivity().getIntent().getStringExtra("URL");
        // Seeds the list with the picture path the host activity passed as "URL", before the user
        // adds anything.
        newAdapter.addPicture(url);
        newAdapter.setAdaterListener(adaterListener);

        // Teachers are loaded only here, because onDataRefresh and onDataMore do nothing in this
        // fragment.
        getMyTeacher = new JingpiGetMyTeacher(myTeacherListener);
        getMyTeacher.loadTeacher();
        // Needed so that onCreateOptionsMenu is called and the submit item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDataRefresh() {

    }

    @Override
    public void onDataMore() {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 1 is the id that onOptionsItemSelected maps to submit, and the item is always
        // shown in the action bar.
        menu.add(0, 1, 0, "提交").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item is passed to the superclass, which decides the return value.
        if (item.getItemId() == 1) {
            submit();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private JingpiSubmitController jingpiSubmitController;

    protected void submit() {
        // A null pkid means no teacher is selected. The checks run in order, so only the first
        // missing input is reported.
        String pkid = newAdapter.selectTeacher();
        if (pkid == null) {
            ToastHelper.showConfirm(getActivity(), "请选择老师");
            return;
        }
        if (newAdapter.getPictures().size() == 0) {
            ToastHelper.showConfirm(getActivity(), "请选择要精批的数据");
            return;
        }
        // The whole picture list goes to the server as one JSON string, built with the
        // application's shared Gson.
        String json = AppApplication.gson().toJson(newAdapter.getPictures());
        if (jingpiSubmitController == null) {
            jingpiSubmitController = new JingpiSubmitController(submitListener);
        }
        ProgressDialogHelper.showProgress(getContext());
        // The dialog opened above is dismissed in both callbacks of submitListener.
        jingpiSubmitController.submit(pkid, json, newAdapter.selectTeacherClass());
    }

    private final UiDisplayListener<BaseModel> submitListener = new UiDisplayListener<BaseModel>() {
        @Override
        public void onSuccessDisplay(BaseModel data) {
            // The activity finishes only when the server reports success. Any other result just
            // closes the dialog and leaves the user on the page without a message.
            if (data != null && data.isSuccess()) {
                getActivity().finish();
            }
            ProgressDialogHelper.dismissProgress();
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            ToastHelper.showConfirm(getActivity(), "数据处理失败，请稍后重试");
        }
    };

    // Request codes: 1 camera, 3/4 picked image, 2 crop, picture_edit_request_code picture edit
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The camera result carries no data, so the photo is found at the path chosen in
            // onTakePhoto. If no file was written there, nothing happens.
            if (requestCode == 1) {
                if (FileHelper.isFileExists(picutureAddress)) {
                    startCropImage(picutureAddress);
                }
            } else if (requestCode == 4 || requestCode == 3) {
                if (data != null && data.getData() != null) {
                    // The picked Uri is resolved to a file path. An empty path is ignored without
                    // a message, while a path whose file is missing shows a picture error.
                    String filePath = ImageHelper.getRealPathFromURI(getActivity(), data.getData());
                    if (StringHelper.notEmpty(filePath)) {
                        if (FileHelper.isFileExists(filePath)) {
                            startCropImage(filePath);
                        } else {
                            ToastHelper.showConfirm(getActivity(), getString(R.string.error_picture));
                        }
                    }
                }
            } else if (requestCode == 2) {
                if (data != null) {
                    // The crop screen returns its output as a Uri under MediaStore.EXTRA_OUTPUT. A
                    // path that resolves is uploaded, and an empty one shows a file error.
                    Uri croppedUri = data.getExtras().getParcelable(MediaStore.EXTRA_OUTPUT);
                    String mPicturePath = ImageHelper.getRealPathFromURI(getActivity(), croppedUri);
                    if (StringHelper.notEmpty(mPicturePath)) {
                        uploadPicture(mPicturePath);
                    } else {
                        ToastHelper.showAlert(getActivity(), getString(R.string.file_error));
                    }
                }
            } else if (requestCode == picture_edit_request_code) {
                if (data != null) {
                    // The edited file and its attachment replace the picture at browserPos
                    // locally, without an upload. Both markers are then reset so that the next
                    // upload appends rather than replaces.
                    String filePath = data.getStringExtra(PicEditActivity.Image_File_Path);
                    attachCache = data.getStringExtra(PicEditActivity.Image_Attach);
                    if (filePath != null) {
                        newAdapter.replacePicutre(browserPos, filePath, attachCache);
                        browserPos = -1;
                        attachCache = null;
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onTakePhoto() {
        // A millisecond timestamp name in the external storage root keeps successive photos from
        // overwriting each other.
        picutureAddress = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg";
        rotate = false;
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra(CameraActivity.camera_roate, rotate);
        intent.putExtra("capturePicutruePath", picutureAddress);
        startActivityForResult(intent, 1);
    }

    private void startCropImage(String uri) {
        LogUtils.d(TAG, "startCropImage --> uri = " + uri);
        CropIntent intent = new CropIntent();
        intent.setImagePath(uri);
        intent.setRotate(rotate);
        // The crop output gets its own timestamped file under AppContact.FILE_DATA_PICTURE_PATH,
        // separate from the source image.
        intent.setOutputPath(AppContact.FILE_DATA_PICTURE_PATH + System.currentTimeMillis() + ".jpg");
        startActivityForResult(intent.getIntent(getActivity()), 2);
    }

    private void uploadPicture(String filePath) {
        // If the file is missing, nothing is uploaded and no message is shown.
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
     * -1 means no picture is being edited, so an upload result is appended. Any other value is the
     * adapter position that the next result replaces.
     */
    private int browserPos = -1;
    /**
     * Attachment data handed to newAdapter.replacePicutre along with a replacement, and cleared
     * each time browserPos goes back to -1.
     */
    private String attachCache;

    private final EtaJingpiNewListener adaterListener = new EtaJingpiNewListener() {
        @Override
        public void caputre() {
            // Reset so that the photo taken here is appended instead of replacing a picture that
            // was browsed earlier.
            browserPos = -1;
            onTakePhoto();
        }

        @Override
        public void itemClick(Object item) {

        }

        @Override
        public void browserPicure(int pos) {
            // Only this one picture is sent to the editor. browserPos records its position so that
            // the edited result replaces it.
            ComplexPicture complexPicture = newAdapter.getPicutrue(pos);
            if (complexPicture != null) {
                browserPos = pos;
                PicEditItemInfo itemInfo = new PicEditItemInfo();
                itemInfo.attachment = complexPicture.attachment;
                itemInfo.orignUrl = complexPicture.content;
                itemInfo.url = AppApiContact.fileAddress(complexPicture.content);
                ArrayList<PicEditItemInfo> arrayList = new ArrayList<PicEditItemInfo>();
                arrayList.add(itemInfo);
                Intent intent = new Intent(getActivity(), PicEditActivity.class);
                intent.putParcelableArrayListExtra("items", arrayList);
                intent.putExtra("pos", 0);
                intent.putExtra("titleType", PicEditActivity.title_save);
                // This request code sends the editor's result to the picture_edit_request_code
                // branch of onActivityResult.
                startActivityForResult(intent, picture_edit_request_code);
            }
        }
    };

    private JingpiGetMyTeacher getMyTeacher;
    private final UiDisplayListener<JingpiGetMyTeacherModel> myTeacherListener = new UiDisplayListener<JingpiGetMyTeacherModel>() {
        @Override
        public void onSuccessDisplay(JingpiGetMyTeacherModel data) {
            // A response without data shows the same alert as a network failure and leaves the
            // teacher list unchanged.
            if (data != null && data.data != null) {
                newAdapter.replaceTeacher(data.data);
            } else {
                ToastHelper.showAlert(getContext(), "老师加载失败，请检查网络或稍后重试");
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ToastHelper.showAlert(getContext(), "老师加载失败，请检查网络或稍后重试");
        }
    };

    private UiDisplayListener<UploadFileModel> uploadFileUiListener = new UiDisplayListener<UploadFileModel>() {
        @Override
        public void onSuccessDisplay(UploadFileModel data) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            // A null response, or one without success or a filepath, shows the upload failure.
            if (data != null) {
                if (data.isSuccess() && data.data != null
                        && StringHelper.notEmpty(data.data.filepath)) {
                    // With browserPos at -1, as set by caputre, the returned path is appended. Any
                    // other value replaces that position, using the current attachCache, and then
                    // resets both markers.
                    if (browserPos == -1) {
                        newAdapter.addPicture(data.data.filepath);
                    } else {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUploadFileController != null) {
            // Only the upload controller's listener is cleared here; the teacher and submit
            // controllers keep theirs.
            mUploadFileController.setUiDisplayListener(null);
        }
    }
}
