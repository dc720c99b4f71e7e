/*
 * Specialises the student question list for one choice question, identified by pkId (the
 * "puzzlePkid" argument). A refresh puts the adapter into choice mode and loads the per-option
 * counts into it. Text, picture and voice notes are posted with addDescriptionForChoice under type
 * codes T, P and V, and a successful post reloads the notes through onSuccess. Deleting a note,
 * committing the answer and reporting viewing time also go to the server, and a successful commit
 * posts a refresh event on EventBus and closes the activity. Most requests set isLoading and show
 * a progress dialog, and their result handlers clear both.
 */
package com.zalletia.ehomework.fragment;

import android.os.Bundle;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.HomeWorkStudentQuestionAdapter;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.bean.DailyWorkAnswer;
import com.zalletia.ehomework.bean.DisscussionsContentItemSt;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.model.ChoiseOptPersonCountModel;
import com.zalletia.ehomework.model.DailyWorkAnswerModel;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedString;

public class ChoiceQuestAnswerListFragment extends HomeWorkStudentQuestionListFragment {

    //选择题id
    protected String pkId;

    /**
     * puzzleOrder is stored under "puzzleId" and isCommit under "isCommitAnswer". Of all these
     * keys, this class reads only "puzzlePkid".
     */
    public static ChoiceQuestAnswerListFragment newInstance(String hwId, String clsId, String studentId, String puzzleOrder, String puzzlePkid, boolean isAnswer, boolean isCommit) {
        Bundle bundle = new Bundle();
        bundle.putString("workId", hwId);
        bundle.putString("classId", clsId);
        bundle.putString("studentId", studentId);
        bundle.putString("puzzleId", puzzleOrder);
        bundle.putString("puzzlePkid", puzzlePkid);
        bundle.putBoolean("isCommitAnswer", isCommit);
        bundle.putBoolean("isAnswer", isAnswer);
        ChoiceQuestAnswerListFragment choiceQuestAnswerListFragment = new ChoiceQuestAnswerListFragment();
        choiceQuestAnswerListFragment.setArguments(bundle);
        return choiceQuestAnswerListFragment;
    }

    /**
     * If there are no arguments, pkId stays null and every request below passes null as the id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pkId = getArguments().getString("puzzlePkid");
        }
    }

    /**
     * This replaces the parent's refresh, so a pull reloads only the option counts and not the
     * notes.
     */
    @Override
    public void onRefresh() {
        loadChoiceOptStatictsInfo();
    }

    @Override
    protected void sendTextAnswer() {
        // The input box is cleared only when the result succeeds, so a failed send keeps the typed
        // text for another try; the shared onSuccess and onFailure close the dialog.
        String content = StringHelper.getEditTextContent(mEtMsg);
        ProgressDialogHelper.showProgress(getActivity());

        AppApplication.getAppApiService().addDescriptionForChoice(
                pkId,
                "T",
                new TypedString(content),
                new Callback<BaseModel>() {
                    @Override
                    public void success(BaseModel baseModel, Response response) {
                        if (baseModel != null && baseModel.isSuccess()) {
                            mEtMsg.setText("");
                        }

                        onSuccess(baseModel);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {

                        onFailure(retrofitError);
                    }
                }
        );
    }

    @Override
    protected void sendPictureAnswer(String filePath) {
        isLoading = true;
        ProgressDialogHelper.showProgress(getActivity());

        // The file path string itself is sent as a TypedString under type "P", the same request
        // shape as the text note.
        AppApplication.getAppApiService().addDescriptionForChoice(
                pkId,
                "P",
                new TypedString(filePath),
                new Callback<BaseModel>() {
                    @Override
                    public void success(BaseModel baseModel, Response response) {
                        onSuccess(baseModel);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {

                        onFailure(retrofitError);
                    }
                }
        );
    }

    @Override
    protected void sendVoiceAnswer(String filePath) {
        isLoading = true;
        ProgressDialogHelper.showProgress(getActivity());

        // Like the picture path, but with type "V"; the path string is the body.
        AppApplication.getAppApiService().addDescriptionForChoice(
                pkId,
                "V",
                new TypedString(filePath),
                new Callback<BaseModel>() {
                    @Override
                    public void success(BaseModel baseModel, Response response) {
                        onSuccess(baseModel);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        onFailure(retrofitError);
                    }
                }
        );
    }

    /**
     * The row at mDeletePosition is removed only after the server confirms, so the list stays in
     * step with the server. mDeletePosition is read when the response arrives, not when the call
     * is made.
     */
    @Override
    protected void deleteAnswer(String answerId) {
        isLoading = true;
        ProgressDialogHelper.showProgress(getActivity());
        AppApplication.getAppApiService().deleteDescription(answerId, new Callback<BaseModel>() {
            @Override
            public void success(BaseModel baseModel, Response response) {
                ProgressDialogHelper.dismissProgress();
                isLoading = false;
                if (baseModel != null && baseModel.isSuccess()) {
                    mHomeWorkStudentQuestionAdapter.removeItem(mDeletePosition);
                    ToastHelper.showInfo(getActivity(), getActivity().getString(R.string.toast_delete_answer_success));
                } else {
                    ToastHelper.showAlert(getActivity(), getActivity().getString(R.string.toast_delete_answer_fail));
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                ProgressDialogHelper.dismissProgress();
                isLoading = false;
                ToastHelper.showAlert(getActivity(), getActivity().getString(R.string.toast_delete_answer_fail));
            }
        });
    }


    @Override
    protected void commitDailyWorkTimes() {
        // Elapsed whole seconds since startTime, truncated by integer division. For example,
        // 60,999 ms elapsed gives 60,999 / 1000 = 60. The server's response is ignored either way.
        long endTime = System.currentTimeMillis();
        String time = String.valueOf((endTime - startTime) / 1000);

        AppApplication.getAppApiService().commitViewTime(pkId, time,
                new Callback<BaseModel>() {
                    @Override
                    public void success(BaseModel baseModel, Response response) {

                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {

                    }
                }
        );
    }

    @Override
    protected void onCommitAnswer() {
        isLoading = true;
        ProgressDialogHelper.showProgress(getActivity());
        // On success the string "refreshStudentHomeWork" is posted on the default EventBus before
        // the activity finishes, so its subscribers hear of the commit even though this screen
        // closes.
        AppApplication.getAppApiService().publicAnswer(pkId, new Callback<BaseModel>() {
            @Override
            public void success(BaseModel baseModel, Response response) {
                ProgressDialogHelper.dismissProgress();
                isLoading = false;
                if (baseModel != null && baseModel.isSuccess()) {
                    ToastHelper.showInfo(getActivity(), getActivity().getString(R.string.toast_answer_success));
                    //通知作业列表刷新
                    EventBus.getDefault().post("refreshStudentHomeWork");
                    getActivity().finish();
                } else {
                    ToastHelper.showAlert(getActivity(), getActivity().getString(R.string.toast_answer_fail));
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                ProgressDialogHelper.dismissProgress();
                isLoading = false;
                ToastHelper.showAlert(getActivity(), getActivity().getString(R.string.toast_answer_fail));
            }
        });
    }

    /**
     * Shared result handler for the text, picture and voice sends. It always dismisses the dialog
     * and clears isLoading. On a successful model it sets isNeedCommit and reloads the notes; a
     * null or unsuccessful model shows the failure toast instead.
     */
    protected void onSuccess(BaseModel baseModel) {
        ProgressDialogHelper.dismissProgress();
        isLoading = false;
        if (baseModel != null && baseModel.isSuccess()) {
            isNeedCommit = true;
            loadAllQuestionAnswer();
            ToastHelper.showInfo(getActivity(), getActivity().getString(R.string.toast_answer_success));

        } else {
            ToastHelper.showAlert(getActivity(), getActivity().getString(R.string.toast_answer_fail));
        }
    }


    protected void onFailure(RetrofitError retrofitError) {
        ProgressDialogHelper.dismissProgress();
        isLoading = false;
        ToastHelper.showAlert(getActivity(), getActivity().getString(R.string.toast_answer_fail));
    }


    /**
     * Fetches the notes for pkId and turns each DailyWorkAnswer into a DisscussionsContentItemSt.
     * contentType is "DISS_" plus the answer's type, so if getType() returns "P" the result is
     * "DISS_P".
     */
    @Override
    protected void loadAllQuestionAnswer() {
        AppApplication.getAppApiService().getOnePuzzleDescription(pkId,
                new Callback<DailyWorkAnswerModel>() {
                    @Override
                    public void success(DailyWorkAnswerModel dailyWorkAnswerModel, Response response) {
                        mRecycleView.getSwipeToRefresh().setRefreshing(false);
                        // The notes (type T, P or V) are the teacher's; they replace the entries
                        // shown after the option rows.
                        if (dailyWorkAnswerModel != null && dailyWorkAnswerModel.isSuccess() && dailyWorkAnswerModel.data != null) {
                            ArrayList<DisscussionsContentItemSt> notes = new ArrayList<>();
                            for (DailyWorkAnswer answer : dailyWorkAnswerModel.data) {
                                DisscussionsContentItemSt note = new DisscussionsContentItemSt();
                                note.sendUserType = "T";
                                note.sendUserRealName = answer.userName;
                                note.sendUserHeadSculpturePath = answer.userAvatar;
                                note.contentType = "DISS_" + answer.getType();
                                note.content = answer.content;
                                note.trackLength = answer.trackLength;
                                notes.add(note);
                            }
                            mHomeWorkStudentQuestionAdapter.clearItems();
                            mHomeWorkStudentQuestionAdapter.addAllQuestionAnswers(notes);
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // Even on failure the adapter is attached if it is missing, so the list
                        // appears, empty or with its earlier rows.
                        mRecycleView.getSwipeToRefresh().setRefreshing(false);
                        ToastHelper.showAlert(getActivity(), R.string.toast_server_error);
                        if (mRecycleView.getAdapter() == null) {
                            mRecycleView.setAdapter(mHomeWorkStudentQuestionAdapter);
                        }
                    }
                });
    }


    protected void loadChoiceOptStatictsInfo() {
        // showType is switched before the request, so the adapter renders in choice mode even if
        // the request fails.
        mHomeWorkStudentQuestionAdapter.showType = HomeWorkStudentQuestionAdapter.SHOW_TYPE.SHOW_TYE_CHOICE;
        AppApplication.getAppApiService()
                .getSelectionDetail(mDailyWorkPkId, mClassPkId, mPuzzleOrder,
                        new Callback<ChoiseOptPersonCountModel>() {
                            @Override
                            public void success(ChoiseOptPersonCountModel choiseOptPersonCountModel, Response response) {
                                mRecycleView.getSwipeToRefresh().setRefreshing(false);
                                if (choiseOptPersonCountModel != null && choiseOptPersonCountModel.isSuccess() && choiseOptPersonCountModel.data != null) {
                                    // Counts are applied only when the model succeeds and its data
                                    // is non-null; otherwise the earlier option rows remain.
                                    mHomeWorkStudentQuestionAdapter.replaceChoiceOpt(choiseOptPersonCountModel.data);
                                }
                                // The adapter is attached on the first load of the counts, whether
                                // that load succeeds or fails, and is left in place after that.
                                if (mRecycleView.getAdapter() == null) {
                                    mRecycleView.setAdapter(mHomeWorkStudentQuestionAdapter);
                                }
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {
                                mRecycleView.getSwipeToRefresh().setRefreshing(false);
                                if (mRecycleView.getAdapter() == null) {
                                    mRecycleView.setAdapter(mHomeWorkStudentQuestionAdapter);
                                }
                            }
                        });
    }

}
