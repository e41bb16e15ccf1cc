/*
 * Binds TextSearchPanel's searchBox and outside fields to views found by id in the source view. A
 * missing view or one of the wrong type throws at bind time. unbind nulls both fields and throws
 * if it is called a second time.
 */
package com.jalvedor.app.Huntun.Voice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvedor.app.Huntun.R;

public class TextSearchPanel_ViewBinding<T extends TextSearchPanel> implements Unbinder {
  protected T target;

  @UiThread
  public TextSearchPanel_ViewBinding(T target, View source) {
    this.target = target;

    target.searchBox = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", SearchView.class);
    target.outside = Utils.findRequiredViewAsType(source, R.id.space_out_side, "field 'outside'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchBox = null;
    target.outside = null;

    this.target = null;
  }
}
