/*
 * Lets the user write or edit a question with a title, up to 200 characters of text and a grid of
 * pictures. Pictures come from the camera (request 1) or a gallery chooser (request 3 or 4), then
 * go to cropping (request 2), and the cropped file is uploaded. The server path returned for each
 * upload is added to the adapter, and saving joins all those paths with commas. The item read from
 * the activity intent in onCreate controls three things: which fields are prefilled, the menu
 * title, and whether saving starts TiWenLocalClassmeterActivity or calls the save controller.
 */
package com.zalletia.ehomework.fragment.tiwen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.bririro.CameraActivity;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.UploadPictureAdapter;
import com.zalletia.ehomework.app.AppContact;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.WorkPicture;
import com.zalletia.ehomework.bean.tiwen.Picture;
import com.zalletia.ehomework.bean.tiwen.TiwenItemSt;
import com.zalletia.ehomework.crop.CropIntent;
import com.zalletia.ehomework.log.LogUtils;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.model.UploadFileModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.UploadFileController;
import com.zalletia.ehomework.network.controller.tiwen.TiWenSaveInfoController;
import com.zalletia.ehomework.ui.tiwen.TiWenLocalClassmeterActivity;
import com.zalletia.ehomework.utils.FileHelper;
import com.zalletia.ehomework.utils.ImageHelper;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.PictureGridLayoutManager;

import retrofit.RetrofitError;

public class TiWenNewFragment extends BaseFragment {

    /**
     * Bound through the ViewBinder to the title input, whose id is tv_title even though it is an
     * EditText.
     */
    @Bind(R.id.tv_title)
    EditText etTitle;
    /**
     * Shows how many of the 200 allowed characters remain, not the content itself.
     */
    @Bind(R.id.tv_content_count)
    TextView tvContentContent;
    @Bind(R.id.tv_content)
    EditText edContent;
    @Bind(R.id.rv_picture)
    RecyclerView rvPicuture;

    private UploadFileController mUploadFileController;

    private UploadPictureAdapter mUploadPictureAdapter;

    private TiWenSaveInfoController saveInfoController;
    /**
     * Null when composing a new question; a non-null pkid marks an existing question that is
     * updated in place.
     */
    private TiwenItemSt item;
    /**
     * Written by onTakePhoto and read back in onActivityResult case 1, because the camera result
     * carries no path of its own.
     */
    private String picutureAddress;
    /**
     * True for camera captures and false for picked images; startCropImage forwards it to the crop
     * screen.
     */
    private boolean rotate;
    /**
     * Set true while an upload is running and false when either upload callback arrives.
     */
    private boolean isLoading;

    public static TiWenNewFragment newInstance() {
        return new TiWenNewFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the intent has no "item" extra, which is the new-question case.
        item = getActivity().getIntent().getParcelableExtra("item");
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The watcher is attached before the prefill below, so setting the prefilled content also
        // runs it.
        edContent.addTextChangedListener(tw);
        rvPicuture.setLayoutManager(new PictureGridLayoutManager(getActivity(), 4));
        mUploadPictureAdapter = new UploadPictureAdapter(getActivity(), 16);
        mUploadPictureAdapter.setIsCanUploadPicture(true);
        mUploadPictureAdapter.setOnTakePictureListener(takePictureListener);
        rvPicuture.setAdapter(mUploadPictureAdapter);

        if (item != null) {
            etTitle.setText(item.questionTitle);
            if (item.questionContent != null) {
                edContent.setText(item.questionContent);
                // The counter shows characters remaining; for example, 150 prefilled characters
                // show "文字 50/200".
                tvContentContent.setText(String.format("文字 %d/200", 200 - item.questionContent.length()));
            }
            if (item.questionPictures != null && item.questionPictures.size() > 0) {
                for (Picture picture : item.questionPictures) {
                    WorkPicture workPicture = new WorkPicture();
                    // Existing pictures get the same type "A" as freshly uploaded ones, so both
                    // count the same in getUploadPictures.
                    workPicture.pictureType = "A";
                    workPicture.pictureLocation = picture.picturePath;
                    mUploadPictureAdapter.addPicture(workPicture);
                }
            }

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing the menu first leaves only the single action added below.
        menu.clear();
        String menuTitle = "邀请";
        if (item != null) {
            // An existing question shows "完成" (finish); a new one keeps "邀请" (invite).
            if (item.pkid != null) menuTitle = "完成";
        }
        // Item id 0 is the id that onOptionsItemSelected checks for to start saving.
        menu.add(0, 0, 0, menuTitle).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            saveQuestion();
        } else
            return super.onOptionsItemSelected(item);
        return true;
    }

    private void saveQuestion() {
        // The item's fields are overwritten before the title is checked, so a rejected attempt
        // still leaves the edited values on the item.
        if (item == null) item = new TiwenItemSt();
        item.strQuestionPicutures = getUploadPictures();
        item.questionContent = edContent.getText().toString();
        item.questionTitle = etTitle.getText().toString();
        // An empty title stops the save with a toast, and no screen or request is started.
        if (item.questionTitle == null || item.questionTitle.length() == 0) {
            ToastHelper.showConfirm(getActivity(), "问题标题不能为空");
            return;
        }
        if (item.questionContent == null || item.questionContent.length() == 0) item.questionContent = "";
        // A new question is not sent from here: it is handed to TiWenLocalClassmeterActivity as
        // the "tiwenItem" extra, together with "from" = 1.
        if (item.pkid == null) {
            Intent intent = new Intent(getContext(), TiWenLocalClassmeterActivity.class);
            intent.putExtra("tiwenItem", item);
            intent.putExtra("from", 1);
            getActivity().startActivity(intent);
        } else {
            // Both save callbacks dismiss this progress dialog. On success the activity is
            // finished, and on failure the user stays to retry.
            ProgressDialogHelper.showProgress(getContext());
            // The controller is built on the first update and reused for later saves.
            if (saveInfoController == null) {
                saveInfoController = new TiWenSaveInfoController(new UiDisplayListener<BaseModel>() {
                    @Override
                    public void onSuccessDisplay(BaseModel data) {
                        ProgressDialogHelper.dismissProgress();
                        getActivity().finish();
                    }

                    @Override
                    public void onFailDisplay(RetrofitError retrofitError) {
                        ProgressDialogHelper.dismissProgress();
                        ToastHelper.showConfirm(getActivity(), "更新失败，请稍候重试");
                    }
                });
            }
            saveInfoController.save(item, null);
        }
    }

    private TextWatcher tw = new TextWatcher() {
        // The counter text is built from this limit, so a content length of 180 shows "文字 20/200".
        private int MAX_NUM = 200;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text beyond 200 characters is cut off. Editing the Editable here runs
            // afterTextChanged again, and that second pass only refreshes the counter because the
            // length is then 200.
            if (s.length() > MAX_NUM) s.delete(MAX_NUM, s.length());
            tvContentContent.setText(String.format("文字 %d/200", MAX_NUM - s.length()));
        }
    };


    private UploadPictureAdapter.OnTakePictureListener takePictureListener = new UploadPictureAdapter.OnTakePictureListener() {
        @Override
        public void onTakePictureClick() {
            onDialogPickPhoto();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results are ignored, but super is still called for every result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Camera result: the photo is cropped only if the camera actually wrote the file
                // at picutureAddress.
                case 1:
                    if (FileHelper.isFileExists(picutureAddress)) {
                        startCropImage(picutureAddress);
                    }
                    break;
                // Gallery results from either SDK branch of onPickPhoto are handled the same way.
                // The content URI is resolved to a file path before cropping.
                case 3:
                case 4:
                    if (data != null && data.getData() != null) {
                        String filePath = ImageHelper.getRealPathFromURI(getActivity(), data.getData());
                        // An empty resolved path is ignored silently, while a path whose file does
                        // not exist shows the error_picture toast.
                        if (StringHelper.notEmpty(filePath)) {
                            if (FileHelper.isFileExists(filePath)) {
                                startCropImage(filePath);
                            } else {
                                ToastHelper.showConfirm(getActivity(), getString(R.string.error_picture));
                            }
                        }
                    }
                    break;
                // 处理图片的截切
                case 2:
                    if (data != null) {
                        // The crop screen returns its output URI in the MediaStore.EXTRA_OUTPUT
                        // extra, and that URI is turned back into a path for uploading.
                        Uri croppedUri = data.getExtras().getParcelable(MediaStore.EXTRA_OUTPUT);
                        String mPicturePath = ImageHelper.getRealPathFromURI(getActivity(), croppedUri);
                        if (StringHelper.notEmpty(mPicturePath)) {
                            uploadPicture(mPicturePath);
                        } else {
                            ToastHelper.showAlert(getActivity(), getString(R.string.file_error));
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Joins the non-empty picture locations with commas. For example, "a.jpg", a null entry and
     * "b.jpg" give "a.jpg,b.jpg", and no pictures give an empty string.
     */
    private String getUploadPictures() {
        String pictures = "";
        if (mUploadPictureAdapter != null) {
            if (mUploadPictureAdapter.getDataList().size() > 0) {
                for (int i = 0; i < mUploadPictureAdapter.getDataList().size(); i++) {
                    WorkPicture picture = mUploadPictureAdapter.getDataList().get(i);
                    if (picture != null && StringHelper.notEmpty(picture.pictureLocation)) {
                        if (pictures.length() > 0) {
                            pictures += ",";
                        }
                        pictures += picture.pictureLocation;
                    }
                }
            }
        }
        return pictures;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.tiwen_new_fragment;
    }

    @Override
    protected void onPickPhoto() {
        // Picked images are not rotated during cropping, unlike camera captures.
        rotate = false;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        Intent wrapperIntent = Intent.createChooser(intent, null);
        // Both request codes lead to the same handling in onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            startActivityForResult(wrapperIntent, 3);
        } else {
            startActivityForResult(wrapperIntent, 4);
        }
    }

    @Override
    protected void onTakePhoto() {
        // A timestamped file name in the external storage root avoids overwriting earlier
        // captures, and the path is kept for the result step.
        picutureAddress = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg";
        rotate = true;
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra(CameraActivity.camera_roate, rotate);
        intent.putExtra("capturePicutruePath", picutureAddress);
        startActivityForResult(intent, 1);
    }

    /**
     * Sends the image to cropping with the current rotate flag. The output goes to a new
     * timestamped file under AppContact.FILE_DATA_PICTURE_PATH, and the result comes back as
     * request 2.
     */
    private void startCropImage(String uri) {
        LogUtils.d(TAG, "startCropImage --> uri = " + uri);
        CropIntent intent = new CropIntent();
        intent.setImagePath(uri);
        intent.setRotate(rotate);
        intent.setOutputPath(AppContact.FILE_DATA_PICTURE_PATH + System.currentTimeMillis() + ".jpg");
        startActivityForResult(intent.getIntent(getActivity()), 2);
    }

    /**
     * A picture is added only when the response is successful with a non-empty filepath; any
     * other response shows the failure toast.
     */
    private UiDisplayListener<UploadFileModel> uploadFileUiListener = new UiDisplayListener<UploadFileModel>() {
        @Override
        public void onSuccessDisplay(UploadFileModel data) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            if (data != null) {
                if (data.isSuccess() && data.data != null && StringHelper.notEmpty(data.data.filepath)) {
                    WorkPicture workPicture = new WorkPicture();
                    workPicture.pictureType = "A";
                    workPicture.pictureLocation = data.data.filepath;
                    // Adding the uploaded server path to the adapter makes it part of the
                    // comma-joined picture list when the question is saved.
                    mUploadPictureAdapter.addPicture(workPicture);
                    ToastHelper.showAlert(getActivity(), getString(R.string.toast_upload_picture_success));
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
            // A network failure shows file_error, while an unsuccessful response shows
            // toast_upload_file_fail.
            isLoading = false;
            ToastHelper.showAlert(getActivity(), getString(R.string.file_error));
        }
    };


    /**
     * Uploads an existing file with type "WORK_P" and skips a missing file silently. The
     * controller is created once with uploadFileUiListener.
     */
    private void uploadPicture(String filePath) {
        if (FileHelper.isFileExists(filePath)) {
            if (mUploadFileController == null) {
                mUploadFileController = new UploadFileController(uploadFileUiListener);
            }
            ProgressDialogHelper.showProgress(getActivity());
            isLoading = true;
            mUploadFileController.uploadPictureFile(filePath, "WORK_P");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUploadFileController != null) {
            // Removes uploadFileUiListener from the controller, so an upload response after
            // destruction is not passed to this fragment's listener.
            mUploadFileController.setUiDisplayListener(null);
        }
    }
}
