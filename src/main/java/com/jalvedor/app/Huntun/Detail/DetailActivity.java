/*
 * Shows one rental room's details and compares it on a radar chart against other rooms returned by
 * a ranking request. onCreate reads the room id from the launching intent or from a view link,
 * sets up the map, starts the detail request and wires the spinner. The detail response fills the
 * photo slider, tag rows, text fields, agent card, map marker and facility icons. A separate radar
 * request is started by the spinner's selection and repeated whenever a ranking button is pressed;
 * it rebuilds the snapping room list and the chart. Scrolling that list picks the card nearest the
 * centre and plots it over the current room's set. Both requests run off the main thread, deliver
 * on it, and are unsubscribed in onDestroy.
 */
package com.jalvedor.app.Huntun.Detail;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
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
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.jalvedor.app.Huntun.Analytics.NXAnalytics;
import com.jalvedor.app.Huntun.CustomViews.ImageSliderView;
import com.jalvedor.app.Huntun.CustomViews.LabelText;
import com.jalvedor.app.Huntun.CustomViews.Tutorial;
import com.jalvedor.app.Huntun.CustomViews.VirtualPhoneDialog;
import com.jalvedor.app.Huntun.Login.OnBindOKCallback;
import com.jalvedor.app.Huntun.Models.CurrRoom;
import com.jalvedor.app.Huntun.Models.Facility;
import com.jalvedor.app.Huntun.Models.RadarRoom;
import com.jalvedor.app.Huntun.Models.RoomDetail;
import com.jalvedor.app.Huntun.Models.RoomRadarData;
import com.jalvedor.app.Huntun.R;
import com.jalvedor.app.Huntun.RequestEntity.RequestRoomDetail;
import com.jalvedor.app.Huntun.RequestEntity.RequestRoomRadar;
import com.jalvedor.app.Huntun.Services.RoomService;
import com.jalvedor.app.Huntun.Utils.BaseActivity;
import com.jalvedor.app.Huntun.Utils.CircleTransform;
import com.jalvedor.app.Huntun.Utils.RetryWithDelay;
import com.jalvedor.app.Huntun.Utils.ServiceGenerator;
import com.jalvedor.app.Huntun.Utils.Util;
import com.jalvedor.app.Huntun.Utils.WechatShareManager;
import com.squareup.picasso.Picasso;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DetailActivity extends BaseActivity
        implements BaseSliderView.OnSliderClickListener, View.OnClickListener, OnHorizontalListInteractionListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Facility icons, each paired with a facility label further down; setupFacility switches an
     * icon to its "_s" drawable when the room's matching flag is non-null and nonzero.
     */
    @BindView(R.id.chest_icon)
    ImageView chestIcon;
    @BindView(R.id.cook_icon)
    ImageView cookIcon;
    @BindView(R.id.bed_icon)
    ImageView bedIcon;
    @BindView(R.id.tv_icon)
    ImageView tvIcon;
    @BindView(R.id.wifi_icon)
    ImageView wifiIcon;
    @BindView(R.id.balcony_icon)
    ImageView balconyIcon;
    @BindView(R.id.desk_icon)
    ImageView deskIcon;
    @BindView(R.id.fridge_icon)
    ImageView fridgeIcon;
    @BindView(R.id.rest_room_icon)
    ImageView restRoomIcon;
    @BindView(R.id.sofa_icon)
    ImageView sofaIcon;
    @BindView(R.id.floor_heating_icon)
    ImageView floorHeatingIcon;
    @BindView(R.id.heating_icon)
    ImageView heatingIcon;
    @BindView(R.id.washing_icon)
    ImageView washingIcon;
    @BindView(R.id.aircon_icon)
    ImageView airconIcon;
    @BindView(R.id.heater_icon)
    ImageView heaterIcon;

    @BindView(R.id.description)
    TextView description;

    @BindView(R.id.surround)
    TextView surround;

    @BindView(R.id.room_title)
    TextView title;

    @BindView(R.id.surroundingButton)
    Button mSurroundingButton;

    @BindView(R.id.call_agent)
    LinearLayout callAgent;

    @BindView(R.id.agent_profile_photo)
    ImageView agentAvatar;

    @BindView(R.id.agent_name)
    TextView agentName;

    @BindView(R.id.agent_company)
    TextView agentCompany;

    /**
     * Photo slider filled by setupImageSlider once the detail response arrives; it is made visible
     * only after its slides are added.
     */
    @BindView(R.id.slider)
    public SliderLayout mDemoSlider;

    /**
     * First tag row; setKeywords puts the first four tags here and any further tags in ll2.
     */
    @BindView(R.id.keywordsContainer)
    LinearLayout ll;

    @BindView(R.id.keywordsContainer2)
    LinearLayout ll2;

    @BindView(R.id.highlight_area)
    TextView hlArea;

    @BindView(R.id.highlight_layout)
    TextView hlLayout;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.highlight_rent_type)
    TextView hlRentType;

    /**
     * Labelled detail fields, each filled by renderUI straight from the room detail.
     */
    @BindView(R.id.info_layout)
    LabelText infoLayout;

    @BindView(R.id.rent_type)
    LabelText rentType;

    @BindView(R.id.decoration)
    LabelText decoration;

    @BindView(R.id.built_year)
    LabelText builtYear;

    @BindView(R.id.building_type)
    LabelText buildingType;

    @BindView(R.id.floor)
    LabelText floor;

    @BindView(R.id.direction)
    LabelText direction;

    @BindView(R.id.area)
    LabelText area;

    @BindView(R.id.rent_price)
    TextView rentPrice;


    @BindView(R.id.pay_type)
    LabelText payType;

    @BindView(R.id.restriction)
    LabelText restriction;

    @BindView(R.id.community_name)
    LabelText communityName;

    @BindView(R.id.transportation)
    LabelText transportation;

    @BindView(R.id.address)
    LabelText address;

    @BindView(R.id.bmapView)
    MapView mMapView;

    /**
     * Chart rebuilt after every radar response; each axis plots a rank shifted up by 50.
     */
    @BindView(R.id.radarChart)
    public RadarChart mChart;

    /**
     * Its selected position is sent with every radar request, and changing the selection
     * refetches.
     */
    @BindView(R.id.radar_type)
    public Spinner radarType;


    /**
     * Built by prepareCurrentRoom and reused by every setData call as chart sets 0 and 2; the
     * value formatter blanks labels for set index 2.
     */
    RadarDataSet curRoomSet;
    RadarDataSet dummySet;

    @BindView(R.id.centerSnapRecyclerView)
    public RecyclerView centerSnapRecyclerView;
    /**
     * Recreated on each radar response by setUpRecyclerView, so it exists only after the first one
     * has arrived.
     */
    private HorizontalRoomListAdapter roomListAdapter;

    /**
     * Ranking buttons; onClick maps each one to a rankingBy key and refetches the radar data.
     */
    @BindView(R.id.btnPrice)
    Button btnPrice;

    @BindView(R.id.btnArea)
    Button btnArea;

    @BindView(R.id.btnMansionSize)
    Button btnMansionSize;

    @BindView(R.id.btnConvenience)
    Button btnConvenience;

    @BindView(R.id.btnPsr)
    Button btnPsr;


    @BindView(R.id.fridge)
    TextView fridge;
    @BindView(R.id.sofa)
    TextView sofa;
    @BindView(R.id.desk)
    TextView desk;
    @BindView(R.id.balcony)
    TextView balcony;
    @BindView(R.id.wifi)
    TextView wifi;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.bed)
    TextView bed;
    @BindView(R.id.cook)
    TextView cook;
    @BindView(R.id.chest)
    TextView chest;

    /**
     * Shown while the detail request runs and hidden on completion or error.
     */
    @BindView(R.id.loading_bar)
    public RelativeLayout loadingBar;

    @BindView(R.id.rest_room)
    TextView restRoom;

    @BindView(R.id.floor_heating)
    TextView floorHeating;
    @BindView(R.id.heating)
    TextView heating;
    @BindView(R.id.washing)
    TextView washing;
    @BindView(R.id.aircon)
    TextView aircon;
    @BindView(R.id.heater)
    TextView heater;


    /**
     * Number of radar axes; prepareCurrentRoom adds this many frame points, matching the five
     * points built for each room.
     */
    int cnt = 5;

    /**
     * Point lists rebuilt by prepareCurrentRoom, one for the current room and one for the fixed
     * frame.
     */
    ArrayList<RadarEntry> entriesFrame;
    ArrayList<RadarEntry> entriesCurrentRoom;

    /**
     * List index last plotted by setData; onListFragmentInteraction compares taps against it.
     */
    private int curPosition;
    /**
     * Last position chosen by selectCentredRoom, always its computed card index plus one; used to
     * skip replotting the same card.
     */
    private int positionToGo;
    /**
     * Set equal to padding in setUpRecyclerView.
     */
    private float firstItemWidth;
    /**
     * Display width in pixels, the basis for the centring padding.
     */
    private int finalWidth;
    /**
     * Summed horizontal scroll in pixels since setUpRecyclerView last reset it to 0.
     */
    private int offsetX;
    private float padding;
    private float itemWidth;
    /**
     * Taken from the room_id extra or a view link; sent with both requests and used for likes and
     * the agent call.
     */
    private String roomId;
    /**
     * Null until the first detail response; the map, button, like and share handlers check it
     * before use.
     */
    RoomDetail roomData;
    /**
     * Null until the first radar response; setData checks it before plotting.
     */
    RoomRadarData radarData;
    /**
     * Kept only so onDestroy can unsubscribe them.
     */
    private Subscription roomSubscription;
    private Subscription radarSubscription;

    /**
     * Loaded in onCreate and applied to the chart's axes, legend and value labels.
     */
    protected Typeface mTfLight;
    /**
     * Map controller taken from mMapView; renderUI centres it and adds the room marker.
     */
    BaiduMap mBaiduMap;

    /**
     * Needs views already bound. Forwards onCreate to the map view, hides its zoom and scale
     * controls and turns off the overlook gesture. Clicks on the map and on the surroundings
     * button both open SurroundingsActivity with the room's centre, but only once roomData exists;
     * earlier taps do nothing.
     */
    private void setupMap(Bundle savedInstanceState) {
        mMapView.onCreate(this, savedInstanceState);
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        mMapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomData != null) {
                    NXAnalytics.trackEvent(DetailActivity.this,"RoomDetail","Surround");
                    Intent intent = new Intent(DetailActivity.this, SurroundingsActivity.class);
                    intent.putExtra("lng", roomData.getCenter().get(1));
                    intent.putExtra("lat", roomData.getCenter().get(0));
                    startActivity(intent);
                }
            }
        });
        mSurroundingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomData != null) {
                    NXAnalytics.trackEvent(DetailActivity.this,"RoomDetail","Surround");
                    Intent intent = new Intent(DetailActivity.this, SurroundingsActivity.class);
                    intent.putExtra("lng", roomData.getCenter().get(1));
                    intent.putExtra("lat", roomData.getCenter().get(0));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Puts the page indicator at the bottom centre, then adds one slide per photo.
     */
    private void setupSlider() {
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        setupImageSlider();
    }

    /**
     * Position 2 becomes the initial radar type. The spinner reports its selection to the listener
     * after layout, which starts the first radar fetch; apart from that, fetchRadarData is called
     * only from onClick.
     */
    private void setupSpinner() {
        radarType.setSelection(2);
        radarType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                fetchRadarData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Ranking key sent with each radar request; it starts as rent_price, matching btnPrice, and
     * only onClick changes it.
     */
    String rankingBy = "rent_price";

    /**
     * Requests the comparison data for roomId using the spinner position and rankingBy, works on a
     * new thread and delivers on the main thread. Each result replaces radarData and rebuilds the
     * list and the chart. Errors are only logged, so any earlier list and chart stay on screen.
     */
    private void fetchRadarData() {
        Log.d("fetchRadarData", roomId);
        RoomService retrofitService = ServiceGenerator.createService(RoomService.class);
        radarSubscription = (retrofitService.getRoomRadar(
                new RequestRoomRadar("021", roomId,
                        radarType.getSelectedItemPosition(),
                        30,
                        rankingBy
                ))).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new Observer<RoomRadarData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("RoomRadarData-ERROR", String.valueOf(e.getLocalizedMessage()));
                    }

                    @Override
                    public void onNext(RoomRadarData content) {
                        radarData = content;
                        System.out.println("RoomRadarData: Succeeded." + content.toString());
                        // Order matters. setUpRecyclerView creates the adapter and the widths
                        // that selectCentredRoom uses, and setupRadarChart needs radarData and that
                        // adapter.
                        setUpRecyclerView();
                        // Fills the fresh adapter with the comparison rooms; setData indexes the
                        // same list through radarData.
                        roomListAdapter.updateList(content.getRoomList());
                        setupRadarChart();
                    }
                });
    }

    /**
     * Shows the loading bar and requests the room detail, resubscribing under RetryWithDelay's
     * policy. A stream that still fails ends the activity: onError hides the bar, finishes and
     * toasts an invalid-room message. Success fills the whole page.
     */
    private void fetchRoomData() {
        Log.d("fetchRadarData", roomId);
        loadingBar.setVisibility(View.VISIBLE);
        RoomService retrofitService = ServiceGenerator.createService(RoomService.class);
        roomSubscription = (retrofitService.getRoomDetail(
                new RequestRoomDetail("021", roomId)
        )).retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe
                (new Observer<RoomDetail>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows onNext, so the bar stays visible until the page has
                        // been filled.
                        loadingBar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("getRoomDetail-ERROR", String.valueOf(e.getLocalizedMessage()));
                        loadingBar.setVisibility(View.INVISIBLE);
                        finish();
                        Util.toast(DetailActivity.this, getString(R.string.invalid_room));

                    }

                    @Override
                    public void onNext(RoomDetail content) {
                        // Stored before rendering because setupImageSlider, setKeywords, renderUI
                        // and setupFacility all read this field.
                        roomData = content;
                        System.out.println("getRoomDetail: Succeeded." + content.toString());
                        setupSlider();
                        System.out.println("getRoomDetail: setupSlider.done");

                        setKeywords();
                        System.out.println("getRoomDetail: setKeywords.done");


                        renderUI();
                        System.out.println("getRoomDetail: renderUI.done");

                    }
                });
    }

    /**
     * Copies the detail fields into the views, loads the agent photo, centres and marks the map,
     * wires the call row and finally marks the facilities. Needs roomData set and the map prepared
     * by setupMap.
     */
    private void renderUI() {
        // Without a title, one is built from layout, direction, decoration and monthly price,
        // separated by spaces.
        if (roomData.getTitle() != null) {
            title.setText(roomData.getTitle());
        } else {
            title.setText(roomData.getLayout() + " " + roomData.getDirection() + " " + roomData.getDecoration() +
                    " " + roomData.getRentPrice() + "元/月");
        }
        rentPrice.setText(roomData.getRentPrice() + "元/月");
        // A zero area shows nothing; otherwise the number is followed by ㎡ and two spaces. The
        // same rule fills the area field below.
        hlArea.setText((roomData.getArea() != 0) ? roomData.getArea() + "㎡  " : "");
        hlLayout.setText(roomData.getLayout());
        hlRentType.setText(roomData.getRentType());
        infoLayout.setText(roomData.getLayout());
        rentType.setText(roomData.getRentType());
        decoration.setText(roomData.getDecoration());
        builtYear.setText(roomData.getBuiltYear());
        buildingType.setText(roomData.getBuildingType());
        floor.setText(roomData.getFloor() + "/" + roomData.getTotalFloor() + "层");
        direction.setText(roomData.getDirection());
        area.setText((roomData.getArea() != 0) ? roomData.getArea() + "㎡  " : "");
        payType.setText(roomData.getPayType());
        restriction.setText(roomData.getRestriction());
        communityName.setText(roomData.getMansionName());
        transportation.setText(roomData.getTraffic());
        address.setText(roomData.getAddress());
        description.setText(roomData.getDescription());

        agentName.setText(roomData.getAgentManName());
        agentCompany.setText(roomData.getAgentCompanyName() + " " + roomData.getAgentStoreName());

        // The default avatar is set first, so a null or empty photo URL leaves it in place.
        // Picasso also shows it while loading and on error, and applies CircleTransform to the
        // loaded image.
        agentAvatar.setImageResource(R.drawable.icon_mypage_myphoto3x);
        if (roomData.getAgentManPhoto() != null && !roomData.getAgentManPhoto().equals("")) {
            Picasso.with(DetailActivity.this).load(roomData.getAgentManPhoto()).
                    placeholder(R.drawable.icon_mypage_myphoto3x).
                    error(R.drawable.icon_mypage_myphoto3x)
                    .transform(new CircleTransform())
                    .into(agentAvatar);
        }

        // Centre index 1 is passed as the LatLng's first argument and index 0 as its second, here
        // and for the marker. The map is moved first and then zoomed to level 17, as two separate
        // status updates.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(roomData.getCenter().get(1),
                roomData.getCenter().get(0))));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17));
        LatLng point = new LatLng(roomData.getCenter().get(1),
                roomData.getCenter().get(0));
//构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_anno_s3x);
//构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
//在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);


        // Wired only after data arrives, so the agent row ignores taps until then. The dialog gets
        // roomId and a callback that does nothing.
        callAgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NXAnalytics.trackEvent(DetailActivity.this,"RoomDetail","willCall");
                VirtualPhoneDialog.showVirtualPhoneDial(DetailActivity.this, roomId, new OnBindOKCallback() {
                    @Override
                    public void onBindOK() {

                    }
                });
            }
        });

        // Runs last, after the text fields and the map are done.
        setupFacility();


    }

    /**
     * For each of the fifteen facility flags, a non-null nonzero value switches the icon to its
     * "_s" drawable and the label to dark grey. A null or zero flag leaves the layout's defaults,
     * and nothing is switched back. A null facility object skips every flag.
     */
    private void setupFacility() {
        if (roomData.getFacility() == null) return;
        Facility f = roomData.getFacility();
        if (f.getChest() != null && f.getChest() != 0) {
            chestIcon.setImageResource(R.drawable.chest_s);
            chest.setTextColor(getResources().getColor(R.color.fontDarkGray));
        }

        if (f.getCook() != null && f.getCook() != 0) {
            cookIcon.setImageResource(R.drawable.cook_s);
            cook.setTextColor(getResources().getColor(R.color.fontDarkGray));
        }

        if (f.getBed() != null && f.getBed() != 0) {
            bedIcon.setImageResource(R.drawable.bed_s);
            bed.setTextColor(getResources().getColor(R.color.fontDarkGray));
        }
        if (f.getTv() != null && f.getTv() != 0) {
            tvIcon.setImageResource(R.drawable.tv_s);
            tv.setTextColor(getResources().getColor(R.color.fontDarkGray));
        }
        if (f.getWifi() != null && f.getWifi() != 0) {
            wifiIcon.setImageResource(R.drawable.wifi_s);
            wifi.setTextColor(getResources().getColor(R.color.fontDarkGray));
        }
        if (f.getBalcony() != null && f.getBalcony() != 0) {
            balconyIcon.setImageResource(R.drawable.balcony_s);
            balcony.setTextColor(getResources().getColor(R.color.fontDarkGray));
        }
        if (f.getDesk() != null && f.getDesk() != 0) {
            deskIcon.setImageResource(R.drawable.desk_s);
            desk.setTextColor(getResources().getColor(R.color.fontDarkGray));
        }
        if (f.getFridge() != null && f.getFridge() != 0) {
            fridgeIcon.setImageResource(R.drawable.fridge_s);
            fridge.setTextColor(getResources().getColor(R.color.fontDarkGray));
        }
        if (f.getRestRoom() != null && f.getRestRoom() != 0) {
            restRoomIcon.setImageResource(R.drawable.rest_room_s);
            restRoom.setTextColor(getResources().getColor(R.color.fontDarkGray));
        }
        if (f.getSofa() != null && f.getSofa() != 0) {
            sofaIcon.setImageResource(R.drawable.sofa_s);
            sofa.setTextColor(getResources().getColor(R.color.fontDarkGray));
        }
        if (f.getFloorHeating() != null && f.getFloorHeating() != 0) {
            floorHeatingIcon.setImageResource(R.drawable.floor_heating_s);
            floorHeating.setTextColor(getResources().getColor(R.color.fontDarkGray));
        }
        if (f.getHeating() != null && f.getHeating() != 0) {
            heatingIcon.setImageResource(R.drawable.heating_s);
            heating.setTextColor(getResources().getColor(R.color.fontDarkGray));
        }
        if (f.getWashing() != null && f.getWashing() != 0) {
            washingIcon.setImageResource(R.drawable.washing_s);
            washing.setTextColor(getResources().getColor(R.color.fontDarkGray));
        }
        if (f.getAircon() != null && f.getAircon() != 0) {
            airconIcon.setImageResource(R.drawable.aircon_s);
            aircon.setTextColor(getResources().getColor(R.color.fontDarkGray));
        }
        if (f.getHeater() != null && f.getHeater() != 0) {
            heaterIcon.setImageResource(R.drawable.heater_s);
            heater.setTextColor(getResources().getColor(R.color.fontDarkGray));
        }
    }

    /**
     * Runs on every radar response and rebuilds the horizontal list: a new layout manager, a new
     * adapter with side padding, a centre snap helper and a scroll listener. It then fades the
     * list background from the shallow primary colour to white.
     */
    private void setUpRecyclerView() {
        LinearLayoutManager layoutManagerCenter = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        centerSnapRecyclerView.setLayoutManager(layoutManagerCenter);

        finalWidth = getWindowManager().getDefaultDisplay().getWidth();
        Log.i("finalWidthDate", finalWidth + "");
        // Card width taken as 108% of the item dimension; selectCentredRoom treats each card as
        // this wide.
        itemWidth = (float) (getResources().getDimension(R.dimen.item_radar_room_width) * 1.08);
        Log.i("itemWidthDate", itemWidth + "");
        // Side padding lets one card sit centred. Example: a 1080 px screen and a 300 px dimension
        // give itemWidth 324 and padding (1080 - 324) / 2 = 378, passed to the adapter as int.
        // selectCentredRoom depends on the same itemWidth and padding.
        padding = (finalWidth - itemWidth) / 2;
        Log.i("paddingDate", padding + "");

        roomListAdapter = new HorizontalRoomListAdapter(this, (int) padding);
        centerSnapRecyclerView.setAdapter(roomListAdapter);
        SnapHelper snapHelperCenter = new LinearSnapHelper();
        // LinearSnapHelper.attachToRecyclerView throws if the RecyclerView already has a fling
        // listener. This method runs again on the same view for each radar response, so the
        // earlier listener is cleared first.
        centerSnapRecyclerView.setOnFlingListener(null);
        snapHelperCenter.attachToRecyclerView(centerSnapRecyclerView);
        // Equal to padding, so the padding and firstItemWidth terms cancel in selectCentredRoom.
        firstItemWidth = padding;
        // The new list starts unscrolled, so the summed offset restarts at 0.
        offsetX = 0;
        // setOnScrollListener replaces a listener left by an earlier call rather than adding a
        // second one.
        centerSnapRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // RecyclerView reports only deltas, so the absolute offset is summed here, and
                // each scroll step then re-evaluates which card is centred.
                offsetX = offsetX + dx;
                synchronized (this) {
                    selectCentredRoom();
                }
            }
        });

        int colorFrom = getResources().getColor(R.color.colorPrimaryShalow);
        int colorTo = getResources().getColor(R.color.whiteBg);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(1200); // milliseconds
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                centerSnapRecyclerView.setBackgroundColor((int) animator.getAnimatedValue());
            }
        });
        colorAnimation.start();

    }

    private void selectCentredRoom() {
        // Since firstItemWidth equals padding, this reduces to floor((offsetX + itemWidth / 2)
        // / itemWidth), the card whose centre is nearest the screen centre. With itemWidth 324 and
        // offsetX 500: (500 + 162) / 324 = 2.04, so 2, and positionToGo becomes 3.
        int expectedPosition = (int) Math.floor((offsetX + itemWidth / 2.0f + padding - firstItemWidth) / itemWidth);
        // Skips replotting while the centred card stays the same. An expected index of 0 always
        // replots: at offsetX 0 every call plots position 1 again.
        if (expectedPosition != 0 && (positionToGo == expectedPosition + 1)) {
            return;
        }
        // Highlights and plots the card index plus one; setData ignores a position at or past the
        // end of the room list.
        positionToGo = expectedPosition + 1;
        roomListAdapter.setSelecteditem(positionToGo);
        setData(positionToGo);
    }



    /**
     * Runs after each radar response. It wires the ranking buttons, sets the fixed web styling and
     * a marker view, builds the sets and plots the centred room, then starts the animation and
     * styles the axes and legend.
     */
    private void setupRadarChart() {

        setupButtons();
        mChart.setRotationEnabled(false);
        mChart.getDescription().setEnabled(false);
        mChart.setWebLineWidth(1f);
        mChart.setWebColor(Color.GRAY);
        mChart.setWebLineWidthInner(1f);
        mChart.setWebColorInner(Color.LTGRAY);
        mChart.setWebAlpha(90);
        mChart.setPadding(0, 0, 0, 0);

        MarkerView mv = new RadarMarkerView(this, R.layout.radar_markerview);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart

        // prepareCurrentRoom must come first: selectCentredRoom calls setData, which plots
        // curRoomSet and dummySet built there.
        prepareCurrentRoom();
        selectCentredRoom();

        // Both axes animate over 1400 ms with quadratic ease-in-out.
        mChart.animateXY(
                1400, 1400,
                Easing.EasingOption.EaseInOutQuad,
                Easing.EasingOption.EaseInOutQuad);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setTypeface(mTfLight);
        xAxis.setTextColor(getResources().getColor(R.color.whiteBg));
        xAxis.setTextSize(12f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            // Labels for the five axes, in the same order as the points built in
            // prepareCurrentRoom and setData.
            private String[] mActivities = new String[]{"月租", "面积", "小区规模", "设施", "性价比"};

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The x value is the axis index. The modulo keeps any index within the five
                // labels, so 6 maps to label 1.
                return mActivities[(int) value % mActivities.length];
            }
        });
        YAxis yAxis = mChart.getYAxis();
        yAxis.setDrawTopYLabelEntry(true);
        yAxis.setTypeface(mTfLight);
        yAxis.setLabelCount(5, false);
        yAxis.setTextSize(10f);
        yAxis.setTextColor(Color.LTGRAY);
        // A zero floor, plus the frame set's 150 at the top, gives every plot the same range.
        yAxis.setAxisMinimum(0f);
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Ring labels are blanked, so only the point labels show figures.
                return "";
            }
        });
        yAxis.setDrawLabels(true);
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setTextSize(14f);
        l.setDrawInside(true);
        l.setTypeface(mTfLight);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);
    }

    /**
     * Registers this activity as the click listener for the five buttons only; onClick relies on
     * that when it casts the view to Button.
     */
    private void setupButtons() {
        btnPrice.setOnClickListener(this);
        btnArea.setOnClickListener(this);
        btnMansionSize.setOnClickListener(this);
        btnConvenience.setOnClickListener(this);
        btnPsr.setOnClickListener(this);

    }

    /**
     * Resets all five buttons to the bordered style and their base labels, then fills the pressed
     * one and appends an arrow. Restoring the labels first stops arrows piling up on repeated
     * presses. The view id picks the ranking key, and any other id falls back to rent_price; the
     * choice is tracked and the radar data refetched.
     */
    @Override
    public void onClick(View v) {
        Button buttonPushed = (Button) v;
        btnPrice.setBackground(getResources().getDrawable(R.drawable.button_border));
        btnArea.setBackground(getResources().getDrawable(R.drawable.button_border));
        btnMansionSize.setBackground(getResources().getDrawable(R.drawable.button_border));
        btnConvenience.setBackground(getResources().getDrawable(R.drawable.button_border));
        btnPsr.setBackground(getResources().getDrawable(R.drawable.button_border));
        btnPrice.setTextColor(getResources().getColor(R.color.colorPrimary));
        btnArea.setTextColor(getResources().getColor(R.color.colorPrimary));
        btnMansionSize.setTextColor(getResources().getColor(R.color.colorPrimary));
        btnConvenience.setTextColor(getResources().getColor(R.color.colorPrimary));
        btnPsr.setTextColor(getResources().getColor(R.color.colorPrimary));
        btnPrice.setText("租金");
        btnArea.setText("面积");
        btnMansionSize.setText("装修");
        btnConvenience.setText("房龄");
        btnPsr.setText("设施");

        buttonPushed.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        buttonPushed.setTextColor(Color.WHITE);

        // Reads the label just reset above, so the pressed button always shows its base label plus
        // exactly one " ↑".
        buttonPushed.setText(buttonPushed.getText() + " ↑");
        switch (v.getId()) {
            case R.id.btnPrice:
                rankingBy = "rent_price";
                break;
            case R.id.btnArea:
                rankingBy = "area";
                break;
            case R.id.btnMansionSize:
                rankingBy = "decoration_score";
                break;
            case R.id.btnConvenience:
                rankingBy = "age_score";
                break;
            case R.id.btnPsr:
                rankingBy = "facility_score";
                break;
            default:
                rankingBy = "rent_price";
                break;
        }

        NXAnalytics.trackEvent(this,"RoomDetail","Radar-"+rankingBy);
        fetchRadarData();

    }

    /**
     * Builds the current room's five-point set from radarData.getCurrRoom, plus an invisible frame
     * set. Each point plots its rank plus 50, or 0 when the rank is null, so a rank of 30 plots at
     * 80. The raw figure is attached as data for the value label. Must run after radarData is set
     * and before setData.
     */
    public void prepareCurrentRoom() {
        entriesCurrentRoom = new ArrayList<>();
        entriesFrame = new ArrayList<>();
        CurrRoom r = radarData.getCurrRoom();
        Log.i("CurrRoom", r.toString());
        RadarEntry e = new RadarEntry(r.getRentPriceRank() == null ? 0 : r.getRentPriceRank().floatValue() + 50);
        e.setData(r.getRentPrice());
        entriesCurrentRoom.add(e);

        e = new RadarEntry(r.getAreaRank() == null ? 0 : r.getAreaRank().floatValue() + 50);
        e.setData(r.getArea());
        entriesCurrentRoom.add(e);

        e = new RadarEntry(r.getMansionScaleRank() == null ? 0 : r.getMansionScaleRank().floatValue() + 50);
        e.setData(r.getMansionScale());
        entriesCurrentRoom.add(e);

        e = new RadarEntry(r.getConvenienceRank() == null ? 0 : r.getConvenienceRank().floatValue() + 50);
        e.setData(r.getConvenience());
        entriesCurrentRoom.add(e);

        e = new RadarEntry(r.getPsrRank() == null ? 0 : r.getPsrRank().floatValue() + 50);
        DecimalFormat df3 = new DecimalFormat("##0.00");
        // Formats the PSR rank itself with two decimals and a percent sign, e.g. 12.5 becomes
        // "12.50%". A null rank gets no label.
        e.setData(r.getPsrRank() == null ? null : df3.format(r.getPsrRank()) + "%");
        entriesCurrentRoom.add(e);

        // invisible outer frame so the chart scale stays fixed
        for (int i = 0; i < cnt; i++)
            entriesFrame.add(new RadarEntry(100 + 50));


        // Chart set 0, drawn filled in slate grey under the selected room. The frame set built
        // next puts each point at 150, where a rank of 100 would plot, and is hidden and unfilled.
        curRoomSet = new RadarDataSet(entriesCurrentRoom, "当前房源");
        curRoomSet.setColor(Color.rgb(103, 110, 129));
        curRoomSet.setFillColor(Color.rgb(103, 110, 129));
        curRoomSet.setValueTextColor(Color.argb(120, 103, 110, 129));
        curRoomSet.setDrawFilled(true);
        curRoomSet.setDrawValues(true);
        curRoomSet.setFillAlpha(80);
        curRoomSet.setLineWidth(0.5f);
        curRoomSet.setDrawHighlightCircleEnabled(true);
        curRoomSet.setDrawHighlightIndicators(false);

        dummySet = new RadarDataSet(entriesFrame, "");
        dummySet.setDrawHighlightCircleEnabled(false);
        dummySet.setDrawHighlightIndicators(false);
        dummySet.setColor(getResources().getColor(R.color.whiteBg));
        dummySet.setFillColor(Color.WHITE);
        dummySet.setDrawFilled(false);
        dummySet.setVisible(false);
        dummySet.setFillAlpha(0);
    }

    /**
     * Plots the room at position from radarData's room list over the current room. Does nothing
     * while radarData is null or when the position is at or past the list's end. Otherwise it
     * records curPosition and replaces the chart data with three sets in a fixed order: current
     * room, selected room, frame.
     */
    public void setData(int position) {
        Log.i("setData", position + "");
        if (radarData != null) {
            if (position < radarData.getRoomList().size()) {
                curPosition = position;
                ArrayList<RadarEntry> entries = new ArrayList<RadarEntry>();
                RadarRoom r = radarData.getRoomList().get(position);
                Log.i("setData - RadarRoom", r.toString());
                // Same rule as prepareCurrentRoom: a null rank plots at 0, any other rank plots at
                // rank plus 50, across the same five axes in the same order.
                RadarEntry e = new RadarEntry(r.getRentPriceRank() == null ? 0 : r.getRentPriceRank().floatValue() + 50);
                e.setData(r.getRentPrice());
                entries.add(e);
                e = new RadarEntry(r.getAreaRank() == null ? 0 : r.getAreaRank().floatValue() + 50);
                e.setData(r.getArea());
                entries.add(e);
                e = new RadarEntry(r.getMansionScaleRank() == null ? 0 : r.getMansionScaleRank().floatValue() + 50);
                e.setData(r.getMansionScale());
                entries.add(e);
                e = new RadarEntry(r.getConvenienceRank() == null ? 0 : r.getConvenienceRank().floatValue() + 50);
                e.setData(r.getConvenience());
                entries.add(e);
                e = new RadarEntry(r.getPsrRank() == null ? 0 : r.getPsrRank().floatValue() + 50);
                DecimalFormat df3 = new DecimalFormat("##0.00");
                e.setData(r.getPsrRank() == null ? null : df3.format(r.getPsrRank()) + "%");
                entries.add(e);
                RadarDataSet setSelected = new RadarDataSet(entries, "选中房源");
                setSelected.setColor(getResources().getColor(R.color.colorPrimary));
                setSelected.setFillColor(getResources().getColor(R.color.colorPrimaryShalow));
                setSelected.setValueTextColor(getResources().getColor(R.color.colorPrimary));
                setSelected.setDrawFilled(true);
                setSelected.setFillAlpha(160);
                setSelected.setLineWidth(1f);
                setSelected.setDrawHighlightCircleEnabled(true);
                setSelected.setDrawHighlightIndicators(false);

                // The order matters, because the value formatter below identifies the frame set by
                // index 2.
                ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
                sets.add(curRoomSet);
                sets.add(setSelected);
                sets.add(dummySet);

                RadarData data = new RadarData(sets);
                data.setValueTypeface(mTfLight);
                data.setValueTextSize(11f);
                data.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        // Frame points and points without data get no label; every other point
                        // shows its attached data with "/月" removed.
                        return (dataSetIndex == 2 || entry.getData() == null) ? "" : entry.getData().toString().replace("/月", "");
                    }
                });
                data.setDrawValues(true);
                mChart.setData(data);
                // Redraws the chart with the new sets.
                mChart.invalidate();
            }
        }

    }

    /**
     * Adds one center-cropped slide per photo URL. Each slide carries its position as "index" in a
     * bundle, so onSliderClick can open the viewer at that photo.
     */
    private void setupImageSlider() {
        int index = 0;
        for (String name : roomData.getPhotos()) {
            ImageSliderView sliderView = new ImageSliderView(this);
            sliderView
                    .image(name);

            sliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
            sliderView.setOnSliderClickListener(this);
            //add your extra information
            sliderView.bundle(new Bundle());
            sliderView.getBundle()
                    .putInt("index", index++);
            mDemoSlider.addSlider(sliderView);

        }
        mDemoSlider.setVisibility(View.VISIBLE);

    }

    /**
     * Opens the full-screen viewer over all of the room's photos, starting at the slide's stored
     * index; the third slide opens at index 2.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        List<String> list = roomData.getPhotos();
        ImageViewer.Builder builder =
                new ImageViewer.Builder<>(this, list).setStartPosition(slider.getBundle().getInt("index"));
        builder.show();
    }


    /**
     * Rebuilds both tag rows from the room's tags; with null tags both rows stay empty.
     */
    private void setKeywords() {
        ll.removeAllViews();
        ll2.removeAllViews();
        if (roomData.getTags() != null) {
            // A one-element array serves as a mutable counter, because the anonymous Action1 can
            // capture only effectively final locals. Observable.from with forEach emits the tags
            // in order on the calling thread.
            final Integer[] keywordid = {0};
            Observable.from(roomData.getTags()).forEach(new Action1<String>() {
                @Override
                public void call(String s) {

                    TextView txt = new TextView(DetailActivity.this);


                    LinearLayout.LayoutParams llparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    llparam.rightMargin = 12;
                    txt.setLayoutParams(llparam);

                    txt.setText(s);
                    txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    txt.setPadding(10, 4, 10, 4);

                    // Backgrounds cycle through three colour pairs by tag index: 0 and 3 get the
                    // first pair, 1 and 4 the second, 2 and 5 the third.
                    switch (keywordid[0] % 3) {
                        case 0:
                            txt.setBackgroundResource(R.color.tag_color_1);
                            txt.setTextColor(getResources().getColor(R.color.tag_color_txt_1));
                            break;

                        case 1:
                            txt.setBackgroundResource(R.color.tag_color_2);
                            txt.setTextColor(getResources().getColor(R.color.tag_color_txt_2));
                            break;

                        case 2:
                            txt.setBackgroundResource(R.color.tag_color_3);
                            txt.setTextColor(getResources().getColor(R.color.tag_color_txt_3));
                            break;

                        default:
                            txt.setBackgroundColor(getResources().getColor(R.color.tag_color_4));
                            txt.setTextColor(getResources().getColor(R.color.tag_color_txt_4));
                    }

                    // Indices 0 to 3 go in the first row and index 4 onward in the second, so six
                    // tags put four above and two below.
                    if (keywordid[0] > 3)
                        ll2.addView(txt);
                    else
                        ll.addView(txt);
                    keywordid[0]++;
                }
            });
        }
    }

    /**
     * Runs SDK init, layout, action bar setup and view binding, then resolves the room id, loads
     * the font, sets up the map, starts the detail request and wires the spinner. The map and
     * spinner need the bound views, and the font is loaded before any chart styling reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        //注意该方法要再setContentView方法之前实现
        SDKInitializer.initialize(getApplicationContext());

        setContentView(R.layout.activity_detail);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ActionBar bar = getSupportActionBar();
        bar.setBackgroundDrawable(getResources().getDrawable(R.color.colorAccent));
        setTitle("房源详情");
        ButterKnife.bind(this);


        // The room_id extra gives the default id; a view link can replace it below.
        roomId = getIntent().getStringExtra("room_id");

        //若用户通过链接访问本页面
        if(Intent.ACTION_VIEW.equals(getIntent().getAction())){

            Uri uri = getIntent().getData();
            Util.toast(this,uri.toString());
            String url= uri.toString();
            if(url.startsWith("jiaozi://room/")){
                // The text after the first "room/" is taken as the id, so a link ending in
                // room/abc gives abc. When nothing follows, the split leaves a single part and the
                // extra's id stays.
                String roomId= (uri.toString().split("room/")).length>1?(uri.toString().split("room/"))[1]:null;
                Util.toast(this,url+"  -   "+roomId);
                if(roomId!=null){
                    this.roomId = roomId;
                }
            }
        }

        mTfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");


        setupMap(savedInstanceState);
        fetchRoomData();
        setupSpinner();

        // Shows the detail tutorial once. Each scroll event stores the scroll position, and the
        // first event after a stored position above 1600 px creates the tutorial and stops further
        // checks.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (!tutorialShown) {
                    int scrollY = scrollView.getScrollY();

                    if (oldY > 1600) {
                        Tutorial.create(DetailActivity.this, "TUTORIAL_DETAIL", null);
                        tutorialShown = true;
                    } else {
                        oldY = scrollY;
                    }
                }
            }
        });
    }

    /**
     * Scroll state for the tutorial listener, kept for the life of this activity instance.
     */
    int oldY = 0;
    boolean tutorialShown = false;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * The first menu item shows the like state for roomId, which is known from the intent before
     * any data arrives.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.detail_menu, menu);
        if (Util.isLiked(this, roomId)) {
            menu.getItem(0).setIcon(R.drawable.heart_filled);
        } else {
            menu.getItem(0).setIcon(R.drawable.heart);
        }
        return true;
    }

    /**
     * Handles home, like and share. Like toggles the stored like and the heart icon for the loaded
     * room, and refuses with a toast until roomData exists. Share opens a popup of share targets.
     * Every path returns true, unhandled items included.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();

                return true;
            case R.id.like_room:
                if (roomData == null) {
                    Util.toast(this, getString(R.string.data_not_ready));
                    break;
                }
                // The like state is keyed here by roomData's own id, while onCreateOptionsMenu
                // uses roomId.
                if (Util.isLiked(this, roomData.getRoomId())) {
                    item.setIcon(R.drawable.heart);
                    Util.delLike(this, roomData);
                } else {
                    if (roomData != null)
                        Util.setLike(this, roomData);
                    item.setIcon(R.drawable.heart_filled);
                    Util.toast(this, getString(R.string.fav_ok));
                }

                break;
            case R.id.share_room:
                if (roomData != null) {
                    // Anchored to the share action's view in the action bar.
                    PopupMenu popup = new PopupMenu(this, findViewById(R.id.share_room));

                    //inflating menu from xml resource
                    popup.getMenuInflater().inflate(R.menu.share_methods, popup.getMenu());
                    popup.show();
                    //adding click listener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {

                            WechatShareManager mShareManager = WechatShareManager.getInstance(DetailActivity.this);
                            switch (item.getItemId()) {
                                case R.id.wxchat:
                                    // Both share targets send the same webpage content: the share
                                    // title with the community name, the room title as shown, the
                                    // detail URL, and the first photo or null when there are none.
                                    // They differ only in the last argument, 0 or 1.
                                    mShareManager.shareByWebchat(mShareManager.getShareContentWebpag(getString(R.string.share_title) + "：" + roomData.getMansionName(), title.getText().toString(), roomData.getDetailUrl(), roomData.getPhotos().isEmpty() ? null : roomData.getPhotos().get(0)), 0);
                                    break;
                                case R.id.wxfriend:
                                    mShareManager.shareByWebchat(mShareManager.getShareContentWebpag(getString(R.string.share_title) + "：" + roomData.getMansionName(), title.getText().toString(), roomData.getDetailUrl(), roomData.getPhotos().isEmpty() ? null : roomData.getPhotos().get(0)), 1);
                                    break;
                                default:

                                    // Any other popup item opens a plain-text chooser with the app
                                    // name as subject. The body holds the share title, the
                                    // activity title set in onCreate and the detail URL, separated
                                    // by "|" lines.
                                    Intent i;
                                    try
                                    {
                                        i = new Intent(Intent.ACTION_SEND);
                                        i.setType("text/plain");

                                        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name_chinese));
                                        String sAux = "\n"+getString(R.string.share_title)+"\n";
                                        sAux = sAux + "|\n";
                                        sAux = sAux + getTitle()+"\n";
                                        sAux = sAux + "|\n";

                                        sAux = sAux + getString(R.string.for_details) + "\n";
                                        sAux = sAux + roomData.getDetailUrl() + "\n";

                                        i.putExtra(Intent.EXTRA_TEXT, sAux);
                                        startActivity(Intent.createChooser(i, getString(R.string.pls_choose)));
                                    }
                                    catch(Exception e)
                                    {
                                        e.toString();
                                    }
                                    break;
                            }
                            return true;
                        }
                    });
                    break;

                } else {
                    Util.toast(this, getString(R.string.not_ready));
                    break;
                }

            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view gets destruction forwarded, as it gets onResume and onPause below.
        mMapView.onDestroy();
        // Unsubscribing stops a pending response from touching views or calling finish after the
        // activity is destroyed.
        if (roomSubscription != null) roomSubscription.unsubscribe();
        if (radarSubscription != null) radarSubscription.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Called by the room list with a tapped card position. Tapping the card already plotted opens
     * a new DetailActivity for that room; any other card is plotted through setData, which updates
     * curPosition when the position is in range.
     */
    @Override
    public void onListFragmentInteraction(int position) {
        if (curPosition == position) {
            RadarRoom r = radarData.getRoomList().get(position);
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("room_id", r.getRoomId());
            startActivity(intent);
        } else {
            setData(position);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 1, the one Util.doCall asks with: on grant Util.doCall runs; on denial the
            // user is told to enable the call permission in settings.
            case 1:
                // An empty result array, as when the request is interrupted, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //同意
                    Log.i("权限log", "回调");
                    Util.toast(this, "权限获取成功");
                    Util.doCall(this, null);
                } else {
                    Util.toast(this, "请在设置中心打开拨打电话权限");
                    //不同意
                }
                break;
            default:
                break;

        }
    }


}
