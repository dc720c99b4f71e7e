/*
 * Lets a teacher answer one homework question with a cropped photo, a voice recording, or both,
 * and upload them. onCreate reads the arguments from newInstance, and onActivityCreated shows any
 * answer already online. A photo goes from the camera (request 1) to the crop tool (request 2) and
 * ends in mPicturePath. Audio records while the mic area is held and plays on tap. The save menu
 * item sends the local paths through TeacherAnswerQuestionController, whose results arrive in
 * onSuccessDisplay or onFailDisplay. onDestroy deletes the local files and stops recording,
 * playback and pending tasks.
 */
package com.zalletia.ehomework.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.AppCompatButton;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.app.AppContact;
import com.zalletia.ehomework.app.UMengEvent;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.crop.CropIntent;
import com.zalletia.ehomework.log.LogUtils;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.TeacherAnswerQuestionController;
import com.zalletia.ehomework.param.TeacherAnswerQuestionParam;
import com.zalletia.ehomework.player.PlayerMusicHelper;
import com.zalletia.ehomework.player.RecorderAudioHelper;
import com.zalletia.ehomework.ui.PictureDetailActivity;
import com.zalletia.ehomework.utils.FileHelper;
import com.zalletia.ehomework.utils.ImageHelper;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.utils.Utils;
import com.zalletia.ehomework.utils.VibratorHelper;
import com.zalletia.ehomework.utils.ViewHelper;
import com.zalletia.ehomework.view.CircleImageView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;

import retrofit.RetrofitError;

/**
 * Acts as its own upload listener, so the controller reports results back into this fragment.
 */
public class QuestionAnswerFragment extends BaseFragment
        implements UiDisplayListener<BaseModel> {

    @Bind(R.id.iv_picture)
    ImageView mIvPicture;

    @Bind(R.id.iv_mic)
    ImageView mIvMic;

    @Bind(R.id.btn_mic_audio)
    AppCompatButton mBtnMicAudio;
    @Bind(R.id.tv_audio_length)
    TextView mTvAudioLength;

    @Bind(R.id.ll_answer)
    LinearLayout mLlAnswer;

    @Bind(R.id.civ_avatar)
    CircleImageView mCivAvatar;
    @Bind(R.id.ll_info)
    LinearLayout mLlInfo;
    @Bind(R.id.tv_account_name)
    TextView mTvAccountName;
    @Bind(R.id.tv_teacher_class)
    TextView mTvTeacherClass;

    /**
     * Work id and question order identify the question; both go into the upload and into the
     * online audio URL.
     */
    private String mPuzzleOrder;
    private String mDailyWorkPkId;

    /**
     * Local files waiting for upload; each stays null until a photo is cropped or audio is
     * recorded, and the save check treats a missing file as no answer.
     */
    private String mPicturePath;
    private String mAudioPath;
    /**
     * Sent as voiceLength and shown with '' appended; stays "0" until an argument or a recording
     * sets it.
     */
    private String mAudioTimeLength = "0";

    /**
     * Set when an answer already exists on the server. It is cleared to empty once the teacher
     * replaces it, which moves picture viewing and audio playback over to the local files.
     */
    private String mOnlinePicture;
    private String mOnlineAudio;

    /**
     * Camera output path from the latest onTakePicture; it is read back when the camera returns
     * and deleted once the crop succeeds.
     */
    private String mAvatarsFileName;
    private RecorderAudioHelper mRecorderAudioHelper;
    private PlayerMusicHelper mPlayerMusicHelper;
    private Handler mHandler = new Handler();

    /**
     * True only between an ACTION_DOWN that started recording and the release that stops it;
     * onPlayerAudio does nothing while it is set.
     */
    private boolean isRecorderAudio;

    private TeacherAnswerQuestionController mTeacherAnswerQuestionController;
    private String mUserName;
    private String mTeacherClassName;

    /**
     * Stores the values under the keys onCreate reads. onlineAudio is only tested for emptiness
     * there, because onCreate builds the URL from the work id and order.
     */
    public static QuestionAnswerFragment newInstance(
            String dailyWorkPkId,
            String puzzleOrder,
            String onlinePicture,
            String onlineAudio,
            String onlineAudioTime) {
        QuestionAnswerFragment fragment = new QuestionAnswerFragment();
        Bundle args = new Bundle();
        args.putString("workId", dailyWorkPkId);
        args.putString("puzzleId", puzzleOrder);
        args.putString("pictureUrl", onlinePicture);
        args.putString("audioUrl", onlineAudio);
        args.putString("audioTime", onlineAudioTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDailyWorkPkId = getArguments().getString("workId");
            mPuzzleOrder = getArguments().getString("puzzleId");
            mOnlinePicture = getArguments().getString("pictureUrl");
            mOnlineAudio = getArguments().getString("audioUrl");
            // A non-empty audio argument only marks that server audio exists; the playable URL is
            // built from the work id and question order instead.
            if (StringHelper.notEmpty(mOnlineAudio)){
                mOnlineAudio = AppApiContact.fileAddress("Tch/TchSubjectVoice/" + mDailyWorkPkId +"/"+ mPuzzleOrder);
            }
            // Falls back to "0" when the key is missing or holds null, for example when
            // newInstance got a null time.
            mAudioTimeLength = getArguments().getString("audioTime","0");
        }
        mUserName = mSharedPreferencesHelper.getString("loginName");
        // Maps the stored teachSubject key to a class name, used in the label set by
        // setUpViewComponent.
        mTeacherClassName = AppApplication.getInstance().getTeacherClassNames().get(mSharedPreferencesHelper.getString("teachSubject"));
        mRecorderAudioHelper = new RecorderAudioHelper();
        mPlayerMusicHelper = new PlayerMusicHelper();
        // Add this line in order for this fragment to handle menu events.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_question_answer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        // The picture fills the screen width minus 40 dp at a 2:1 ratio; for example, on a 1080 px
        // screen where dip2px gives 120, it becomes 960 by 480.
        int pictureWidth = Utils.getScreenWidth(getActivity())- Utils.dip2px(getActivity(),40);
        ViewGroup.LayoutParams layoutParams = mIvPicture.getLayoutParams();
        layoutParams.width= pictureWidth;
        layoutParams.height= pictureWidth / 2;
        mIvPicture.setLayoutParams(layoutParams);
        mTvAccountName.setText(mUserName);
        mTvTeacherClass.setText(
                String.format(getString(R.string.tips_teacher_class_format),
                        mTeacherClassName));
    }

    /**
     * Runs after the views are bound, so the visibility switches below can use the bound fields.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An existing online picture hides the take-picture info block and shows the image, with
        // the default picture as both placeholder and error image.
        if (StringHelper.notEmpty(mOnlinePicture)) {
            ViewHelper.setGone(mLlAnswer, false);
            ViewHelper.setGone(mLlInfo, true);
            ViewHelper.setGone(mIvPicture, false);
            Picasso.with(getActivity())
                    .load(mOnlinePicture)
                    .placeholder(R.drawable.ic_default_picture)
                    .error(R.drawable.ic_default_picture)
                    .into(mIvPicture);

        }
        // With server audio, the length label and reset button show and the mic icon is hidden;
        // otherwise it is the reverse, so recording is offered.
        if (StringHelper.notEmpty(mOnlineAudio)) {
            mTvAudioLength.setText(mAudioTimeLength + "''");
            ViewHelper.setGone(mTvAudioLength, false);
            ViewHelper.setGone(mBtnMicAudio, false);
            ViewHelper.setGone(mIvMic, true);
        }else{
            ViewHelper.setGone(mBtnMicAudio, true);
            ViewHelper.setGone(mIvMic, false);
            ViewHelper.setGone(mTvAudioLength, true);
        }
        MobclickAgent.onEvent(getActivity(), UMengEvent.EVENT_QUESTION_ANSWER);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_question_answer, menu);
    }

    /**
     * Only action_save is handled here; every other item goes to the superclass and its result is
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == R.id.action_save) {
            onSaveQuestionAnswer();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Needs at least one existing local file. An answer that exists only online counts as empty,
     * so the teacher must capture something new before saving.
     */
    private void onSaveQuestionAnswer() {
        if (!FileHelper.isFileExists(mPicturePath) && !FileHelper.isFileExists(mAudioPath)){
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_question_answer_empty));
        }else {
            //上传解题信息
            if (mTeacherAnswerQuestionController == null){
                // Created on the first save and reused for later saves; onDestroy gives it a null
                // listener.
                mTeacherAnswerQuestionController = new TeacherAnswerQuestionController(this);
            }
            // Both result callbacks dismiss this dialog.
            ProgressDialogHelper.showProgress(getActivity());
            mTeacherAnswerQuestionController.uploadAnswerPictureAndAudio(getUploadParam());
        }
    }

    /**
     * One of the paths may be null or point to a missing file when only one kind of answer was
     * captured.
     */
    private TeacherAnswerQuestionParam getUploadParam() {
        TeacherAnswerQuestionParam teacherAnswerQuestionParam = new TeacherAnswerQuestionParam();
        teacherAnswerQuestionParam.dailyWorkPkId = mDailyWorkPkId;
        teacherAnswerQuestionParam.puzzleOrder = mPuzzleOrder;
        teacherAnswerQuestionParam.picturePath = mPicturePath;
        teacherAnswerQuestionParam.audioPath = mAudioPath;
        teacherAnswerQuestionParam.voiceLength = mAudioTimeLength;
        return teacherAnswerQuestionParam;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d(TAG, "onActivityResult --> requestCode = " + requestCode);
        LogUtils.d(TAG, "onActivityResult --> resultCode = " + resultCode);
        // Request 1 is the camera started in onTakePicture. The image is written to
        // mAvatarsFileName through EXTRA_OUTPUT, so the file is checked and data is not used.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            //拍照返回
            LogUtils.d(TAG, "onActivityResult --> mAvatarsFileName = " + mAvatarsFileName);
            LogUtils.d(TAG, "onActivityResult --> FileHelper.isFileExists(mAvatarsFileName) = " + FileHelper.isFileExists(mAvatarsFileName));
            if (FileHelper.isFileExists(mAvatarsFileName)) {
                //开启切图工具
                startCropImage(mAvatarsFileName);
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            //开启切图工具返回
            Uri croppedUri = data.getExtras().getParcelable("output");
            LogUtils.d(TAG, "onActivityResult --> croppedUri = " + croppedUri);
            // The previous cropped picture is deleted before the new path replaces it, so a retake
            // leaves one cropped file.
            if (FileHelper.isFileExists(mPicturePath)){
                LogUtils.d(TAG, "deleteFile -->  mPicturePath = " + mPicturePath);
                FileHelper.deleteFile(mPicturePath);
            }
            /**
             * 文件路径
             */
            mPicturePath = ImageHelper.getRealPathFromURI(getActivity(), croppedUri);
            LogUtils.d(TAG, "onActivityResult --> mPicturePath = " + mPicturePath);
            // On success the camera original is removed and the online picture is cleared, so
            // tapping the image opens the local file; an empty path only shows a file error.
            if (StringHelper.notEmpty(mPicturePath)) {
                //删除原图
                LogUtils.d(TAG, "deleteFile -->  mAvatarsFileName = " + mAvatarsFileName);
                FileHelper.deleteFile(mAvatarsFileName);
                mOnlinePicture = "";
                //显示答题图片
                ViewHelper.setGone(mLlAnswer, false);
                ViewHelper.setGone(mLlInfo, true);
                ViewHelper.setGone(mIvPicture, false);
                Picasso.with(getActivity())
                        .load(new File(mPicturePath))
                        .placeholder(R.drawable.ic_default_picture)
                        .error(R.drawable.ic_default_picture)
                        .into(mIvPicture);
            }else{
                ToastHelper.showAlert(getActivity(), getString(R.string.file_error));
            }
        }
        // Every request code is passed on to the superclass, whether it was handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Use a CropIntent object to editor the photo
     *
     * @param fileUrl 图片url
     */
    private void startCropImage(String fileUrl) {
        LogUtils.d(TAG, "startCropImage --> uri = " + fileUrl);

        CropIntent intent = new CropIntent();
        intent.setImagePath(fileUrl);
        // Each crop writes a new file named by the current time in milliseconds, which comes back
        // to onActivityResult as request 2.
        intent.setOutputPath(AppContact.FILE_DATA_PICTURE_PATH
                +System.currentTimeMillis()+".jpg");
        startActivityForResult(intent.getIntent(getActivity()), 2);
    }

    @OnClick({R.id.iv_picture})
    void onPictureDetail(){
        // The online picture wins; after a local crop it is cleared, so the local path is shown
        // instead. With neither, the tap does nothing.
        if (StringHelper.notEmpty(mOnlinePicture)) {
            Intent intent = new Intent(getActivity(),PictureDetailActivity.class);
            intent.putExtra("isLocalPictureUrl",false);
            intent.putExtra("pictureUrl",mOnlinePicture);
            startActivity(intent);
        }else if (StringHelper.notEmpty(mPicturePath)){
            Intent intent = new Intent(getActivity(),PictureDetailActivity.class);
            intent.putExtra("isLocalPictureUrl",true);
            intent.putExtra("pictureUrl",mPicturePath);
            startActivity(intent);
        }
    }

    @OnClick({R.id.ll_take_picture, R.id.btn_take_picture})
    void onTakePicture() {
        LogUtils.d(TAG, "onTakePicture --> ");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Kept in a field because the camera result does not carry the path; a new timestamped
        // name each time keeps earlier shots apart.
        mAvatarsFileName =
                Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mAvatarsFileName)));
        startActivityForResult(intent, 1);

    }

    /**
     * The click arrives only when onRecorderAudio returned false for the release, which is when no
     * recording was running.
     */
    @OnClick({R.id.ll_mic_audio})
    void onPlayerAudio() {
        LogUtils.d(TAG, "onPlayerAudio --> ");
        if (!isRecorderAudio){
            if (mPlayerMusicHelper == null){
                mPlayerMusicHelper = new PlayerMusicHelper();
            }
            // Online audio toggles between calling playOnlineMusic and pausing; after a pause, the
            // next tap calls playOnlineMusic again rather than a resume.
            if (StringHelper.notEmpty(mOnlineAudio)){
                LogUtils.d(TAG, "onPlayerAudio --> mOnlineAudio = " + mOnlineAudio);
                if (!mPlayerMusicHelper.isPlaying()) {
                    // Same URL shape as in onCreate, rebuilt from the work id and order.
                    String url = AppApiContact.fileAddress("Tch/TchSubjectVoice/" + mDailyWorkPkId+"/"+mPuzzleOrder);
                    LogUtils.d(TAG, "onPlayAudio -->  url = " + url);
                    mPlayerMusicHelper.playOnlineMusic(url);
                    ViewHelper.setGone(mTvAudioLength, false);
                    ViewHelper.setGone(mIvMic, true);
                } else {
                    mPlayerMusicHelper.pauseMusic();
                }
            }else if (FileHelper.isFileExists(mAudioPath)) {
                LogUtils.d(TAG, "onPlayerAudio --> mAudioPath = " + mAudioPath);
                if (mPlayerMusicHelper.isPlaying()) {
                    mPlayerMusicHelper.pauseMusic();
                }else {
                    mPlayerMusicHelper.playMusic(mAudioPath);
                }
            }
        }
    }

    /**
     * Deletes any local recording and drops the online one, which puts the mic area back in its
     * record state; the next press then meets both conditions in onRecorderAudio and records.
     */
    @OnClick({R.id.btn_mic_audio})
    void onResetAudio() {
        if (FileHelper.isFileExists(mAudioPath)){
            FileHelper.deleteFile(mAudioPath);
        }
        mOnlineAudio = "";
        ViewHelper.setGone(mTvAudioLength, true);
        ViewHelper.setGone(mIvMic, false);
        ViewHelper.setGone(mBtnMicAudio, true);
    }

    /**
     * Hold-to-record: a press starts recording only when there is neither a local file nor online
     * audio; otherwise playing and pausing are left to the click.
     */
    @OnTouch({R.id.ll_mic_audio})
    boolean onRecorderAudio(View v, MotionEvent event) {
        boolean handled = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!FileHelper.isFileExists(mAudioPath) && StringHelper.isEmpty(mOnlineAudio)) {
                    isRecorderAudio = true;
                    LogUtils.d(TAG, "ACTION_DOWN --> ");
                    startRecorderAudio();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Releasing after a recording press stops it and returns true, so the release does
                // not also count as a click and start playback.
                if (isRecorderAudio) {
                    LogUtils.d(TAG, "ACTION_UP --> ");
                    stopRecorderAudio();
                    isRecorderAudio = false;
                    return handled;
                }
                break;
        }
        // Every other case returns false, including the press that starts recording, so the view's
        // own handling and its click still run.
        return false;
    }

    private void stopRecorderAudio() {
        LogUtils.d(TAG, "-->  stopRecorderAudio");
        mRecorderAudioHelper.stopRecord();
        LogUtils.d(TAG, "-->  mAudioPath");
        mOnlineAudio = "";
        // mOnlineAudio is cleared at once so playback uses the local file. The delayed task reads
        // the length 300 ms later and switches to the replay state only if the file exists.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FileHelper.isFileExists(mAudioPath)){
                    mAudioTimeLength = PlayerMusicHelper.getMusicInfoTime(mAudioPath);
                    mTvAudioLength.setText(mAudioTimeLength+"''");
                    ViewHelper.setGone(mTvAudioLength, false);
                    ViewHelper.setGone(mBtnMicAudio, false);
                    ViewHelper.setGone(mIvMic, true);
                }
            }
        },300);

    }

    /**
     * 开始录音
     */
    private void startRecorderAudio() {
        LogUtils.d(TAG, "-->  startRecorderAudio");
        if (mRecorderAudioHelper == null) {
            mRecorderAudioHelper = new RecorderAudioHelper();
        }
        if (FileHelper.isFileExists(mAudioPath)){
            FileHelper.deleteFile(mAudioPath);
        }
        // The name joins the work id with the current milliseconds; for example, work id 12 at
        // time 1000 gives FILE_DATA_AUDIO_PATH + "121000.mp3".
        mAudioPath = AppContact.FILE_DATA_AUDIO_PATH + mDailyWorkPkId +System.currentTimeMillis()+ ".mp3";
        mRecorderAudioHelper.startRecorderAudio(mAudioPath);
        VibratorHelper.onVibrate(getActivity(), 300);
    }

    /**
     * Local answer files are deleted whether or not they were uploaded. The controller gets a null
     * listener, and pending length tasks are removed so none runs after the views are gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (FileHelper.isFileExists(mPicturePath)){
            FileHelper.deleteFile(mPicturePath);
        }

        if (FileHelper.isFileExists(mAudioPath)){
            FileHelper.deleteFile(mAudioPath);
        }
        if (mTeacherAnswerQuestionController != null){
            mTeacherAnswerQuestionController.setUiDisplayListener(null);
        }
        if (mRecorderAudioHelper != null){
            mRecorderAudioHelper.destroyRecord();
        }
        if (mPlayerMusicHelper != null){
            mPlayerMusicHelper.stopMusic();
        }
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onSuccessDisplay(BaseModel data) {
        ProgressDialogHelper.dismissProgress();
        if (data != null) {
            // Only status "0000" counts as success, and it posts the string refreshStudentHomeWork
            // on the default EventBus; any other status or a null body shows the server error
            // toast.
            if ("0000".equals(data.status)) {
                ToastHelper.showAlert(getActivity(), R.string.toast_upload_answer_success);
                EventBus.getDefault().post("refreshStudentHomeWork");
            } else {
                ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
            }
        }else{
            ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
        }
    }

    @Override
    public void onFailDisplay(RetrofitError retrofitError) {
        ProgressDialogHelper.dismissProgress();
        ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
    }

    /**
     * Playback pauses when the page leaves the foreground; onPause and onResume bracket the
     * analytics page timing under TAG.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mPlayerMusicHelper != null){
            mPlayerMusicHelper.pauseMusic();
        }
        MobclickAgent.onPageEnd(TAG);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }
}
