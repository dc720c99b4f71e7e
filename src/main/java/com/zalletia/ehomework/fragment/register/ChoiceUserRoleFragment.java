/*
 * Shows the role choice screen and sends the user onward depending on which tile is tapped. The
 * student tile opens the registration activity with role "S" in the "role" extra. The teacher tile
 * opens the subject selection activity with no extra at all. Both handlers are reached through the
 * generated binder's debouncing listeners and only log before navigating.
 */
package com.zalletia.ehomework.fragment.register;

import android.content.Intent;
import android.util.Log;

import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.ui.SubjectSelectListActivity;
import com.zalletia.ehomework.ui.register.RegisterSprint4Activity;

/**
 * 用户角色选择页面
 *
 */
public class ChoiceUserRoleFragment extends BaseFragment {

    public static ChoiceUserRoleFragment newInstance() {
        return new ChoiceUserRoleFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_choice_user_role;
    }

    @OnClick(R.id.rl_imStudent)
    public void clickStudent() {
        Log.i("R.id.rl_imStudent", "clickStudent: ");
        gotoRegisterWithRole("S");
    }

    @OnClick(R.id.rl_imTeacher)
    public void clickTeacher() {
        Log.i("rl_imTeacher", "clickTeacher: ");
        // No role extra is added on this path, unlike the student path through
        // gotoRegisterWithRole.
        Intent intent = new Intent(getActivity(), SubjectSelectListActivity.class);
        startActivity(intent);
    }

    /**
     * The key must match what the registration screen reads; RegisterFragmentSprint4 looks up
     * "role" in its host activity's intent.
     */
    protected void gotoRegisterWithRole(String role) {
        Intent intent = new Intent(getActivity(), RegisterSprint4Activity.class);
        intent.putExtra("role", role);
        startActivity(intent);
    }
}
