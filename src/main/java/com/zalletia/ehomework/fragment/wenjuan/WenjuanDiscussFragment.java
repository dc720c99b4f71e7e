/*
 * Shows and posts the discussion of one puzzle in a questionnaire, using the chat-style list and
 * input inherited from HomeWorkStudentQuestionListFragment. Both ids come from the activity intent
 * in onViewCreated, where the send controller is also built. onRefresh creates the fetch
 * controller on first use, attaches the inherited adapter and reloads the whole thread. The text,
 * picture and voice sends each turn the pending @-mentions into comma-joined strings, clear them,
 * show progress, set isLoading and hand off to the send controller. Delete uses a delete
 * controller created on first use. Picture questions are ignored.
 */
package com.zalletia.ehomework.fragment.wenjuan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalletia.ehomework.fragment.HomeWorkStudentQuestionListFragment;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.wenjuan.WenjuanGetDisscusController;
import com.zalletia.ehomework.network.controller.wenjuan.WenjuanSendDiscussContentController;
import com.zalletia.ehomework.network.controller.wenjuan.WenjuandDiscussDeleteController;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;

import java.util.ArrayList;

import retrofit.RetrofitError;

public class WenjuanDiscussFragment extends HomeWorkStudentQuestionListFragment {
    private WenjuanSendDiscussContentController wenjuanSendDiscussContentController;
    private WenjuanGetDisscusController wenjuanGetDisscusController;
    private WenjuandDiscussDeleteController wenjuandDiscussDeleteController;

    private String qPkid;
    private String puzzlePkid;

    public static WenjuanDiscussFragment newInstance() {
        return new WenjuanDiscussFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        qPkid = getActivity().getIntent().getStringExtra("qPkid");
        puzzlePkid = getActivity().getIntent().getStringExtra("puzzlePkid");
        // Every send goes through this controller, so the send methods need onViewCreated to have
        // run first.
        wenjuanSendDiscussContentController = new WenjuanSendDiscussContentController(qPkid, puzzlePkid, textSubmitUiListener);
    }

    @Override
    protected void getArg() {
        // Sets both inherited flags to true instead of taking them from arguments.
        isAnswer = true;
        isCommitAnswer = true;
    }

    @Override
    protected boolean showMenu() {
        // No options menu for the discussion screen.
        return false;
    }

    @Override
    public void onRefresh() {
        if (wenjuanGetDisscusController == null) {
            wenjuanGetDisscusController = new WenjuanGetDisscusController(qPkid, puzzlePkid, getDisscusContent);
        }
        // The inherited adapter is attached only once; later refreshes reuse it.
        if (mRecycleView.getAdapter() == null) {
            mRecycleView.setAdapter(mHomeWorkStudentQuestionAdapter);
        }
        ProgressDialogHelper.showProgress(getContext());
        wenjuanGetDisscusController.loadData();
    }

    @Override
    protected void sendQuestionPicture(String picturePath) {

    }

    @Override
    protected void sendTextAnswer() {
        isLoading = true;
        ArrayList<String> atId = getAtId();
        ArrayList<String> atMe = getAtName();
        // Null rather than an empty string when nobody is mentioned. With ids ["12","34"] the
        // value becomes "12,34". The name list is joined in the same way.
        String strAtId = null;
        if (atId != null && atId.size() > 0) {
            strAtId = TextUtils.join(",", atId);
        }
        String strAtName = null;
        if (atMe != null && atMe.size() > 0) {
            strAtName = TextUtils.join(",", atMe);
        }
        // Mentions are cleared after being read and before the send, so they are not attached to
        // the next message. The picture and voice sends follow the same steps.
        clearAt();

        ProgressDialogHelper.showProgress(getContext());
        String content = StringHelper.getEditTextContent(mEtMsg);
        // The text comes from the inherited mEtMsg field and is sent through the controller's
        // sendText.
        wenjuanSendDiscussContentController.sendText(strAtId, strAtName, content);
    }

    @Override
    protected void sendPictureAnswer(String filePath) {
        ArrayList<String> atId = getAtId();
        ArrayList<String> atMe = getAtName();
        String strAtId = null;
        if (atId != null && atId.size() > 0) {
            strAtId = TextUtils.join(",", atId);
        }
        String strAtName = null;
        if (atMe != null && atMe.size() > 0) {
            strAtName = TextUtils.join(",", atMe);
        }
        clearAt();
        ProgressDialogHelper.showProgress(getContext());
        isLoading = true;
        // The pending attachment goes with this picture and is then reset, so the next picture
        // does not carry it.
        wenjuanSendDiscussContentController.sendPicture(strAtId, strAtName, filePath, picAttach);
        picAttach = null;
    }

    @Override
    protected void sendVoiceAnswer(String filePath) {
        ArrayList<String> atId = getAtId();
        ArrayList<String> atMe = getAtName();
        String strAtId = null;
        if (atId != null && atId.size() > 0) {
            strAtId = TextUtils.join(",", atId);
        }
        String strAtName = null;
        if (atMe != null && atMe.size() > 0) {
            strAtName = TextUtils.join(",", atMe);
        }
        clearAt();
        ProgressDialogHelper.showProgress(getContext());
        isLoading = true;
        // The inherited mAudioTimeLength is sent as the clip's duration.
        wenjuanSendDiscussContentController.sendAudio(strAtId, strAtName, filePath, mAudioTimeLength);
    }

    @Override
    protected void deleteAnswer(String id) {
        if (wenjuandDiscussDeleteController == null) {
            // Created on the first delete and reused after that. The result goes to the inherited
            // deleteAnswerUiListener.
            wenjuandDiscussDeleteController = new WenjuandDiscussDeleteController(deleteAnswerUiListener);
        }
        isLoading = true;
        ProgressDialogHelper.showProgress(getActivity());
        wenjuandDiscussDeleteController.loadData(id);
    }

    private UiDisplayListener<WenjuanGetDisscusController.ResponseModel> getDisscusContent = new UiDisplayListener<WenjuanGetDisscusController.ResponseModel>() {

        @Override
        public void onSuccessDisplay(WenjuanGetDisscusController.ResponseModel data) {
            // Each load replaces the whole thread rather than appending to it.
            mHomeWorkStudentQuestionAdapter.clearItems();
            if (data.data != null) {
                mHomeWorkStudentQuestionAdapter.addItems(data.data);
            }
            // Scrolls to the last item after each reload.
            mLinearLayoutManager.scrollToPosition(mHomeWorkStudentQuestionAdapter.getItemCount() - 1);
            ProgressDialogHelper.dismissProgress();
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            // On failure the list stays as it was, and only the progress dialog is closed.
            ProgressDialogHelper.dismissProgress();
        }
    };
}
