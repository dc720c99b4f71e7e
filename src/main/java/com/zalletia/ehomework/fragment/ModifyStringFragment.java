/*
 * Shows one text field for editing a single value and hands the edited text back to the calling
 * activity. newInstance stores the field's title and current value in the arguments; onCreate
 * copies them out and turns on the options menu, onViewCreated puts them into the field, and the
 * confirm menu item ends the screen through onConfirm.
 */
package com.zalletia.ehomework.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.utils.StringHelper;

/**
 * 修改一项文字信息 (邮箱/帐号/真实姓名). The new text goes back to the caller under "value" with
 * RESULT_OK.
 */
public class ModifyStringFragment extends BaseFragment {

    private EditText mEtValue;
    private String mTitle;
    private String mAbsolute;

    public static ModifyStringFragment newInstance(String title, String absolute) {
        ModifyStringFragment fragment = new ModifyStringFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("absolute", absolute);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_modify_string;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTitle = getArguments().getString("title");
            mAbsolute = getArguments().getString("absolute");
        }
        // Without this the fragment's onCreateOptionsMenu is never called, so there is no confirm
        // item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEtValue = (EditText) view.findViewById(R.id.et_value);
        // The title names the field being edited, e.g. "邮箱".
        if (StringHelper.notEmpty(mTitle)) {
            getActivity().setTitle(mTitle);
            mEtValue.setHint(mTitle);
        }
        // The current value is shown for editing, with the cursor at its end.
        if (StringHelper.notEmpty(mAbsolute)) {
            mEtValue.setText(mAbsolute);
            mEtValue.setSelection(mAbsolute.length());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already in the menu, so it holds only the confirm action.
        menu.clear();
        inflater.inflate(R.menu.menu_confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirm) {
            onConfirm();
            return true;
        }
        // Any item other than confirm falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns whatever the field holds, even if empty or unchanged, since no check is made here;
     * leaving by Back instead finishes without this result, which the caller receives as
     * RESULT_CANCELED.
     */
    private void onConfirm() {
        Intent intent = new Intent();
        intent.putExtra("value", StringHelper.getEditTextContent(mEtValue));
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
