/*
 * Binds the avatar image and four text inputs of TeacherProfileSecondSettingFragment by id,
 * casting each view to its field's type. Unlike the first step's binder, it attaches no click
 * listeners, so all input is read from the fields later.
 */
package com.zalletia.ehomework.fragment.teacher;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.view.CircleImageView;

public class TeacherProfileSecondSettingFragment$$ViewBinder<T extends TeacherProfileSecondSettingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * If any of the five ids is missing from source, findRequiredView throws with the field named in
   * its message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'mCivAvatar'");
    target.mCivAvatar = finder.castView(view, R.id.civ_avatar, "field 'mCivAvatar'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'mEtEmail'");
    target.mEtEmail = finder.castView(view, R.id.et_email, "field 'mEtEmail'");
    view = finder.findRequiredView(source, R.id.et_interest, "field 'mEtInterest'");
    target.mEtInterest = finder.castView(view, R.id.et_interest, "field 'mEtInterest'");
    view = finder.findRequiredView(source, R.id.et_speciality, "field 'mEtSpeciality'");
    target.mEtSpeciality = finder.castView(view, R.id.et_speciality, "field 'mEtSpeciality'");
  }

  /**
   * Drops the five view references, setting each field back to null.
   */
  @Override public void unbind(T target) {
    target.mCivAvatar = null;
    target.mEtName = null;
    target.mEtEmail = null;
    target.mEtInterest = null;
    target.mEtSpeciality = null;
  }
}
