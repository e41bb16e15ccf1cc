/*
 * Fills the six view fields of a ResturantListAdapter.ViewHolder from its row layout when the
 * holder's constructor calls ButterKnife.bind. Each lookup by id also checks the view's class, so
 * a row layout that lacks one of these ids or has a view of another type fails while the holder is
 * created. unbind nulls every field and then the target, so a second call throws
 * IllegalStateException.
 */
package com.jalvedor.app.Huntun.ResturantList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvedor.app.Huntun.R;

public class ResturantListAdapter$ViewHolder_ViewBinding<T extends ResturantListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ResturantListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the field in the error message if this lookup fails.
    target.item_container = Utils.findRequiredViewAsType(source, R.id.rest_item_container, "field 'item_container'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.rest_image, "field 'imageView'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.rest_name, "field 'nameText'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rest_rating_bar, "field 'ratingBar'", RatingBar.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.rest_address, "field 'addressText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.rest_price, "field 'priceText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_container = null;
    target.imageView = null;
    target.nameText = null;
    target.ratingBar = null;
    target.addressText = null;
    target.priceText = null;

    this.target = null;
  }
}
