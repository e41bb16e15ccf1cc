/*
 * Butter Knife binder that wires a DoubleGridView's two grids and its confirm button from a source
 * view when it is constructed, and clears them again in unbind. The constructor is marked to run
 * on the UI thread, and findRequiredViewAsType fails at bind time if an id is missing or its view
 * has the wrong type.
 */
package com.jalvedor.app.Huntun.RoomList.view.doubleGrid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvedor.app.Huntun.R;

public class DoubleGridView_ViewBinding<T extends DoubleGridView> implements Unbinder {
  protected T target;

  @UiThread
  public DoubleGridView_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopGrid = Utils.findRequiredViewAsType(source, R.id.grid_top, "field 'mTopGrid'", GridViewInScrollView.class);
    target.mBottomGrid = Utils.findRequiredViewAsType(source, R.id.grid_bottom, "field 'mBottomGrid'", GridViewInScrollView.class);
    target.bt_confirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopGrid = null;
    target.mBottomGrid = null;
    target.bt_confirm = null;

    this.target = null;
  }
}
