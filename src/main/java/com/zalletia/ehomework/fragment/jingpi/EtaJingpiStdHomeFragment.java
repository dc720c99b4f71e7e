/*
 * Shows one student's list of submitted work and runs a capture flow that goes camera, then crop,
 * then upload, then a new screen that gets the uploaded file path. The student id comes from the
 * host activity's "pkid" extra, or from userPkid() when that extra is absent or empty. The list
 * loads on every resume and on pull-to-refresh, and each successful response replaces the adapter
 * data. Tapping an item fetches that item's pictures by pkid and opens an edit screen with them.
 * Request codes tie the steps together: 1 is the camera, 2 is the crop, and 3 or 4 is a picked
 * image.
 */
package com.zalletia.ehomework.fragment.jingpi;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;

import com.garralia.PicEditActivity;
import com.garralia.PicEditItemInfo;
import com.bririro.CameraActivity;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.jingpi.EtaJiingpiStudentSubmitAdapter;
import com.zalletia.ehomework.adapter.jingpi.EtaJingpiAdaterListener;
import com.zalletia.ehomework.adapter.jingpi.EtaJingpiStudHomeAdapter;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.app.AppContact;
import com.zalletia.ehomework.base.BaseRecycleRefreshFragment;
import com.zalletia.ehomework.bean.jingpi.EtaJingpiPictureInfo;
import com.zalletia.ehomework.bean.jingpi.EtaJingpiStudHomeItem;
import com.zalletia.ehomework.crop.CropIntent;
import com.zalletia.ehomework.log.LogUtils;
import com.zalletia.ehomework.model.UploadFileModel;
import com.zalletia.ehomework.model.jingpi.JingpiGetQuestionPicuture;
import com.zalletia.ehomework.model.jingpi.JingpiStudentQuestionModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.UploadFileController;
import com.zalletia.ehomework.network.controller.jingpi.JingpiGetQuestionController;
import com.zalletia.ehomework.network.controller.jingpi.JingpiGetStudentQuestionsController;
import com.zalletia.ehomework.ui.jingpi.EtaJingpiNewActivity;
import com.zalletia.ehomework.ui.jingpi.EtaJingpiUpdatePicSetAcitivty;
import com.zalletia.ehomework.utils.FileHelper;
import com.zalletia.ehomework.utils.ImageHelper;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.utils.Utils;
import com.zalletia.ehomework.view.DividerItemDecoration;

import java.util.ArrayList;

import retrofit.RetrofitError;

/*
 * 精批学生端首页
 */
public class EtaJingpiStdHomeFragment extends BaseRecycleRefreshFragment {

    /**
     * Path made in onTakePhoto and handed to the camera activity; the request code 1 result reads
     * the captured image from this path, so the field must keep its value between the two calls.
     */
    private String picutureAddress;
    /**
     * Reset to false before each capture and passed both to the camera activity and to the crop
     * intent, so the two steps use the same value.
     */
    private boolean rotate;
    private String clsId;
    /**
     * Id whose questions are loaded; set once in setUpRecycleView and reused by every reload.
     */
    private String studentPkid;
    private JingpiGetStudentQuestionsController controller;
    /**
     * Tracks whether an upload is running: set true just before the upload request and cleared in
     * both upload callbacks.
     */
    private boolean isLoading;
    /**
     * Created on the first upload and reused afterwards.
     */
    private UploadFileController mUploadFileController;
    private EtaJiingpiStudentSubmitAdapter adapter;
    private JingpiGetQuestionController getQuestionController ;

    /**
     * Every branch dismisses the progress dialog that uploadPicture showed. Only a successful
     * response with a non-empty filepath goes on to showNewJingpi; any other response, including
     * null, shows the upload-failed toast.
     */
    private UiDisplayListener<UploadFileModel> uploadFileUiListener = new UiDisplayListener<UploadFileModel>() {
        @Override
        public void onSuccessDisplay(UploadFileModel data) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            if (data != null) {
                if (data.isSuccess() && data.data != null && StringHelper.notEmpty(data.data.filepath)) {
                    showNewJingpi(data.data.filepath);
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

    public static EtaJingpiStdHomeFragment newInstance() {
        return new EtaJingpiStdHomeFragment();
    }

    @Override
    protected void setUpRecycleView() {
        super.setUpRecycleView();
        //判断显示老师或学生端
        if (!Utils.isTeacherLogin()) {
            adapter = new EtaJingpiStudHomeAdapter(getContext());
        } else {
            adapter = new EtaJiingpiStudentSubmitAdapter(getContext());
        }
        adapter.setAdapterlistern(adaterListener);
        mRecycleView.setAdapter(adapter);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        controller = new JingpiGetStudentQuestionsController(listener);
        studentPkid = getActivity().getIntent().getStringExtra("pkid");
        // A null or empty "pkid" extra falls back to the logged-in user's own id.
        if (studentPkid == null || studentPkid.length() == 0) {
            studentPkid = userPkid();
        }
    }

    @Override
    public void onDataRefresh() {
        // Pull-to-refresh reloads the whole list for the same student; there is no paging.
        controller.loadDataWithStudentId(studentPkid);
    }

    @Override
    public void onDataMore() {
        // No further pages are fetched, so load-more only stops its spinner.
        mRecycleView.hideMoreProgress();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; cancelled results go straight to super.
        if (resultCode == getActivity().RESULT_OK) {
            // Camera result: the image was written to picutureAddress, not returned in data, so
            // crop runs only if that file exists.
            if (requestCode == 1) {
                //照相片，返回
                if (FileHelper.isFileExists(picutureAddress)) {
                    startCropImage(picutureAddress);
                }
            } else if (requestCode == 4 || requestCode == 3) {
                if (data != null && data.getData() != null) {
                    String filePath = ImageHelper.getRealPathFromURI(getActivity(), data.getData());
                    if (StringHelper.notEmpty(filePath)) {
                        if (FileHelper.isFileExists(filePath)) {
                            startCropImage(filePath);
                        } else {
                            ToastHelper.showConfirm(getActivity(), getString(R.string.error_picture));
                        }
                    }
                }
            } else if (requestCode == 2 && data != null) {
                Uri croppedUri = data.getExtras().getParcelable(MediaStore.EXTRA_OUTPUT);
                String mPicturePath = ImageHelper.getRealPathFromURI(getActivity(), croppedUri);
                if (StringHelper.notEmpty(mPicturePath)) {
                    uploadPicture(mPicturePath);
                } else {
                    ToastHelper.showAlert(getActivity(), getString(R.string.file_error));
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onTakePhoto() {
        // Named by the current millisecond count, so successive captures get distinct files in the
        // external storage root.
        picutureAddress = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg";
        rotate = false;
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra(CameraActivity.camera_roate, rotate);
        intent.putExtra("capturePicutruePath", picutureAddress);
        // Request code 1 sends the result to the camera branch of onActivityResult.
        startActivityForResult(intent, 1);
    }

    /**
     * 执行裁剪操作
     *
     * @param uri
     */
    private void startCropImage(String uri) {
        // The crop writes to a new timestamped file under FILE_DATA_PICTURE_PATH, so the source
        // image is left as it is; the result comes back with request code 2.
        LogUtils.d(TAG, "startCropImage --> uri = " + uri);
        final CropIntent intent = new CropIntent();
        intent.setImagePath(uri);
        intent.setRotate(rotate);
        intent.setOutputPath(AppContact.FILE_DATA_PICTURE_PATH + System.currentTimeMillis() + ".jpg");
        startActivityForResult(intent.getIntent(getActivity()), 2);
    }

    /**
     * 上传图片
     *
     * @param filePath
     */
    private void uploadPicture(String filePath) {
        // A missing file ends the flow with no progress dialog and no toast.
        if (FileHelper.isFileExists(filePath)) {
            if (mUploadFileController == null) {
                mUploadFileController = new UploadFileController(uploadFileUiListener);
            }
            // This dialog is dismissed by both callbacks of uploadFileUiListener.
            ProgressDialogHelper.showProgress(getActivity());
            isLoading = true;
            mUploadFileController.uploadPictureFile(filePath, "DISS_P");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, including on return from the camera, crop or
        // new-item screens, so new submissions show up.
        controller.loadDataWithStudentId(studentPkid);
    }

    /**
     * Both spinners are hidden on success and on failure; the adapter data is replaced only when
     * the response and its data are non-null, otherwise the old list stays.
     */
    private final UiDisplayListener<JingpiStudentQuestionModel> listener = new UiDisplayListener<JingpiStudentQuestionModel>() {
        @Override
        public void onSuccessDisplay(JingpiStudentQuestionModel data) {
            mRecycleView.hideProgress();
            mRecycleView.hideMoreProgress();
            if (data != null && data.data != null) {
                adapter.replaceData(data.data);
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            mRecycleView.hideProgress();
            mRecycleView.hideMoreProgress();
        }
    };


    /**
     * caputre starts the same capture flow as onTakePhoto. itemClick acts only on
     * EtaJingpiStudHomeItem and ignores any other type.
     */
    private EtaJingpiAdaterListener adaterListener = new EtaJingpiAdaterListener() {
        @Override
        public void caputre() {
            onTakePhoto();
        }

        @Override
        public void itemClick(Object data) {
            if (data instanceof EtaJingpiStudHomeItem) {
                loadJingpiDetail(((EtaJingpiStudHomeItem) data).pkid);
            }
        }
    };


    /**
     * 紧跟展示精批页面
     * @param url
     */
    private void showNewJingpi(String url){
        Intent intent = new Intent(getContext(), EtaJingpiNewActivity.class);
        // The server-side path returned by the upload is passed under "URL".
        intent.putExtra("URL", url);
        startActivity(intent);
    }

    /**
     * 加载已发布精批的详情
     * @param jingpiPkid 精批的pkid
     */
    private void loadJingpiDetail(String jingpiPkid){
        // A null pkid is ignored; the controller is created once and reused.
        if (jingpiPkid != null){
            if (getQuestionController == null){
                getQuestionController = new JingpiGetQuestionController(getQuestionPicutureUiDisplayListener);
            }
            getQuestionController.loadData(jingpiPkid);
        }
    }

    /**
     * Maps each returned picture to a PicEditItemInfo: url is the full address built from content,
     * orignUrl keeps the raw content, and key is the picture pkid. An empty list shows a toast,
     * while an unsuccessful or empty response shows nothing.
     */
    private final UiDisplayListener<JingpiGetQuestionPicuture> getQuestionPicutureUiDisplayListener = new UiDisplayListener<JingpiGetQuestionPicuture>() {
        @Override
        public void onSuccessDisplay(JingpiGetQuestionPicuture data) {
            if (data != null && data.isSuccess() && data.data != null){
                if (data.data.pics != null && data.data.pics.size() > 0){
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
                }
                else {
                    ToastHelper.showAlert(getContext(), "没有精批数据");
                }
            }
        }
        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ToastHelper.showAlert(getContext(), "加载数据失败，请稍后重试");
        }
    };

    private void showEditActivtiy(ArrayList<PicEditItemInfo> pictures) {
        // Guards against opening the editor with nothing to show.
        if (pictures == null || pictures.size() == 0){
            return;
        }
        Intent intent = new Intent(getContext(), EtaJingpiUpdatePicSetAcitivty.class);
        intent.putParcelableArrayListExtra("items", pictures);
        // The editor opens on the first picture.
        intent.putExtra("pos", 0);
        intent.putExtra("titleType", PicEditActivity.title_send);
        startActivity(intent);
    }

}
