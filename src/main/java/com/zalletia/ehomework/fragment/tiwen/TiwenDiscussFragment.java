/*
 * Reuses the inherited question-and-answer list screen to show and post discussion messages for
 * one question item taken from the activity intent. onViewCreated builds the load, viewed and send
 * controllers from the item's pkid and marks the item viewed at once. onRefresh loads the
 * messages, and the load listener replaces the list and scrolls to the newest entry. Text, picture
 * and voice sends each join the pending @-mention ids and names with commas, clear the mentions,
 * and show progress until the inherited listener responds.
 */
package com.zalletia.ehomework.fragment.tiwen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalletia.ehomework.bean.tiwen.TiWenListItem;
import com.zalletia.ehomework.fragment.HomeWorkStudentQuestionListFragment;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.tiwen.TiwenDeleteDiscussController;
import com.zalletia.ehomework.network.controller.tiwen.TiwenGetDiscussController;
import com.zalletia.ehomework.network.controller.tiwen.TiwenHaveViewedController;
import com.zalletia.ehomework.network.controller.tiwen.TiwenSendDiscussController;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;

import java.util.ArrayList;

import retrofit.RetrofitError;

public class TiwenDiscussFragment extends HomeWorkStudentQuestionListFragment {

    private TiWenListItem tiWenListItem;

    private TiwenGetDiscussController tiwenGetDiscussController;
    private TiwenHaveViewedController tiwenHaveViewedController;
    private TiwenSendDiscussController tiwenSendDiscussController;
    private TiwenDeleteDiscussController tiwenDeleteDiscussController;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controllers below are only created when this extra is present; without it they stay
        // null.
        tiWenListItem = getActivity().getIntent().getParcelableExtra("item");
        if (tiWenListItem != null) {
            tiwenGetDiscussController = new TiwenGetDiscussController(tiWenListItem.pkid, getDisscusContent);
            // Given a null listener, so nothing on this screen reacts to the viewed call's result.
            tiwenHaveViewedController = new TiwenHaveViewedController(tiWenListItem.pkid, null);
            tiwenHaveViewedController.viewed();
            tiwenSendDiscussController = new TiwenSendDiscussController(tiWenListItem.pkid, textSubmitUiListener);
        }
    }

    @Override
    protected void getArg() {
        isAnswer = true;
        isCommitAnswer = true;
    }

    @Override
    protected boolean showMenu() {
        return false;
    }

    private UiDisplayListener<TiwenGetDiscussController.ResponseModel> getDisscusContent = new UiDisplayListener<TiwenGetDiscussController.ResponseModel>() {
        @Override
        public void onSuccessDisplay(TiwenGetDiscussController.ResponseModel data) {
            // Each load replaces the whole list instead of appending. The scroll then moves to the
            // last message, which is the newest position.
            mHomeWorkStudentQuestionAdapter.clearItems();
            if (data.data != null)
                mHomeWorkStudentQuestionAdapter.addItems(data.data);
            mLinearLayoutManager.scrollToPosition(mHomeWorkStudentQuestionAdapter.getItemCount() - 1);
            ProgressDialogHelper.dismissProgress();
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            ProgressDialogHelper.dismissProgress();
        }
    };

    @Override
    public void onRefresh() {
        // The adapter is attached on the first refresh only and reused afterwards.
        if (mRecycleView.getAdapter() == null)
            mRecycleView.setAdapter(mHomeWorkStudentQuestionAdapter);
        ProgressDialogHelper.showProgress(getContext());
        tiwenGetDiscussController.loadData();
    }

    /**
     * Empty override: picture questions are not sent from the discussion screen.
     */
    @Override
    protected void sendQuestionPicture(String path) {
    }

    @Override
    protected void sendTextAnswer() {
        isLoading = true;
        ArrayList<String> atId = getAtId();
        ArrayList<String> atMe = getAtName();
        // Stays null when there are no mentions; ids "3" and "7" give "3,7".
        String strAtId = null;
        if (atId != null && atId.size() > 0)
            strAtId = TextUtils.join(",", atId);
        String strAtName = null;
        if (atMe != null && atMe.size() > 0)
            strAtName = TextUtils.join(",", atMe);
        // The mentions are cleared after being read, so the next message starts without them.
        clearAt();
        String content = StringHelper.getEditTextContent(mEtMsg);
        ProgressDialogHelper.showProgress(getContext());
        tiwenSendDiscussController.sendText(strAtId, strAtName, content);
    }

    @Override
    protected void sendPictureAnswer(String filePath) {
        ArrayList<String> atId = getAtId();
        ArrayList<String> atMe = getAtName();
        String strAtId = null;
        if (atId != null && atId.size() > 0)
            strAtId = TextUtils.join(",", atId);
        String strAtName = null;
        if (atMe != null && atMe.size() > 0)
            strAtName = TextUtils.join(",", atMe);
        clearAt();
        isLoading = true;
        ProgressDialogHelper.showProgress(getContext());
        tiwenSendDiscussController.sendPic(strAtId, strAtName, filePath, picAttach);
        // The attachment is passed once and then cleared, so it is not reused for the next
        // picture.
        picAttach = null;
    }

    @Override
    protected void sendVoiceAnswer(String filePath) {
        ArrayList<String> atId = getAtId();
        ArrayList<String> atMe = getAtName();
        String strAtId = null;
        if (atId != null && atId.size() > 0)
            strAtId = TextUtils.join(",", atId);
        String strAtName = null;
        if (atMe != null && atMe.size() > 0)
            strAtName = TextUtils.join(",", atMe);
        clearAt();
        isLoading = true;
        ProgressDialogHelper.showProgress(getContext());
        // mAudioTimeLength is the inherited recorded length and is sent together with the audio
        // file.
        tiwenSendDiscussController.sendAudio(strAtId, strAtName, filePath, mAudioTimeLength);
    }

    @Override
    protected void deleteAnswer(String answerId) {
        // Built on the first delete and reused afterwards, with the inherited
        // deleteAnswerUiListener.
        if (tiwenDeleteDiscussController == null)
            tiwenDeleteDiscussController = new TiwenDeleteDiscussController(deleteAnswerUiListener);
        isLoading = true;
        ProgressDialogHelper.showProgress(getActivity());
        tiwenDeleteDiscussController.loadData(answerId);
    }

    public static TiwenDiscussFragment newInstance() {
        return new TiwenDiscussFragment();
    }
}
