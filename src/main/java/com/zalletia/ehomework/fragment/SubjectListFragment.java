/*
 * Lets the user pick a subject from a list loaded from a string array resource. Tapping a row
 * opens the teacher registration screen with that subject. The confirm menu action instead writes
 * the checked subject into a ProfileSettingParam, posts it on the default EventBus and closes the
 * host activity. The list is static, so pulling to refresh only stops the spinner.
 */
package com.zalletia.ehomework.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.SettingSingleSelectAdapter;
import com.zalletia.ehomework.adapter.SubjectAdapter;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.param.ProfileSettingParam;
import com.zalletia.ehomework.ui.register.RegisterSprint4Activity;
import com.zalletia.ehomework.utils.ToastHelper;
import com.zalletia.ehomework.view.DividerItemDecoration;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class SubjectListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.recycle_view)
    SuperRecyclerView mRecycleView;
    private SubjectAdapter mSubjectAdapter;

    /**
     * Holds the profile parameter passed to newInstance; it may be null, in which case one is
     * created when a subject is confirmed.
     */
    ProfileSettingParam mProfileSettingParam;

    public static SubjectListFragment newInstance(ProfileSettingParam profileSettingParam) {
        SubjectListFragment fragment = new SubjectListFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", profileSettingParam);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recycle_refresh_base;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mProfileSettingParam = getArguments().getParcelable("data");
        }
        // Needed so that menu selections, including the confirm action, reach
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setRefreshListener(this);
        mRecycleView.setRefreshingColorResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);

        // Rows are built from this resource array rather than fetched, which is why onRefresh has
        // nothing to load.
        String[] subjects = getResources().getStringArray(R.array.teacher_class_ping_yin);
        mSubjectAdapter = new SubjectAdapter(getActivity(), subjects);
        mSubjectAdapter.setOnItemClickListener(new SettingSingleSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                final String subject = mSubjectAdapter.getItemData(position);
                // The subject is captured as final so the Runnable posted to the UI thread can
                // read it and start the registration screen there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gotoRegisterWithSubject(subject);
                    }
                });
            }
        });
        mRecycleView.setAdapter(mSubjectAdapter);
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
    }

    @Override
    public void onRefresh() {
        // Stops the spinner at once, since there is no data to reload.
        mRecycleView.getSwipeToRefresh().setRefreshing(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // The confirm action is handled here; every other item falls through to the superclass,
        // which keeps its handling.
        if (item.getItemId() == R.id.action_confirm) {
            onSelectSubject();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void onSelectSubject() {
        int currentSelect = mSubjectAdapter.getCurrentSelect();
        // A negative current selection means no row is checked, so a confirm alert is shown and
        // the activity stays open.
        if (currentSelect >= 0) {
            if (mProfileSettingParam == null) {
                mProfileSettingParam = new ProfileSettingParam();
            }
            // The subject id and name both come from the selected position; for example, selecting
            // row 2 fills both fields from that row.
            mProfileSettingParam.subjectId = mSubjectAdapter.getItemData(mSubjectAdapter.getCurrentSelect());
            mProfileSettingParam.subjectName = mSubjectAdapter.getTitleName(mSubjectAdapter.getCurrentSelect());
            // The result goes out as an EventBus post rather than an activity result, and then the
            // host activity is closed.
            EventBus.getDefault().post(mProfileSettingParam);
            getActivity().finish();
        } else {
            ToastHelper.showConfirm(getActivity(), getActivity().getString(R.string.toast_select_subject_empty));
        }
    }

    protected void gotoRegisterWithSubject(String subject) {
        Intent intent = new Intent(this.getActivity(), RegisterSprint4Activity.class);
        // Role "T" and the chosen subject are the extras the registration screen receives.
        intent.putExtra("role", "T");
        intent.putExtra("subject", subject);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

}
