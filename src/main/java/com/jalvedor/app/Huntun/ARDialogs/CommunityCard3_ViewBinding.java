/*
 * Fills and clears the seven view fields of a CommunityCard3. The constructor resolves each child
 * of source by id and type and assigns it to the target. unbind sets the same seven fields back to
 * null and drops the target reference.
 */
package com.jalvedor.app.Huntun.ARDialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvedor.app.Huntun.CustomViews.LabelText;
import com.jalvedor.app.Huntun.R;

public class CommunityCard3_ViewBinding<T extends CommunityCard3> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityCard3_ViewBinding(T target, View source) {
    this.target = target;

    target.propertyImage = Utils.findRequiredViewAsType(source, R.id.property_image, "field 'propertyImage'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.header_rating_bar, "field 'ratingBar'", RatingBar.class);
    target.workHour = Utils.findRequiredViewAsType(source, R.id.header_work_hour, "field 'workHour'", LabelText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.header_address, "field 'address'", LabelText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.header_name, "field 'name'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.header_distance, "field 'distance'", TextView.class);
    target.checkRoomList = Utils.findRequiredViewAsType(source, R.id.btnCheckRoomList, "field 'checkRoomList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.propertyImage = null;
    target.ratingBar = null;
    target.workHour = null;
    target.address = null;
    target.name = null;
    target.distance = null;
    target.checkRoomList = null;

    this.target = null;
  }
}
