/*
 * Binds the activity's @BindView fields. The constructor looks up each view by id in the given
 * root and assigns it to the matching field of the target, and unbind nulls those same fields.
 * ButterKnife.bind(this) in onCreate creates this object, so the layout must already be set. The
 * target stays referenced until unbind, which may run only once.
 */
package com.jalvedor.app.Huntun.Detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.daimajia.slider.library.SliderLayout;
import com.jalvedor.app.Huntun.CustomViews.LabelText;
import com.jalvedor.app.Huntun.R;

/**
 * Generic over subclasses of the activity, so the same binder fills fields that a subclass
 * inherits.
 */
public class ShopDetailActivity_ViewBinding<T extends ShopDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  protected T target;

  @UiThread
  public ShopDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mImageSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mImageSlider'", SliderLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.room_title, "field 'title'", TextView.class);
    target.updateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'updateTime'", TextView.class);
    target.addressTop = Utils.findRequiredViewAsType(source, R.id.address_top, "field 'addressTop'", TextView.class);
    target.rentFee = Utils.findRequiredViewAsType(source, R.id.rent_fee, "field 'rentFee'", LabelText.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", LabelText.class);
    target.transferFee = Utils.findRequiredViewAsType(source, R.id.transfer_fee, "field 'transferFee'", LabelText.class);
    target.floor = Utils.findRequiredViewAsType(source, R.id.floor, "field 'floor'", LabelText.class);
    target.totalFloor = Utils.findRequiredViewAsType(source, R.id.total_floor, "field 'totalFloor'", LabelText.class);
    target.floorHeight = Utils.findRequiredViewAsType(source, R.id.floor_height, "field 'floorHeight'", LabelText.class);
    target.managementFee = Utils.findRequiredViewAsType(source, R.id.management_fee, "field 'managementFee'", LabelText.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", LabelText.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", LabelText.class);
    target.people = Utils.findRequiredViewAsType(source, R.id.people, "field 'people'", LabelText.class);
    target.facility = Utils.findRequiredViewAsType(source, R.id.facility, "field 'facility'", LabelText.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.addressBottom = Utils.findRequiredViewAsType(source, R.id.address_bottom, "field 'addressBottom'", TextView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loadingBar'", RelativeLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.mSurroundingButton = Utils.findRequiredViewAsType(source, R.id.surroundingButton, "field 'mSurroundingButton'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.rentPrice = Utils.findRequiredViewAsType(source, R.id.rent_price, "field 'rentPrice'", TextView.class);
    target.agentAvatar = Utils.findRequiredViewAsType(source, R.id.agent_profile_photo, "field 'agentAvatar'", ImageView.class);
    target.agentName = Utils.findRequiredViewAsType(source, R.id.agent_name, "field 'agentName'", TextView.class);
    target.agentCompany = Utils.findRequiredViewAsType(source, R.id.agent_company, "field 'agentCompany'", TextView.class);
    target.callAgent = Utils.findRequiredViewAsType(source, R.id.call_agent, "field 'callAgent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Resets each field the constructor set, so the activity no longer holds its views; any access
    // from the activity afterwards sees null.
    target.mImageSlider = null;
    target.title = null;
    target.updateTime = null;
    target.addressTop = null;
    target.rentFee = null;
    target.area = null;
    target.transferFee = null;
    target.floor = null;
    target.totalFloor = null;
    target.floorHeight = null;
    target.managementFee = null;
    target.payType = null;
    target.status = null;
    target.people = null;
    target.facility = null;
    target.description = null;
    target.addressBottom = null;
    target.loadingBar = null;
    target.mMapView = null;
    target.mSurroundingButton = null;
    target.scrollView = null;
    target.rentPrice = null;
    target.agentAvatar = null;
    target.agentName = null;
    target.agentCompany = null;
    target.callAgent = null;

    // Dropping the target marks this binder as used and releases the activity.
    this.target = null;
  }
}
