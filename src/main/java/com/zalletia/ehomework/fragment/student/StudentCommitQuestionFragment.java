/*
 * Shows a student's homework puzzles in an expandable list, lets the student attach a photo to
 * each, and sends the marked ones to the server as questions, one request at a time. onCreate
 * reads the arguments and intent extras. onActivityCreated then fetches the puzzle list, turns it
 * into one group of Questions and hands it to the adapter. A photo goes from the camera (request
 * 1) to the cropper (request 2) to the upload, and the returned path is written into the entry at
 * mGroupPosition/mChildPosition. The add menu item starts a chain in which each accepted reply
 * sends the next open question, and the last one returns to a home screen.
 */
package com.zalletia.ehomework.fragment.student;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bririro.CameraActivity;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.StudentQuestionCommitAdapter;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.app.AppContact;
import com.zalletia.ehomework.app.UMengEvent;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.Questions;
import com.zalletia.ehomework.bean.student.CreateQuestion;
import com.zalletia.ehomework.bean.student.StudentHomeWorkAskDetail;
import com.zalletia.ehomework.bean.student.StudentQuestionAskSt;
import com.zalletia.ehomework.crop.CropIntent;
import com.zalletia.ehomework.log.LogUtils;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.model.StudentHomeWorkModel;
import com.zalletia.ehomework.model.UploadFileModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.UploadFileController;
import com.zalletia.ehomework.network.controller.student.StudentCreateQuestionController;
import com.zalletia.ehomework.network.controller.student.StudentQuestionAnswerController;
import com.zalletia.ehomework.ui.student.StudentAnswerHomeActivity;
import com.zalletia.ehomework.ui.student.StudentQuestionHomeActivity;
import com.zalletia.ehomework.utils.FileHelper;
import com.zalletia.ehomework.utils.ImageHelper;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.utils.Utils;
import com.zalletia.ehomework.utils.ViewHelper;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as the listener for the create-question controller, while picture uploads report to
 * mUploadPictrue instead, so the two kinds of reply never share a callback.
 */
public class StudentCommitQuestionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, UiDisplayListener<BaseModel> {


    @Bind(R.id.elv_question_statistics)
    ExpandableListView mElvQuestionStatistics;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.layout_empty)
    LinearLayout mLayoutEmpty;

    private StudentQuestionCommitAdapter mStudentQuestionCommitAdapter;

    private StudentQuestionAnswerController mStudentQuestionAnswerController;

    /**
     * Set when a create request goes out and cleared by either reply; while it is set, presses on
     * the add item do nothing.
     */
    private boolean isLoading;


    private String mDailyWorkPkId, mPuzzleOrders;

    /**
     * Index into mCommitQuestions of the question being sent. The chain raises it by one per
     * accepted reply, and each new press resets it to 0.
     */
    private int mCommitPosition = 0;

    private ArrayList<Questions> mCommitQuestions;

    // Questions the server has already taken; a retry after a failed request leaves them out.
    private ArrayList<Questions> mCommittedQuestions = new ArrayList<>();

    private StudentCreateQuestionController mStudentCreateQuestionController;

    /**
     * Group and child index of the entry that will take the next uploaded picture. They are
     * recorded before the camera opens because the result only arrives later through
     * onActivityResult.
     */
    private int mGroupPosition, mChildPosition, mPuzzleCount;

    /**
     * Puzzle orders taken from the hosting activity's intent; any puzzle listed here is shown as
     * open even if the server says it has no question.
     */
    private ArrayList<String> mQuestionList;

    private String mFrom;

    /**
     * Parsed from the "questions" argument and given to the adapter; it stays null when that
     * argument is empty.
     */
    private ArrayList<Integer> mQuestions;

    private UploadFileController mUploadFileController;

    /**
     * Full path the camera writes to, rebuilt for each photo and deleted once an upload reply
     * arrives.
     */
    private String mAvatarsFileName;


    /**
     * The keys used here ("workId", "puzzleId", "questions", "puzzleCount") must match the ones
     * onCreate reads back.
     */
    public static StudentCommitQuestionFragment newInstance(String dailyWorkPkId, String puzzleOrders, int puzzleCount, String questions) {
        StudentCommitQuestionFragment f = new StudentCommitQuestionFragment();
        Bundle args = new Bundle();
        args.putString("workId", dailyWorkPkId);
        args.putString("puzzleId", puzzleOrders);
        args.putString("questions", questions);
        args.putInt("puzzleCount", puzzleCount);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_teacher_question_statics;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Unlike the other values, this list comes from the activity's intent extra
            // "questions", not from the fragment arguments, although it is only read when
            // arguments exist.
            mQuestionList = getActivity().getIntent().getStringArrayListExtra("questions");
            mDailyWorkPkId = getArguments().getString("workId");
            mPuzzleOrders = getArguments().getString("puzzleId");
            mPuzzleCount = getArguments().getInt("puzzleCount", 0);
            String questions = getArguments().getString("questions");
            if (StringHelper.notEmpty(questions)) {
                mQuestions = Utils.strToArray(questions);
            }
        }
        // A missing "activity_from" extra becomes "0", so the later equalsIgnoreCase calls never
        // see null and the default return target is StudentQuestionHomeActivity.
        mFrom = getActivity().getIntent().getStringExtra("activity_from");
        if (mFrom == null) {
            mFrom = "0";
        }
        // Registration is needed for onEvent to receive "replacePicture"; onDestroy undoes it.
        EventBus.getDefault().register(this);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light);
        mStudentQuestionCommitAdapter = new StudentQuestionCommitAdapter(getActivity());
        mElvQuestionStatistics.setAdapter(mStudentQuestionCommitAdapter);

        // Returning true marks the click as handled, so tapping a header never collapses the
        // groups that loadDefaultQuestion expanded.
        mElvQuestionStatistics.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        // The adapter reports which row's picture button was pressed; the row is stored first
        // because the upload result needs it after two activity round trips.
        mStudentQuestionCommitAdapter.setOnUploadPictureListener(new StudentQuestionCommitAdapter.OnUploadPictureListener() {
            @Override
            public void uploadPicture(int groupPosition, int childPosition) {
                mGroupPosition = groupPosition;
                mChildPosition = childPosition;
                onTakePicture();
            }
        });

        ViewHelper.setGone(mLayoutEmpty, true);
    }

    /**
     * Event-bus handler for string events: "replacePicture" takes the target row from the
     * adapter's own stored positions instead of from a button callback, and other strings are
     * ignored.
     */
    public void onEvent(String event) {
        if ("replacePicture".equalsIgnoreCase(event)) {
            mGroupPosition = mStudentQuestionCommitAdapter.getGroupPosition();
            mChildPosition = mStudentQuestionCommitAdapter.getChildPosition();
            onTakePicture();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The commit selection is given to the adapter before the list data arrives, so it is
        // already in place when loadCommitQuestions fills the rows.
        if (mQuestions != null && mQuestions.size() > 0) {
            mStudentQuestionCommitAdapter.setCommitQuestion(mQuestions);
        }
        loadCommitQuestions();
        MobclickAgent.onEvent(getActivity(), UMengEvent.EVENT_COMMIT_QUESTION);
    }


    private void loadDefaultQuestion(ArrayList<CreateQuestion> questionStatisticLists) {

        mStudentQuestionCommitAdapter.setQuestionStatisticLists(questionStatisticLists);
        // Every group is expanded right after the data is set, and the group click listener keeps
        // them open.
        for (int i = 0; i < mStudentQuestionCommitAdapter.getGroupCount(); i++) {
            mElvQuestionStatistics.expandGroup(i);
        }
    }

    @Override
    public void onRefresh() {
        // Only stops the spinner; a pull does not fetch the list again.
        mSwipeRefreshLayout.setRefreshing(false);
    }


    private UiDisplayListener<UploadFileModel> mUploadPictrue = new UiDisplayListener<UploadFileModel>() {
        @Override
        public void onSuccessDisplay(UploadFileModel data) {
            // The camera file is removed first, on success or failure of the upload, so it does
            // not pile up in external storage.
            FileHelper.deleteFile(mAvatarsFileName);
            if (data.isSuccess() && data.data != null) {
                // The stored positions are checked against the current lists, because the data may
                // have changed while the camera and cropper were open; an out-of-range row
                // silently drops the picture.
                if (mStudentQuestionCommitAdapter.getQuestionStatisticLists() != null && mStudentQuestionCommitAdapter.getQuestionStatisticLists().size() > 0
                        && mGroupPosition < mStudentQuestionCommitAdapter.getQuestionStatisticLists().size() && mChildPosition < mStudentQuestionCommitAdapter.getQuestionStatisticLists().get(mGroupPosition).questions.size()) {
                    mStudentQuestionCommitAdapter.getQuestionStatisticLists().get(mGroupPosition).questions.get(mChildPosition).questionPicture = data.data.filepath;
                    mStudentQuestionCommitAdapter.notifyDataSetChanged();
                }
            } else {
                ToastHelper.showAlert(getContext(), "图片上传失败");
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ToastHelper.showAlert(getContext(), "图片上传失败");
        }
    };

    private ArrayList<CreateQuestion> loadPuzzleWork(StudentHomeWorkAskDetail data) {
        ArrayList<CreateQuestion> createQuestions = new ArrayList<>();
        // Null data or an empty questionList gives an empty list, which leaves the adapter with no
        // groups.
        if (data != null && data.questionList != null && data.questionList.size() != 0) {
            CreateQuestion needQuestion = new CreateQuestion();
            needQuestion.name = "内容";
            needQuestion.questions = new ArrayList<>();
            for (StudentQuestionAskSt st : data.questionList) {
                Questions question = new Questions();
                question.userName = "题目:" + st.puzzleOrder;
                question.questionId = st.puzzleOrder;
                question.questionDesc = st.questionDesc;
                question.questionPicture = st.puzzlePicture;
                // Only "Y" (in any case) opens a puzzle. The intent list below can open more but
                // never closes one.
                question.isOpen = st.haveQuestion.equalsIgnoreCase("Y");
                if (mQuestionList != null && mQuestionList.contains(st.puzzleOrder)) {
                    question.isOpen = true;
                }
                needQuestion.questions.add(question);
            }

            // Puts open questions first. The sort is stable, so within each half the server order
            // is kept: [A closed, B open, C closed, D open] becomes [B, D, A, C].
            Collections.sort(needQuestion.questions, new Comparator<Questions>() {
                @Override
                public int compare(Questions lhs, Questions rhs) {
                    if (lhs.isOpen && !rhs.isOpen) {
                        return -1;
                    } else if (!lhs.isOpen && rhs.isOpen) {
                        return 1;
                    }
                    return 0;
                }
            });

            createQuestions.add(needQuestion);
        }
        return createQuestions;
    }


    /**
     * Appends a second group with one row per puzzle, numbered from 1: for mPuzzleCount 3 the ids
     * are "1", "2", "3". A count of 0 adds an empty group.
     */
    private void updateAllPuzzleQuestion(ArrayList<CreateQuestion> createQuestions) {
        CreateQuestion createQuestion = new CreateQuestion();
        createQuestion.name = getString(R.string.tips_commit_question_other_question);
        createQuestion.questions = new ArrayList<>();
        for (int i = 0; i < mPuzzleCount; i++) {
            Questions question = new Questions();
            question.questionId = String.valueOf(i + 1);
            question.userName = String.format(getString(R.string.tips_question_order_format), i + 1);
            createQuestion.questions.add(question);
        }
        createQuestions.add(createQuestion);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first so items put in by the activity or other fragments do not show
        // next to the add item.
        menu.clear();
        inflater.inflate(R.menu.menu_add_home, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            if (!isLoading) {
                mCommitQuestions = getNeedCommitQuestions();
                // Each press rebuilds the list from the adapter, leaves out the questions an
                // earlier press already committed, and starts at index 0 of the rest.
                mCommitQuestions.removeAll(mCommittedQuestions);
                mCommitPosition = 0;
                // Nothing left to send counts as done: the user gets the info toast and leaves the
                // screen the same way a finished chain does.
                if (mCommitQuestions != null && mCommitQuestions.size() > 0) {
                    onCommitQuestion();
                } else {
                    ToastHelper.showInfo(getActivity(), getActivity().getString(R.string.toast_commint_question));
                    EventBus.getDefault().post("refreshStudentHomeWork");
                    Intent intent = new Intent(getActivity(), StudentQuestionHomeActivity.class);
                    // "1" means the user came from the answer screen; any other value returns to
                    // the question home screen. FLAG_ACTIVITY_CLEAR_TOP drops the screens above
                    // that target if it is already in the stack.
                    if (mFrom.equalsIgnoreCase("1")) {
                        intent = new Intent(getActivity(), StudentAnswerHomeActivity.class);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadCommitQuestions() {
        // Only the first element of the reply's data is used. A failed fetch is just logged, which
        // leaves the list empty.
        AppApplication.getAppApiService().getHomeworkAnswerPictures(mDailyWorkPkId, new Callback<StudentHomeWorkModel>() {
            @Override
            public void success(StudentHomeWorkModel studentHomeWorkModel, Response response) {
                // A reply after the user has left has no list to fill.
                if (getActivity() == null) {
                    return;
                }
                if (studentHomeWorkModel != null && studentHomeWorkModel.data != null && studentHomeWorkModel.data.size() > 0) {
                    StudentHomeWorkAskDetail model = studentHomeWorkModel.data.get(0);
                    ArrayList<CreateQuestion> createQuestions = loadPuzzleWork(model);
                    loadDefaultQuestion(createQuestions);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("test", "failure: ");
            }
        });
    }

    private void onCommitQuestion() {
        isLoading = true;
        // The controller is made on first use and reused, so each request in the chain reports to
        // this fragment.
        if (mStudentCreateQuestionController == null) {
            mStudentCreateQuestionController = new StudentCreateQuestionController(this);
        }
        ProgressDialogHelper.showProgress(getActivity());
        // Sends the entry at mCommitPosition; callers must keep that index below
        // mCommitQuestions.size().
        mStudentCreateQuestionController.onCreateQuestion(mDailyWorkPkId, mCommitQuestions.get(mCommitPosition).questionId,
                mCommitQuestions.get(mCommitPosition).questionDesc,
                mCommitQuestions.get(mCommitPosition).questionPicture);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The controllers are made lazily, so either may still be null here; the event-bus
        // registration from onCreate ends too.
        if (mStudentCreateQuestionController != null) {
            mStudentCreateQuestionController.setUiDisplayListener(null);
        }
        if (mUploadFileController != null) {
            mUploadFileController.setUiDisplayListener(null);
        }
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onSuccessDisplay(BaseModel data) {
        isLoading = false;
        ProgressDialogHelper.dismissProgress();
        if (data != null) {
            // Only status "0000" moves the chain on. Any other status ends it silently with
            // isLoading cleared, so the next press retries what remains.
            if ("0000".equalsIgnoreCase(data.status)) {
                // Recording the sent question here is what lets the next press skip it. For
                // example, with three open questions where the second fails, a retry rebuilds all
                // three, removes the first and starts again from the second.
                mCommittedQuestions.add(mCommitQuestions.get(mCommitPosition));
                mCommitPosition++;
                // Each accepted reply sends the next question from inside this callback, so
                // requests never overlap; after the last one the student returns to a home screen.
                if (isCanNextQuestionUpload()) {
                    onCommitQuestion();
                } else {
                    ToastHelper.showAlert(getActivity(), R.string.toast_commit_success);
                    EventBus.getDefault().post("refreshStudentHomeWork");
                    Intent intent = new Intent(getActivity(), StudentQuestionHomeActivity.class);
                    if (mFrom.equalsIgnoreCase("1")) {
                        intent = new Intent(getActivity(), StudentAnswerHomeActivity.class);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().finish();
                }

            }

        } else {
            ToastHelper.showAlert(getActivity(), R.string.server_error);
        }
    }

    @Override
    public void onFailDisplay(RetrofitError retrofitError) {
        isLoading = false;
        ProgressDialogHelper.dismissProgress();
        ToastHelper.showAlert(getActivity(), R.string.server_error);
    }

    private boolean isCanNextQuestionUpload() {
        return mCommitQuestions != null && mCommitPosition < mCommitQuestions.size();
    }

    private void onTakePicture() {
        // A millisecond-based name gives each capture its own file under external storage; this
        // same path is later checked, cropped and deleted.
        mAvatarsFileName = Environment.getExternalStorageDirectory().getPath() +
                "/" + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra(CameraActivity.camera_roate, true);
        intent.putExtra("capturePicutruePath", mAvatarsFileName);
        startActivityForResult(intent, 1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d(TAG, "onActivityResult --> requestCode = " + requestCode);
        LogUtils.d(TAG, "onActivityResult --> resultCode = " + resultCode);
        // Request 1 is the camera. Cropping only starts if the camera actually wrote the file at
        // the expected path.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            LogUtils.d(TAG, "onActivityResult --> mAvatarsFileName = " + mAvatarsFileName);
            if (FileHelper.isFileExists(mAvatarsFileName)) {
                startCropImage(mAvatarsFileName);
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            // Request 2 is the cropper, which returns the output Uri in its extras under
            // MediaStore.EXTRA_OUTPUT. That Uri is resolved to a file path before the upload.
            Uri croppedUri = data.getExtras().getParcelable(MediaStore.EXTRA_OUTPUT);
            LogUtils.d(TAG, "onActivityResult --> croppedUri = " + croppedUri);
            String picturePath = ImageHelper.getRealPathFromURI(getActivity(), croppedUri);
            LogUtils.d(TAG, "onActivityResult --> mPicturePath = " + picturePath);

            if (StringHelper.notEmpty(picturePath)) {
                uploadPictrue(picturePath);
            } else {
                ToastHelper.showAlert(getActivity(), getString(R.string.file_error));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadPictrue(String path) {
        if (mUploadFileController == null) {
            mUploadFileController = new UploadFileController(mUploadPictrue);
        }
        // The result goes to mUploadPictrue, which writes the returned path into the row chosen
        // when the camera was opened.
        mUploadFileController.uploadPictureFile(path, "CARD_P");
    }

    private void startCropImage(String uri) {
        LogUtils.d(TAG, "startCropImage --> uri = " + uri);
        CropIntent intent = new CropIntent();
        intent.setImagePath(uri);
        intent.setRotate(true);
        // The cropped copy goes under the app's picture directory with its own time-based name,
        // apart from the camera file that mUploadPictrue deletes.
        intent.setOutputPath(AppContact.FILE_DATA_PICTURE_PATH + System.currentTimeMillis() + ".jpg");
        startActivityForResult(intent.getIntent(getActivity()), 2);
    }

    private ArrayList<Questions> getNeedCommitQuestions() {
        ArrayList<Questions> questions = new ArrayList<>();
        if (mStudentQuestionCommitAdapter.getQuestionStatisticLists() != null && mStudentQuestionCommitAdapter.getQuestionStatisticLists().size() > 0) {
            // Walks every group and keeps only open questions, in list order, which is the order
            // they will be sent in.
            for (CreateQuestion createQuestion : mStudentQuestionCommitAdapter.getQuestionStatisticLists()) {
                if (createQuestion.questions != null && createQuestion.questions.size() > 0) {
                    for (Questions question : createQuestion.questions) {
                        if (question.isOpen) {
                            // An empty description is replaced with the text "null" on the shared
                            // Questions object, so the change stays in the adapter's data as well.
                            if (StringHelper.isEmpty(question.questionDesc)) {
                                question.questionDesc = "null";
                            }
                            questions.add(question);
                        }
                    }
                }
            }
        }

        return questions;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported under TAG in onResume and onPause, so the two calls stay
        // paired with the fragment's visibility.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
