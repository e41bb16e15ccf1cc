/*
 * Connects RoomListActivity's list, empty-state text, drop-down filter menu, sort button and
 * pull-to-refresh layout to the views with matching ids under a root view, and clears those fields
 * again on unbind. The constructor does every lookup at once, so the layout must already be
 * inflated by then, and each binding can be unbound only once.
 */
package com.jalvedor.app.Huntun.RoomList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baiiu.filter.DropDownMenu;
import com.jalvedor.app.Huntun.R;

public class RoomListActivity_ViewBinding<T extends RoomListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RoomListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // listView is looked up as a plain View, with no type check, unlike the fields below.
    target.listView = Utils.findRequiredView(source, R.id.list, "field 'listView'");
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyView'", TextView.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.btnSort = Utils.findRequiredViewAsType(source, R.id.btn_sort, "field 'btnSort'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.emptyView = null;
    target.dropDownMenu = null;
    target.btnSort = null;
    target.swipeRefresh = null;

    this.target = null;
  }
}
