/*
 * Shows a map screen that centres on a fixed coordinate, asks the server for nearby communities
 * within a radius derived from the visible area, and drops a marker for each one that has rooms.
 * When the map finishes loading, and again whenever a gesture ends at a new zoom level, fetchData
 * turns the visible bounds into a scan radius and addMarkers sends the request. Each response
 * replaces every overlay with a range circle plus fresh markers. The shared surround field keeps
 * the latest response so marker clicks can look up the tapped community by id. A one-shot location
 * request runs at start and again from the location button; each fix is plotted and the camera
 * then moves to the fixed point.
 */
package com.jalvedor.app.Huntun;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jalvedor.app.Huntun.Models.Community;
import com.jalvedor.app.Huntun.Models.Surround;
import com.jalvedor.app.Huntun.RequestEntity.RequestSurround;
import com.jalvedor.app.Huntun.Services.RoomService;
import com.jalvedor.app.Huntun.Utils.BaseActivity;
import com.jalvedor.app.Huntun.Utils.LocationUtil;
import com.jalvedor.app.Huntun.Utils.ServiceGenerator;
import com.jalvedor.app.Huntun.Utils.Util;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MapActivity extends BaseActivity {

    private static final String LTAG = MapActivity.class.getSimpleName();
    /**
     * Its visibility doubles as the in-flight flag for addMarkers: while it is VISIBLE no new
     * request is sent.
     */
    private View loadingBar;

    /**
     * Latest server response, written in onNext and read by the marker click listener; it is null
     * until the first response arrives.
     */
    private Surround surround;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private ImageView btnMyLocation;
    private LocationClient mLocationClient;
    /**
     * Held so onDestroy can unsubscribe and keep a pending response from touching the destroyed
     * map.
     */
    private Subscription surroundSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Other code reaches the current map screen through this static field, so it is replaced
        // on every creation and cleared when this screen is destroyed.
        Util.currentMapActivity = this;
        // The map SDK has to be initialised before setContentView inflates the MapView in the
        // layout.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_map);
        getSupportActionBar().hide();
        setTitle(R.string.titlemap);

        ifFirst = true;

        btnMyLocation = (ImageView) findViewById(R.id.my_location);
        btnMyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener stops the client after each fix, so it has to be started again
                // before a new request can be served.
                mLocationClient.start();
                mLocationClient.requestLocation();
            }
        });
        loadingBar = findViewById(R.id.loading_bar);
        mMapView = (MapView) findViewById(R.id.bmapView);
        mMapView.onCreate(this, savedInstanceState);
        mMapView.showZoomControls(true);
        mMapView.showScaleControl(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            /**
             * 地图加载完成回调函数
             */
            @Override
            public void onMapLoaded() {
                // Places the zoom buttons 20 px from the left at 8/11 of the map height; a 1100 px
                // tall map puts them at y = 800. The height is only known once the map is laid
                // out, which is why this waits for the load callback.
                mMapView.setZoomControlsPosition(
                        new Point(20, mMapView.getHeight() * 8 / 11)
                );
                // The first fetch happens here rather than in onCreate because the visible bounds
                // are needed to size the scan radius.
                fetchData(mBaiduMap.getMapStatus());
            }
        });
        // Start at zoom level 17; after loading, fetches only happen when a gesture ends at a
        // different zoom.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17));
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 设置监听器
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            /**
             * 地图 Marker 覆盖物点击事件监听函数
             * @param marker 被点击的 marker
             */
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // Only markers built in addMarkers carry a bundle with a mansion_id; for anything
                // else the click is still consumed but nothing is looked up.
                final Bundle args = marker.getExtraInfo();
                if (args != null && args.getString("mansion_id") != null) {
                    String mid = args.getString("mansion_id");
                    System.out.println(mid);
                    // Linear search of the latest response for the tapped community; the loop
                    // stops at the first id match.
                    for (Community m : surround.getMansionDetail()) {

                        if (m.getRefId().equals(mid)) {
                            // Stores the straight-line distance from the fixed location, truncated
                            // down to whole tens of metres: 1237.6 m becomes 123 after the int
                            // cast and then 1230. The centre list is [longitude, latitude], hence
                            // get(1) as latitude.
                            m.setDistance(
                                    (int)(DistanceUtil.getDistance(
                                            getMyLocation(),
                                            new LatLng(m.getCenter().get(1), m.getCenter().get(0))
                                    ) / 10) * 10
                            );
                            break;
                        }
                    }
                }
                // Returning true marks the click as handled, so the SDK's default marker handling
                // does not run.
                return true;
            }
        });
        mBaiduMap.setOnMapStatusChangeListener(
                new BaiduMap.OnMapStatusChangeListener() {
                    /**
                     * 地图状态改变开始时的回调函数
                     * @param mapStatus 地图参数
                     */
                    @Override
                    public void onMapStatusChangeStart(MapStatus mapStatus) {
                    }

                    /**
                     * 地图状态改变中的回调函数
                     * @param mapStatus 地图参数
                     */
                    @Override
                    public void onMapStatusChange(MapStatus mapStatus) {
                    }

                    /**
                     * 地图状态改变结束
                     * @param mapStatus 地图参数
                     */
                    @Override
                    public void onMapStatusChangeFinish (MapStatus mapStatus){
                        System.out.println("onMapStatusChangeFinish: " + mapStatus.toString());
                        // Only a zoom change refetches; a pan alone keeps the current markers.
                        // oldZoom starts at 0, so the first finished gesture at any nonzero zoom
                        // triggers a fetch.
                        if (mapStatus.zoom != oldZoom) {
                            fetchData(mapStatus);
                            oldZoom = mapStatus.zoom;
                        }
                    }
                });
        // The listener stops the client after each fix, so the 15 s scan span set below does not
        // turn into a stream of updates.
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        // Highlevel of accuracy mode
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // is use gps ?
        option.setOpenGps(true);
        // return Baidu coordinates
        option.setCoorType("bd09ll");
        // update intervals
        option.setScanSpan(15000);
        // disable cache
        option.disableCache(true);
        // prevent client killed
        option.setIgnoreKillProcess(true);
        // get address
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // The fix goes to LocationUtil, but the camera then moves to the fixed point from
                // getMyLocation, not to the fix itself.
                LocationUtil.plotBDLocation(bdLocation);
                navigateTo(getMyLocation());
                mLocationClient.stop();
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
// Nothing do here.
            }
        });
        mLocationClient.start();
        // Only one time request
        mLocationClient.requestLocation();
    }

    /**
     * Scan radius is a fifth of the visible diagonal, capped at 2000 m: a 6000 m diagonal gives
     * 1200 m, while a 15000 m diagonal gives 3000 m and is cut to 2000 m. The int cast drops
     * fractions of a metre before the division.
     */
    private void fetchData (MapStatus mapStatus){
        int scanRange = (int) DistanceUtil.getDistance(
                mapStatus.bound.northeast,
                mapStatus.bound.southwest
        );
        // 扫描半径取可视区域对角线长度的五分之一
        scanRange /= 5;
        int maxScanRange = 2000;
        // The centre is always the fixed location, not the middle of the visible map, so panning
        // changes nothing sent to the server.
        LatLng scanCenterLL = getMyLocation();
        if (scanRange > maxScanRange) scanRange = maxScanRange;
        addMarkers(scanCenterLL, scanRange);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points here, so a newer map screen created before this one is
        // destroyed keeps its reference.
        if (Util.currentMapActivity == this) Util.currentMapActivity = null;
        mLocationClient.stop();
        // Drops any pending response so onNext does not draw on the map view that is destroyed on
        // the next line.
        if (surroundSubscription != null) surroundSubscription.unsubscribe();
        mMapView.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        // 地图
        mMapView.onResume();
    }
    /**
     * Zoom level recorded at the last gesture-triggered fetch; the fetch from onMapLoaded does not
     * update it.
     */
    float oldZoom;

    /**
     * 获得固定的位置坐标
     * @return LatLng 对象
     */
    private LatLng getMyLocation() {
        // fetchData, the marker distance and the location listener all get this same point, so the
        // scan centre and camera target do not follow the device.
        return new LatLng(31.205964, 121.530866);
    }
    boolean ifFirst;

    private void navigateTo(LatLng ll) {
        // Animates the camera to the point and sets the my-location layer to the same coordinates;
        // only latitude and longitude are supplied.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.animateMapStatus(u);
        // 设备当前所处的位置
        MyLocationData.Builder locationBuilder = new MyLocationData.Builder();
        locationBuilder.latitude(ll.latitude);
        locationBuilder.longitude(ll.longitude);
        MyLocationData locData = locationBuilder.build();
        mBaiduMap.setMyLocationData(locData);
    }

    /**
     * 给出扫描范围，使用圆显现出来
     * @param centerLL 中心点
     * @param scanRange 半径
     */
    private void setScanRange(LatLng centerLL, int scanRange) {
        // Clearing removes every overlay, including all markers from the previous response, so
        // each response redraws the whole map.
        mBaiduMap.clear();
        // Semi-transparent circle around the centre whose radius is the scan range sent to the
        // server.
        OverlayOptions ooCircle = new CircleOptions().
                fillColor(0x80F56E6E).center(centerLL)
                .stroke(new Stroke(2, 0x80FA7373))
                .radius(scanRange);
        OverlayOptions ooCircleS = new CircleOptions().
                fillColor(0x80000000).center(centerLL)
                .stroke(new Stroke(2, 0x80000000))
                .radius(1000);
        mBaiduMap.addOverlay(ooCircle);


    }

    /**
     * 以给定中心点和半径请求数据，逐个添加 Marker 覆盖物
     *   返回数据集时，LatLng -> [经度、纬度]
     * @param centerLL 中心点座标
     * @param radius 半径范围
     */
    private void addMarkers(LatLng centerLL, int radius) {
        // 防止 Request 连番发送
        if (loadingBar.getVisibility() != View.VISIBLE) {

            // The server expects the centre as [longitude, latitude], the same order its results
            // use for each community's centre.
            List<Double> coord = new ArrayList<>();
            coord.add(centerLL.longitude);
            coord.add(centerLL.latitude);

            // Shown before subscribing so that calls arriving while the request is in flight are
            // ignored; onCompleted or onError hides it again.
            loadingBar.setVisibility(View.VISIBLE);
            // The request runs on a new thread and every callback comes back on the main thread,
            // where the map and views may be touched.
            surroundSubscription = ServiceGenerator.createService(RoomService.class)
                    .getMansionCoordinates(
                            new RequestSurround(
                                    coord,
                                    0, //是否已经已经预定
                                    radius,
                                    1 //是否按照距离排序
                            )
                    )
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Surround>() {
                        @Override
                        public void onCompleted() {
                            loadingBar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("addMarkers-ERROR", String.valueOf(e.getLocalizedMessage()));
                            loadingBar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onNext(Surround content) {
                            System.out.println("addMarkers: Succeeded." + content.toString());
                            // Kept for the marker click listener, which searches it by id.
                            surround = content;
                            // Clears the map and draws the range circle before any marker is
                            // added, so old markers vanish even when this response is empty.
                            setScanRange(centerLL, radius);

                            // A null list or a count of zero or less leaves only the circle on the
                            // map.
                            if (content.getMansionDetail() == null || content.getMansionCount() <= 0) {
                                // No mansions
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }, 10);
                            } else {

                                int counter = 0;
                                for (Community mansion : content.getMansionDetail()) {
                                    // Communities with a room count of zero get no marker and so
                                    // cannot be clicked.
                                    if (mansion.getBizExt().getRoomCount() == 0) continue;
                                    counter++;

                                    // The centre arrives as [longitude, latitude], so index 1 is
                                    // the latitude.
                                    LatLng ll = new LatLng(
                                            mansion.getCenter().get(1),
                                            mansion.getCenter().get(0)
                                    );
                                    BitmapDescriptor bitmap = BitmapDescriptorFactory
                                            .fromResource(R.drawable.icon_anno_s3x);
                                    // The bundle travels with the marker and is what onMarkerClick
                                    // reads back; isMultiple is true for two or more rooms.
                                    Bundle data = new Bundle();
                                    data.putString("mansion_id", mansion.getRefId());
                                    data.putBoolean("isMultiple", mansion.getBizExt().getRoomCount() > 1);
                                    OverlayOptions option = new MarkerOptions()
                                            .position(ll) //设置位置
                                            .extraInfo(data)//设置额外信息
                                            .icon(bitmap); //设置图标样式
                                    mBaiduMap.addOverlay(option);
                                }
                            }
                        }
                    });
        }
    }
    /**
     * 监听手机硬件按键
     * @param keyCode 按键代码
     * @param event 事件返回值
     * @return 是否已处理该事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, back included, gets the default activity handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Normal action
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
