/*
 * Loads a restaurant's detail from the place service and, at the same time, its menu and review
 * link from a second service. Both requests run on background threads and deliver their results on
 * the main thread. renderUI fills the header, ratings, tags, photo slider and map, and sets
 * position, which enables the surroundings screen and the call button. renderReview shows the menu
 * strip and review button only when that data exists. The map view's life cycle is forwarded from
 * this activity. A call that needs the CALL_PHONE permission is finished in
 * onRequestPermissionsResult.
 */
package com.jalvedor.app.Huntun.Detail;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.jalvedor.app.Huntun.Analytics.NXAnalytics;
import com.jalvedor.app.Huntun.CustomViews.ImageSliderView;
import com.jalvedor.app.Huntun.CustomViews.LabelText;
import com.jalvedor.app.Huntun.Models.POI.DeepInfo;
import com.jalvedor.app.Huntun.Models.POI.DianpingDetail;
import com.jalvedor.app.Huntun.Models.POI.Dining;
import com.jalvedor.app.Huntun.Models.POI.POIDetail;
import com.jalvedor.app.Huntun.Models.POI.Photo;
import com.jalvedor.app.Huntun.OtherWebviewActivity;
import com.jalvedor.app.Huntun.R;
import com.jalvedor.app.Huntun.Services.RoomService;
import com.jalvedor.app.Huntun.Utils.BaseActivity;
import com.jalvedor.app.Huntun.Utils.RetryWithDelay;
import com.jalvedor.app.Huntun.Utils.ServiceGenerator;
import com.jalvedor.app.Huntun.Utils.Util;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Restaurant detail screen for the place id in the "id" extra: the place detail (photos, ratings,
 * price, hours, address, phone, map) and, from the review site, the menu strip and review page.
 */
public class POIDetailActivity extends BaseActivity implements BaseSliderView.OnSliderClickListener {

    static final String TAG = POIDetailActivity.class.getSimpleName();

    /**
     * These are the base URLs for ServiceGenerator. Each host gets its own RoomService instance.
     */
    private static final String POI_API_URL = "https://restapi.amap.com/";
    private static final String POI_API_KEY = "YOUR_AMAP_KEY";
    private static final String REVIEW_API_URL = "https://www.review-api.example/";

    @BindView(R.id.menu_list) RecyclerView menuList;
    @BindView(R.id.slider) SliderLayout mDemoSlider;
    @BindView(R.id.keywordsContainer) LinearLayout ll;
    @BindView(R.id.keywordsContainer2) LinearLayout ll2;
    @BindView(R.id.dianping_divider) LinearLayout dianping_divider;
    @BindView(R.id.room_title) TextView title;
    @BindView(R.id.title_menu) TextView titleMenu;
    @BindView(R.id.shopInfo) LinearLayout shopInfo;
    @BindView(R.id.description) LabelText description;
    @BindView(R.id.price) TextView price;
    @BindView(R.id.open_time) LabelText openTime;
    @BindView(R.id.area) LabelText area;
    @BindView(R.id.address) LabelText address;
    @BindView(R.id.footer_shop_name) TextView footerShopName;
    @BindView(R.id.header_rating_bar) RatingBar headerRatingBar;
    @BindView(R.id.footer_rating_bar) RatingBar footerRatingBar;
    @BindView(R.id.footer_rating) TextView footerRating;
    @BindView(R.id.header_rating) TextView headerRating;
    @BindView(R.id.loading_bar) RelativeLayout loadingBar;
    @BindView(R.id.call_agent) LinearLayout callAgent;
    @BindView(R.id.bmapView) MapView mMapView;
    @BindView(R.id.surroundingButton) Button mSurroundingButton;
    @BindView(R.id.dianpingButton) Button dianpingButton;

    BaiduMap mBaiduMap;
    /**
     * This is null until the first detail arrives. onSliderClick and the call button read it, and
     * both can only be reached once renderUI has run.
     */
    POIDetail detailData;
    private String poiId;
    /**
     * Position of the place, set from detailData's "longitude,latitude".
     */
    private LatLng position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        //注意该方法要再setContentView方法之前实现
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_poi_detail);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ActionBar bar = getSupportActionBar();
        bar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        this.setTitle(R.string.poi_detail_title);

        // Binding must come after setContentView, which creates the views, and before setupMap and
        // the fetches, which use them.
        ButterKnife.bind(this);

        // A missing extra gives null, and that null is still sent to both services.
        poiId = getIntent().getStringExtra("id");

        setupMap(savedInstanceState);
        fetchDetailData();
        // The two requests run side by side, so the review part can appear before the detail.
        fetchReviewData();
    }

    private void setupMap(Bundle savedInstanceState) {
        // MapView takes the saved state here. onResume, onPause and onDestroy below pass on the
        // rest of its life cycle.
        mMapView.onCreate(this, savedInstanceState);
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        mBaiduMap = mMapView.getMap();
        // Tilting the map by gesture is turned off.
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);

        View.OnClickListener openSurroundings = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the detail has loaded are ignored.
                if (position != null) {
                    NXAnalytics.trackEvent(POIDetailActivity.this, "POIDetail", "Surround");
                    // SurroundingsActivity reads the latitude from "lng" and the longitude from
                    // "lat", as the other detail screens send them.
                    Intent intent = new Intent(POIDetailActivity.this, SurroundingsActivity.class);
                    intent.putExtra("lng", position.latitude);
                    intent.putExtra("lat", position.longitude);
                    startActivity(intent);
                }
            }
        };
        // The map and the button share one listener, so both open the same screen.
        mMapView.setOnClickListener(openSurroundings);
        mSurroundingButton.setOnClickListener(openSurroundings);
    }

    private void fetchDetailData() {
        Log.d(TAG, "poi " + poiId);
        // The spinner stays up until the request completes or fails.
        loadingBar.setVisibility(View.VISIBLE);

        // The request runs on a new thread and its callbacks run on the main thread, because they
        // change views. retryWhen hands each failure to RetryWithDelay(3, 2000), and onError sees
        // only a failure it lets through.
        ServiceGenerator.createServiceWithCustomEndpoint(RoomService.class, POI_API_URL)
                .getPOIDetail(poiId, POI_API_KEY)
                .retryWhen(new RetryWithDelay(3, 2000))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<POIDetail>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows onNext, so the spinner is hidden after the page is
                        // filled.
                        loadingBar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getPOIDetail: " + e);
                        loadingBar.setVisibility(View.INVISIBLE);
                        // Without the place there is nothing to show.
                        finish();
                        Util.toast(POIDetailActivity.this, getString(R.string.network_error));
                    }

                    @Override
                    public void onNext(POIDetail content) {
                        // The detail is stored before renderUI, which reads it.
                        detailData = content;
                        Log.d(TAG, content.toString());
                        renderUI();
                    }
                });
    }

    /**
     * The menu strip and review page are extras: without them their part stays hidden.
     */
    private void fetchReviewData() {
        // There is no retry and no spinner here. A failure is only logged.
        ServiceGenerator.createServiceWithCustomEndpoint(RoomService.class, REVIEW_API_URL)
                .getDianpingDetail(poiId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DianpingDetail>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getDianpingDetail: " + e);
                    }

                    @Override
                    public void onNext(DianpingDetail content) {
                        Log.d(TAG, content.toString());
                        renderReview(content);
                    }
                });
    }

    private void renderUI() {
        DeepInfo info = detailData.getDeepInfo();

        title.setText(detailData.getName());
        footerShopName.setText(detailData.getName());
        address.setText(detailData.getAddress());
        area.setText(detailData.getBusinessArea());
        openTime.setText(info.getOpentime());
        description.setText(info.getIntro());
        // A missing cost shows "-". A cost of 80 shows "人均80元/位".
        price.setText(info.getCost() == null ? "-" : "人均" + info.getCost() + "元/位");

        if (info.getRating() != null) {
            // A rating of "4.5" puts 4.5 stars on both bars and "4.5分" in the header.
            float rating = Float.parseFloat(info.getRating());
            headerRatingBar.setRating(rating);
            footerRatingBar.setRating(rating);
            headerRating.setText(info.getRating() + "分");
        } else {
            headerRating.setText(R.string.poi_no_rating);
        }
        // Each sub-rating falls back to "-" on its own. Taste 4.6 with the other two missing gives
        // "口味4.6  环境-  服务-".
        footerRating.setText("口味" + orDash(info.getTasteRating()) + "  环境" + orDash(info.getEnvironmentRating())
                + "  服务" + orDash(info.getServiceRating()));
        // The shop block is shown only once its text is filled.
        shopInfo.setVisibility(View.VISIBLE);

        setKeywords(info);
        setupImageSlider(info.getPhotos());

        String[] lngLat = detailData.getLocation().split(",");
        // The location string gives longitude first, while LatLng takes latitude first.
        // "120.15,30.28" becomes LatLng(30.28, 120.15). Setting position also lets the
        // surroundings listener open the next screen.
        position = new LatLng(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]));
        // The map is centred first and then zoomed to level 17 as a separate update.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(position));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17));
        mBaiduMap.addOverlay(new MarkerOptions()
                .position(position)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_anno_s3x)));

        // Attached only once data exists, so the call button does nothing before loading ends. A
        // place without a phone number has no call button (Util.doCall would dial the number kept
        // from an earlier call).
        if (TextUtils.isEmpty(detailData.getTel())) {
            callAgent.setVisibility(View.GONE);
            return;
        }
        callAgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NXAnalytics.trackEvent(POIDetailActivity.this, "POIDetail", "willCall");
                // The number is read from detailData at the moment of the tap.
                Util.doCall(POIDetailActivity.this, detailData.getTel());
            }
        });
    }

    private String orDash(String s) {
        // Only null becomes "-". Any other string, empty included, is shown as it is.
        return s == null ? "-" : s;
    }

    /**
     * The place's categories ("餐饮服务;中餐厅;浙江菜") and recommended dishes become tags; the
     * first four fill the first row, the rest the second.
     */
    private void setKeywords(DeepInfo info) {
        // Both rows are cleared first, so a second render does not double the tags.
        ll.removeAllViews();
        ll2.removeAllViews();
        List<String> keywords = new ArrayList<>();
        if (info.getType() != null) {
            keywords.addAll(Arrays.asList(info.getType().split(";")));
        }
        if (info.getRecommend() != null) {
            // Dishes are split on 、, a comma, or a full-width comma, so "A、B，C" gives A, B and C.
            keywords.addAll(Arrays.asList(info.getRecommend().split("[、,，]")));
        }

        int[] backgrounds = {R.color.tag_color_1, R.color.tag_color_2, R.color.tag_color_3};
        int[] textColors = {R.color.tag_color_txt_1, R.color.tag_color_txt_2, R.color.tag_color_txt_3};
        // With 6 keywords, indexes 0 to 3 go in the first row and 4 and 5 in the second. Colours
        // cycle in the order 1, 2, 3, 1, 2, 3 from i % 3.
        for (int i = 0; i < keywords.size(); i++) {
            TextView txt = new TextView(this);
            LinearLayout.LayoutParams llparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margin and padding are in pixels. The text size is in sp.
            llparam.rightMargin = 12;
            txt.setLayoutParams(llparam);
            txt.setText(keywords.get(i));
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            txt.setPadding(10, 4, 10, 4);
            txt.setBackgroundResource(backgrounds[i % 3]);
            txt.setTextColor(getResources().getColor(textColors[i % 3]));
            if (i > 3) {
                ll2.addView(txt);
            } else {
                ll.addView(txt);
            }
        }
    }

    private void setupImageSlider(List<Photo> photos) {
        // With no photos, no slides are added and the slider's visibility is left as it is.
        if (photos == null || photos.isEmpty()) {
            return;
        }
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        int i = 0;
        for (Photo photo : photos) {
            ImageSliderView sliderView = new ImageSliderView(this);
            sliderView
                    .image(photo.getUrl())
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(this);
            // remember the photo's position for the full-screen viewer
            sliderView.bundle(new Bundle());
            // Indexes count from 0 in photo order, the same order onSliderClick uses to build its
            // URL list, so each index points at the photo that was tapped.
            sliderView.getBundle().putInt("index", i++);
            mDemoSlider.addSlider(sliderView);
        }
        mDemoSlider.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The URL list is rebuilt from detailData on every tap.
        List<String> urls = new ArrayList<>();
        for (Photo photo : detailData.getDeepInfo().getPhotos()) {
            urls.add(photo.getUrl());
        }
        new ImageViewer.Builder<>(this, urls)
                .setStartPosition(slider.getBundle().getInt("index"))
                .show();
    }

    private void renderReview(DianpingDetail review) {
        Dining dining = review.getData().getDining();
        // A missing dining block, or a menu with no pictures, keeps the divider, title and strip
        // hidden.
        if (dining != null && dining.getMenuPic() != null && !dining.getMenuPic().isEmpty()) {
            // The title is formatted with the menu's count.
            titleMenu.setText(getString(R.string.poi_menu_title, dining.getMenuCount()));
            menuList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            menuList.setAdapter(new MenuHorizontalSliderAdapter(dining.getMenuPic(), this));
            dianping_divider.setVisibility(View.VISIBLE);
            titleMenu.setVisibility(View.VISIBLE);
            menuList.setVisibility(View.VISIBLE);
        }

        // The review button appears only when the review data has a page URL.
        if (review.getData().getDeep() != null && review.getData().getDeep().getInfoWeburl() != null) {
            final String url = review.getData().getDeep().getInfoWeburl();
            dianpingButton.setVisibility(View.VISIBLE);
            dianpingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NXAnalytics.trackEvent(POIDetailActivity.this, "POIDetail", "review");
                    Intent intent = new Intent(POIDetailActivity.this, OtherWebviewActivity.class);
                    intent.putExtra("url", url);
                    // OtherWebviewActivity gets the page URL and the title it shows.
                    intent.putExtra("title", getString(R.string.poi_review_title));
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow closes this screen.
        finish();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed after super.onDestroy.
        mMapView.onDestroy();
    }

    /**
     * Util.doCall asks for CALL_PHONE with request code 1 and places no call then; once granted,
     * the call goes to the number it kept.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Util.doCall(this, null);
            } else {
                // When the permission is denied, the user gets this toast and no call is placed.
                Util.toast(this, getString(R.string.poi_call_permission));
            }
        }
    }
}
