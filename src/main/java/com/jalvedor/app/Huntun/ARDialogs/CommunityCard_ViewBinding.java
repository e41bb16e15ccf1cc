/*
 * Fills and clears the nine view fields of a CommunityCard, six LabelText rows and three
 * TextViews. The constructor resolves each child of source by id, checks its type and stores it on
 * the target. unbind nulls the same nine fields and then the target reference, and that is what
 * makes a second call fail.
 */
package com.jalvedor.app.Huntun.ARDialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvedor.app.Huntun.CustomViews.LabelText;
import com.jalvedor.app.Huntun.R;

public class CommunityCard_ViewBinding<T extends CommunityCard> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityCard_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the layout lacks that id
    // or holds another view type, so community_card must keep every id below.
    target.roomCount = Utils.findRequiredViewAsType(source, R.id.header_room_count, "field 'roomCount'", LabelText.class);
    target.scanCount = Utils.findRequiredViewAsType(source, R.id.header_scan_count, "field 'scanCount'", LabelText.class);
    target.yearBuilt = Utils.findRequiredViewAsType(source, R.id.header_year_built, "field 'yearBuilt'", LabelText.class);
    target.xiaoquScale = Utils.findRequiredViewAsType(source, R.id.header_xiaoqu_scale, "field 'xiaoquScale'", LabelText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.header_xiaoqu_price, "field 'price'", LabelText.class);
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

    // Every bound field must appear here, so that the card drops all its view references.
    target.roomCount = null;
    target.scanCount = null;
    target.yearBuilt = null;
    target.xiaoquScale = null;
    target.price = null;
    target.address = null;
    target.name = null;
    target.distance = null;
    target.checkRoomList = null;

    this.target = null;
  }
}
