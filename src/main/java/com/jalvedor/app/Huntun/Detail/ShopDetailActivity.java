package com.jalvedor.app.Huntun.Detail;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.jalvedor.app.Huntun.Analytics.NXAnalytics;
import com.jalvedor.app.Huntun.CustomViews.ImageSliderView;
import com.jalvedor.app.Huntun.CustomViews.LabelText;
import com.jalvedor.app.Huntun.CustomViews.Tutorial;
import com.jalvedor.app.Huntun.Models.ShopDetail;
import com.jalvedor.app.Huntun.R;
import com.jalvedor.app.Huntun.RequestEntity.RequestShopDetail;
import com.jalvedor.app.Huntun.Services.DataService;
import com.jalvedor.app.Huntun.Utils.BaseActivity;
import com.jalvedor.app.Huntun.Utils.CircleTransform;
import com.jalvedor.app.Huntun.Utils.RetryWithDelay;
import com.jalvedor.app.Huntun.Utils.ServiceGenerator;
import com.jalvedor.app.Huntun.Utils.Util;
import com.squareup.picasso.Picasso;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopDetailActivity extends BaseActivity implements BaseSliderView.OnSliderClickListener,
    ActivityCompat.OnRequestPermissionsResultCallback {

  static final String TAG = ShopDetailActivity.class.getSimpleName();

  @BindView(R.id.room_title) TextView title;
  @BindView(R.id.update_time) TextView updateTime;
  @BindView(R.id.address_top) TextView addressTop;
  @BindView(R.id.rent_fee) LabelText rentFee;
  @BindView(R.id.area) LabelText area;
  @BindView(R.id.transfer_fee) LabelText transferFee;
  @BindView(R.id.floor) LabelText floor;
  @BindView(R.id.total_floor) LabelText totalFloor;
  @BindView(R.id.floor_height) LabelText floorHeight;
  @BindView(R.id.management_fee) LabelText managementFee;
  @BindView(R.id.pay_type) LabelText payType;
  @BindView(R.id.status) LabelText status;
  @BindView(R.id.people) LabelText people;
  @BindView(R.id.facility) LabelText facility;
  @BindView(R.id.description) TextView description;
  @BindView(R.id.address_bottom) TextView addressBottom;
  @BindView(R.id.slider) public SliderLayout mImageSlider;
  @BindView(R.id.rent_price) TextView rentPrice;
  @BindView(R.id.agent_profile_photo) ImageView agentAvatar;
  @BindView(R.id.agent_company) TextView agentCompany;
  @BindView(R.id.agent_name) TextView agentName;

  @BindView(R.id.loading_bar) public RelativeLayout loadingBar;
  @BindView(R.id.bmapView) MapView mMapView;
  @BindView(R.id.surroundingButton) Button mSurroundingButton;
  @BindView(R.id.scrollView) ScrollView scrollView;
  @BindView(R.id.call_agent) LinearLayout callAgent;



  BaiduMap mBaiduMap;
  protected Typeface mTfLight;

  int cnt = 5;
  /**
   * Null until the first onNext. The map and surroundings click handlers check it. renderUI,
   * setupImageSlider, onSliderClick and the call listener read it without a check, because they
   * only run after it has been assigned.
   */
  ShopDetail detailData;
  /**
   * Starts as the "item_id" extra and is replaced by a deep-link id when one parses; it stays null
   * if neither supplies one.
   */
  private String itemId;
  /**
   * Held so onDestroy can unsubscribe and keep the response from reaching views of a finished
   * activity.
   */
  private Subscription detailSubscription;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    //在使用SDK各组件之前初始化context信息，传入ApplicationContext
    //注意该方法要再setContentView方法之前实现
    SDKInitializer.initialize(getApplicationContext());
    setContentView(R.layout.activity_shop_detail);


    // The back arrow shown here ends the activity through onSupportNavigateUp.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    ActionBar bar = getSupportActionBar();
    bar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
    this.setTitle("商铺详情");

    // Must follow setContentView, since binding looks the views up in the inflated layout; every
    // @BindView field is null before this line.
    ButterKnife.bind(this);

    itemId = getIntent().getStringExtra("item_id");

    if(Intent.ACTION_VIEW.equals(getIntent().getAction())) {
      Uri uri = getIntent().getData();
      Util.toast(this, uri.toString());

      String itemLink = uri.toString();
      if(itemLink.startsWith("huntun://shop/")) {
        String linkItemId = null;
        if(itemLink.split("shop/").length > 1) {
          linkItemId = itemLink.split("shop/")[1];
        }
        Util.toast(this, itemLink + "  -   " + linkItemId);

        if(linkItemId != null) {
          itemId = linkItemId;
        }
      }
    }

    mTfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
    // The map must be ready before fetchDetailData, because renderUI moves mBaiduMap and adds a
    // marker when the response arrives.
    setupMap(savedInstanceState);

    fetchDetailData();


    // The tutorial appears at most once, since tutorialShown stops further checks. Each scroll
    // event first tests the previously recorded offset and only then records the current one. So
    // after a jump to 1700, the tutorial opens on the next scroll event, not on this one.
    scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

      @Override
      public void onScrollChanged() {
        if(!tutorialShown) {
          int newY = scrollView.getScrollY();
          if(oldY > 1600) {
            Tutorial.create(ShopDetailActivity.this, "TUTORIAL_DETAIL", null);
            tutorialShown = true;
          }else{
            oldY = newY;
          }
        }
      }
    });
  }

  /**
   * Written only by the scroll listener registered in onCreate.
   */
  int oldY = 0;
  boolean tutorialShown = false;

  /**
   * Called from onCreate with the same state bundle, so the MapView's own onCreate receives the
   * saved instance state.
   */
  private void setupMap(Bundle savedInstanceState){
    mMapView.onCreate(this, savedInstanceState);

    //Hide Zoom Buttons
    mMapView.showZoomControls(false);

    //Hide Scale
    mMapView.showScaleControl(false);

    mBaiduMap = mMapView.getMap();

    //OverlookingGestures Disabled
    mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);

    // The map tap and the button below open the same screen, with "lat" taken from center element
    // 0 and "lng" from element 1. Taps before the detail arrives do nothing.
    mMapView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

        if(detailData!=null) {
          NXAnalytics.trackEvent(ShopDetailActivity.this, "ShopDetail", "Surround");
          Intent intent = new Intent(ShopDetailActivity.this, SurroundingsActivity.class);
          intent.putExtra("lng", detailData.getCenter().get(1));
          intent.putExtra("lat", detailData.getCenter().get(0));
          startActivity(intent);
        }
      }
    });

    mSurroundingButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if(detailData!=null) {
          NXAnalytics.trackEvent(ShopDetailActivity.this, "ShopDetail", "Surround");
          Intent intent = new Intent(ShopDetailActivity.this, SurroundingsActivity.class);
          intent.putExtra("lng", detailData.getCenter().get(1));
          intent.putExtra("lat", detailData.getCenter().get(0));
          startActivity(intent);
        }
      }
    });

  }

  /**
   * Runs from onNext before renderUI; it places the page indicator and then adds one slide per
   * photo.
   */
  private void setupSlider(){

    mImageSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
    setupImageSlider();

  }

  /**
   * Shows the loading bar, then sends the request on a new thread and delivers the results on the
   * main thread so the observer can touch views. Failures go through RetryWithDelay before onError
   * is reached. Both completion paths hide the bar, and onError also closes the screen and shows
   * the invalid-room toast.
   */
  private void fetchDetailData(){
    Log.d(TAG, itemId);
    loadingBar.setVisibility(View.VISIBLE);

    detailSubscription = ServiceGenerator.createService(DataService.class)
        .getShopDetail(new RequestShopDetail("021", itemId, 2))
        .retryWhen(new RetryWithDelay(3, 2))
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ShopDetail>() {
          @Override public void onCompleted() {
            loadingBar.setVisibility(View.INVISIBLE);
          }

          @Override public void onError(Throwable e) {

            Log.e(TAG, String.valueOf(e.getLocalizedMessage()));
            loadingBar.setVisibility(View.INVISIBLE);
            finish();
            Util.toast(ShopDetailActivity.this, getString(R.string.invalid_room));
          }

          @Override public void onNext(ShopDetail content) {

            // Stored before setupSlider and renderUI, which both read detailData.
            detailData = content;
            Log.d(TAG, content.toString());
            setupSlider();
            renderUI();
            Log.d(TAG, "getShopDetail: renderUI.done");
          }
        });
  }



  /**
   * Address and update time get fixed Chinese prefixes, and rent and area get unit suffixes (yuan,
   * square metres, yuan per month); the other LabelText fields show the raw value. The avatar
   * starts as the default drawable, and Picasso replaces it only when a non-empty photo URL
   * exists, falling back to the same drawable on error.
   */
  private void renderUI() {

    title.setText(detailData.getTitle());
    addressTop.setText("地址：" + detailData.getAddress());
    rentFee.setText(detailData.getRentPrice() + "元");
    area.setText(detailData.getArea() + "平米");
    transferFee.setText(detailData.getTransferFee());
    floor.setText(detailData.getFloor());
    totalFloor.setText(detailData.getTotalFloor());
    floorHeight.setText(detailData.getFloorHeight());
    managementFee.setText(detailData.getManagementFee());
    payType.setText(detailData.getPayType());
    status.setText(detailData.getStatus());
    people.setText(detailData.getPeople());
    facility.setText(detailData.getFacility());
    addressBottom.setText("地址：" + detailData.getAddress());
    updateTime.setText("更新时间：" + detailData.getUpdatedAt());
    rentPrice.setText(detailData.getRentPrice() + "元/月");
    description.setText(Html.fromHtml(detailData.getDescription()));

    agentName.setText(detailData.getAgentManName());
    agentCompany.setText(detailData.getAgentCompanyName() + " " + detailData.getAgentStoreName());

    agentAvatar.setImageResource(R.drawable.icon_mypage_myphoto3x);
    if (detailData.getAgentManPhoto() != null && !detailData.getAgentManPhoto().equals("")) {
      Picasso.with(this)
          .load(detailData.getAgentManPhoto())
          .placeholder(R.drawable.icon_mypage_myphoto3x)
          .error(R.drawable.icon_mypage_myphoto3x)
          .transform(new CircleTransform())
          .into(agentAvatar);
    }


    // Centers the camera on the shop and zooms to level 17. The marker below uses the same point,
    // built with center element 1 as the first LatLng argument and element 0 as the second.
    mBaiduMap.setMapStatus(
        MapStatusUpdateFactory.newLatLng(new LatLng(detailData.getCenter().get(1), detailData.getCenter().get(0))));
    mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17));

    //定义Maker坐标点
    LatLng point = new LatLng(detailData.getCenter().get(1), detailData.getCenter().get(0));
    //构建Marker图标
    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_anno_s3x);
    //构建MarkerOption，用于在地图上添加Marker
    OverlayOptions option = new MarkerOptions()
        .position(point)
        .icon(bitmap);
    //在地图上添加Marker，并显示
    mBaiduMap.addOverlay(option);

    // Set only after the detail loads, so Util.doCall receives the loaded agent's phone number.
    callAgent.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        NXAnalytics.trackEvent(ShopDetailActivity.this, "ShopDetail", "willCall");
        Util.doCall(ShopDetailActivity.this,detailData.getAgentManPhone());
      }
    });
  }

  /**
   * Each slide stores its position under "index", matching its place in getPhotos(); with three
   * photos, the slides carry 0, 1 and 2.
   */
  private void setupImageSlider() {
    int i = 0;
    for (String url : detailData.getPhotos()) {
      ImageSliderView sliderView = new ImageSliderView(ShopDetailActivity.this);
      sliderView
          .image(url)
          .setScaleType(BaseSliderView.ScaleType.CenterCrop)
          .setOnSliderClickListener(ShopDetailActivity.this);
      // remember the photo's position for the full-screen viewer
      sliderView.bundle(new Bundle());
      sliderView.getBundle().putInt("index", i++);

      mImageSlider.addSlider(sliderView);
    }

    mImageSlider.setVisibility(View.VISIBLE);
  }

  /**
   * Opens the full-screen viewer over the whole photo list, starting at the tapped slide; tapping
   * the second of three photos starts at position 1.
   */
  @Override public void onSliderClick(BaseSliderView slider) {
    List<String> urls = detailData.getPhotos();

    new ImageViewer.Builder<>(this, urls)
        .setStartPosition(slider.getBundle().getInt("index"))
        .show();
  }



  /**
   * Finishes instead of navigating to a parent activity, so Up returns to whichever screen
   * launched this one.
   */
  @Override
  public boolean onSupportNavigateUp() {
    finish();
    return true;
  }

  /**
   * Destroys the map view with the activity and cancels the fetch if one was started, so a late
   * response cannot reach renderUI on destroyed views.
   */
  @Override protected void onDestroy() {
    super.onDestroy();

    //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
    mMapView.onDestroy();
    if (detailSubscription != null) detailSubscription.unsubscribe();
  }

  @Override
  public void onResume() {
    super.onResume();
    //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
    mMapView.onResume();
  }

  /**
   * Pairs with onResume to keep the map's lifecycle in step with the activity.
   */
  @Override
  public void onPause() {
    super.onPause();
    mMapView.onPause();
  }



  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // Callback from system permission request
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Request code 1 is Util.doCall's; the call goes to the number it kept. An empty grantResults
    // counts as a denial.
    switch (requestCode) {
      case 1:
        //如果请求被取消，grantResults 为空
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          Log.i("权限log", "回调");
          Util.toast(this, "权限获取成功");
          Util.doCall(this, null);
        }else{
          Util.toast(this, "请在设置中心打开拨打电话权限");
        }
        break;
      default:
        break;
    }
  }

}
