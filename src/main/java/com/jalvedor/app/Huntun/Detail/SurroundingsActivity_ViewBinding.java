/*
 * Connects SurroundingsActivity's annotated view fields to views in a layout and later clears
 * them. The constructor looks up each required view by id and type and assigns it directly into
 * the target's fields. unbind nulls every field and drops the target, so it can succeed only once.
 */
package com.jalvedor.app.Huntun.Detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.jalvedor.app.Huntun.R;

public class SurroundingsActivity_ViewBinding<T extends SurroundingsActivity> implements Unbinder {
  /**
   * Held from construction until unbind; unbind treats a null value as proof that the bindings
   * were already cleared.
   */
  protected T target;

  @UiThread
  public SurroundingsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when a view with this id is missing
    // or has the wrong type.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.mBtnSubway = Utils.findRequiredViewAsType(source, R.id.btn_subway, "field 'mBtnSubway'", Button.class);
    target.mBtnBus = Utils.findRequiredViewAsType(source, R.id.btn_bus, "field 'mBtnBus'", Button.class);
    target.mBtnSchool = Utils.findRequiredViewAsType(source, R.id.btn_school, "field 'mBtnSchool'", Button.class);
    target.mBtnSupermarket = Utils.findRequiredViewAsType(source, R.id.btn_supermarket, "field 'mBtnSupermarket'", Button.class);
    target.mBtnRestaurant = Utils.findRequiredViewAsType(source, R.id.btn_restaurant, "field 'mBtnRestaurant'", Button.class);
    target.mBtnBank = Utils.findRequiredViewAsType(source, R.id.btn_bank, "field 'mBtnBank'", Button.class);
    target.mBtnHospital = Utils.findRequiredViewAsType(source, R.id.btn_hospital, "field 'mBtnHospital'", Button.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.mBtnSubway = null;
    target.mBtnBus = null;
    target.mBtnSchool = null;
    target.mBtnSupermarket = null;
    target.mBtnRestaurant = null;
    target.mBtnBank = null;
    target.mBtnHospital = null;
    target.mClose = null;

    this.target = null;
  }
}
