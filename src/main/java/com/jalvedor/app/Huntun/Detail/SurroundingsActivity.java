/*
 * Displays a map centered on a location passed in the launching intent, marks that spot, and lets
 * the user fill the map with nearby points of interest by category. onCreate initializes the map
 * SDK before inflating the layout, binds the views, builds the map and center marker in setupMap,
 * wires the category buttons, and then creates the POI search with this activity as its result
 * listener. A category click resets every button icon, highlights the clicked one and calls
 * searchByType. searchByType clears the map, redraws the center marker and issues one nearby
 * search per keyword. Each result reaches onGetPoiResult, which adds one marker per POI using the
 * icon for the recorded searchType.
 */
package com.jalvedor.app.Huntun.Detail;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.utils.poi.BaiduMapPoiSearch;
import com.jalvedor.app.Huntun.R;
import com.jalvedor.app.Huntun.Utils.BaseActivity;

import java.util.List;

/*
Shows a map around the house with searchable surrounding facilities.
 */
public class SurroundingsActivity extends BaseActivity
        implements OnGetPoiSearchResultListener {
    /**
     * Each of these fields is assigned by the binding class when ButterKnife.bind runs in
     * onCreate, so they are null before that call.
     */
    @BindView(R.id.bmapView) MapView mMapView;
    @BindView(R.id.btn_subway) Button mBtnSubway;
    @BindView(R.id.btn_bus) Button mBtnBus;
    @BindView(R.id.btn_school) Button mBtnSchool;
    @BindView(R.id.btn_supermarket) Button mBtnSupermarket;
    @BindView(R.id.btn_restaurant) Button mBtnRestaurant;
    @BindView(R.id.btn_bank) Button mBtnBank;
    @BindView(R.id.btn_hospital) Button mBtnHospital;
    @BindView(R.id.close) Button mClose;

    /**
     * Map controller taken from mMapView in setupMap; every marker, overlay and info window on
     * this screen goes through it.
     */
    BaiduMap mBaiduMap;
    /**
     * Holds only the most recently shown info window; each tap on a POI marker replaces it.
     */
    private InfoWindow mInfoWindow;
    /**
     * Created in onCreate and released in onDestroy; searchMapByKeyword dereferences it, so no
     * search may start before onCreate creates it.
     */
    private PoiSearch mPoiSearch = null;
    /**
     * Title given to the house marker; the marker click listener compares against it, so any
     * marker whose title equals this string gets no info window.
     */
    private static final String CENTER_MARKER = "marker_center";
    /**
     * Set once in setupMap; searchMapByKeyword skips the search while it is still null.
     */
    private LatLng center = null;
    /**
     * Radius passed with every nearby search around center.
     */
    private int radius = 2000;
    /**
     * Page index sent with each search; it stays at its initial 0 here, so only the first page of
     * results is ever requested.
     */
    private int loadIndex = 0;
    /**
     * Results per page. For example, SCHOOL issues five keyword searches, so up to 5 × 15 = 75 POI
     * markers can be added.
     */
    private int pageCapacity = 15;
    /**
     * Category of the latest button press; onGetPoiResult reads it to pick marker icons, and it
     * stays null until the first button click.
     */
    private SearchType searchType = null;
    private BaiduMapPoiSearch poiSearch = new BaiduMapPoiSearch();
    private List<String> suggest;

    /**
     * One value per category button; searchByType maps each value to its keywords and
     * getIconBitmapByType maps it to its marker icon.
     */
    private enum SearchType {
        SUBWAY, BUS, SCHOOL, SUPERMARKET, RESTAURANT, BANK, HOSPITAL
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized before setContentView because the layout being inflated contains
        // the MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_surroundings);
        ButterKnife.bind(this);

        // setupMap runs after binding because it reads mMapView; no click can arrive before
        // onCreate returns, so creating mPoiSearch after wiring the buttons is early enough.
        setupMap(savedInstanceState);
        setupButtons();

        // PoiSearch and set listener
        mPoiSearch = PoiSearch.newInstance();
        // Every nearby search started by searchMapByKeyword reports back through onGetPoiResult on
        // this activity.
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        // Set close function
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing the activity leads to onDestroy, which releases the search and the
                // map.
                finish();
            }
        });
    }

    // Override onDestroy, destroy the POI search and the map view
    @Override
    protected void onDestroy() {
        // Releases the search instance created in onCreate and the map view before the activity
        // itself is torn down.
        mPoiSearch.destroy();
        mMapView.onDestroy();
        super.onDestroy();
    }

    // Setup map, set zoom buttons invisible and load the marker
    private void setupMap(Bundle savedInstanceState) {
        // The MapView receives the saved state so it can restore itself; the next two calls hide
        // its zoom and scale widgets.
        mMapView.onCreate(this, savedInstanceState);
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        mBaiduMap = mMapView.getMap();

        // Forbid 3D-map overlooking
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);

        // Get longitude and latitude information from previous activity intent
        Double latitude = getIntent().getDoubleExtra("lng", 0);
        // Both extras default to 0 when they are absent, so a missing extra places the house at
        // LatLng(0, 0).
        Double longitude = getIntent().getDoubleExtra("lat", 0);

        // Marker the location of the house. Every detail screen sends the latitude as "lng" and
        // the longitude as "lat", so the two go to LatLng(latitude, longitude) in this order.
        center = new LatLng(latitude, longitude);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(center));
        // The two updates are separate steps: the first moves the camera to center, the second
        // sets zoom level 17.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17));

        //Add marker
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_anno_s3x);
        OverlayOptions marker = new MarkerOptions()
                .position(center)
                .icon(bitmap)
                .title(CENTER_MARKER);
        // searchByType redraws this same house marker after each map clear.
        mBaiduMap.addOverlay(marker);

        // Set marker's on click action
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Taps on the house marker show nothing. A tap on any other marker shows its
                // title, which is the POI name, in an info window.
                if (!marker.getTitle().equals(CENTER_MARKER)) {
                    //生成一个Button用于在地图中显示InfoWindow
                    Button location = new Button(getApplicationContext());
                    location.setBackgroundResource(R.drawable.popup);
                    location.setText(marker.getTitle());
                    location.setTextColor(Color.BLACK);

                    // Tapping the info window hides it again.
                    InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                        public void onInfoWindowClick() {
                            mBaiduMap.hideInfoWindow();
                        }
                    };

                    LatLng ll = marker.getPosition();

                    //创建InfoWindow，传入 view， 地理坐标， y 轴偏移量
                    mInfoWindow = new InfoWindow(
                            BitmapDescriptorFactory.fromView(location), ll, -47, listener);
                    mBaiduMap.showInfoWindow(mInfoWindow);
                }
                // Returning true marks every marker tap as handled, including taps on the house
                // marker.
                return true;
            }
        });
    }

    // Set search buttons and set button on click action
    private void setupButtons() {
        // Every category listener follows the same order: reset all buttons to their plain icons,
        // select this button and give it its _s3x icon, then start the search.
        mBtnSubway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetAllButtons();
                mBtnSubway.setSelected(true);
                Drawable img = ResourcesCompat.getDrawable(getResources(),
                        R.drawable.subway_filled_s3x, null);
                mBtnSubway.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                // Start searching
                searchByType(SearchType.SUBWAY);
            }
        });
        mBtnBus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetAllButtons();
                mBtnBus.setSelected(true);
                Drawable img = ResourcesCompat.getDrawable(getResources(),
                        R.drawable.bus_filled_s3x, null);
                mBtnBus.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                searchByType(SearchType.BUS);
            }
        });
        mBtnSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetAllButtons();
                mBtnSchool.setSelected(true);

                // Change button image, params are the left, top, right and bottom drawables
                Drawable img = ResourcesCompat.getDrawable(getResources(),
                        R.drawable.graduation_cap_filled_s3x, null);
                mBtnSchool.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                searchByType(SearchType.SCHOOL);
            }
        });
        mBtnSupermarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetAllButtons();
                mBtnSupermarket.setSelected(true);
                Drawable img = ResourcesCompat.getDrawable(getResources(),
                        R.drawable.shopping_filled_s3x, null);
                mBtnSupermarket.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                searchByType(SearchType.SUPERMARKET);
            }
        });
        mBtnRestaurant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetAllButtons();
                mBtnRestaurant.setSelected(true);
                Drawable img = ResourcesCompat.getDrawable(getResources(),
                        R.drawable.restaurant_filled_s3x, null);
                mBtnRestaurant.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                searchByType(SearchType.RESTAURANT);
            }
        });
        mBtnBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetAllButtons();
                mBtnBank.setSelected(true);
                Drawable img = ResourcesCompat.getDrawable(getResources(),
                        R.drawable.card_filled_s3x, null);
                mBtnBank.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                searchByType(SearchType.BANK);
            }
        });
        mBtnHospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetAllButtons();
                mBtnHospital.setSelected(true);
                Drawable img = ResourcesCompat.getDrawable(getResources(),
                        R.drawable.hospital_filled_s3x, null);
                mBtnHospital.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                searchByType(SearchType.HOSPITAL);
            }
        });
    }

    // Reset all buttons
    private void resetAllButtons() {
        // Unselects every button and restores its plain icon, so only the button selected
        // afterwards stays highlighted.
        mBtnSubway.setSelected(false);
        Drawable img = ResourcesCompat.getDrawable(getResources(),
                R.drawable.subway_filled3x, null);
        mBtnSubway.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        mBtnBus.setSelected(false);
        img = ResourcesCompat.getDrawable(getResources(),
                R.drawable.bus_filled3x, null);
        mBtnBus.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        mBtnSchool.setSelected(false);
        img = ResourcesCompat.getDrawable(getResources(),
                R.drawable.graduation_cap_filled3x, null);
        mBtnSchool.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        mBtnSupermarket.setSelected(false);
        img = ResourcesCompat.getDrawable(getResources(),
                R.drawable.shopping_filled3x, null);
        mBtnSupermarket.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        mBtnRestaurant.setSelected(false);
        img = ResourcesCompat.getDrawable(getResources(),
                R.drawable.restaurant_filled3x, null);
        mBtnRestaurant.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        mBtnBank.setSelected(false);
        img = ResourcesCompat.getDrawable(getResources(),
                R.drawable.card_filled3x, null);
        mBtnBank.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        mBtnHospital.setSelected(false);
        img = ResourcesCompat.getDrawable(getResources(),
                R.drawable.hospital_filled3x, null);
        mBtnHospital.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    // Search by type
    private void searchByType(SearchType type) {
        // clear() also removes the house marker, so it is redrawn here before the new POI markers
        // are added.
        mBaiduMap.clear();
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_anno_s3x);
        OverlayOptions marker = new MarkerOptions()
                .position(center)
                .icon(bitmap)
                .title(CENTER_MARKER);
        mBaiduMap.addOverlay(marker);

        // One category can map to several keywords. Each keyword issues its own nearby search and
        // gets its own onGetPoiResult call; for example, HOSPITAL sends three searches.
        switch (type) {
            case SUBWAY:
                searchMapByKeyword("地铁");
                break;
            case BUS:
                searchMapByKeyword("公交");
                break;
            case SCHOOL:
                searchMapByKeyword("幼儿园");
                searchMapByKeyword("小学");
                searchMapByKeyword("中学");
                searchMapByKeyword("高中");
                searchMapByKeyword("大学");
                break;
            case SUPERMARKET:
                searchMapByKeyword("商场");
                searchMapByKeyword("超市");
                searchMapByKeyword("便利店");
                break;
            case RESTAURANT:
                searchMapByKeyword("餐厅");
                searchMapByKeyword("饭店");
                break;
            case BANK:
                searchMapByKeyword("银行");
                searchMapByKeyword("ATM");
                break;
            case HOSPITAL:
                searchMapByKeyword("医院");
                searchMapByKeyword("药房");
                searchMapByKeyword("诊所");
                break;
        }
        // Recorded after the searches are issued; onGetPoiResult reads it to choose the icon for
        // the markers it adds.
        searchType = type;
    }

    // Search the map by certain keyword
    private void searchMapByKeyword(String keyword) {
        // Without a center there is nothing to search around, so the call does nothing and no
        // result or toast follows.
        if (center != null) {
            // Results are sorted nearest first within radius of center, and loadIndex and
            // pageCapacity choose which page comes back.
            PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption()
                    .keyword(keyword)
                    .sortType(PoiSortType.distance_from_near_to_far)
                    .location(center)
                    .radius(radius)
                    .pageNum(loadIndex)
                    .pageCapacity(pageCapacity);
            mPoiSearch.searchNearby(nearbySearchOption);
        }
    }

    // Get search result
    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result or RESULT_NOT_FOUND falls to the final else and shows the not-found toast;
        // every other error code is logged first.
        if (result != null && result.error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Log.d("Surrounding", result.error.toString());

            // Only NO_ERROR adds markers. PERMISSION_UNFINISHED and AMBIGUOUS_KEYWORD each show a
            // toast, and any other code is only logged.
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                for (PoiInfo poi: result.getAllPoi()) {
                    // The icon follows the searchType held when the result is handled, not the
                    // type that was set when the search started.
                    BitmapDescriptor bitmap = getIconBitmapByType(searchType);
                    // zIndex 9 is set, and the POI name becomes the title that the marker click
                    // listener shows in its info window.
                    MarkerOptions marker = new MarkerOptions()
                            .position(poi.location)
                            .icon(bitmap)
                            .zIndex(9)
                            .draggable(false)
                            .title(poi.name);
                    mBaiduMap.addOverlay(marker);
                }
            } else if (result.error == SearchResult.ERRORNO.PERMISSION_UNFINISHED) {
                Toast.makeText(this, "Permission not allowed", Toast.LENGTH_LONG).show();
            } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
                Toast.makeText(this, "检索词有歧义", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * This screen starts only nearby searches, so the detail and indoor callbacks are left empty.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    // Get marker image by certain search type
    private BitmapDescriptor getIconBitmapByType(SearchType type) {
        // Each category gets the same _s3x icon its button shows while selected; the default
        // branch falls back to the house icon.
        BitmapDescriptor bitmap = null;
        switch (type) {
            case SUBWAY:
                bitmap =  BitmapDescriptorFactory.fromResource(R.drawable.subway_filled_s3x);
                break;
            case BUS:
                bitmap =  BitmapDescriptorFactory.fromResource(R.drawable.bus_filled_s3x);
                break;
            case SCHOOL:
                bitmap =  BitmapDescriptorFactory.fromResource(R.drawable.graduation_cap_filled_s3x);
                break;
            case SUPERMARKET:
                bitmap =  BitmapDescriptorFactory.fromResource(R.drawable.shopping_filled_s3x);
                break;
            case RESTAURANT:
                bitmap =  BitmapDescriptorFactory.fromResource(R.drawable.restaurant_filled_s3x);
                break;
            case BANK:
                bitmap =  BitmapDescriptorFactory.fromResource(R.drawable.card_filled_s3x);
                break;
            case HOSPITAL:
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.hospital_filled_s3x);
                break;
            default:
                bitmap =  BitmapDescriptorFactory.fromResource(R.drawable.icon_anno_s3x);
                break;
        }
        return bitmap;
    }
}
