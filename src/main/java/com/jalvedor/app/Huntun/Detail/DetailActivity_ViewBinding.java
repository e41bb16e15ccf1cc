/*
 * Connects the views of the listing detail layout to fields of a DetailActivity, or a subclass of
 * it, and later disconnects them. The constructor looks up each view by resource id under the
 * given source view and assigns it to the matching field of target. unbind sets those same fields
 * back to null and drops the target reference. The two calls form a strict pair: bind once, unbind
 * once. A second unbind throws, because the cleared target reference is how the first call is
 * detected.
 */
package com.jalvedor.app.Huntun.Detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.daimajia.slider.library.SliderLayout;
import com.github.mikephil.charting.charts.RadarChart;
import com.jalvedor.app.Huntun.CustomViews.LabelText;
import com.jalvedor.app.Huntun.R;

/**
 * T lets a DetailActivity subclass reuse this binding. The fields are written directly from this
 * class, so in DetailActivity they must be visible to this package and must not be private.
 */
public class DetailActivity_ViewBinding<T extends DetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and null after that. unbind relies on this to reject
   * a repeat call.
   */
  protected T target;

  /**
   * Must run on the main thread, after the layout has been inflated into source. A missing id or a
   * view of the wrong class makes findRequiredViewAsType throw, and the quoted "field '...'" text
   * names the field in that error message.
   */
  @UiThread
  public DetailActivity_ViewBinding(T target, View source) {
    // The target is stored before any lookup runs. If a later lookup throws, the fields assigned
    // so far stay set on the activity, and no binding object is handed back to call unbind on.
    this.target = target;

    target.centerSnapRecyclerView = Utils.findRequiredViewAsType(source, R.id.centerSnapRecyclerView, "field 'centerSnapRecyclerView'", RecyclerView.class);
    // Field names do not always match the layout ids. Here mChart is read from radarChart, and
    // only the description string records the field name.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.radarChart, "field 'mChart'", RadarChart.class);
    target.mDemoSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mDemoSlider'", SliderLayout.class);
    target.radarType = Utils.findRequiredViewAsType(source, R.id.radar_type, "field 'radarType'", Spinner.class);
    // ll and ll2 come from two separate containers, keywordsContainer and keywordsContainer2. Each
    // must exist in the layout as a LinearLayout.
    target.ll = Utils.findRequiredViewAsType(source, R.id.keywordsContainer, "field 'll'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.keywordsContainer2, "field 'll2'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.room_title, "field 'title'", TextView.class);
    target.rentPrice = Utils.findRequiredViewAsType(source, R.id.rent_price, "field 'rentPrice'", TextView.class);
    target.hlArea = Utils.findRequiredViewAsType(source, R.id.highlight_area, "field 'hlArea'", TextView.class);
    // hlLayout is typed as a TextView, so highlight_layout in this layout must be a TextView (or a
    // subclass), not a ViewGroup.
    target.hlLayout = Utils.findRequiredViewAsType(source, R.id.highlight_layout, "field 'hlLayout'", TextView.class);
    target.hlRentType = Utils.findRequiredViewAsType(source, R.id.highlight_rent_type, "field 'hlRentType'", TextView.class);
    target.btnPrice = Utils.findRequiredViewAsType(source, R.id.btnPrice, "field 'btnPrice'", Button.class);
    target.btnArea = Utils.findRequiredViewAsType(source, R.id.btnArea, "field 'btnArea'", Button.class);
    target.btnMansionSize = Utils.findRequiredViewAsType(source, R.id.btnMansionSize, "field 'btnMansionSize'", Button.class);
    target.btnConvenience = Utils.findRequiredViewAsType(source, R.id.btnConvenience, "field 'btnConvenience'", Button.class);
    target.btnPsr = Utils.findRequiredViewAsType(source, R.id.btnPsr, "field 'btnPsr'", Button.class);
    // The LabelText lookups only check the view's class. Whatever label and value LabelText shows
    // is set outside this binding.
    target.builtYear = Utils.findRequiredViewAsType(source, R.id.built_year, "field 'builtYear'", LabelText.class);
    target.rentType = Utils.findRequiredViewAsType(source, R.id.rent_type, "field 'rentType'", LabelText.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", LabelText.class);
    target.decoration = Utils.findRequiredViewAsType(source, R.id.decoration, "field 'decoration'", LabelText.class);
    target.buildingType = Utils.findRequiredViewAsType(source, R.id.building_type, "field 'buildingType'", LabelText.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", LabelText.class);
    target.restriction = Utils.findRequiredViewAsType(source, R.id.restriction, "field 'restriction'", LabelText.class);
    target.floor = Utils.findRequiredViewAsType(source, R.id.floor, "field 'floor'", LabelText.class);
    target.direction = Utils.findRequiredViewAsType(source, R.id.direction, "field 'direction'", LabelText.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", LabelText.class);
    target.communityName = Utils.findRequiredViewAsType(source, R.id.community_name, "field 'communityName'", LabelText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", LabelText.class);
    target.transportation = Utils.findRequiredViewAsType(source, R.id.transportation, "field 'transportation'", LabelText.class);
    target.surround = Utils.findRequiredViewAsType(source, R.id.surround, "field 'surround'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.agentAvatar = Utils.findRequiredViewAsType(source, R.id.agent_profile_photo, "field 'agentAvatar'", ImageView.class);
    target.agentName = Utils.findRequiredViewAsType(source, R.id.agent_name, "field 'agentName'", TextView.class);
    target.agentCompany = Utils.findRequiredViewAsType(source, R.id.agent_company, "field 'agentCompany'", TextView.class);
    // From here on, each amenity is bound as a pair: an ImageView with id x_icon, followed by a
    // TextView with id x. A new amenity needs both lookups here and both nulls in unbind.
    target.chestIcon = Utils.findRequiredViewAsType(source, R.id.chest_icon, "field 'chestIcon'", ImageView.class);
    target.chest = Utils.findRequiredViewAsType(source, R.id.chest, "field 'chest'", TextView.class);
    target.cookIcon = Utils.findRequiredViewAsType(source, R.id.cook_icon, "field 'cookIcon'", ImageView.class);
    target.cook = Utils.findRequiredViewAsType(source, R.id.cook, "field 'cook'", TextView.class);
    target.bedIcon = Utils.findRequiredViewAsType(source, R.id.bed_icon, "field 'bedIcon'", ImageView.class);
    target.bed = Utils.findRequiredViewAsType(source, R.id.bed, "field 'bed'", TextView.class);
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.wifiIcon = Utils.findRequiredViewAsType(source, R.id.wifi_icon, "field 'wifiIcon'", ImageView.class);
    target.wifi = Utils.findRequiredViewAsType(source, R.id.wifi, "field 'wifi'", TextView.class);
    target.balconyIcon = Utils.findRequiredViewAsType(source, R.id.balcony_icon, "field 'balconyIcon'", ImageView.class);
    target.balcony = Utils.findRequiredViewAsType(source, R.id.balcony, "field 'balcony'", TextView.class);
    target.deskIcon = Utils.findRequiredViewAsType(source, R.id.desk_icon, "field 'deskIcon'", ImageView.class);
    target.desk = Utils.findRequiredViewAsType(source, R.id.desk, "field 'desk'", TextView.class);
    target.fridgeIcon = Utils.findRequiredViewAsType(source, R.id.fridge_icon, "field 'fridgeIcon'", ImageView.class);
    target.fridge = Utils.findRequiredViewAsType(source, R.id.fridge, "field 'fridge'", TextView.class);
    target.restRoomIcon = Utils.findRequiredViewAsType(source, R.id.rest_room_icon, "field 'restRoomIcon'", ImageView.class);
    target.restRoom = Utils.findRequiredViewAsType(source, R.id.rest_room, "field 'restRoom'", TextView.class);
    target.sofaIcon = Utils.findRequiredViewAsType(source, R.id.sofa_icon, "field 'sofaIcon'", ImageView.class);
    target.sofa = Utils.findRequiredViewAsType(source, R.id.sofa, "field 'sofa'", TextView.class);
    target.floorHeatingIcon = Utils.findRequiredViewAsType(source, R.id.floor_heating_icon, "field 'floorHeatingIcon'", ImageView.class);
    target.floorHeating = Utils.findRequiredViewAsType(source, R.id.floor_heating, "field 'floorHeating'", TextView.class);
    target.heatingIcon = Utils.findRequiredViewAsType(source, R.id.heating_icon, "field 'heatingIcon'", ImageView.class);
    target.heating = Utils.findRequiredViewAsType(source, R.id.heating, "field 'heating'", TextView.class);
    target.washingIcon = Utils.findRequiredViewAsType(source, R.id.washing_icon, "field 'washingIcon'", ImageView.class);
    target.washing = Utils.findRequiredViewAsType(source, R.id.washing, "field 'washing'", TextView.class);
    target.airconIcon = Utils.findRequiredViewAsType(source, R.id.aircon_icon, "field 'airconIcon'", ImageView.class);
    target.aircon = Utils.findRequiredViewAsType(source, R.id.aircon, "field 'aircon'", TextView.class);
    target.heaterIcon = Utils.findRequiredViewAsType(source, R.id.heater_icon, "field 'heaterIcon'", ImageView.class);
    target.heater = Utils.findRequiredViewAsType(source, R.id.heater, "field 'heater'", TextView.class);
    // loadingBar is a RelativeLayout and callAgent is a LinearLayout, so any ViewGroup subclass
    // with these ids would fail the type check.
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loadingBar'", RelativeLayout.class);
    target.callAgent = Utils.findRequiredViewAsType(source, R.id.call_agent, "field 'callAgent'", LinearLayout.class);
    // The map view is only stored here. This binding never calls any of its lifecycle methods.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.mSurroundingButton = Utils.findRequiredViewAsType(source, R.id.surroundingButton, "field 'mSurroundingButton'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields keep being written after this.target is cleared at the end.
    T target = this.target;
    // A second call finds target already null and fails here, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These nulls must cover the same set of fields the constructor assigns. A field added there
    // but not here would keep its view reachable through the activity after unbind.
    target.centerSnapRecyclerView = null;
    target.mChart = null;
    target.mDemoSlider = null;
    target.radarType = null;
    target.ll = null;
    target.ll2 = null;
    target.title = null;
    target.rentPrice = null;
    target.hlArea = null;
    target.hlLayout = null;
    target.hlRentType = null;
    target.btnPrice = null;
    target.btnArea = null;
    target.btnMansionSize = null;
    target.btnConvenience = null;
    target.btnPsr = null;
    target.builtYear = null;
    target.rentType = null;
    target.infoLayout = null;
    target.decoration = null;
    target.buildingType = null;
    target.payType = null;
    target.restriction = null;
    target.floor = null;
    target.direction = null;
    target.area = null;
    target.communityName = null;
    target.address = null;
    target.transportation = null;
    target.surround = null;
    target.description = null;
    target.agentAvatar = null;
    target.agentName = null;
    target.agentCompany = null;
    target.chestIcon = null;
    target.chest = null;
    target.cookIcon = null;
    target.cook = null;
    target.bedIcon = null;
    target.bed = null;
    target.tvIcon = null;
    target.tv = null;
    target.wifiIcon = null;
    target.wifi = null;
    target.balconyIcon = null;
    target.balcony = null;
    target.deskIcon = null;
    target.desk = null;
    target.fridgeIcon = null;
    target.fridge = null;
    target.restRoomIcon = null;
    target.restRoom = null;
    target.sofaIcon = null;
    target.sofa = null;
    target.floorHeatingIcon = null;
    target.floorHeating = null;
    target.heatingIcon = null;
    target.heating = null;
    target.washingIcon = null;
    target.washing = null;
    target.airconIcon = null;
    target.aircon = null;
    target.heaterIcon = null;
    target.heater = null;
    target.loadingBar = null;
    target.callAgent = null;
    target.mMapView = null;
    target.mSurroundingButton = null;
    target.scrollView = null;

    // Cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
