/*
 * Fills and clears the view fields of a CommunityCard2. The constructor looks up each required
 * child of source by id, casts it to the field's type and stores it on the target. unbind nulls
 * the same fields and then forgets the target, so a second unbind fails. Adding a bound field to
 * CommunityCard2 needs a matching line in both methods.
 */
package com.jalvedor.app.Huntun.ARDialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvedor.app.Huntun.CustomViews.LabelText;
import com.jalvedor.app.Huntun.R;

public class CommunityCard2_ViewBinding<T extends CommunityCard2> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityCard2_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes findRequiredViewAsType throw IllegalStateException,
    // and the quoted field text names the field in that message.
    target.propertyImage = Utils.findRequiredViewAsType(source, R.id.property_image, "field 'propertyImage'", ImageView.class);
    target.priceRange = Utils.findRequiredViewAsType(source, R.id.header_rental_shop_price_range, "field 'priceRange'", LabelText.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.header_rental_shop_type, "field 'type'", LabelText.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.header_rental_shop_fee, "field 'fee'", LabelText.class);
    target.yearBuilt = Utils.findRequiredViewAsType(source, R.id.header_year_built, "field 'yearBuilt'", LabelText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.header_address, "field 'address'", LabelText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.header_name, "field 'name'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.header_distance, "field 'distance'", TextView.class);
    target.checkRoomList = Utils.findRequiredViewAsType(source, R.id.btnCheckRoomList, "field 'checkRoomList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.propertyImage = null;
    target.priceRange = null;
    target.type = null;
    target.fee = null;
    target.yearBuilt = null;
    target.address = null;
    target.name = null;
    target.distance = null;
    target.checkRoomList = null;

    this.target = null;
  }
}
