/*
 * ButterKnife view binder for StudentProfileSecondSettingFragment. bind finds the avatar image and
 * the name, email, interest and speciality fields by id and stores them on the fragment. unbind
 * sets all five back to null, and no click handlers are attached.
 */
package com.zalletia.ehomework.fragment.student.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.view.CircleImageView;

public class StudentProfileSecondSettingFragment$$ViewBinder<T extends StudentProfileSecondSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, naming the field from the quoted text;
    // castView reports a view of the wrong type the same way.
    view = (View) finder.findRequiredView(source, R.id.civ_avatar, "field 'mCivAvatar'");
    target.mCivAvatar = (CircleImageView) finder.castView(view, R.id.civ_avatar, "field 'mCivAvatar'");
    view = (View) finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = (EditText) finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = (View) finder.findRequiredView(source, R.id.et_email, "field 'mEtEmail'");
    target.mEtEmail = (EditText) finder.castView(view, R.id.et_email, "field 'mEtEmail'");
    view = (View) finder.findRequiredView(source, R.id.et_interest, "field 'mEtInterest'");
    target.mEtInterest = (EditText) finder.castView(view, R.id.et_interest, "field 'mEtInterest'");
    view = (View) finder.findRequiredView(source, R.id.et_speciality, "field 'mEtSpeciality'");
    target.mEtSpeciality = (EditText) finder.castView(view, R.id.et_speciality, "field 'mEtSpeciality'");
  }

  @Override
  public void unbind(T target) {
    target.mCivAvatar = null;
    target.mEtName = null;
    target.mEtEmail = null;
    target.mEtInterest = null;
    target.mEtSpeciality = null;
  }
}
