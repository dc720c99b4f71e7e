/*
 * Shows the discussion for one puzzle of a daily homework and lets the user reply with text, a
 * photo or a held-down voice recording, or attach a picture of the question. onActivityCreated
 * runs onRefresh, which loads the discussion and then the user's answers. Each send sets the
 * shared isLoading flag; the result listeners clear it, and input handlers return early while it
 * is set. Pictures go from the chooser through crop or edit, then uploadFile, whose listener picks
 * the submit call from isSendPicture and uploadPictureFor. Recordings go from stopRecorderAudio
 * through uploadFile to sendVoiceAnswer.
 */
package com.zalletia.ehomework.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.garralia.BrowserPicItem;
import com.garralia.DetailPicsActivity;
import com.garralia.PicEditActivity;
import com.garralia.PicEditItemInfo;
import com.bririro.CameraActivity;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.HomeWorkStudentQuestionAdapter;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.app.AppContact;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.DisscussionsContentItemSt;
import com.zalletia.ehomework.crop.CropIntent;
import com.zalletia.ehomework.log.LogUtils;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.model.DailyWorkAnswerModel;
import com.zalletia.ehomework.model.DiscscussionContentModel;
import com.zalletia.ehomework.model.HomeWorkStudentQuestionModel;
import com.zalletia.ehomework.model.SendDisscutionContentModel;
import com.zalletia.ehomework.model.UploadFileModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.CommitDailyWorkTimesController;
import com.zalletia.ehomework.network.controller.DeleteSubjectAnswerController;
import com.zalletia.ehomework.network.controller.GetSubjectAnswersController;
import com.zalletia.ehomework.network.controller.HomeWorkStudentQuestionController;
import com.zalletia.ehomework.network.controller.SubmitSubjectAnswerController;
import com.zalletia.ehomework.network.controller.SubmitSubjectPictureController;
import com.zalletia.ehomework.network.controller.SubmitSubjectTextController;
import com.zalletia.ehomework.network.controller.SubmitSubjectVoiceController;
import com.zalletia.ehomework.network.controller.UploadFileController;
import com.zalletia.ehomework.player.PlayerMusicHelper;
import com.zalletia.ehomework.player.RecorderAudioHelper;
import com.zalletia.ehomework.ui.AtMgrActivity;
import com.zalletia.ehomework.utils.FileHelper;
import com.zalletia.ehomework.utils.ImageHelper;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.SharedPreferencesHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.utils.Utils;
import com.zalletia.ehomework.utils.ViewHelper;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedString;

/**
 * Takes part in swipe-to-refresh through onRefresh. It also acts as a UiDisplayListener for
 * question data, and that path, like onRefresh, ends by reloading the answers.
 */
public class HomeWorkStudentQuestionListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, UiDisplayListener<HomeWorkStudentQuestionModel> {

    /**
     * The work id, class id and puzzle order identify the thread. They are passed to every request
     * and make up the draft key.
     */
    protected String mDailyWorkPkId;
    protected String mClassPkId;
    protected String mStudentId;
    protected String mPuzzleOrder;

    /**
     * The controllers are created on first use, each with its own result listener. onDestroy
     * detaches whichever ones exist.
     */
    protected HomeWorkStudentQuestionController mHomeWorkStudentQuestionController;
    protected SubmitSubjectTextController mSubmitSubjectTextController;
    protected SubmitSubjectPictureController mSubmitSubjectPictureController;
    protected SubmitSubjectVoiceController mSubmitSubjectVoiceController;
    protected GetSubjectAnswersController mGetSubjectAnswersController;
    protected DeleteSubjectAnswerController mDeleteSubjectAnswerController;
    protected CommitDailyWorkTimesController mCommitDailyWorkTimesController;
    protected SubmitSubjectAnswerController mSubmitSubjectAnswerController;
    protected UploadFileController mUploadFileController;

    @Bind(R.id.recycle_view)
    protected SuperRecyclerView mRecycleView;
    protected LinearLayoutManager mLinearLayoutManager;

    @Bind(R.id.et_msg)
    protected EditText mEtMsg;
    @Bind(R.id.tv_send)
    TextView mTvSend;
    @Bind(R.id.tv_voice)
    TextView mTvVoice;
    @Bind(R.id.tv_keyboard)
    TextView mTvKeyboard;
    @Bind(R.id.tv_record)
    TextView mTvRecord;
    @Bind(R.id.tv_record_tips)
    TextView mTvRecordTips;
    @Bind(R.id.ll_answer_content)
    LinearLayout mLlAnswerContent;
    @Bind(R.id.iv_mic)
    ImageView mIvMic;
    @Bind(R.id.tv_recording_hint)
    TextView mTvRecordingHint;
    @Bind(R.id.rl_recording_container)
    RelativeLayout mRlRecordingContainer;
    @Bind(R.id.tvAt)
    TextView tvAt;

    protected HomeWorkStudentQuestionAdapter mHomeWorkStudentQuestionAdapter;

    /**
     * Duration read from the recorded file just before upload. It is sent with the audio answer.
     */
    protected String mAudioTimeLength;
    /**
     * Attachment data returned by the picture editor. It is sent with the next picture answer and
     * then reset to null.
     */
    protected String picAttach;
    /**
     * Set in onActivityCreated and used by commitDailyWorkTimes to work out the seconds spent on
     * this screen.
     */
    protected long startTime;
    protected boolean isLoading;
    /**
     * When set, the answer bar is shown and leaving with new answers asks whether to commit them.
     */
    protected boolean isCommitAnswer;
    /**
     * Becomes true once the answers list comes back non-empty while isAnswer is false. onBackUp
     * then asks before leaving.
     */
    protected boolean isNeedCommit = false;
    protected boolean isAnswer = false;

    private String mAudioPath;
    /**
     * True while the input bar is in voice mode. A back press then returns to the keyboard instead
     * of leaving.
     */
    private boolean isRecorderOpen;
    /**
     * Set on ACTION_DOWN and cleared after the first upload on ACTION_UP, so one press uploads at
     * most once.
     */
    private boolean isRecorderAudio;
    /**
     * Chooses the upload kind: true uploads a picture, false uploads the current recording.
     */
    private boolean isSendPicture;
    /**
     * Set to 0 for an answer picture and 1 for a question picture. The upload type tag and the
     * follow-up call both depend on it.
     */
    private int uploadPictureFor;
    private String mAvatarsFileName;
    /**
     * The crop output file chosen by startCropPhoto. The crop result (request 2) reads it back.
     */
    private Uri mCroppedUri;
    private Drawable[] mMicImages;
    /**
     * Index of the next microphone frame in mMicImages. It always wraps back to 0 at the array
     * length.
     */
    int mImageIndex = 0;
    private RecorderAudioHelper mRecorderAudioHelper;
    private PowerManager.WakeLock mWakeLock;
    private Handler mHandler = new Handler();
    /**
     * Passed to the crop screen: true after a camera shot, false after a gallery pick.
     */
    private boolean rotate;

    /**
     * The argument keys written here must match the ones read in getArg. A mismatch silently
     * leaves the fields null or false.
     */
    public static HomeWorkStudentQuestionListFragment newInstance(String dailyWorkPkId, String classPkId, String studentId, String puzzleOrder, boolean isCommitAnswer, boolean isAnswer) {
        HomeWorkStudentQuestionListFragment fragment = new HomeWorkStudentQuestionListFragment();
        Bundle args = new Bundle();
        args.putString("workId", dailyWorkPkId);
        args.putString("classId", classPkId);
        args.putString("studentId", studentId);
        args.putString("puzzleId", puzzleOrder);
        args.putBoolean("isCommitAnswer", isCommitAnswer);
        args.putBoolean("isAnswer", isAnswer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_question_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArg();
        // Subclasses can override showMenu to suppress the options menu. Reading the arguments
        // first means the menu logic can already use them.
        setHasOptionsMenu(showMenu());
    }

    /**
     * If there are no arguments, the ids stay null and both flags keep their defaults.
     */
    protected void getArg() {
        if (getArguments() != null) {
            mDailyWorkPkId = getArguments().getString("workId");
            mClassPkId = getArguments().getString("classId");
            mStudentId = getArguments().getString("studentId");
            mPuzzleOrder = getArguments().getString("puzzleId");
            isCommitAnswer = getArguments().getBoolean("isCommitAnswer", false);
            isAnswer = getArguments().getBoolean("isAnswer", false);
        }
    }

    protected boolean showMenu() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();
        // Checks microphone permission one second after the view exists. If it is missing, the
        // user gets a toast.
        Handler checkAudio=new Handler();
        checkAudio.postDelayed(checkAudioRunnalbe,1000);
    }

    /**
     * Must run after the views are bound and after getArg, because the adapter copies the ids when
     * it is built.
     */
    protected void setUpViewComponent() {
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setLayoutManager(mLinearLayoutManager);
        mRecycleView.setRefreshListener(this);
        mRecycleView.setRefreshingColorResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        // The adapter gets the thread ids plus three callbacks: adding a question picture,
        // @-mentioning a sender, and opening pictures for editing.
        mHomeWorkStudentQuestionAdapter = new HomeWorkStudentQuestionAdapter(getActivity());
        mHomeWorkStudentQuestionAdapter.hwId = mDailyWorkPkId;
        mHomeWorkStudentQuestionAdapter.clsId = mClassPkId;
        mHomeWorkStudentQuestionAdapter.puzzleOrder = mPuzzleOrder;
        mHomeWorkStudentQuestionAdapter.setUploadPictureCall(addPicture);
        mHomeWorkStudentQuestionAdapter.setAtLisenter(atLisenter);
        mHomeWorkStudentQuestionAdapter.setShowPictureCallback(showPictureCallback);
        // Keeps exactly one action button visible. With text present only Send shows. With no
        // text, Voice shows in keyboard mode and Keyboard shows when the record button is visible.
        mEtMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringHelper.isEditTextEmpty(mEtMsg)) {
                    ViewHelper.setGone(mTvSend, true);
                    if (mTvRecord.getVisibility() != View.VISIBLE) {
                        ViewHelper.setGone(mTvKeyboard, true);
                        ViewHelper.setGone(mTvVoice, false);
                    } else {
                        ViewHelper.setGone(mTvKeyboard, false);
                        ViewHelper.setGone(mTvVoice, true);
                    }
                } else {
                    ViewHelper.setGone(mTvVoice, true);
                    ViewHelper.setGone(mTvKeyboard, true);
                    ViewHelper.setGone(mTvSend, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only a teacher login can delete entries.
        mHomeWorkStudentQuestionAdapter.setIsCanDelete(Utils.isTeacherLogin());
        // The answer bar is hidden unless answering is allowed.
        ViewHelper.setGone(mLlAnswerContent, !isCommitAnswer);
        // Keeps the screen on while the record button is held. It is acquired on ACTION_DOWN and
        // released when the touch ends or is cancelled, or when starting the recorder fails.
        mWakeLock = ((PowerManager) getActivity().getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "ework");
        // 获取所有声音大小的图片，并存入集合中
        mMicImages = new Drawable[]{
                this.getResources().getDrawable(R.drawable.im_record_animate_01),
                this.getResources().getDrawable(R.drawable.im_record_animate_02),
                this.getResources().getDrawable(R.drawable.im_record_animate_03),
                this.getResources().getDrawable(R.drawable.im_record_animate_04),
                this.getResources().getDrawable(R.drawable.im_record_animate_05),
                this.getResources().getDrawable(R.drawable.im_record_animate_06),
                this.getResources().getDrawable(R.drawable.im_record_animate_07),
                this.getResources().getDrawable(R.drawable.im_record_animate_08),
                this.getResources().getDrawable(R.drawable.im_record_animate_09),
                this.getResources().getDrawable(R.drawable.im_record_animate_10),
                this.getResources().getDrawable(R.drawable.im_record_animate_11),
                this.getResources().getDrawable(R.drawable.im_record_animate_12),
                this.getResources().getDrawable(R.drawable.im_record_animate_13),
                this.getResources().getDrawable(R.drawable.im_record_animate_14)
        };
    }

    /**
     * Loads data once the activity exists. startTime is set here for the time report sent from
     * onStop.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onRefresh();
        startTime = System.currentTimeMillis();
        setAtStatus();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Rebuilds the menu on each invalidation from the current question picture state. With a
     * picture, item 1 shows it and item 2 retakes it for a teacher or when myQuestion is "Y".
     * Without a picture, item 1 captures one for a teacher or a "Y" user. Otherwise the menu is
     * empty.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.clear();

        String menu1=null,menu2=null;
        if (questionPicture != null){
            menu1 = "查看题目";
            if (Utils.isTeacherLogin() || "Y".equalsIgnoreCase(canCreatePuzzlePicture)){
                menu2="重拍";
            }
        }else {
            if (Utils.isTeacherLogin()){
               menu1="拍入资源库";
            }
            else if (canCreatePuzzlePicture != null && canCreatePuzzlePicture.equalsIgnoreCase("Y")){
                menu1="拍入错题本";
            }
        }
        // Order numbers increase only when item 1 is added, so item 2 always comes after it. Both
        // items use show-as-action value 1, which shows them if there is room.
        int index=0;
        if (menu1 != null) {
            MenuItem item = menu.add(0, 0x1, index, menu1);
            item.setShowAsAction(1);
            index++;
        }
        if (menu2 != null) {
            MenuItem item = menu.add(0, 0x2, index, menu2);
            item.setShowAsAction(1);
        }
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Item 1 goes through showQuestionPic, which also starts a capture when there is no picture
     * yet. Item 2 always goes straight to capture.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0x1) {
            showQuestionPic();
            return true;
        } else if (item.getItemId() == 0x2) {
            carmerQuestion();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Commits all answers for the puzzle. On success answerSubmitUiListener posts a refresh event
     * and closes the activity.
     */
    protected void onCommitAnswer() {
        if (mSubmitSubjectAnswerController == null) {
            mSubmitSubjectAnswerController = new SubmitSubjectAnswerController(answerSubmitUiListener);
        }
        isLoading = true;
        ProgressDialogHelper.showProgress(getActivity());
        mSubmitSubjectAnswerController.submitSubjectAnswer(mDailyWorkPkId, mPuzzleOrder);
    }

    /**
     * Reloads the thread from scratch. The swipe indicator is stopped here only on failure; on
     * success it stops in the answers listener after loadAllQuestionAnswer. Setting the adapter
     * lazily in each callback attaches it only after the first response.
     */
    @Override
    public void onRefresh() {
        AppApplication.getAppApiService().getDisscussionContent(mDailyWorkPkId, mPuzzleOrder, mClassPkId, new Callback<DiscscussionContentModel>() {
            @Override
            public void success(DiscscussionContentModel discscussionContentModel, Response response) {
                if (mRecycleView.getAdapter() == null) {
                    mRecycleView.setAdapter(mHomeWorkStudentQuestionAdapter);
                }
                mHomeWorkStudentQuestionAdapter.clearItems();
                // The puzzle fields are read only when the discussion list is present. myQuestion
                // decides whether a student may add the question picture.
                if (discscussionContentModel.isSuccess() && discscussionContentModel.data != null && discscussionContentModel.data.disscussions != null) {
                    mHomeWorkStudentQuestionAdapter.addItems(discscussionContentModel.data.disscussions);
                    mHomeWorkStudentQuestionAdapter.setQuestionPicture(discscussionContentModel.data.puzzle.puzzlePicture);
                    canCreatePuzzlePicture = discscussionContentModel.data.puzzle.myQuestion;
                    setQuestionPic(discscussionContentModel.data.puzzle.puzzlePicture);
                }
                // Scrolls to the newest entry. With an empty list the position is -1.
                mLinearLayoutManager.scrollToPosition(mHomeWorkStudentQuestionAdapter.getItemCount() - 1);
                loadAllQuestionAnswer();
            }

            @Override
            public void failure(RetrofitError error) {
                mRecycleView.getSwipeToRefresh().setRefreshing(false);
                ToastHelper.showAlert(getActivity(), R.string.toast_server_error);

                if (mRecycleView.getAdapter() == null) {
                    mRecycleView.setAdapter(mHomeWorkStudentQuestionAdapter);
                }
            }
        });
    }

    /**
     * Clears the list only when status is "0000". A null result shows a server error. Every path
     * then reloads the answers.
     */
    @Override
    public void onSuccessDisplay(HomeWorkStudentQuestionModel data) {
        if (mRecycleView.getAdapter() == null) {
            mRecycleView.setAdapter(mHomeWorkStudentQuestionAdapter);
        }
        if (data != null) {
            if ("0000".equals(data.status)) {
                mHomeWorkStudentQuestionAdapter.clearItems();
                if (data.data != null && data.data.size() > 0) {
                }
                mLinearLayoutManager.scrollToPosition(mHomeWorkStudentQuestionAdapter.getItemCount() - 1);
            }
        } else {
            ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
        }

        loadAllQuestionAnswer();
    }

    @Override
    public void onFailDisplay(RetrofitError retrofitError) {
        if (mRecycleView.getAdapter() == null) {
            mRecycleView.setAdapter(mHomeWorkStudentQuestionAdapter);
        }
        loadAllQuestionAnswer();
    }

    /**
     * Starts the answers request. Its listener stops the refresh indicator and sets isNeedCommit.
     */
    protected void loadAllQuestionAnswer() {
        if (mGetSubjectAnswersController == null) {
            mGetSubjectAnswersController = new GetSubjectAnswersController(allQuestionAnswerUiListener);
        }
        mGetSubjectAnswersController.getSubjectAnswers(mDailyWorkPkId, mPuzzleOrder);
    }

    /**
     * Switches the input bar to hold-to-record mode and disables the text field. It is ignored
     * while a request is running.
     */
    @OnClick(R.id.tv_voice)
    void onChangeVoice() {
        if (isLoading) {
            return;
        }
        ViewHelper.setGone(mTvSend, true);
        ViewHelper.setGone(mTvVoice, true);
        ViewHelper.setGone(mTvKeyboard, false);
        ViewHelper.setGone(mTvRecord, false);
        ViewHelper.setGone(mTvRecordTips, false);
        mEtMsg.setEnabled(false);
        isRecorderOpen = true;
    }

    @OnClick(R.id.tv_keyboard)
    void onChangeKeyboard() {
        if (isLoading) {
            return;
        }
        showTextInput();
    }

    /**
     * Restores keyboard mode. Send stays hidden until the text watcher sees text.
     */
    private void showTextInput() {
        ViewHelper.setGone(mTvSend, true);
        ViewHelper.setGone(mTvVoice, false);
        ViewHelper.setGone(mTvKeyboard, true);
        ViewHelper.setGone(mTvRecord, true);
        ViewHelper.setGone(mTvRecordTips, true);
        mEtMsg.setEnabled(true);
        isRecorderOpen = false;
    }

    /**
     * Returns false when it handled the back press itself: closing voice mode, or asking whether
     * to commit answers added during this visit. Returns true when it did neither. In the dialog,
     * cancel finishes the activity without committing, and confirm commits.
     */
    public boolean onBackUp() {
        if (isRecorderOpen) {
            showTextInput();
        } else if (isCommitAnswer && isNeedCommit) {
            new AlertDialog.Builder(getActivity()).setTitle(getActivity().getString(R.string.dialog_title_tips)).
                    setMessage(getActivity().getString(R.string.dialog_message_commint_answer)).
                    setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            getActivity().finish();
                        }
                    }).setPositiveButton(R.string.menu_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    onCommitAnswer();
                }
            }).show();
        } else {
            return true;
        }
        return false;
    }

    /**
     * Leaves voice mode and sends the text only if it is not empty.
     */
    @OnClick(R.id.tv_send)
    void onSendText() {
        if (isLoading) {
            return;
        }
        isRecorderOpen = false;
        if (checkInput()) {
            sendTextAnswer();
        }
    }

    /**
     * Takes the @ ids and names, then clears the list before submitting, so the mentions are
     * dropped even if the request fails. On success the listener empties the field and refreshes.
     */
    protected void sendTextAnswer() {
        if (mSubmitSubjectTextController == null) {
            mSubmitSubjectTextController = new SubmitSubjectTextController(textSubmitUiListener);
        }
        isLoading = true;
        ProgressDialogHelper.showProgress(getActivity());
        ArrayList<String> atId=getAtId();
        ArrayList<String> atMe=getAtName();
        mSubmitSubjectTextController.setAtInfo(atId,atMe);
        clearAt();
        mSubmitSubjectTextController.submitSubjectText(mDailyWorkPkId, mPuzzleOrder, mClassPkId, StringHelper.getEditTextContent(mEtMsg));
    }

    private boolean checkInput() {
        boolean isOk = true;
        if (StringHelper.isEditTextEmpty(mEtMsg)) {
            isOk = false;
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_answer_empty));
        }
        return isOk;
    }

    /**
     * Opens the chooser for an answer picture. The dialog does not block, so uploadPictureFor is
     * already 0 when the user picks.
     */
    @OnClick(R.id.tv_camera)
    void onUploadPhoto() {
        if (isLoading) {
            return;
        }
        onDialogPickPhoto();
        uploadPictureFor=0;
    }

    /**
     * Item 0 of the title array picks from the gallery and item 1 takes a photo. Other positions
     * do nothing.
     */
    @Override
    public void onDialogPickPhoto() {
        String[] items = getActivity().getResources().getStringArray(R.array.dialog_titles);
        new AlertDialog.Builder(getActivity())
                .setTitle("上传图片")
                .setItems(items,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        onPickPhoto();
                                        break;
                                    case 1:
                                        onTakePhoto();
                                        break;
                                }
                            }
                        })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Writes the shot to external storage, named by the current millisecond. onDestroy deletes
     * that file.
     */
    @Override
    protected void onTakePhoto() {
        mAvatarsFileName = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg";
        rotate = true;
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra(CameraActivity.camera_roate, true);
        intent.putExtra("capturePicutruePath", mAvatarsFileName);
        startActivityForResult(intent, 1);
    }

    /**
     * Uses request code 3 on API 19 and up and code 4 below it. Code 3 crops the returned URI
     * directly, while code 4 first resolves it to a file path.
     */
    @Override
    protected void onPickPhoto() {
        rotate = false;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        Intent wrapperIntent = Intent.createChooser(intent, null);
        if (Build.VERSION.SDK_INT >= 19) {
            startActivityForResult(wrapperIntent, 3);
        } else {
            startActivityForResult(wrapperIntent, 4);
        }
    }

    /**
     * Only RESULT_OK is handled. Codes 1, 3 and 4 each start a 1200x1200 crop returning as code 2.
     * Code 2 uploads the cropped image, 1001 replaces the @ list, and 1002 sends the edited
     * picture.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d(TAG, "onActivityResult --> requestCode = " + requestCode);
        LogUtils.d(TAG, "onActivityResult --> resultCode = " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (FileHelper.isFileExists(mAvatarsFileName)) {
                    mCroppedUri = startCropPhoto(Uri.fromFile(new File(mAvatarsFileName)), 1200, 1200, 2);
                }
            } else if (requestCode == 3) {
                Uri uri = data.getData();
                if (uri != null) {
                    mCroppedUri = startCropPhoto(uri, 1200, 1200, 2);
                }
            } else if (requestCode == 4) {
                if (data != null && data.getData() != null) {
                    String filePath = ImageHelper.getRealPathFromURI(getActivity(), data.getData());
                    if (StringHelper.notEmpty(filePath)) {
                        if (FileHelper.isFileExists(filePath)) {
                            mCroppedUri = startCropPhoto(Uri.fromFile(new File(filePath)), 1200, 1200, 2);
                        } else {
                            ToastHelper.showConfirm(getActivity(), getString(R.string.error_picture));
                        }
                    }
                }
            } else if (requestCode == 2) {
                // Needs the crop extras and the URI saved by startCropPhoto. Without them the
                // result is ignored with no message.
                if (data != null && data.getExtras() != null && mCroppedUri != null) {
                    String cropPicturePath = ImageHelper.getRealPathFromURI(getActivity(), mCroppedUri);
                    if (StringHelper.notEmpty(cropPicturePath)) {
                        // Passes the cropped file to ImageHelper with a 1200x1200 limit and
                        // uploads the resulting path if it exists.
                        String croppedPicPath = ImageHelper.pictureUrl(ImageHelper.getImage(cropPicturePath, 1200, 1200));
                        if (FileHelper.isFileExists(croppedPicPath)) {
                            isSendPicture=true;
                            uploadFile(croppedPicPath);
                        } else {
                            ToastHelper.showAlert(getActivity(), getString(R.string.error_picture));
                        }
                    } else {
                        ToastHelper.showAlert(getActivity(), getString(R.string.error_picture));
                    }
                }
            }else if (requestCode == 1001){
                if (data!=null) {
                    ArrayList<DisscussionsContentItemSt> sts = data.getParcelableArrayListExtra("atResult");
                    mAtList=sts;
                    setAtStatus();
                }
            }else if (requestCode == picture_edit_request_code){
                if (data!=null) {
                    String filePath = data.getStringExtra(PicEditActivity.Image_File_Path);
                    picAttach = data.getStringExtra(PicEditActivity.Image_Attach);
                    if (filePath != null) {
                        sendPictureAnswer(filePath);
                    }
                }
            }
        }
    }

    /**
     * Builds the output file under the picture folder, named by the current millisecond, and
     * applies the current rotate flag. It returns the output URI so the caller can keep it for the
     * result.
     */
    public Uri startCropPhoto(Uri uri, int outputX, int outputY, int requestCode) {
        String outputPath = AppContact.FILE_DATA_PICTURE_PATH + System.currentTimeMillis() + ".jpg";
        Uri outputUri = Uri.fromFile(new File(outputPath));

        CropIntent cropIntent = new CropIntent();
        cropIntent.setImagePath(uri);
        cropIntent.setOutputPath(outputUri);
        cropIntent.setRotate(rotate);

        Intent intent=cropIntent.getIntent(getActivity());
        intent.putExtra("isSendPicture",true);

        startActivityForResult(intent,requestCode);
        return outputUri;
    }

    /**
     * Returns silently while another request is running. Picture uploads are tagged CARD_P when
     * uploadPictureFor is 1 and DISS_P otherwise. Audio uploads are tagged DISS_V.
     */
    private void uploadFile(String filePath) {
        if (isLoading) {
            return;
        }
        if (mUploadFileController == null) {
            mUploadFileController = new UploadFileController(onUploadFileUiListener);
        }
        ProgressDialogHelper.showProgress(getActivity());
        isLoading = true;
        if (isSendPicture) {
            if (uploadPictureFor==1){
                mUploadFileController.uploadPictureFile(filePath, "CARD_P");
            }else {
                mUploadFileController.uploadPictureFile(filePath, "DISS_P");
            }
        } else {
            mUploadFileController.uploadAudioFile(filePath, "DISS_V");
        }
    }

    /**
     * Gives the edited or uploaded picture the same @ handling as text, then clears picAttach so
     * it is not reused.
     */
    protected void sendPictureAnswer(String filePath) {
        if (mSubmitSubjectTextController == null) {
            mSubmitSubjectTextController = new SubmitSubjectTextController(textSubmitUiListener);
        }
        isLoading = true;
        ProgressDialogHelper.showProgress(getActivity());
        ArrayList<String> atId=getAtId();
        ArrayList<String> atMe=getAtName();
        mSubmitSubjectTextController.setAtInfo(atId,atMe);
        clearAt();
        mSubmitSubjectTextController.submitPicutre(mDailyWorkPkId, mPuzzleOrder, mClassPkId, filePath,picAttach);
        picAttach=null;
    }

    /**
     * Records the uploaded picture as the question picture. On success the adapter and the options
     * menu are updated. The progress dialog is dismissed on both success and failure.
     */
    protected void sendQuestionPicture(final String path){
        AppApplication.getAppApiService().createPuzzlePicture(mDailyWorkPkId,mPuzzleOrder,new TypedString(path),new Callback<BaseModel>() {
            @Override
            public void success(BaseModel baseModel, Response response) {
                ProgressDialogHelper.dismissProgress();
                if (baseModel.isSuccess()){
                    mHomeWorkStudentQuestionAdapter.setQuestionPicture(path);
                    setQuestionPic(path);
                    ToastHelper.showAlert(getActivity(), "作业图片上传成功");
                }else {
                    ToastHelper.showAlert(getActivity(), "作业图片上传失败");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ProgressDialogHelper.dismissProgress();
                ToastHelper.showAlert(getActivity(), "作业图片上传失败");
            }
        });
    }

    /**
     * Hold to record. Moving above the top edge (y < 0) switches the hint to release-to-cancel.
     * Releasing there discards the recording, and releasing elsewhere uploads it. Any other action
     * discards it and returns false. ACTION_DOWN returns true only if the recorder started.
     */
    @OnTouch(R.id.tv_record)
    boolean onRecorderAudio(View view, MotionEvent event) {
        boolean enable = false;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Without external storage the press is refused before the wake lock or the UI is
                // touched.
                if (!FileHelper.isExitsSdcard()) {
                    ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_sd_card_empty));
                    return false;
                }
                view.setPressed(true);
                mWakeLock.acquire();
                // Pauses any answer audio the adapter is playing, so it is not recorded.
                if (mHomeWorkStudentQuestionAdapter != null && mHomeWorkStudentQuestionAdapter.getPlayerMusicHelper() != null) {
                    mHomeWorkStudentQuestionAdapter.getPlayerMusicHelper().pauseMusic();
                }
                mRlRecordingContainer.setVisibility(View.VISIBLE);
                mTvRecordingHint.setText(getString(R.string.move_up_to_cancel));
                mTvRecordingHint.setBackgroundColor(Color.TRANSPARENT);
                isRecorderAudio = true;
                LogUtils.d(TAG, "ACTION_DOWN --> ");
                try {
                    startRecorderAudio();
                    enable = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    view.setPressed(false);
                    if (mWakeLock.isHeld()) {
                        mWakeLock.release();
                    }
                    mRlRecordingContainer.setVisibility(View.INVISIBLE);
                    ToastHelper.showConfirm(getActivity(), R.string.recoding_fail);
                }

                break;
            case MotionEvent.ACTION_UP:
                view.setPressed(false);
                mRlRecordingContainer.setVisibility(View.INVISIBLE);
                if (mWakeLock.isHeld()) {
                    mWakeLock.release();
                }
                enable = true;
                // Because y is relative to the record view, a negative value on release means the
                // finger ended above it.
                if (event.getY() < 0) {
                    stopRecorderAudio(false);
                } else {
                    if (isRecorderAudio) {
                        LogUtils.d(TAG, "ACTION_UP --> ");
                        stopRecorderAudio(true);
                        isRecorderAudio = false;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getY() < 0) {
                    mTvRecordingHint.setText(getString(R.string.release_to_cancel));
                    mTvRecordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                } else {
                    mTvRecordingHint.setText(getString(R.string.move_up_to_cancel));
                    mTvRecordingHint.setBackgroundColor(Color.TRANSPARENT);
                }
                enable = true;
                break;
            default:
                view.setPressed(false);
                mRlRecordingContainer.setVisibility(View.INVISIBLE);
                if (mWakeLock.isHeld()) {
                    mWakeLock.release();
                }
                stopRecorderAudio(false);
                enable = false;
                break;
        }
        return enable;
    }

    /**
     * Stops the recorder at once. The upload waits 300 ms and runs only if the file exists. The
     * microphone animation is cancelled and reset to the first frame.
     */
    private void stopRecorderAudio(boolean isUpload) {
        LogUtils.d(TAG, "-->  stopRecorderAudio");
        mRecorderAudioHelper.stopRecord();
        LogUtils.d(TAG, "-->  mAudioPath");
        if (isUpload) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (FileHelper.isFileExists(mAudioPath)) {
                        mAudioTimeLength = PlayerMusicHelper.getMusicInfoTime(mAudioPath);
                        isSendPicture = false;
                        uploadFile(mAudioPath);
                    }
                }
            }, 300);
        }
        if (micImageHandler != null) {
            micImageHandler.removeCallbacksAndMessages(null);
            mImageIndex = 0;
        }
    }

    /**
     * Deletes the previous recording first. The new file name joins the work id and the current
     * millisecond, for example work w9 at 1700 gives "w91700.mp3" in the audio folder. Any
     * exception reaches onRecorderAudio.
     */
    private void startRecorderAudio() {
        LogUtils.d(TAG, "-->  startRecorderAudio");
        if (mRecorderAudioHelper == null) {
            mRecorderAudioHelper = new RecorderAudioHelper();
        }
        if (FileHelper.isFileExists(mAudioPath)) {
            FileHelper.deleteFile(mAudioPath);
        }
        mAudioPath = AppContact.FILE_DATA_AUDIO_PATH + mDailyWorkPkId + System.currentTimeMillis() + ".mp3";
        mRecorderAudioHelper.startRecorderAudio(mAudioPath);
        // Starts the microphone animation from the saved index after 500 ms.
        if (mImageIndex >= mMicImages.length) {
            mImageIndex = 0;
        }
        if (micImageHandler != null) {
            Message message = new Message();
            message.what = mImageIndex;
            micImageHandler.sendMessageDelayed(message, 500);
        }
    }

    /**
     * Sends the uploaded audio path together with the duration measured before upload.
     */
    protected void sendVoiceAnswer(String filePath) {
        if (mSubmitSubjectTextController == null) {
            mSubmitSubjectTextController = new SubmitSubjectTextController(textSubmitUiListener);
        }
        isLoading = true;
        ProgressDialogHelper.showProgress(getActivity());
        ArrayList<String> atId=getAtId();
        ArrayList<String> atMe=getAtName();
        mSubmitSubjectTextController.setAtInfo(atId,atMe);
        clearAt();
        mSubmitSubjectTextController.submitAudio(mDailyWorkPkId, mPuzzleOrder, mClassPkId, filePath, mAudioTimeLength);
    }

    /**
     * Shows the frame in msg.what and queues the next one every 500 ms. For example, index 13
     * shows the last frame, then wraps to 0. It stops when the image view is gone or its messages
     * are removed.
     */
    private Handler micImageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mIvMic != null) {
                mIvMic.setImageDrawable(mMicImages[msg.what]);
                mImageIndex++;
                if (mImageIndex >= mMicImages.length) {
                    mImageIndex = 0;
                }
                Message message = new Message();
                message.what = mImageIndex;
                micImageHandler.sendMessageDelayed(message, 500);
            }
        }
    };
    private Runnable checkAudioRunnalbe=new Runnable() {
        @Override
        public void run() {
            if (!RecorderAudioHelper.isHasPermission()){
                ToastHelper.showAlert(getContext(), "请允许作业助手使用录音设备(设置-录音-作业助手-允许)");
                Log.d("audio check failed", "run: ");
            }
        }
    };

    /**
     * Item 0 deletes the selected entry when idle and consumes the event. Item 1 copies the
     * entry's text to the clipboard and then goes to the superclass, as do all other items.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int itemId=item.getItemId();
        if (item.getItemId() == 0 && !isLoading) {
            if (mHomeWorkStudentQuestionAdapter.getOptionMenuPosition() >= 0) {
                // The position is saved so deleteAnswerUiListener can remove that row once the
                // server confirms.
                mDeletePosition = mHomeWorkStudentQuestionAdapter.getOptionMenuPosition();
                DisscussionsContentItemSt data = mHomeWorkStudentQuestionAdapter.getItemData(mDeletePosition);
                if (itemId == 0 && data != null && data.pkid != null) {
                    deleteAnswer(data.pkid);
                }
            }
        }else {
            if (itemId== 1) {
                int copyPosition = mHomeWorkStudentQuestionAdapter.getOptionMenuPosition();
                DisscussionsContentItemSt data = mHomeWorkStudentQuestionAdapter.getItemData(copyPosition);
                if (itemId == 1 && data != null && data.content != null) {

                    ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(data.content);
                }
            }
            return super.onContextItemSelected(item);
        }

        return true;
    }

    protected void deleteAnswer(String answerId) {
        if (mDeleteSubjectAnswerController == null) {
            mDeleteSubjectAnswerController = new DeleteSubjectAnswerController(deleteAnswerUiListener);
        }
        isLoading = true;
        ProgressDialogHelper.showProgress(getActivity());
        mDeleteSubjectAnswerController.deleteSubjectAnswer(answerId);
    }

    /**
     * Only students report time. startTime is set only in onActivityCreated, so each stop counts
     * from then.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!Utils.isTeacherLogin()) {
            commitDailyWorkTimes();
        }
    }

    /**
     * Reports whole seconds rounded down, so 95,400 ms becomes "95". The controller gets no
     * listener, so the result is not shown.
     */
    protected void commitDailyWorkTimes() {
        if (mDailyWorkPkId != null) {
            if (mCommitDailyWorkTimesController == null) {
                mCommitDailyWorkTimesController = new CommitDailyWorkTimesController(null);
            }
            long endTime = System.currentTimeMillis();
            String time = String.valueOf((endTime - startTime) / 1000);
            mCommitDailyWorkTimesController.commitDailyWorkTimes(mDailyWorkPkId, mPuzzleOrder, time);
        }
    }

    /**
     * Detaches every listener that was created and stops animation, playback and recording. It
     * also deletes the temporary photo and audio files. micImageHandler is nulled, and the
     * recording methods check for that.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHomeWorkStudentQuestionController != null) {
            mHomeWorkStudentQuestionController.setUiDisplayListener(null);
        }
        if (mSubmitSubjectTextController != null) {
            mSubmitSubjectTextController.setUiDisplayListener(null);
        }
        if (mSubmitSubjectPictureController != null) {
            mSubmitSubjectPictureController.setUiDisplayListener(null);
        }
        if (mSubmitSubjectVoiceController != null) {
            mSubmitSubjectVoiceController.setUiDisplayListener(null);
        }
        if (mGetSubjectAnswersController != null) {
            mGetSubjectAnswersController.setUiDisplayListener(null);
        }
        if (mDeleteSubjectAnswerController != null) {
            mDeleteSubjectAnswerController.setUiDisplayListener(null);
        }
        if (mCommitDailyWorkTimesController != null) {
            mCommitDailyWorkTimesController.setUiDisplayListener(null);
        }
        if (mSubmitSubjectAnswerController != null) {
            mSubmitSubjectAnswerController.setUiDisplayListener(null);
        }
        if (mUploadFileController != null) {
            mUploadFileController.setUiDisplayListener(null);
        }
        if (micImageHandler != null) {
            micImageHandler.removeCallbacksAndMessages(null);
            micImageHandler = null;
        }
        if (mHomeWorkStudentQuestionAdapter != null && mHomeWorkStudentQuestionAdapter.getPlayerMusicHelper() != null) {
            mHomeWorkStudentQuestionAdapter.getPlayerMusicHelper().stopMusic();
        }
        if (mRecorderAudioHelper != null) {
            mRecorderAudioHelper.destroyRecord();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (FileHelper.isFileExists(mAvatarsFileName)) {
            FileHelper.deleteFile(mAvatarsFileName);
        }
        if (FileHelper.isFileExists(mAudioPath)) {
            FileHelper.deleteFile(mAudioPath);
        }
    }

    /**
     * On a successful commit, posts "refreshStudentHomeWork" on the EventBus and finishes the
     * activity. Otherwise it stays so the user can retry.
     */
    private UiDisplayListener<BaseModel> answerSubmitUiListener = new UiDisplayListener<BaseModel>() {
        @Override
        public void onSuccessDisplay(BaseModel data) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            if (data != null && data.isSuccess()) {
                ToastHelper.showInfo(getActivity(), getActivity().getString(R.string.toast_answer_success));
                EventBus.getDefault().post("refreshStudentHomeWork");
                getActivity().finish();
            } else {
                ToastHelper.showAlert(getActivity(), getActivity().getString(R.string.toast_answer_fail));
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            ToastHelper.showAlert(getActivity(), getActivity().getString(R.string.toast_answer_fail));
        }
    };

    /**
     * Ends the refresh started in onRefresh. With status "0000" and at least one answer, the
     * adapter is marked as answered, and isNeedCommit is set unless already answered.
     */
    private UiDisplayListener<DailyWorkAnswerModel> allQuestionAnswerUiListener = new UiDisplayListener<DailyWorkAnswerModel>() {
        @Override
        public void onSuccessDisplay(DailyWorkAnswerModel data) {
            mRecycleView.getSwipeToRefresh().setRefreshing(false);
            if (mRecycleView.getAdapter() == null) {
                mRecycleView.setAdapter(mHomeWorkStudentQuestionAdapter);
            }
            if (data != null) {
                if ("0000".equals(data.status)) {
                    mHomeWorkStudentQuestionAdapter.clearAllQuestionAnswer();
                    if (data.data != null && data.data.size() > 0) {
                        if (!isAnswer)
                            isNeedCommit = true;
                        mHomeWorkStudentQuestionAdapter.setIsAnswer(true);
                    } else {
                        mHomeWorkStudentQuestionAdapter.setIsAnswer(false);
                    }
                    mLinearLayoutManager.scrollToPosition(mHomeWorkStudentQuestionAdapter.getItemCount() - 1);
                }
            } else {
                ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            mRecycleView.getSwipeToRefresh().setRefreshing(false);
            ToastHelper.showAlert(getActivity(), R.string.toast_server_error);

            if (mRecycleView.getAdapter() == null) {
                mRecycleView.setAdapter(mHomeWorkStudentQuestionAdapter);
            }
        }
    };


    /**
     * Shared by text, picture and voice answers. On success it clears the input and reloads the
     * whole thread.
     */
    protected UiDisplayListener<SendDisscutionContentModel> textSubmitUiListener = new UiDisplayListener<SendDisscutionContentModel>() {
        @Override
        public void onSuccessDisplay(SendDisscutionContentModel data) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            if (data != null && data.isSuccess()) {
                mEtMsg.setText("");
                onRefresh();
                ToastHelper.showInfo(getActivity(), "提交成功");
            } else {
                ToastHelper.showAlert(getActivity(), "提交失败");
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            ToastHelper.showAlert(getActivity(), "提交失败");
        }
    };


    /**
     * Clears isLoading before calling any send method, because each of those sets it again. A
     * response with isSuccess false shows nothing.
     */
    private UiDisplayListener<UploadFileModel> onUploadFileUiListener = new UiDisplayListener<UploadFileModel>() {
        @Override
        public void onSuccessDisplay(UploadFileModel data) {
            isLoading = false;
            ProgressDialogHelper.dismissProgress();
            if (data != null) {
                if (data.isSuccess()) {
                    if (data.data != null && StringHelper.notEmpty(data.data.filepath)) {
                        if (isSendPicture) {
                            if (uploadPictureFor==1){
                                sendQuestionPicture(data.data.filepath);
                            }else {
                                sendPictureAnswer(data.data.filepath);
                            }
                        } else {
                            sendVoiceAnswer(data.data.filepath);
                        }
                    } else {
                        ToastHelper.showAlert(getActivity(), getActivity().getString(R.string.toast_upload_file_fail));
                    }
                }
            } else {
                ToastHelper.showAlert(getActivity(), getActivity().getString(R.string.toast_upload_file_fail));
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            isLoading = false;
            ProgressDialogHelper.dismissProgress();
            ToastHelper.showAlert(getActivity(), getActivity().getString(R.string.toast_upload_file_fail));
        }
    };

    private UiDisplayListener<BaseModel> pictureSubmitUiListener = new UiDisplayListener<BaseModel>() {
        @Override
        public void onSuccessDisplay(BaseModel data) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            if (data != null && data.isSuccess()) {
                isNeedCommit = true;
                loadAllQuestionAnswer();
                ToastHelper.showInfo(getActivity(), getActivity().getString(R.string.toast_answer_success));
            } else {
                ToastHelper.showAlert(getActivity(), getActivity().getString(R.string.toast_answer_fail));
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            ToastHelper.showAlert(getActivity(), getActivity().getString(R.string.toast_answer_fail));
        }
    };

    private UiDisplayListener<BaseModel> voiceSubmitUiListener = new UiDisplayListener<BaseModel>() {
        @Override
        public void onSuccessDisplay(BaseModel data) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            if (data != null && data.isSuccess()) {
                isNeedCommit = true;
                loadAllQuestionAnswer();
                ToastHelper.showInfo(getActivity(), getActivity().getString(R.string.toast_answer_success));
            } else {
                ToastHelper.showAlert(getActivity(), getActivity().getString(R.string.toast_answer_fail));
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            ToastHelper.showAlert(getActivity(), getActivity().getString(R.string.toast_answer_fail));
        }
    };

    /**
     * Removes the row saved in mDeletePosition only after the server confirms.
     */
    protected UiDisplayListener<BaseModel> deleteAnswerUiListener = new UiDisplayListener<BaseModel>() {
        @Override
        public void onSuccessDisplay(BaseModel data) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            if (data != null && data.isSuccess()) {
                mHomeWorkStudentQuestionAdapter.removeItem(mDeletePosition);
                ToastHelper.showInfo(getActivity(), getActivity().getString(R.string.toast_delete_answer_success));
            } else {
                ToastHelper.showAlert(getActivity(), getActivity().getString(R.string.toast_delete_answer_fail));
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;
            ToastHelper.showAlert(getActivity(), getActivity().getString(R.string.toast_delete_answer_fail));
        }
    };


    protected int mDeletePosition;

    /**
     * Used by the adapter and by carmerQuestion. Setting uploadPictureFor to 1 first makes the
     * upload go to sendQuestionPicture.
     */
    private HomeWorkStudentQuestionAdapter.QuestionPicture addPicture=new HomeWorkStudentQuestionAdapter.QuestionPicture() {
        @Override
        public void addPicture() {
            uploadPictureFor=1;
            onDialogPickPhoto();
        }
    };

     /**
      * A long press on an entry vibrates for 100 ms and adds its sender to the @ list.
      */
     private HomeWorkStudentQuestionAdapter.AtLisenter atLisenter=new HomeWorkStudentQuestionAdapter.AtLisenter() {
        @Override
        public void onAt(DisscussionsContentItemSt data) {
            HomeWorkStudentQuestionListFragment.Vibrate(getActivity(), 100);
            addAt(data);
        }
    };

    public static void Vibrate(final Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    private ArrayList<DisscussionsContentItemSt> mAtList;
    /**
     * Hides the @ label when the list is empty. Otherwise it shows the count, for example "@ 2人"
     * for two people.
     */
    protected void setAtStatus(){
        if (mAtList==null || mAtList.size()==0){
            ViewHelper.setGone(tvAt,true);
        }else {
            ViewHelper.setGone(tvAt,false);
            tvAt.setText(String.format("@ %d人",mAtList.size()));
        }
    }

    /**
     * Skips entries already in the list and entries sent by the logged-in user, matched by id
     * ignoring case.
     */
    protected void addAt(DisscussionsContentItemSt st){
        if (mAtList==null){
            mAtList=new ArrayList<>();
        }
        boolean exist = mAtList.contains(st);
        boolean isMine=st.sendUserPkid.equalsIgnoreCase(SharedPreferencesHelper.getInstance().getString("loginId"));
        if (!exist && !isMine)
            mAtList.add(st);
        setAtStatus();
    }

    protected void clearAt(){
        if (mAtList!=null)
            mAtList.clear();
        setAtStatus();
    }

    /**
     * Returns null rather than an empty list when no one is mentioned. getAtName gives names in
     * the same order, so the two lists line up by index.
     */
    protected ArrayList<String> getAtId(){
        ArrayList<String> at;
        if (mAtList==null||mAtList.size()==0){
            at=null;
        }else {
            at=new ArrayList<>();
            for (DisscussionsContentItemSt st:mAtList){
                at.add(st.sendUserPkid);
            }
        }
        return at;
    }

    protected ArrayList<String> getAtName(){
        ArrayList<String> at;
        if (mAtList==null||mAtList.size()==0){
            at=null;
        }else {
            at=new ArrayList<>();
            for (DisscussionsContentItemSt st:mAtList){
                at.add(st.sendUserRealName);
            }
        }
        return at;
    }

    /**
     * Opens the mention manager only when someone is in the list. The edited list returns as
     * request 1001.
     */
    @OnClick(R.id.tvAt)
    void atMgr(){
        if (mAtList==null || mAtList.size()==0) return;
        Intent intent=new Intent(getActivity(), AtMgrActivity.class);
        intent.putParcelableArrayListExtra("atList",mAtList);
        startActivityForResult(intent,1001);
    }

    @OnClick(R.id.recycle_view)
    void clickContent(){
        Log.i("clickContent", "clickContent: ");
    }

    /**
     * Pairs page analytics with onPause and restores any saved draft for this user and puzzle.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        haveNoSend();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        saveNoSend();
    }

    /**
     * Stores or removes the draft under user, work and puzzle, for example "u1_w9_3". An empty
     * field removes the saved draft.
     */
    private void saveNoSend(){
        String userId= SharedPreferencesHelper.getInstance().getString("loginId");
        String key=String.format("%s_%s_%s",userId,mDailyWorkPkId,mPuzzleOrder);
        if (!StringHelper.isEditTextEmpty(mEtMsg)) {
            SharedPreferencesHelper.getInstance().putString(key, StringHelper.getEditTextContent(mEtMsg));
        }else {
            SharedPreferencesHelper.getInstance().remove(key);
        }
    }

    /**
     * Puts the draft back and moves the cursor to its end.
     */
    private void haveNoSend(){
        String userId= SharedPreferencesHelper.getInstance().getString("loginId");
        String key=String.format("%s_%s_%s",userId,mDailyWorkPkId,mPuzzleOrder);
        String value=SharedPreferencesHelper.getInstance().getString(key);
        if (value!=null && value.length()>0){
            mEtMsg.setText(value);
            mEtMsg.setSelection(value.length());
        }
    }

    private static int picture_edit_request_code=1002;

    @Bind(R.id.showQuesition)
    ImageView showQuestion;
    @Bind(R.id.clickCamerQuestion)
    Button clickCamerQuestion;

    @Bind(R.id.ll_question)
    LinearLayout llQuestion;

    private String questionPicture;
    private String canCreatePuzzlePicture;
    /**
     * Stores the question picture, then invalidates the menu so onPrepareOptionsMenu rebuilds the
     * items from it.
     */
    private void setQuestionPic(String picurl){
        questionPicture=picurl;
        if (!Utils.isTeacherLogin()){
            if ("Y".equalsIgnoreCase(canCreatePuzzlePicture)){

            }
        }
        getActivity().invalidateOptionsMenu();
    }

    @OnClick(R.id.showQuesition)
    void showQuestionPic(){
        if (questionPicture!=null && questionPicture.length()>0) {
            String full= AppApiContact.fileAddress(questionPicture);
            List<BrowserPicItem> browser=new ArrayList<BrowserPicItem>();
            BrowserPicItem item=new BrowserPicItem();
            item.setPicUrl(full);
            browser.add(item);
            DetailPicsActivity.jumpToThis(getActivity(),browser,0);
        }else {
            carmerQuestion();
        }
    }

    @OnClick(R.id.clickCamerQuestion)
    void carmerQuestion(){
        addPicture.addPicture();
    }

    protected final HomeWorkStudentQuestionAdapter.ShowPictureCallback showPictureCallback=new HomeWorkStudentQuestionAdapter.ShowPictureCallback() {
        @Override
        public void showPicture(ArrayList<PicEditItemInfo> picEditItemInfoArrayList) {
            showPictures(picEditItemInfoArrayList);
        }
    };

    /**
     * Opens the editor with the pictures, starting at position 0. The result comes back as
     * picture_edit_request_code and is sent as a picture answer.
     */
    protected void showPictures(ArrayList<PicEditItemInfo> picEditItemInfoArrayList){
        Intent intent=new Intent(getContext(),PicEditActivity.class);
        intent.putExtra("pos",0);
        intent.putExtra("titleType",PicEditActivity.title_send);
        intent.putParcelableArrayListExtra("items",picEditItemInfoArrayList);
        startActivityForResult(intent,picture_edit_request_code);
    }
}
