/*
 * Picks the fragment by role: when Utils.isTeacherLogin reads true from stored preferences it
 * returns the teacher main fragment, and otherwise the student one.
 */
package com.zalletia.ehomework.ui.wenjuan;

import android.support.v4.app.Fragment;

import com.zalletia.ehomework.base.BaseAbstractActionBarActivity;
import com.zalletia.ehomework.fragment.wenjuan.WenjuanStudentMainFragment;
import com.zalletia.ehomework.fragment.wenjuan.WenjuanTeacherMainFragment;
import com.zalletia.ehomework.utils.Utils;

public class WenjuanMainActivity extends BaseAbstractActionBarActivity {
    @Override
    public Fragment getFragment() {
        return Utils.isTeacherLogin() ? WenjuanTeacherMainFragment.newInstance() : WenjuanStudentMainFragment.newInstance();
    }
}
