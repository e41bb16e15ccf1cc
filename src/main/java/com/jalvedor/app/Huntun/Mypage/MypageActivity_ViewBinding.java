/*
 * Binds MypageActivity's view fields to views under a given root. The constructor resolves each id
 * with Utils.findRequiredViewAsType, casting the view to the field's type, and unbind sets every
 * field back to null. The binder keeps the activity as its target until unbind runs.
 */
package com.jalvedor.app.Huntun.Mypage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.jalvedor.app.Huntun.R;

public class MypageActivity_ViewBinding<T extends MypageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MypageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The string argument names the field, for use in the error raised when a required id is
    // missing or has the wrong type.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.mp_avatar, "field 'avatar'", ImageView.class);
    target.industryTag = Utils.findRequiredViewAsType(source, R.id.industry_tag_group, "field 'industryTag'", TagContainerLayout.class);
    target.companyPropertyTag = Utils.findRequiredViewAsType(source, R.id.company_property_tag_group, "field 'companyPropertyTag'", TagContainerLayout.class);
    target.displayNameTV = Utils.findRequiredViewAsType(source, R.id.mp_display_name, "field 'displayNameTV'", TextView.class);
    target.scanTimesTV = Utils.findRequiredViewAsType(source, R.id.mp_scan_times, "field 'scanTimesTV'", TextView.class);
    target.genderTV = Utils.findRequiredViewAsType(source, R.id.mp_user_gender, "field 'genderTV'", TextView.class);
    target.ageTV = Utils.findRequiredViewAsType(source, R.id.mp_user_age, "field 'ageTV'", TextView.class);
    target.incomeTV = Utils.findRequiredViewAsType(source, R.id.mp_user_income, "field 'incomeTV'", TextView.class);
    target.checkFavorites = Utils.findRequiredViewAsType(source, R.id.mp_favorites, "field 'checkFavorites'", Button.class);
    target.shareApp = Utils.findRequiredViewAsType(source, R.id.mp_shareApp, "field 'shareApp'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar = null;
    target.industryTag = null;
    target.companyPropertyTag = null;
    target.displayNameTV = null;
    target.scanTimesTV = null;
    target.genderTV = null;
    target.ageTV = null;
    target.incomeTV = null;
    target.checkFavorites = null;
    target.shareApp = null;

    // Dropping the reference lets the activity be collected and makes a later unbind throw.
    this.target = null;
  }
}
