/*
 * Screen for creating or editing one questionnaire content item: a single picture plus a grid of
 * answer options. The picture path runs camera (request 1) or gallery (3 or 4), then crop (2),
 * then upload, and updatePicutureInfo stores the returned server path in the item and shows it.
 * Saving sends the item through WenjuanNewContentController, then posts its picture to the
 * discussion through WenjuanSendDiscussContentController, and closes the activity once both
 * succeed. A single progress dialog spans both calls and is dismissed at the end of the chain or
 * on any failure. The item passed in through the intent, or the one created on first upload, is
 * shared by every step.
 */
package com.zalletia.ehomework.fragment.wenjuan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garralia.BrowserPicItem;
import com.garralia.DetailPicsActivity;
import com.bririro.CameraActivity;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.wenjuan.WenjuanOptionalAdapt;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.app.AppContact;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.wenjuan.WenJuanContentItemSt;
import com.zalletia.ehomework.crop.CropIntent;
import com.zalletia.ehomework.model.SendDisscutionContentModel;
import com.zalletia.ehomework.model.UploadFileModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.UploadFileController;
import com.zalletia.ehomework.network.controller.wenjuan.WenjuanNewContentController;
import com.zalletia.ehomework.network.controller.wenjuan.WenjuanSendDiscussContentController;
import com.zalletia.ehomework.utils.FileHelper;
import com.zalletia.ehomework.utils.ImageHelper;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.OptGridLayoutManager;
import com.zalletia.ehomework.view.OptionalItemDecoration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class WenjuanNewContentFragment extends BaseFragment {
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.iv_picture)
    ImageView ivPicture;
    @Bind(R.id.iv_replace)
    ImageView ivReplace;
    @Bind(R.id.iv_reduce)
    ImageButton ivReduce;
    @Bind(R.id.iv_add_opt)
    ImageButton ivAddOpt;
    @Bind(R.id.rcv_optional)
    RecyclerView rcvOptional;

    /**
     * Owns the option grid's state; at save time it supplies the answer numbers and the standard
     * answers as lists.
     */
    private WenjuanOptionalAdapt wenjuanOptionalAdapt;

    /**
     * Null until the intent carries an item or the first upload finishes, and saving is refused
     * while it is null.
     */
    private WenJuanContentItemSt wenJuanContentItemSt;

    /**
     * Both controllers are created lazily on first use and then reused, so repeated saves share
     * one instance of each.
     */
    private WenjuanSendDiscussContentController wenjuanSendDiscussContentController;
    private WenjuanNewContentController wenjuanNewContentController;
    private String wenjuanPkid;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An "item" extra means an existing entry is being edited; "pkid" is passed to both
        // controllers to identify the parent questionnaire.
        wenJuanContentItemSt = getActivity().getIntent().getParcelableExtra("item");
        wenjuanPkid = getActivity().getIntent().getStringExtra("pkid");

        wenjuanOptionalAdapt = new WenjuanOptionalAdapt(getContext());

        // In edit mode the adapter is filled from the item, isModify locks adding and removing
        // options, and the item's saved picture is shown; otherwise the adapter starts in teacher
        // mode and the add button is shown.
        if (wenJuanContentItemSt != null) {
            isModify = true;
            wenjuanOptionalAdapt.setContentItem(wenJuanContentItemSt,true);
            updatePicutureInfo(wenJuanContentItemSt.puzzleImg);
        } else {
            wenjuanOptionalAdapt.setContentTypeTeacher();
            updatePicutureInfo(null);
        }

        rcvOptional.setAdapter(wenjuanOptionalAdapt);
        // The options are laid out four per row.
        rcvOptional.setLayoutManager(new OptGridLayoutManager(getContext(), 4));
        rcvOptional.addItemDecoration(new OptionalItemDecoration(rcvOptional, getContext()));
        rcvOptional.setVisibility(View.VISIBLE);

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first, so the single done action with id 0 is the only item shown.
        menu.clear();
        String menuTitle = "完成";
        menu.add(0, 0, 0, menuTitle).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // Id 0 is the done action added in onCreateOptionsMenu.
            case 0:
                saveWenJuanContent();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    public final static WenjuanNewContentFragment newInstance() {
        return new WenjuanNewContentFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.wenjuan_new_content_layout;
    }

    /**
     * Writes the option lists into the item as comma-joined strings, then starts the save chain.
     */
    void saveWenJuanContent() {
        if (null == wenJuanContentItemSt) {
            ToastHelper.showAlert(getContext(), "请选择图片");
        } else {
            ArrayList<String> optional = wenjuanOptionalAdapt.getAnswerNumber();
            ArrayList<String> standAnswer = wenjuanOptionalAdapt.getStandAnswer();
            // Options ["A","B","C"] become "A,B,C" in answerNumber. Standard answers are written
            // only when options exist, so an empty option list leaves both fields as they already
            // were.
            if (null != optional && optional.size() > 0) {
                String strOptional = TextUtils.join(",", optional);
                wenJuanContentItemSt.answerNumber = strOptional;

                if (null != standAnswer && standAnswer.size() > 0) {
                    String stander = TextUtils.join(",", standAnswer);
                    wenJuanContentItemSt.standardNumber = stander;
                }
            }

            // The dialog shown here stays up across the save call and the discussion call, and the
            // callbacks below dismiss it.
            ProgressDialogHelper.showProgress(getContext());
            if (null == wenjuanNewContentController) {
                wenjuanNewContentController = new WenjuanNewContentController(wenjuanPkid, saveListener);
            }
            wenjuanNewContentController.save(wenJuanContentItemSt);
        }
    }

    private UiDisplayListener<WenjuanNewContentController.ResultData> saveListener = new UiDisplayListener<WenjuanNewContentController.ResultData>() {
        @Override
        public void onSuccessDisplay(WenjuanNewContentController.ResultData data) {
            // When the server returns the saved item, its pkid and picture are posted to the
            // discussion before closing. With no item returned, the activity closes at once.
            if (data != null && data.data != null) {
                sendToDiscuss(data.data);
            } else {
                ProgressDialogHelper.dismissProgress();
                getActivity().finish();
            }
        }

        @Override
        public void onFailDisplay(RetrofitError error) {
            ProgressDialogHelper.dismissProgress();
            ToastHelper.showAlert(getContext(),error.getMessage());
        }
    };

    private void sendToDiscuss(WenJuanContentItemSt itemSt) {
        if (itemSt != null) {
            // The first call fixes the parent and puzzle ids in the constructor; later calls keep
            // the controller and only swap in the new puzzle id.
            if (null == wenjuanSendDiscussContentController) {
                wenjuanSendDiscussContentController = new WenjuanSendDiscussContentController(wenjuanPkid, itemSt.pkid, uploadDiscuss);
            } else {
                wenjuanSendDiscussContentController.updatePuzzle(itemSt.pkid);
            }
            // Only the saved item's picture path is sent; the other three arguments are null.
            wenjuanSendDiscussContentController.sendPicture(null, null, itemSt.puzzleImg, null);
        }
    }

    private UiDisplayListener<SendDisscutionContentModel> uploadDiscuss = new UiDisplayListener<SendDisscutionContentModel>() {
        @Override
        public void onSuccessDisplay(SendDisscutionContentModel data) {
            // This is the last step of a successful save, so the activity closes here.
            ProgressDialogHelper.dismissProgress();
            getActivity().finish();
        }

        @Override
        public void onFailDisplay(RetrofitError error) {
            ProgressDialogHelper.dismissProgress();
            ToastHelper.showAlert(getContext(),error.getMessage());
        }
    };

    //拍摄、选择的图片，上传到服务器
    private UploadFileController uploadFileController;

    /**
     * Set true for camera shots and false for gallery picks, then passed to both the camera and
     * the crop screens.
     */
    private boolean rotate;
    /**
     * Where the camera writes its full-size shot; it is deleted and replaced on each new capture.
     */
    private String picutruePath;//保存原图的路径

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri mPictureUri;
        String mPicturePath;
        if (resultCode == Activity.RESULT_OK) {
            // Request 1 is the camera: the shot at picutruePath is sent to crop only if the file
            // exists. Requests 3 and 4 are gallery picks and are cropped after resolving the
            // content URI to a file path.
            if (requestCode == 1) {
                if (FileHelper.isFileExists(picutruePath)) {
                    startCropImage(picutruePath);
                }
            } else if (requestCode == 3 || requestCode == 4) {
                if (data != null && data.getData() != null) {
                    final String filePath = ImageHelper.getRealPathFromURI(getActivity(), data.getData());
                    if (StringHelper.notEmpty(filePath)) {
                        if (FileHelper.isFileExists(filePath)) {
                            startCropImage(filePath);
                        } else {
                            ToastHelper.showConfirm(getActivity(), getString(R.string.error_picture));
                        }
                    }
                }
            } else if (requestCode == 2) {
                // Request 2 is the crop result: its output URI is resolved to a file path and
                // uploaded.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    mPictureUri = bundle.getParcelable(MediaStore.EXTRA_OUTPUT);
                    mPicturePath = ImageHelper.getRealPathFromURI(getActivity(), mPictureUri);
                    if (StringHelper.notEmpty(mPicturePath)) {
                        uploadPicture(mPicturePath);
                    } else {
                        ToastHelper.showAlert(getActivity(), getString(R.string.file_error));
                    }
                }
            }
        }
        // The base class still receives every result, whichever branch ran.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onTakePhoto() {
        // Deleting the previous shot keeps one capture file at a time on external storage.
        if (FileHelper.isFileExists(picutruePath)) {
            FileHelper.deleteFile(picutruePath);
        }
        // The file name is the current time in milliseconds, so each capture gets a new path.
        picutruePath = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg";
        rotate = true;
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra(CameraActivity.camera_roate, rotate);
        intent.putExtra("capturePicutruePath", picutruePath);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onPickPhoto() {
        rotate = false;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        final Intent wrapperIntent = Intent.createChooser(intent, null);
        // Both branches open the same chooser; the request code only records whether the API level
        // is at least 19, and onActivityResult treats 3 and 4 alike.
        if (Build.VERSION.SDK_INT >= 19) {
            startActivityForResult(wrapperIntent, 3);
        } else {
            startActivityForResult(wrapperIntent, 4);
        }
    }

    private void startCropImage(String uri) {
        CropIntent intent = new CropIntent();
        intent.setImagePath(uri);
        intent.setRotate(rotate);
        // The cropped image goes to a new time-stamped file under the app's picture folder, and
        // request 2 brings it back for upload.
        intent.setOutputPath(AppContact.FILE_DATA_PICTURE_PATH + System.currentTimeMillis() + ".jpg");
        startActivityForResult(intent.getIntent(getActivity()), 2);
    }

    /**
     * Uploads the cropped file only if it exists; "WORK_P" is passed as the upload type. The
     * controller is created on first use.
     */
    private void uploadPicture(String filePath) {
        if (FileHelper.isFileExists(filePath)) {
            if (uploadFileController == null) {
                uploadFileController = new UploadFileController(uploadFileUiListener);
            }
            ProgressDialogHelper.showProgress(getActivity());
            isLoading = true;
            uploadFileController.uploadPictureFile(filePath, "WORK_P");
        }
    }

    private UiDisplayListener<UploadFileModel> uploadFileUiListener = new UiDisplayListener<UploadFileModel>() {

        @Override
        public void onSuccessDisplay(UploadFileModel uploadFileModel) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            if (uploadFileModel != null) {
                // A picture counts as uploaded only when the response reports success and carries
                // a non-empty file path. Any other outcome shows the failure toast and leaves the
                // current picture as it is.
                if (uploadFileModel.isSuccess() && uploadFileModel.data != null && StringHelper.notEmpty(uploadFileModel.data.filepath)) {
                    updatePicutureInfo(uploadFileModel.data.filepath);
                    ToastHelper.showAlert(getActivity(), getString(R.string.toast_upload_picture_success));
                } else {
                    ToastHelper.showAlert(getActivity(), getString(R.string.toast_upload_file_fail));
                }
            } else {
                ToastHelper.showAlert(getActivity(), getString(R.string.toast_upload_file_fail));
            }
        }

        @Override
        public void onFailDisplay(RetrofitError error) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            ToastHelper.showAlert(getActivity(), "图片上传失败");
        }

    };

    /**
     * A null url shows only the add button. Any other url hides it, shows the picture and replace
     * buttons, and records the url as the item's puzzleImg, creating the item if none exists yet,
     * which is what lets saving go ahead.
     */
    private void updatePicutureInfo(String url) {
        if (null == url) {
            ivAdd.setVisibility(View.VISIBLE);
            ivPicture.setVisibility(View.INVISIBLE);
            ivReplace.setVisibility(View.INVISIBLE);
        } else {
            ivAdd.setVisibility(View.GONE);
            ivPicture.setVisibility(View.VISIBLE);
            ivReplace.setVisibility(View.VISIBLE);

            if (null == wenJuanContentItemSt) {
                wenJuanContentItemSt = new WenJuanContentItemSt();
            }

            wenJuanContentItemSt.puzzleImg = url;

            // The item keeps the relative path, while Picasso loads the full address built from
            // it.
            String full = AppApiContact.fileAddress(url);
            Picasso.with(getContext()).load(full).placeholder(null).into(ivPicture);
        }
    }

    @OnClick({R.id.iv_add, R.id.iv_replace})
    void clickPhoto() {
        onDialogPickPhoto();
    }

    /**
     * True when an existing item is edited; it then blocks both option-count buttons, so an edited
     * item's options can't be added or removed.
     */
    private boolean isModify;

    @OnClick(R.id.iv_reduce)
    void clickReduce() {
        // canReduce and canAdd let the adapter refuse changes outside its allowed range.
        if (!isModify && wenjuanOptionalAdapt.canReduce()) {
            wenjuanOptionalAdapt.removeChar();
        }
    }

    @OnClick(R.id.iv_add_opt)
    void clickAddOpt() {
        if (!isModify && wenjuanOptionalAdapt.canAdd()) {
            wenjuanOptionalAdapt.addChar();
        }
    }

    /**
     * Opens the full-screen viewer with the current picture as its only entry, starting at index
     * 0; it does nothing before a picture exists.
     */
    @OnClick(R.id.iv_picture)
    void broswer() {
        if (wenJuanContentItemSt != null && wenJuanContentItemSt.puzzleImg != null) {
            List<BrowserPicItem> lt = new ArrayList<>();
            BrowserPicItem item = new BrowserPicItem();
            item.setPicUrl(AppApiContact.fileAddress(wenJuanContentItemSt.puzzleImg));
            lt.add(item);

            DetailPicsActivity.jumpToThis(getActivity(), lt, 0);
        }
    }

    /**
     * Set true while an upload is in progress and cleared in both upload callbacks.
     */
    private boolean isLoading;

}
