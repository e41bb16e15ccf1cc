/*
 * Connects the views of the point-of-interest detail layout to fields of a POIDetailActivity, or a
 * subclass of it, and later disconnects them. The constructor resolves each view by id under
 * source and writes it into target. unbind nulls the same fields, then drops the target, so a
 * second unbind throws.
 */
package com.jalvedor.app.Huntun.Detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.daimajia.slider.library.SliderLayout;
import com.jalvedor.app.Huntun.CustomViews.LabelText;
import com.jalvedor.app.Huntun.R;

public class POIDetailActivity_ViewBinding<T extends POIDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Runs on the main thread, after source holds the inflated layout. A missing id or a view of the
   * wrong class throws, naming the field from the quoted text, and fields bound before the failure
   * stay set.
   */
  @UiThread
  public POIDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // menuList is a RecyclerView. The binding only stores it and sets no adapter or layout
    // manager.
    target.menuList = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'menuList'", RecyclerView.class);
    target.mDemoSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mDemoSlider'", SliderLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.keywordsContainer, "field 'll'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.keywordsContainer2, "field 'll2'", LinearLayout.class);
    // The dianping_divider lookup only succeeds if that id is a LinearLayout in this layout.
    target.dianping_divider = Utils.findRequiredViewAsType(source, R.id.dianping_divider, "field 'dianping_divider'", LinearLayout.class);
    // The title is read from the id room_title, the same id DetailActivity's layout uses for its
    // title.
    target.title = Utils.findRequiredViewAsType(source, R.id.room_title, "field 'title'", TextView.class);
    target.titleMenu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'titleMenu'", TextView.class);
    target.shopInfo = Utils.findRequiredViewAsType(source, R.id.shopInfo, "field 'shopInfo'", LinearLayout.class);
    // description is a LabelText here but a TextView in the listing detail binding. Each binding
    // checks the type against its own activity's layout, so the same id may hold different view
    // classes.
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", LabelText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.openTime = Utils.findRequiredViewAsType(source, R.id.open_time, "field 'openTime'", LabelText.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", LabelText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", LabelText.class);
    target.footerShopName = Utils.findRequiredViewAsType(source, R.id.footer_shop_name, "field 'footerShopName'", TextView.class);
    // Header and footer each get a RatingBar and a TextView for the rating. All four must be
    // present, or binding fails at the first missing one.
    target.headerRatingBar = Utils.findRequiredViewAsType(source, R.id.header_rating_bar, "field 'headerRatingBar'", RatingBar.class);
    target.footerRatingBar = Utils.findRequiredViewAsType(source, R.id.footer_rating_bar, "field 'footerRatingBar'", RatingBar.class);
    target.footerRating = Utils.findRequiredViewAsType(source, R.id.footer_rating, "field 'footerRating'", TextView.class);
    target.headerRating = Utils.findRequiredViewAsType(source, R.id.header_rating, "field 'headerRating'", TextView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loadingBar'", RelativeLayout.class);
    target.callAgent = Utils.findRequiredViewAsType(source, R.id.call_agent, "field 'callAgent'", LinearLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.mSurroundingButton = Utils.findRequiredViewAsType(source, R.id.surroundingButton, "field 'mSurroundingButton'", Button.class);
    target.dianpingButton = Utils.findRequiredViewAsType(source, R.id.dianpingButton, "field 'dianpingButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fields writable after this.target is cleared below.
    T target = this.target;
    // A second call fails fast here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The set of fields nulled here must match the fields assigned in the constructor.
    target.menuList = null;
    target.mDemoSlider = null;
    target.ll = null;
    target.ll2 = null;
    target.dianping_divider = null;
    target.title = null;
    target.titleMenu = null;
    target.shopInfo = null;
    target.description = null;
    target.price = null;
    target.openTime = null;
    target.area = null;
    target.address = null;
    target.footerShopName = null;
    target.headerRatingBar = null;
    target.footerRatingBar = null;
    target.footerRating = null;
    target.headerRating = null;
    target.loadingBar = null;
    target.callAgent = null;
    target.mMapView = null;
    target.mSurroundingButton = null;
    target.dianpingButton = null;

    // Cleared last, so any repeat call is caught by the null check.
    this.target = null;
  }
}
