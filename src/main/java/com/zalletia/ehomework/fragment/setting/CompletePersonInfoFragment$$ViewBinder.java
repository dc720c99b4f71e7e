/*
 * Wires the three text fields of the person-info fragment to its layout through Butter Knife: bind
 * looks each view up by id, casts it and stores it on the target, and unbind clears the same
 * fields.
 */
package com.zalletia.ehomework.fragment.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;

public class CompletePersonInfoFragment$$ViewBinder<T extends com.zalletia.ehomework.fragment.setting.CompletePersonInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.et_birthday, "field 'etBirthday'");
    target.etBirthday = finder.castView(view, R.id.et_birthday, "field 'etBirthday'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
  }

  @Override
  public void unbind(T target) {
    target.etEmail = null;
    target.etBirthday = null;
    target.etAddress = null;
  }
}
