/*
 * Lets a user step through a set of pictures and save each one's info to the server before moving
 * on. next, last and sendImageContent record where to go afterwards and the attachment text, then
 * updatePic submits the current item's key through a controller made on first use. The shared
 * baseModelUiDisplayListener writes the saved url and attachment onto that item, then moves
 * forward, moves back or finishes. A separate path uploads a local file first and feeds the
 * returned server path into updatePic.
 */
package com.zalletia.ehomework.ui.jingpi;

import com.garralia.PicEditActivity;
import com.garralia.PicEditItemInfo;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.model.UploadFileModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.UploadFileController;
import com.zalletia.ehomework.network.controller.jingpi.JingpiUpdatePicInfoController;
import com.zalletia.ehomework.utils.FileHelper;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;

import retrofit.RetrofitError;

public class EtaJingpiUpdatePicSetAcitivty extends PicEditActivity {
    private JingpiUpdatePicInfoController jingpiUpdatePicInfoController;
    private UploadFileController mUploadFileController;
    protected boolean isLoading = false;
    protected String updateUrl;
    /**
     * Codes kept in dealAfterUpdate; the success listener compares against them to pick the next
     * item, the previous item or finishing.
     */
    protected final int go_next = 1;
    protected final int go_last = 2;
    protected final int go_finsh = 3;
    // what to do once the picture info has been saved
    protected int dealAfterUpdate = go_next;
    /**
     * Text sent with each submit and copied onto the item on success; it is reset to null after a
     * successful save.
     */
    protected String attachment;


    @Override
    protected void next(String image_File_Path, String image_Attach) {
        if (null != image_File_Path) {
            PicEditItemInfo info = currentItem();
            if (info != null) {
                dealAfterUpdate = go_next;
                attachment = image_Attach;
                updatePic(info.orignUrl);
            }
        }
    }

    @Override
    protected void last(String image_File_Path, String image_Attach) {
        if (null != image_File_Path) {
            PicEditItemInfo info = currentItem();
            if (info != null) {
                dealAfterUpdate = go_last;
                attachment = image_Attach;
                updatePic(info.orignUrl);
            }
        }
    }

    /**
     * Same flow as next, but with go_finsh, so the activity closes once the save succeeds.
     */
    @Override
    protected void sendImageContent(String image, String content) {
        if (null != image) {
            PicEditItemInfo info = currentItem();
            if (info != null) {
                dealAfterUpdate = go_finsh;
                attachment = content;
                updatePic(info.orignUrl);
            }
        }
    }

    /**
     * Keeps the url in updateUrl so the listener can build the item's new address; the controller
     * is created once and then reused. Subclasses override this to submit through a different
     * controller.
     */
    protected void updatePic(String uploadInfo) {
        PicEditItemInfo info = currentItem();
        if (info == null) {
            return;
        }
        updateUrl = uploadInfo;
        if (jingpiUpdatePicInfoController == null) {
            jingpiUpdatePicInfoController = new JingpiUpdatePicInfoController
                    (baseModelUiDisplayListener);
        }
        jingpiUpdatePicInfoController.submit(info.key, uploadInfo, attachment);

    }


    protected UiDisplayListener<BaseModel> baseModelUiDisplayListener = new UiDisplayListener<BaseModel>() {
        @Override
        public void onSuccessDisplay(BaseModel data) {
            isLoading = false;
            ProgressDialogHelper.dismissProgress();
            PicEditItemInfo info = currentItem();
            // The item is read before goShowNext or goShowLast changes the current one, so the
            // saved url and attachment land on the item that was just submitted.
            info.url = AppApiContact.fileAddress(updateUrl);
            info.attachment = attachment;
            needSaveStatus = false;
            clearSave();
            if (dealAfterUpdate == go_finsh) {
                finish();
            } else if (dealAfterUpdate == go_next) {
                goShowNext();
            } else if (dealAfterUpdate == go_last) {
                goShowLast();
            }

            attachment = null;
            updateUrl = null;
        }

        // On failure the mode, attachment and url stay set, and the user stays on the same item.
        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            isLoading = false;
            ProgressDialogHelper.dismissProgress();
            ToastHelper.showAlert(EtaJingpiUpdatePicSetAcitivty.this, "上传数据失败了，请稍后重试。");
        }
    };


    /**
     * Returns without showing a dialog when the file is absent; otherwise it shows progress and
     * uploads, and the callback below passes the returned path to updatePic.
     */
    private void uploadPicture(String localurl) {
        if (!FileHelper.isFileExists(localurl)) {
            return;
        }
        if (mUploadFileController == null) {
            mUploadFileController = new UploadFileController(uploadFileUiListener);
        }
        ProgressDialogHelper.showProgress(this);
        isLoading = true;
        mUploadFileController.uploadPictureFile(localurl, "DISS_P");
    }

    private UiDisplayListener<UploadFileModel> uploadFileUiListener = new UiDisplayListener<UploadFileModel>() {
        @Override
        public void onSuccessDisplay(UploadFileModel data) {
            if (data == null) {
                ProgressDialogHelper.dismissProgress();
                isLoading = false;
                ToastHelper.showAlert(EtaJingpiUpdatePicSetAcitivty.this,
                        "上传数据失败了，请稍后重试。");
                return;
            }
            // Only a success flag with a non-empty filepath continues; the progress dialog then
            // stays open until the save listener dismisses it.
            if (data.isSuccess() && data.data != null && StringHelper.notEmpty(data
                            .data.filepath)) {
                updatePic(data.data.filepath);
            } else {
                ProgressDialogHelper.dismissProgress();
                isLoading = false;
                ToastHelper.showAlert(EtaJingpiUpdatePicSetAcitivty.this, "后台返回错误");
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            ToastHelper.showAlert(EtaJingpiUpdatePicSetAcitivty.this,
                    "上传数据失败了，请稍后重试。");
        }
    };
}
