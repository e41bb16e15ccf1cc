/*
 * Wires the activity's four @BindView fields. The constructor finds each view by id under source
 * and stores it in the target, throwing an exception that names the field if a view is absent.
 * unbind clears those fields and the target reference, and a second call throws
 * IllegalStateException.
 */
package com.jalvedor.app.Huntun.ResturantList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvedor.app.Huntun.R;

public class ResturantListActivity_ViewBinding<T extends ResturantListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ResturantListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // listView is stored as a plain View with no type check here; the activity checks for
    // RecyclerView itself before using it as a list.
    target.listView = Utils.findRequiredView(source, R.id.rest_list, "field 'listView'");
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.rest_emptyview, "field 'emptyView'", TextView.class);
    target.btnSort = Utils.findRequiredViewAsType(source, R.id.rest_btn_sort, "field 'btnSort'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.rests_wipeRefreshLayout, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.emptyView = null;
    target.btnSort = null;
    target.swipeRefresh = null;

    this.target = null;
  }
}
