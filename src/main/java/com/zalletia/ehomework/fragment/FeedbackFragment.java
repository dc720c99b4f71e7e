/*
 * Feedback screen where the user types text and sends it from the options menu. The action_add
 * item calls submit, which sends non-empty text to commitFeedback. When the reply reports success,
 * the screen shows a toast and finishes its host activity. A failed request or a reply without
 * success shows a retry toast and keeps the text, and empty text is refused with a toast before
 * any request is made.
 */
package com.zalletia.ehomework.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.utils.ToastHelper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedString;

public class FeedbackFragment extends BaseFragment {
    @Bind(R.id.et_feedback)
    EditText _content;

    public FeedbackFragment() {
    }

    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items added by the activity or other fragments, so only this
        // screen's menu shows.
        menu.clear();
        inflater.inflate(R.menu.menu_add_home, menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {

            case R.id.action_add:
                submit();
                result = true;
                break;
            default:
                // Any item other than action_add is passed on to the superclass.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feedback;
    }

    private void submit() {
        String str = _content.getText().toString();
        // Only the length is checked, so text made only of spaces, such as " " with length 1, is
        // still sent.
        if (str.length() > 0) {
            // The text is sent as a TypedString body; the reply arrives later, possibly after the
            // user has left this screen.
            AppApplication.getAppApiService().commitFeedback(new TypedString(str), new Callback<BaseModel>() {
                @Override
                public void success(BaseModel baseModel, Response response) {
                    // A reply after the user has left has no screen to show on.
                    if (getActivity() == null) {
                        return;
                    }
                    // A reply whose status is not success is a failure: the text stays for another try.
                    if (!baseModel.isSuccess()) {
                        ToastHelper.showConfirm(getActivity(), "反馈失败,请稍后重试");
                        return;
                    }
                    ToastHelper.showConfirm(getActivity(), "反馈成功");
                    // Finishing the host activity closes the feedback screen once the server
                    // accepts the text.
                    getActivity().finish();
                }

                @Override
                public void failure(RetrofitError error) {
                    // Same guard as in success: with no activity there is nowhere to show the
                    // toast.
                    if (getActivity() == null) {
                        return;
                    }
                    ToastHelper.showConfirm(getActivity(), "反馈失败,请稍后重试");
                }
            });
        } else {
            ToastHelper.showConfirm(getActivity(), "反馈内容不能为空");
        }
    }
}
