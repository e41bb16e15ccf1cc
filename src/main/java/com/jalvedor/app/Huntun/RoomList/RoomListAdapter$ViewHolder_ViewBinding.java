/*
 * Wires and releases the views of one RoomListAdapter row. The constructor looks up each of eight
 * child views in the row by id. Each one must exist with the expected type, and it is stored into
 * the matching holder field. unbind nulls those fields and then the target, so a second unbind
 * throws IllegalStateException.
 */
package com.jalvedor.app.Huntun.RoomList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvedor.app.Huntun.R;

public class RoomListAdapter$ViewHolder_ViewBinding<T extends RoomListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Runs from ButterKnife.bind in the ViewHolder constructor, once per inflated row.
   */
  @UiThread
  public RoomListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.item_container = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'item_container'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'titleText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'priceText'", TextView.class);
    target.sourceText = Utils.findRequiredViewAsType(source, R.id.item_source, "field 'sourceText'", TextView.class);
    target.addText = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'addText'", TextView.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.item_desc, "field 'descText'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.keywordsContainer, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; target is only cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_container = null;
    target.imageView = null;
    target.titleText = null;
    target.priceText = null;
    target.sourceText = null;
    target.addText = null;
    target.descText = null;
    target.ll = null;

    this.target = null;
  }
}
