/*
 * Shows a teacher's profile and lets them edit it. After the activity is created it requests the
 * user info, and the callback caches the avatar and phone in shared preferences and fills the
 * views. Changing the avatar runs a chain of activity results: pick or capture a photo, crop it to
 * 400 by 400, compress and upload it, then send the returned server path as the new header icon.
 * Email, account and real-name edits return under request codes 1000 to 1002 and go through the
 * same update controller, whose listener refreshes and saves the info. isLoading spans the upload
 * and update steps.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.app.AppContact;
import com.zalletia.ehomework.app.UMengEvent;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.UserLoginInfo;
import com.zalletia.ehomework.crop.CropIntent;
import com.zalletia.ehomework.log.LogUtils;
import com.zalletia.ehomework.model.UploadFileModel;
import com.zalletia.ehomework.model.UserLoginModel;
import com.zalletia.ehomework.model.UserSettingInfoModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.UploadFileController;
import com.zalletia.ehomework.network.controller.account.UserInfoController;
import com.zalletia.ehomework.network.controller.register.UpdateUserInfoController;
import com.zalletia.ehomework.ui.ChangeBindPhoneNumberActivity;
import com.zalletia.ehomework.ui.ChangePasswordActivity;
import com.zalletia.ehomework.ui.FeedbackActivity;
import com.zalletia.ehomework.ui.LoginActivity;
import com.zalletia.ehomework.ui.ModifyStringActivity;
import com.zalletia.ehomework.ui.teacher.TeacherProfileSettingActivity;
import com.zalletia.ehomework.utils.FileHelper;
import com.zalletia.ehomework.utils.ImageHelper;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.utils.Utils;
import com.zalletia.ehomework.view.CircleImageView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;

import retrofit.RetrofitError;

/**
 * Acts as the UiDisplayListener for the initial profile request, while the upload and update
 * requests report to the two listener fields below.
 */
public class TeacherProfileSettingFragment extends BaseFragment implements UiDisplayListener<UserSettingInfoModel> {
    public static TeacherProfileSettingFragment newInstance() {
        return new TeacherProfileSettingFragment();
    }

    @Bind(R.id.civ_avatar)
    CircleImageView mCivAvatar;
    @Bind(R.id.tv_account_name)
    TextView mTvAccountName;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_email)
    TextView mTvEmail;
    @Bind(R.id.tv_school)
    TextView mTvSchool;
    @Bind(R.id.tv_grouping)
    TextView mTvGrouping;
    @Bind(R.id.tv_teacher_class)
    TextView mTvTeacherClass;
    @Bind(R.id.tv_teacher)
    TextView mTvTeacher;

    /**
     * Created on the first load and reused afterwards. onDestroy clears its listener.
     */
    private UserInfoController mUserInfoController;

    //上传文件和执行上传逻辑
    private UploadFileController mUploadFileController;
    /**
     * Carries avatar changes and also email, login name and real-name changes. It is created
     * lazily by whichever of updateUserAvatar or updateInfo runs first, and fields set on it are
     * not reset between calls.
     */
    private UpdateUserInfoController mUpdateUserAvatarController;

    /**
     * Set to the server-side path returned by the last successful upload.
     */
    private String mUserAvatar;
    /**
     * True from the moment an upload or update request starts until its listener reports back.
     * While it is set, avatar taps and new uploads are ignored.
     */
    private boolean isLoading;//表示是否在加载中
    /**
     * Both callbacks clear isLoading and the progress dialog first, because a successful upload
     * immediately starts the next request. A fail toast appears for a null model or a missing
     * path. A non-null model whose isSuccess is false shows nothing.
     */
    private UiDisplayListener<UploadFileModel> onUploadFileUiListener = new UiDisplayListener<UploadFileModel>() {
        @Override
        public void onSuccessDisplay(UploadFileModel data) {
            isLoading = false;
            ProgressDialogHelper.dismissProgress();
            if (data != null) {
                if (data.isSuccess()) {
                    // Only a non-empty filepath moves the chain on. updateUserAvatar then sets
                    // isLoading again and shows a fresh progress dialog.
                    if (data.data != null && StringHelper.notEmpty(data.data.filepath)) {
                        //服务器返回的文件路径，最后发给服务器，修改用户头像
                        mUserAvatar = data.data.filepath;
                        updateUserAvatar(mUserAvatar);
                    } else {
                        String message = getActivity().getString(R.string.toast_upload_file_fail);
                        ToastHelper.showAlert(getActivity(), message);
                    }
                }
            } else {
                String message = getActivity().getString(R.string.toast_upload_file_fail);
                ToastHelper.showAlert(getActivity(), message);
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            isLoading = false;
            ProgressDialogHelper.dismissProgress();
            String message = getActivity().getString(R.string.toast_upload_file_fail);
            ToastHelper.showAlert(getActivity(), message);
        }
    };
    /**
     * Finishes both avatar and text-field updates. On success the returned info refreshes the
     * views and is passed to saveUserInfo. A null model or a network failure shows the retry
     * toast.
     */
    private UiDisplayListener<UserLoginModel> updateUserAvatarUiListener = new UiDisplayListener<UserLoginModel>() {
        @Override
        public void onSuccessDisplay(UserLoginModel data) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            if (data != null) {
                if (data.isSuccess()) {
                    updateUserInfo(data.data);
                    saveUserInfo(data.data);
                    ToastHelper.showAlert(getActivity(), "修改信息成功");
                }
            } else {
                ToastHelper.showAlert(getActivity(), "修改失败，请稍后重试");
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            ToastHelper.showAlert(getActivity(), "修改失败，请稍后重试");
        }
    };
    /**
     * Output Uri chosen by startCropPhoto before the crop screen opens. Request code 2 reads it
     * back to find the cropped file.
     */
    private Uri mCroppedUri;
    /**
     * Absolute path of the camera output file. It is built in onTakePhoto, checked when request
     * code 1 returns, and deleted in onStop.
     */
    private String mAvatarsFileName;//头像文件名称

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_teacher_profile_setting;
    }

    /**
     * Runs after the fragment's view has been created, so the request's callback can write into
     * the bound view fields.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadUserInfo();
    }

    /**
     * Shows the progress dialog before the request, and onSuccessDisplay or onFailDisplay
     * dismisses it.
     */
    private void loadUserInfo() {
        if (mUserInfoController == null) {
            mUserInfoController = new UserInfoController(this);
        }
        ProgressDialogHelper.showProgress(getActivity());
        mUserInfoController.getUserInfo();
    }

    /**
     * Text fields change only when the new value is non-empty, so a blank email keeps whatever the
     * view already showed. Class info and the manager flag are written unconditionally. The phone
     * is also stored under "phone", which onResume reads back.
     */
    private void updateUserInfo(UserLoginInfo userInfo) {
        if (StringHelper.notEmpty(userInfo.loginName)) {
            mTvAccountName.setText(userInfo.loginName);
        }
        if (StringHelper.notEmpty(userInfo.realName)) {
            mTvName.setText(userInfo.realName);
        }
        if (StringHelper.notEmpty(userInfo.email)) {
            mTvEmail.setText(userInfo.email);
        }
        if (StringHelper.notEmpty(userInfo.mobilePhone)) {
            mSharedPreferencesHelper.putString("phone", userInfo.mobilePhone);
            mTvPhone.setText(userInfo.mobilePhone);
        }
        if (StringHelper.notEmpty(userInfo.schoolName)) {
            mTvSchool.setText(userInfo.schoolName);
        }
        mTvTeacherClass.setText(userInfo.getClassesInfo());
        if (StringHelper.notEmpty(userInfo.teachSubject)) {
            // The subject code is looked up in the application's class-name map, and the mapped
            // text is shown rather than the code itself.
            mTvGrouping.setText(AppApplication.getInstance().getTeacherClassNames().get(userInfo.teachSubject));
        }

        // isManage chooses between the yes and no string resources.
        mTvTeacher.setText(userInfo.isManage() ? R.string.yes : R.string.no);

        //显示用户头像
        showUserAvatar(userInfo.userAvatar);
    }

    /**
     * A non-empty avatar path is turned into a full URL by AppApiContact.fileAddress and loaded
     * with Picasso, which shows the default teacher image while loading and on error. An empty
     * path sets that image directly.
     */
    private void showUserAvatar(String userAvatar) {
        if (StringHelper.notEmpty(userAvatar)) {
            String url = AppApiContact.fileAddress(userAvatar);
            Picasso.with(getActivity()).load(url).placeholder(R.drawable.ic_default_teacher).error(R.drawable.ic_default_teacher).into(mCivAvatar);
        } else {
            mCivAvatar.setImageResource(R.drawable.ic_default_teacher);
        }
    }

    /**
     * Only status "0000", compared without case, counts as valid data, and any other status just
     * dismisses the dialog. A missing avatar is stored as an empty string so an older cached
     * avatar does not remain. Only a null model shows the server-error toast.
     */
    @Override
    public void onSuccessDisplay(UserSettingInfoModel data) {
        ProgressDialogHelper.dismissProgress();
        if (data != null) {
            if ("0000".equalsIgnoreCase(data.status)) {
                //数据有效，开始填充数据
                if (data.data != null) {
                    if (StringHelper.notEmpty(data.data.userAvatar)) {
                        mSharedPreferencesHelper.putString("userAvatar", data.data.userAvatar);
                    } else {
                        mSharedPreferencesHelper.putString("userAvatar", "");
                    }
                    updateUserInfo(data.data);
                }
            }
        } else {
            ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
        }
    }

    @Override
    public void onFailDisplay(RetrofitError retrofitError) {
        ProgressDialogHelper.dismissProgress();
        ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
    }

    /**
     * Posts "userLogout" on the default EventBus before clearing stored user data. It then starts
     * the login screen with NEW_TASK and CLEAR_TASK, so the existing activity stack is removed and
     * back cannot return here.
     */
    @OnClick(R.id.btn_logout)
    void onUserLogout() {
        //退出事件，清理数据
        EventBus.getDefault().post("userLogout");
        Utils.onClearLogoutUserData();
        
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        //友盟统计
        MobclickAgent.onEvent(getActivity(), UMengEvent.EVENT_LOGOUT);
    }

    @OnClick(R.id.btn_change_password)
    void onUserChangePassword() {
        startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
    }

    @OnClick(R.id.ll_phone)
    void onUserChangeBindPhone() {
        startActivity(new Intent(getActivity(), ChangeBindPhoneNumberActivity.class));
    }

    /**
     * Three rows open the same TeacherProfileSettingActivity.
     */
    @OnClick({R.id.ll_school, R.id.ll_teacher_class, R.id.ll_teacher})
    void onChangeProfileSetting() {
        startActivity(new Intent(getActivity(), TeacherProfileSettingActivity.class));
    }

    /**
     * Ignored while isLoading is set, so a new avatar cannot be chosen until an upload or update
     * finishes.
     */
    @OnClick(R.id.civ_avatar)
    void onChangeUserAvatar() {
        if (!isLoading) {
            onDialogPickPhoto();
        }
    }

    @OnClick(R.id.ll_feedback)
    void onClickFeedback() {
        Intent intent = new Intent(getActivity(), FeedbackActivity.class);
        startActivity(intent);
    }

    /**
     * Request code 1000 maps to the email field in updateInfo. "absolute" passes the currently
     * shown text as the starting value.
     */
    @OnClick(R.id.ll_email)
    void chgEmail() {
        Intent intent = new Intent(getActivity(), ModifyStringActivity.class);
        intent.putExtra("title", "邮箱");
        intent.putExtra("absolute", mTvEmail.getText().toString());
        startActivityForResult(intent, 1000);
    }

    /**
     * Request code 1001 sends the edited value to mLoginName in updateInfo.
     */
    @OnClick(R.id.ll_account_name)
    void chgAccount() {
        Intent intent = new Intent(getActivity(), ModifyStringActivity.class);
        intent.putExtra("title", "帐号");
        intent.putExtra("absolute", mTvAccountName.getText().toString());
        startActivityForResult(intent, 1001);

    }

    /**
     * Request code 1002 sends the edited value to mRealName in updateInfo.
     */
    @OnClick(R.id.ll_name)
    void chgName() {
        Intent intent = new Intent(getActivity(), ModifyStringActivity.class);
        intent.putExtra("title", "真实姓名");
        intent.putExtra("absolute", mTvName.getText().toString());
        startActivityForResult(intent, 1002);
    }

    /**
     * Item positions decide the action: 0 picks from the gallery, 1 takes a photo, and 2 just
     * closes the dialog. The order of the dialog_titles array must match these positions.
     */
    @Override
    public void onDialogPickPhoto() {
        String[] items = getActivity().getResources().getStringArray(R.array.dialog_titles);
        new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getString(R.string.dialog_title_change_avatar))
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                onPickPhoto();
                                break;
                            case 1:
                                onTakePhoto();
                                break;
                            case 2:
                                break;
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * The file name is the current time in milliseconds plus .jpg under external storage. The
     * camera writes there and request code 1 reads it back.
     */
    @Override
    protected void onTakePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mAvatarsFileName = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mAvatarsFileName)));
        startActivityForResult(intent, 1);
    }

    /**
     * Uses request code 3 on KitKat and later and 4 before it. onActivityResult handles the two
     * differently: 3 crops the returned Uri directly, while 4 first resolves it to a file path.
     */
    @Override
    protected void onPickPhoto() {
        Intent intent;
        intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");

        Intent wrapperIntent = Intent.createChooser(intent, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            startActivityForResult(wrapperIntent, 3);
        } else {
            startActivityForResult(wrapperIntent, 4);
        }
    }

    /**
     * Request codes chain the avatar flow. 1 (camera) and 3 or 4 (picker) each start the crop with
     * code 2, and code 2 compresses and uploads the result. Codes 1000 to 1002 are text edits.
     * Results other than RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        LogUtils.d(TAG, "onActivityResult --> requestCode = " + requestCode);
        LogUtils.d(TAG, "onActivityResult --> resultCode = " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                //拍摄成功后，截图所拍的图片
                if (FileHelper.isFileExists(mAvatarsFileName)) {
                    // Reached only when the camera actually wrote the file at mAvatarsFileName.
                    Uri imageUri = Uri.fromFile(new File(mAvatarsFileName));
                    mCroppedUri = startCropPhoto(imageUri, 400, 400, 2);
                }
            } else if (requestCode == 3) {
                //选择图片成功后，裁剪选中的图片
                Uri uri = data.getData();
                // The crop result will return under code 2, with its output location held in
                // mCroppedUri.
                if (uri != null) {
                    mCroppedUri = startCropPhoto(uri, 400, 400, 2);
                }
            } else if (requestCode == 4) {
                //选择图片成功后，裁剪选中的图片 4.4以下系统
                if (data != null && data.getData() != null) {
                    //获取选择的图片
                    String filePath = ImageHelper.getRealPathFromURI(getActivity(), data.getData());
                    // A resolved path with no file behind it shows the bad-picture message, while
                    // a path that could not be resolved does nothing.
                    if (StringHelper.notEmpty(filePath)) {
                        if (FileHelper.isFileExists(filePath)) {
                            Uri imageUri = Uri.fromFile(new File(filePath));
                            mCroppedUri = startCropPhoto(imageUri, 400, 400, 2);
                        } else {
                            ToastHelper.showConfirm(getActivity(), getString(R.string.error_picture));
                        }
                    }
                }
            } else if (requestCode == 2) {
                //保存图片后并上传该图片和该用户信息
                if (data != null && data.getExtras() != null && mCroppedUri != null) {
                    // Needs the crop result extras and the Uri saved by startCropPhoto. The
                    // cropped file is scaled by ImageHelper.getImage with 1200 by 1200 bounds and
                    // saved through pictureUrl, and only an existing output file is uploaded.
                    String cropPicturePath = ImageHelper.getRealPathFromURI(getActivity(), mCroppedUri);
                    if (StringHelper.notEmpty(cropPicturePath)) {
                        //压缩图片
                        String croppedPicPath = ImageHelper.pictureUrl(ImageHelper.getImage(cropPicturePath, 1200, 1200));
                        //判断压缩后的图片是否存在，如果存在，则发送给服务器
                        if (FileHelper.isFileExists(croppedPicPath)) {
                            uploadPhoto(croppedPicPath);
                        } else {
                            ToastHelper.showAlert(getActivity(), getString(R.string.error_picture));
                        }
                    } else {
                        ToastHelper.showAlert(getActivity(), getString(R.string.error_picture));
                    }
                }
            } else if (requestCode >= 1000 && requestCode <= 1002) {
                // Codes 1000, 1001 and 1002 come from chgEmail, chgAccount and chgName, and the
                // editor returns its text under "value".
                String value = data.getStringExtra("value");
                Log.i("test", "onActivityResult: " + value);
                updateInfo(value, requestCode);
            }
        }

    }

    /**
     * Returns the output Uri at once, before any cropping happens, so the caller must keep it
     * until requestCode comes back. For example, a call with 400 and 400 asks for a 400 by 400
     * image at aspect 1:1, saved as a new timestamped .jpg under FILE_DATA_PICTURE_PATH.
     */
    public Uri startCropPhoto(Uri uri, int outputX, int outputY, int requestCode) {
        //裁剪后保存到文件中
        String outputFileName = AppContact.FILE_DATA_PICTURE_PATH + System.currentTimeMillis() + ".jpg";
        //真实裁剪后的Uri
        Uri outputUri = Uri.fromFile(new File(outputFileName));
        CropIntent intent = new CropIntent();
        intent.setImagePath(uri); //需要裁剪的图片路径
        intent.setOutputPath(outputUri); //输出图片路径
        intent.setAspect(1, 1); //输出图片宽高比
        intent.setOutputSize(outputX, outputY); //输出图片大小

        startActivityForResult(intent.getIntent(getActivity()), requestCode);
        return outputUri;
    }

    /**
     * Ignored while isLoading is set. Otherwise the flag is raised before the request so a second
     * crop result cannot start a parallel upload, and onUploadFileUiListener clears it. "USER_P"
     * is passed unchanged along with the path.
     */
    private void uploadPhoto(String filePath) {
        if (!isLoading) {
            if (mUploadFileController == null) {
                mUploadFileController = new UploadFileController(onUploadFileUiListener);
            }
            ProgressDialogHelper.showProgress(getActivity());

            isLoading = true;
            //处理上传该用户头像图片
            mUploadFileController.uploadPictureFile(filePath, "USER_P");
        }
    }


    /**
     * Has no isLoading check. Its caller, the upload success callback, has just cleared the flag,
     * and this method raises it again for the update request.
     */
    private void updateUserAvatar(String avatarUrl) {
        if (mUpdateUserAvatarController == null) {
            mUpdateUserAvatarController = new UpdateUserInfoController(getContext());
            mUpdateUserAvatarController.setUiDisplayListener(updateUserAvatarUiListener);
        }

        isLoading = true;
        ProgressDialogHelper.showProgress(getActivity());
        mUpdateUserAvatarController.mHeaderIcon = avatarUrl;
        mUpdateUserAvatarController.update();
    }

    /**
     * Maps the request code to one controller field: 1000 to email, 1001 to login name, 1002 to
     * real name. Other codes set nothing but still call update. The listener registered here is
     * the same one used for avatar changes.
     */
    private void updateInfo(String info, int code) {
        if (mUpdateUserAvatarController == null) {
            mUpdateUserAvatarController = new UpdateUserInfoController(getContext());
            mUpdateUserAvatarController.setUiDisplayListener(updateUserAvatarUiListener);
        }

        isLoading = true;
        ProgressDialogHelper.showProgress(getActivity());
        if (code == 1000) {
            mUpdateUserAvatarController.mEmail = info;
        } else if (code == 1001) {
            mUpdateUserAvatarController.mLoginName = info;
        } else if (code == 1002) {
            mUpdateUserAvatarController.mRealName = info;
        }
        mUpdateUserAvatarController.update();

    }

    /**
     * Deletes the camera file named by mAvatarsFileName each time the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        FileHelper.deleteFile(mAvatarsFileName);
    }

    /**
     * Clears the listener of each controller that was created and dismisses any progress dialog
     * still on screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUserInfoController != null) {
            mUserInfoController.setUiDisplayListener(null);
        }
        if (mUpdateUserAvatarController != null) {
            mUpdateUserAvatarController.setUiDisplayListener(null);
        }
        if (mUploadFileController != null) {
            mUploadFileController.setUiDisplayListener(null);
        }
        ProgressDialogHelper.dismissProgress();
    }

    /**
     * Analytics page timing starts here and ends in onPause. The phone cached under "phone" is
     * reapplied on every resume, and an empty value leaves the view unchanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        String phone = mSharedPreferencesHelper.getString("phone");

        if (StringHelper.notEmpty(phone)) {
            mTvPhone.setText(phone);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
