/*
 * Lets a teacher create or edit a daily homework with a title, a question-number range, target
 * classes, a feedback choice and pictures. The arguments choose the mode: a HomeWork parcel is
 * shown directly, an id starts a detail download, and with neither the form starts blank with
 * every class preselected. Pictures go from pick or camera to crop to upload and into the picture
 * adapter, whose server locations are joined into the save request. Saving goes through
 * CreateDailyWorkController, and mSaveType decides whether a successful save closes the activity
 * or opens the answer screen. Save and detail loading are skipped while isLoading is set.
 */
package com.zalletia.ehomework.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bririro.CameraActivity;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.StudentClassMultiSelectStatusAdapter;
import com.zalletia.ehomework.adapter.UploadPictureAdapter;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.app.AppContact;
import com.zalletia.ehomework.app.UMengEvent;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.ChoiceQuestionSt;
import com.zalletia.ehomework.bean.HomeWork;
import com.zalletia.ehomework.bean.StudentClassInfo;
import com.zalletia.ehomework.bean.WorkPicture;
import com.zalletia.ehomework.crop.CropIntent;
import com.zalletia.ehomework.log.LogUtils;
import com.zalletia.ehomework.model.ChoiceStanderAnswerModel;
import com.zalletia.ehomework.model.CreateHomeWorkModel;
import com.zalletia.ehomework.model.GetHomeWorkDetailModel;
import com.zalletia.ehomework.model.UploadFileModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.DeleteHomeWorkPictureController;
import com.zalletia.ehomework.network.controller.UploadFileController;
import com.zalletia.ehomework.network.controller.work.CreateDailyWorkController;
import com.zalletia.ehomework.network.controller.work.DailyWorkDetailController;
import com.zalletia.ehomework.network.controller.work.UpdateDailyWorkController;
import com.zalletia.ehomework.network.controller.work.UploadWorkAnswerPictureController;
import com.zalletia.ehomework.param.CreateDailyWorkParam;
import com.zalletia.ehomework.ui.teacher.ChoiceStanderAnswerActivity;
import com.zalletia.ehomework.ui.teacher.SetterPuzzleNoActivity;
import com.zalletia.ehomework.utils.FileHelper;
import com.zalletia.ehomework.utils.ImageHelper;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.utils.Utils;
import com.zalletia.ehomework.view.PictureGridLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddHomeWorkFragment extends BaseFragment {
    @Bind(R.id.et_work_name)
    EditText mEtWorkName;
    @Bind(R.id.et_work_begin)
    EditText mEtWorkNumBegin;
    @Bind(R.id.et_work_end)
    EditText mEtWorkNumEnd;
    @Bind(R.id.rv_class)
    RecyclerView mRvClass;
    @Bind(R.id.rv_picture)
    RecyclerView mRvPicture;
    @Bind(R.id.btn_set_question_type)
    TextView btnSetQuestionType;

    /**
     * Id from the "id" argument. When no HomeWork parcel was given, it triggers the detail
     * download, and it is the preferred id for loading standard answers.
     */
    private String mDailyWorkPkId;

    /**
     * Set while a save, detail load or picture upload is pending, and cleared in each listener's
     * success and failure paths. onSaveHomeWork and loadDailyWorkDetail do nothing while it is
     * true.
     */
    private boolean isLoading;
    private CreateDailyWorkController mCreateDailyWorkController;
    private DailyWorkDetailController mDailyWorkDetailController;
    private UploadWorkAnswerPictureController mUploadWorkAnswerPictureController;

    private UploadFileController mUploadFileController;
    private UpdateDailyWorkController mUpdateDailyWorkController;
    private DeleteHomeWorkPictureController mDeleteHomeWorkPictureController;

    private UploadPictureAdapter mUploadPictureAdapter;

    private boolean isFirstUploadPicture = false;
    private int mUploadPictureIndex = 0;

    private int mDeletePicturePosition;

    /**
     * Classes parsed from preferences. Their order defines the class adapter's positions, so
     * selected position i maps to mTeacherClasses.get(i).
     */
    private ArrayList<StudentClassInfo> mTeacherClasses;

    private StudentClassMultiSelectStatusAdapter mMultiSelectStatusAdapter;

    /**
     * Path of the camera output file. It is set before the camera starts, read when request 1
     * returns, and deleted once a cropped copy is found.
     */
    private String mAvatarsFileName;
    private String _choice;
    private String _model;

    /**
     * Mode 0 closes the activity after a successful save; 1 or 2 keeps it open and opens the
     * answer screen, where 2 limits it to setting question types.
     */
    private int mSaveType;
    /**
     * Need-feedback choice, sent as "Y" or "N"; only selectClick changes it.
     */
    private boolean bSelectFeed = false;

    @Bind(R.id.btn_setPuzzle)
    TextView btnSetPuzzle;
    /**
     * Question numbers as strings. getPuzzles fills them from the begin/end range only when the
     * list is empty, the puzzle-number screen can replace them, and they are comma-joined when
     * saving.
     */
    private ArrayList<String> mPuzzles;
    /**
     * Last successful standard-answer response, passed to the answer screen so that earlier
     * answers show there.
     */
    private ChoiceStanderAnswerModel _choiceAnswer;


    public static AddHomeWorkFragment newInstance() {
        return new AddHomeWorkFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_home_work;
    }

    /**
     * The homework being edited. It stays null until a parcel, a detail response or the first save
     * creates it, and a pkId of 0 means it has no server id yet.
     */
    private HomeWork mHomeWork;

    /**
     * Edit mode with a known homework: onActivityCreated fills the form from this object without a
     * network call.
     */
    public static AddHomeWorkFragment newInstance(HomeWork homeWork) {
        AddHomeWorkFragment fragment = new AddHomeWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", homeWork);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Edit mode by id: the detail is downloaded in onActivityCreated.
     */
    public static AddHomeWorkFragment newInstance(String dailyWorkPkId) {
        AddHomeWorkFragment fragment = new AddHomeWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", dailyWorkPkId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Required so that onCreateOptionsMenu is called, which supplies the save action.
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            if (getArguments().containsKey("data")) {
                mHomeWork = getArguments().getParcelable("data");
            }

            if (getArguments().containsKey("id")) {
                mDailyWorkPkId = getArguments().getString("id");
            }
        }

        // Classes are read here, before the view exists, so setUpViewComponent can fill the class
        // grid. If the preference is empty, mTeacherClasses stays null and the grid stays empty.
        String classes = mSharedPreferencesHelper.getString("classes");
        if (StringHelper.notEmpty(classes)) {
            mTeacherClasses = new Gson().fromJson(classes, new TypeToken<ArrayList<StudentClassInfo>>() {
            }.getType());
        }
    }

    /**
     * Copies a homework into the form. Feedback is applied through selectClick so bSelectFeed
     * matches the images. Classes are reselected by matching the comma-separated ids in classList
     * against the pkids of mTeacherClasses; for example, "12,15" over classes 10, 12 and 15
     * selects positions 1 and 2. When isNew is true, the pictures already in the adapter are kept
     * rather than replaced by the homework's list.
     */
    private void updateHomeWorkDetail(HomeWork homeWork, boolean isNew) {
        if (homeWork != null) {
            mEtWorkName.setText(homeWork.workTitle);
            mEtWorkNumBegin.setText(homeWork.puzzleBegin());
            mEtWorkNumEnd.setText(homeWork.puzzleEnd());
            if (homeWork.needFeedback != null && homeWork.needFeedback.equalsIgnoreCase("Y")) {
                selectClick(ivSelectyes);
            } else {
                selectClick(ivSelectNo);
            }

            // Clearing first drops the default all-class selection, so a homework without
            // classList shows no class selected.
            mMultiSelectStatusAdapter.getMultiSelectPositions().clear();
            if (homeWork.classList != null && homeWork.classList.length() > 0 && mTeacherClasses != null) {
                String[] items = homeWork.classList.split(",");
                int pos = 0;
                for (StudentClassInfo item : mTeacherClasses) {
                    if (Arrays.asList(items).contains(String.valueOf(item.pkid))) {
                        mMultiSelectStatusAdapter.addSelectPosition(pos);
                    }
                    pos++;
                }
            }
            mMultiSelectStatusAdapter.notifyDataSetChanged();

            if (!isNew) {
                mUploadPictureAdapter.clearItems();
                if (homeWork.pictureList != null && homeWork.pictureList.length() > 0) {
                    mUploadPictureAdapter.addItems(homeWork.workPictures());
                }
            }

            // mPuzzles is replaced only when the homework carries a list; otherwise any existing
            // list is kept.
            if (homeWork.puzzleList != null && homeWork.puzzleList.length() > 0) {
                if (mPuzzles == null) mPuzzles = new ArrayList<>();
                else mPuzzles.clear();

                String[] puzzles = homeWork.puzzleList.split(",");
                for (String item : puzzles) {
                    mPuzzles.add(item);
                }
            }
            // Once the homework has both a standard answer and selected questions, the
            // question-type button is disabled.
            if (homeWork.haveStandardAnswer != null && homeWork.haveStandardAnswer.equalsIgnoreCase("Y")
                    && homeWork.haveSelectPuzzle != null && homeWork.haveSelectPuzzle.equalsIgnoreCase("Y")) {
                btnSetQuestionType.setEnabled(false);
            }
        }

        // This runs even when homeWork is null.
        mUploadPictureAdapter.setIsCanUploadPicture(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before onActivityCreated, which uses the adapters created here.
        setUpViewComponent();

    }

    private void setUpViewComponent() {
        // Classes are laid out in two columns and pictures in four.
        mRvClass.setLayoutManager(new PictureGridLayoutManager(getActivity(), 2));
        mRvPicture.setLayoutManager(new PictureGridLayoutManager(getActivity(), 4));

        mUploadPictureAdapter = new UploadPictureAdapter(getActivity(), 16);
        mRvPicture.setAdapter(mUploadPictureAdapter);

        mMultiSelectStatusAdapter = new StudentClassMultiSelectStatusAdapter(getActivity());
        mRvClass.setAdapter(mMultiSelectStatusAdapter);

        mMultiSelectStatusAdapter.clearItems();
        if (mTeacherClasses != null && mTeacherClasses.size() > 0) {
            mMultiSelectStatusAdapter.addItems(mTeacherClasses);

            //默认选中全部班级
            ArrayList<Integer> list = new ArrayList<>();
            for (int i = 0; i < mTeacherClasses.size(); i++) {
                list.add(i);
            }
            mMultiSelectStatusAdapter.addSelectPositions(list);
        }

        // The adapter's take-picture callback opens the source dialog, which starts the pick or
        // take, crop, upload chain.
        mUploadPictureAdapter.setOnTakePictureListener(new UploadPictureAdapter.OnTakePictureListener() {
            public void onTakePictureClick() {
                onDialogPickPhoto();
            }
        });

        mUploadPictureAdapter.setIsCanUploadPicture(true);


    }


    /**
     * take picture
     */
    private void onTakePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mAvatarsFileName = android.os.Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mAvatarsFileName)));
        startActivityForResult(intent, 1);
    }

    /**
     * A parcel takes priority over an id; with neither, the form stays as setUpViewComponent left
     * it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (mHomeWork != null) {
            updateHomeWorkDetail(mHomeWork, false);
        } else {
            if (StringHelper.notEmpty(mDailyWorkPkId)) {
                loadDailyWorkDetail();
            }
        }
        //加载标准答案
        if (StringHelper.notEmpty(mDailyWorkPkId) || mHomeWork != null) {
            // This runs only for an existing homework, since a new one has no server id to query.
            loadChoiceQuestion();
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items from other inflations out of this menu, leaving only the save
        // action.
        menu.clear();
        inflater.inflate(R.menu.menu_add_home, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            // The toolbar save always uses mode 0, so a successful save closes the screen.
            mSaveType = 0;
            onSaveHomeWork();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Group 0, item 0 is picture deletion. The picture position comes from the adapter's
        // getOptionMenuPosition, not from the menu item.
        int groupId = item.getGroupId();
        if (groupId == 0) {
            switch (item.getItemId()) {
                case 0:
                    onDeletePicture(mUploadPictureAdapter.getOptionMenuPosition());
                    break;
            }
            return true;
        }

        return super.onContextItemSelected(item);
    }

    /**
     * delete picture
     *
     * @param position
     */
    private void onDeletePicture(int position) {
        // Only the local list changes. The server record loses the picture on the next save,
        // because getUploadPictures rebuilds the list from the adapter.
        mUploadPictureAdapter.removeItem(position);
    }

    /**
     * save home work
     */
    private void onSaveHomeWork() {
        // Validation runs first, so invalid input only shows a toast and sends nothing.
        if (!isLoading && checkHomeWorkInput()) {
            if (mCreateDailyWorkController == null) {
                mCreateDailyWorkController = new CreateDailyWorkController(createDailyWorkUiListener);
            }

            // An already saved homework always saves in mode 0 and so closes the screen. For saved
            // homework, the answer buttons open the answer screen directly instead of saving.
            if (mHomeWork != null && mHomeWork.pkId != 0) {
                mSaveType = 0;
            }

            ProgressDialogHelper.showProgress(getActivity());
            mCreateDailyWorkController.saveDailyWork(getDailyWorkParam());
            // Set after the request is issued; both callback paths clear it.
            isLoading = true;

            MobclickAgent.onEvent(getActivity(), UMengEvent.EVENT_ADD_HOME_WORK);
        }
    }

    /**
     * get create daily work param
     *
     * @return
     */
    private CreateDailyWorkParam getDailyWorkParam() {
        // Builds the request from the form and also mirrors the same values into mHomeWork,
        // creating it for a new homework. This lets the success callback store the returned id on
        // mHomeWork and broadcast it.
        CreateDailyWorkParam param = new CreateDailyWorkParam();
        param.workTitle = StringHelper.getEditTextContent(mEtWorkName);
        // Degree is always "0", so gaozhongdu becomes 0.0.
        param.degree = "0";
        param.workClass = getSelectClassIds();
        param.pictures = getUploadPictures();
        param.selectFeed = bSelectFeed ? "Y" : "N";
        param.subject = mSharedPreferencesHelper.getString("teachSubject");


        if (mHomeWork != null && mHomeWork.pkId != 0) {
            // workId is sent only for a homework that already has a server id, which marks the
            // request as an update.
            param.workId = String.valueOf(mHomeWork.pkId);
        } else {
            mHomeWork = new HomeWork();
        }

        mHomeWork.pictureList = param.pictures;
        mHomeWork.workTitle = param.workTitle;
        mHomeWork.gaozhongdu = Float.valueOf(param.degree);
        mHomeWork.classList = param.workClass;
        mHomeWork.needFeedback = param.selectFeed;

        // checkHomeWorkInput has already run getPuzzles, so mPuzzles is filled here; for example,
        // [3, 4, 5] is sent as "3,4,5".
        String puzzles = TextUtils.join(",", mPuzzles);
        param.puzzles = puzzles;
        mHomeWork.puzzleList = puzzles;
        return param;
    }

    /**
     * get select class ids
     *
     * @return
     */
    private String getSelectClassIds() {
        // Walks the adapter's selected positions in their stored order and maps each one to a
        // class pkid. For example, positions [0, 2] over pkids 10, 11, 12 give "10,12". The result
        // is "" when no classes were loaded.
        String classIds = "";

        if (mTeacherClasses != null && mTeacherClasses.size() > 0) {
            for (int i = 0; i < mMultiSelectStatusAdapter.getMultiSelectPositions().size(); i++) {
                int index = mMultiSelectStatusAdapter.getMultiSelectPositions().get(i);
                StudentClassInfo info = mTeacherClasses.get(index);

                if (classIds.length() == 0) {
                    classIds += String.valueOf(info.pkid);
                } else {
                    classIds += String.format(",%s", String.valueOf(info.pkid));
                }
            }
        }

        return classIds;
    }

    /**
     * get upload pictures
     *
     * @return
     */
    private String getUploadPictures() {
        // Joins each picture's server location with commas, skipping null entries and empty
        // locations; for example, locations a, "", b give "a,b".
        String pictures = "";

        if (mUploadPictureAdapter != null && mUploadPictureAdapter.getDataList().size() > 0) {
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

        return pictures;
    }


    /**
     * check home work input
     *
     * @return
     */
    private boolean checkHomeWorkInput() {
        // Checks the title, then the question range, then the class selection, and shows only the
        // first failure. getPuzzles also fills mPuzzles when it is empty.
        boolean valid = false;

        // Hiding the keyboard is best effort: any exception is printed and validation continues.
        try {
            if (getActivity().getCurrentFocus() != null) {
                Utils.hideSoftInput(getActivity(), getActivity().getCurrentFocus().getApplicationWindowToken());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringHelper.isEditTextEmpty(mEtWorkName)) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_add_home_work_name_empty));
        } else if (!getPuzzles()) {
            ToastHelper.showConfirm(getActivity(), "题目数量设置错误");
        } else if (!mMultiSelectStatusAdapter.isSelectedData()) {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_add_home_work_class_empty));
        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * load daily work detail
     */
    public void loadDailyWorkDetail() {
        // Skipped while another request is pending. The response listener fills the form and locks
        // the range fields.
        if (mDailyWorkPkId != null && !isLoading) {
            if (mDailyWorkDetailController == null) {
                mDailyWorkDetailController = new DailyWorkDetailController(dailyWorkDetailUiListener);
            }

            ProgressDialogHelper.showProgress(getActivity());
            isLoading = true;
            mDailyWorkDetailController.getDailyWorkDetail(mDailyWorkPkId);
        }
    }

    /**
     * Routes each result by request code. Codes 1 (camera) and 3 or 4 (gallery) go to cropping, 2
     * (cropped image) goes to upload, 1002 (answer screen) reloads standard answers, and 1003
     * (puzzle-number screen) replaces mPuzzles. Results other than RESULT_OK only reach the super
     * call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d(TAG, "onActivityResult --> requestCode = " + requestCode);
        LogUtils.d(TAG, "onActivityResult --> resultCode = " + resultCode);

//        拍照
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            LogUtils.d(TAG, "onActivityResult --> mAvatarsFileName = " + mAvatarsFileName);
            // If the camera left no file, the chain stops without a message.
            if (FileHelper.isFileExists(mAvatarsFileName)) {
                startCropImage(mAvatarsFileName);
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The cropped image is read from the EXTRA_OUTPUT extra, not from data.getData().
                Uri croppedUri = data.getExtras().getParcelable(MediaStore.EXTRA_OUTPUT);

                LogUtils.d(TAG, "onActivityResult --> croppedUri = " + croppedUri);
                String mPicturePath = ImageHelper.getRealPathFromURI(getActivity(), croppedUri);
                LogUtils.d(TAG, "onActivityResult --> mPicturePath = " + mPicturePath);
                if (StringHelper.notEmpty(mPicturePath)) {
                    // The camera's original file is no longer needed once a cropped copy exists.
                    FileHelper.deleteFile(mAvatarsFileName);
                    uploadPicture(mPicturePath);
                } else {
                    ToastHelper.showAlert(getActivity(), getString(R.string.file_error));
                }
            }

        } else if (resultCode == Activity.RESULT_OK
                && (requestCode == 3 // 系统版本大于等于4.4
                || requestCode == 4 // 系统版本小于4.4
        )) {
            // A gallery result without a Uri is ignored.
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
        }
        else if(resultCode == Activity.RESULT_OK && requestCode == 1002){
            // Answers may have changed in the answer screen, so they are reloaded, which can
            // enable or disable the question-type button.
            loadChoiceQuestion();
        }


        else if(resultCode == Activity.RESULT_OK && requestCode == 1003){
            // Replaces the range-derived list, so getPuzzles will not rebuild it from begin and
            // end while this list is non-empty.
            mPuzzles = data.getStringArrayListExtra("selectPuzzles");
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passed to the camera and crop screens; every path shown sets it to false before use.
     */
    private boolean rotate = false;
    /**
     * start picture crop
     *
     * @param uri
     */
    private void startCropImage(String uri) {
        // Opens the crop screen as request 2, writing a timestamped jpg under the app's picture
        // directory; that path later drives uploadPicture.
        LogUtils.d(TAG, "startCropImage --> uri = " + uri);
        CropIntent intent = new CropIntent();
        intent.setImagePath(uri);
        intent.setRotate(rotate);
        intent.setOutputPath(AppContact.FILE_DATA_PICTURE_PATH + System.currentTimeMillis() + ".jpg");
        startActivityForResult(intent.getIntent(getActivity()), 2);
    }


    /**
     * upload picture
     *
     * @param filePath
     */
    private void uploadPicture(String filePath) {
        // A file that does not exist is dropped without a message. On success,
        // uploadFileUiListener adds the returned server path as a picture.
        if (FileHelper.isFileExists(filePath)) {
            if (mUploadFileController == null) {
                mUploadFileController = new UploadFileController(uploadFileUiListener);
            }


            ProgressDialogHelper.showProgress(getActivity());
            isLoading = true;
            mUploadFileController.uploadPictureFile(filePath, "WORK_P");
        }
    }


    /**
     * Detaching each controller's listener stops a late response from touching this fragment after
     * it is destroyed; controllers that were never created are skipped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mCreateDailyWorkController != null) {
            mCreateDailyWorkController.setUiDisplayListener(null);
        }

        if (mUploadWorkAnswerPictureController != null) {
            mUploadWorkAnswerPictureController.setUiDisplayListener(null);
        }

        if (mDailyWorkDetailController != null) {
            mDailyWorkDetailController.setUiDisplayListener(null);
        }

        if (mUploadFileController != null) {
            mUploadFileController.setUiDisplayListener(null);
        }


        if (mUpdateDailyWorkController != null) {
            mUpdateDailyWorkController.setUiDisplayListener(null);
        }

        if (mDeleteHomeWorkPictureController != null) {
            mDeleteHomeWorkPictureController.setUiDisplayListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired across resume and pause, so analytics count only the time
        // the page is visible.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * Handles the save response. Status "0000" with an id in data.data stores that id in mHomeWork
     * and posts the homework on EventBus. Mode 0 then closes the activity, while modes 1 and 2
     * refill the form and open the answer screen for the now-saved homework.
     */
    private UiDisplayListener<CreateHomeWorkModel> createDailyWorkUiListener = new UiDisplayListener<CreateHomeWorkModel>() {
        @Override
        public void onSuccessDisplay(CreateHomeWorkModel data) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;

            if (data != null) {
                if ("0000".equals(data.status)) {
                    if (data.data != null) {
                        try {
                            if (getActivity().getCurrentFocus() != null) {
                                Utils.hideSoftInput(getActivity(), getActivity().getCurrentFocus().getApplicationWindowToken());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Computed before the id is written, because pkId is non-zero afterwards.
                        // mHomeWork is non-null here because getDailyWorkParam created it.
                        boolean isNew = mHomeWork == null || mHomeWork.pkId == 0;

                        // 更新作业ID
                        mHomeWork.pkId = Long.valueOf(data.data);
                        if (isNew) {
                            mUploadPictureIndex = 0;
                            isFirstUploadPicture = true;
                        } else {
                            isFirstUploadPicture = false;
                        }

                        EventBus.getDefault().post(mHomeWork);
                        if (mSaveType != 0) {
                            // isNew true keeps the pictures already in the adapter instead of
                            // reloading them.
                            updateHomeWorkDetail(mHomeWork, isNew);
                            setPuzzleByType(mSaveType);
                        } else {
                            getActivity().finish();
                        }
                    } else {
                        // A success status without an id still closes the screen.
                        getActivity().finish();
                    }
                } else {
                    ToastHelper.showAlert(getActivity(), R.string.toast_save_daily_work_fail);
                }

            } else {
                ToastHelper.showAlert(getActivity(), R.string.toast_save_daily_work_fail);
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;

            ToastHelper.showAlert(getActivity(), R.string.toast_save_daily_work_fail);
        }
    };

    /**
     * On success with data, replaces mHomeWork and locks the begin/end fields and the puzzle
     * button, so the questions of an existing homework are not edited here. A status other than
     * "0000" shows nothing.
     */
    private UiDisplayListener<GetHomeWorkDetailModel> dailyWorkDetailUiListener = new UiDisplayListener<GetHomeWorkDetailModel>() {
        @Override
        public void onSuccessDisplay(GetHomeWorkDetailModel data) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;

            if (data != null) {
                if ("0000".equals(data.status)) {
                    if (data.data != null) {
                        mHomeWork = data.data;

                        mEtWorkNumBegin.setEnabled(false);
                        mEtWorkNumEnd.setEnabled(false);
                        btnSetPuzzle.setEnabled(false);
                        btnSetPuzzle.setBackgroundResource(R.drawable.shape_rectangle);
                        updateHomeWorkDetail(mHomeWork, false);
                    }
                }
            } else {
                ToastHelper.showAlert(getActivity(), R.string.server_error);
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;

            ToastHelper.showAlert(getActivity(), R.string.server_error);
        }
    };

    /**
     * Adds the uploaded file as a picture of type "A", with the server path as its location. A
     * response that is unsuccessful or has no path adds nothing and shows no message; only a null
     * response shows the failure toast.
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
                    mUploadPictureAdapter.addPicture(workPicture);
                    ToastHelper.showAlert(getActivity(), getString(R.string.toast_upload_picture_success));
                }
            } else {
                ToastHelper.showAlert(getActivity(), getString(R.string.toast_upload_file_fail));
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
            isLoading = false;

            ToastHelper.showAlert(getActivity(), "图片上传失败");
        }
    };

    /**
     * For a saved homework, fills mPuzzles if needed and opens the answer screen for full answers.
     * Otherwise it saves first with mode 1, and the save callback opens the screen.
     */
    @OnClick(R.id.btn_set_choices_answer)
    public void onSetChociesAnswer() {
        Log.i("info", "chociesAnswer: ");
                if(mHomeWork!=null&&mHomeWork.pkId!=0){
                    getPuzzles();
                    setPuzzleByType(1);
                }
                else {
                    mSaveType = 1;
                    onSaveHomeWork();
                }
    }

    /**
     * Same flow as onSetChociesAnswer but with mode 2, which tells the answer screen to set
     * question types only.
     */
    @OnClick(R.id.btn_set_question_type)
    public void onSetQuestionType() {
        Log.i("info", "onSetQuestionType: ");
        if (mHomeWork != null && mHomeWork.pkId != 0) {
            getPuzzles();
            setPuzzleByType(2);
        } else {
            mSaveType = 2;
            onSaveHomeWork();
        }
    }

    @Bind(R.id.select_yes)
    ImageView ivSelectyes;
    @Bind(R.id.select_no)
    ImageView ivSelectNo;

    /**
     * The clicked image's id picks the value. Both images are redrawn together so that exactly one
     * of them shows as selected.
     */
    @OnClick({R.id.select_yes, R.id.select_no})
    void selectClick(ImageView btn) {

        bSelectFeed = btn.getId() == R.id.select_yes ? true : false;

        if (bSelectFeed) {
            ivSelectNo.setImageResource(R.drawable.radiobutton_unselected);
            ivSelectyes.setImageResource(R.drawable.radiobutton_selected);
        } else {
            ivSelectNo.setImageResource(R.drawable.radiobutton_selected);
            ivSelectyes.setImageResource(R.drawable.radiobutton_unselected);
        }

    }

    /**
     * Needs mHomeWork to have a server id, because hwId comes from it. The result returns as
     * request 1002, and any type other than 2 opens the screen in full-answer mode.
     */
    private void setPuzzleByType(int type) {
        Intent intent = new Intent(getActivity(), ChoiceStanderAnswerActivity.class);
        intent.putStringArrayListExtra("puzzles", mPuzzles);
        intent.putExtra("hwId", String.valueOf(mHomeWork.pkId));
        if (_choiceAnswer != null) intent.putExtra("alreadAnswer", _choiceAnswer);
        //设置标准题型用true
        intent.putExtra("onlySetQuestionType", type == 2);
        startActivityForResult(intent, 1002);
    }

    /**
     * Item 0 picks from the gallery and item 1 takes a photo; any other index does nothing.
     */
    @Override
    public void onDialogPickPhoto() {
        String[] items = getActivity().getResources().getStringArray(R.array.dialog_titles);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("上传图片");
        builder.setItems(items, new DialogInterface.OnClickListener() {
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
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }


    @Override
    protected void onTakePhoto() {
        // The output path is stored first so the request-1 result can find the file.
        mAvatarsFileName = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg";
        rotate = false;
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra(CameraActivity.camera_roate, rotate);
        intent.putExtra("capturePicutruePath", mAvatarsFileName);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onPickPhoto() {
        rotate = false;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");

        Intent wrapperIntent = Intent.createChooser(intent, null);
        // API 19 and above uses code 3 and older versions use 4; onActivityResult handles both the
        // same way.
        if (Build.VERSION.SDK_INT >= 19) {
            startActivityForResult(wrapperIntent, 3);
        } else {
            startActivityForResult(wrapperIntent, 4);
        }
    }

    /**
     * Prefers the id argument and otherwise uses mHomeWork's pkId. On a successful response, the
     * question-type button is enabled only while no question has an answer; a failure is only
     * logged.
     */
    private void loadChoiceQuestion() {
        String pkid = mDailyWorkPkId;
        if (pkid == null || pkid.length() <= 0) {
            if (mHomeWork != null) pkid = String.valueOf(mHomeWork.pkId);
        }

        AppApplication.getAppApiService().getStandardAnswer(pkid, new Callback<ChoiceStanderAnswerModel>() {
            @Override
            public void success(ChoiceStanderAnswerModel choice, Response response) {
                if (choice.isSuccess()) {
                    _choiceAnswer = choice;
                    boolean hasChocieAnswer = false;
                    for (ChoiceQuestionSt item : _choiceAnswer.data) {
                        if (item.answer != null) hasChocieAnswer = true;
                    }
                    btnSetQuestionType.setEnabled(!hasChocieAnswer);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.i("info", "failure: ");
            }
        });
    }

    /**
     * Fills mPuzzles from the begin/end fields only when the list is null or empty; for example, 3
     * and 5 give ["3", "4", "5"]. It returns false when end is below begin or a field is not a
     * number, leaving the list empty. A list that is already present is kept and reported valid
     * without reading the fields.
     */
    public boolean getPuzzles(){
        boolean sucess = true;
        if (mPuzzles == null || mPuzzles.size() <= 0) {
            mPuzzles = new ArrayList<>();
            try {
                int begin = Integer.valueOf(StringHelper.getEditTextContent(mEtWorkNumBegin));
                int end = Integer.valueOf(StringHelper.getEditTextContent(mEtWorkNumEnd));
                if(end<begin) sucess=false;
                else {
                    for (int i = begin; i <= end; i++) {
                        mPuzzles.add(String.valueOf(i));
                    }
                }

            } catch (Exception e) {
                sucess = false;
            }
        }

        return sucess;
    }

    /**
     * Opens the puzzle-number screen with the current list and the raw range text. Its selection
     * returns as request 1003 and replaces mPuzzles.
     */
    @OnClick(R.id.btn_setPuzzle)
    void setPuzzle() {
        if (!getPuzzles()) {
            ToastHelper.showAlert(getActivity(), "题目数量设置不正确");
        } else {
            Intent intent = new Intent(getActivity(), SetterPuzzleNoActivity.class);
            intent.putStringArrayListExtra("puzzles", mPuzzles);
            intent.putExtra("begin", StringHelper.getEditTextContent(mEtWorkNumBegin));
            intent.putExtra("end", StringHelper.getEditTextContent(mEtWorkNumEnd));
            startActivityForResult(intent, 1003);
        }
    }

}
