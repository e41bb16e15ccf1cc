/*
 * Hosts an AR camera view with a drag-up sheet of place categories laid over it. onCreate finds
 * the subclass-supplied views, builds the sectioned grid, creates the ArchitectView from a startup
 * configuration and registers the listeners; onPostCreate loads the world and starts LocationUtil
 * monitoring; the remaining lifecycle callbacks forward to the view when it exists. onTouch,
 * attached to the RecyclerView, moves the sheet and its handle by rewriting their top margins and
 * snaps them open or closed on release, while a tap on a category passes its name to the world's
 * JavaScript. The touch fields (lastY, lastTextTop, currentTextTop, isMove, isCanSetValue) carry
 * state from one touch event to the next.
 */
package com.jalvedor.app.Huntun.ARchitect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.location.Location;
import android.location.LocationListener;
import android.media.AudioManager;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvedor.app.Huntun.ARAround.ARAroundModel;
import com.jalvedor.app.Huntun.ARAround.ARFrogRecyclePasterView;
import com.jalvedor.app.Huntun.ARAround.ARShareAndSaveView;
import com.jalvedor.app.Huntun.ARAround.MySection;
import com.jalvedor.app.Huntun.ARAround.ScrollGridLayoutManager;
import com.jalvedor.app.Huntun.ARAround.SectionAdapter;
import com.jalvedor.app.Huntun.CustomViews.OnTapListener;
import com.jalvedor.app.Huntun.CustomViews.Tutorial;
import com.jalvedor.app.Huntun.R;
import com.jalvedor.app.Huntun.Utils.BaseActivity;
import com.jalvedor.app.Huntun.Utils.LocationUtil;
import com.evvivo.architect.ArchitectJavaScriptInterfaceListener;
import com.evvivo.architect.ArchitectStartupConfiguration;
import com.evvivo.architect.ArchitectView;
import com.evvivo.architect.services.camera.CameraLifecycleListener;
import com.evvivo.common.camera.CameraSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclasses supply the layout and view ids, the license key, the world path, the camera position,
 * the listeners and the geo, image-recognition and instant-tracking flags that onCreate and
 * getFeatures read.
 */
public abstract class AbstractArchitectCamActivity extends BaseActivity implements ArchitectViewHolderInterface, View.OnTouchListener {

	public ArchitectView architectView;
	protected ILocationProvider locationProvider;
	protected ArchitectJavaScriptInterfaceListener mArchitectJavaScriptInterfaceListener;
	protected ArchitectView.SensorAccuracyChangeListener sensorAccuracyListener;
	/**
	 * Set true by ACTION_MOVE when the finger has moved; ACTION_UP reads it to tell a tap from a
	 * drag and then clears it.
	 */
	private boolean isMove=false;
	RelativeLayout.LayoutParams recycleViewLP;
	RecyclerView recyclerView;
	ScrollGridLayoutManager scrollGridLayoutManager;
	protected ImageView handleView;
	RelativeLayout.LayoutParams handleViewLP;
	RelativeLayout nav_view;
	FrameLayout container;
	float screenHeight;
	float moveY;
	/**
	 * Top margin of the fully expanded sheet, in dp; the initial value is overwritten in onCreate
	 * with one derived from the screen height.
	 */
	float kTableViewTopY=-560;


	/**
	 * Top margin of the collapsed sheet in dp; converted to pixels with pxFromDp wherever it is
	 * applied.
	 */
	int kTableViewBottomY=-100;//列表底部高度
	int kHandleHeight = 12;//手柄高度
	float lastY; //手指最后出现的y轴位置
	/**
	 * Both are in pixels: lastTextTop is the sheet's top margin captured on ACTION_DOWN, and
	 * currentTextTop is that value plus the current drag distance.
	 */
	int lastTextTop,currentTextTop;//上次的topMargin 和 当前移动的topMargin
	boolean isClickAction=false;
	private List<MySection> data = new ArrayList<>();
	private ARFrogRecyclePasterView horRecycleViewFragment;
	private ARShareAndSaveView shareAndSaveViewFrament;

	/**
	 * While true, dragging moves the sheet's margins; once the sheet snaps fully open it becomes
	 * false, so the grid scrolls instead until onTouch sets it back.
	 */
	Boolean isCanSetValue=true;

	@Override
	@SuppressLint("NewApi")
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// this is needed to make sure hardware volume buttons controls the music volume, this is very important for 3D animations etc and thus must be added

		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// The content view must be set before any findViewById call below, or those lookups find
		// nothing.
		setContentView(this.getContentViewId());

		this.setTitle(this.getActivityTitle());
		this.getSupportActionBar().hide();

		// enable WebView debugging for debuggable builds
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if ((this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}

		this.architectView = (ArchitectView) this.findViewById( this.getArchitectViewId() );
		nav_view= this.findViewById(this.getNavViewId());
		// setOnClickListener makes a view clickable even when the listener is null, so the bar
		// consumes taps rather than letting them fall through.
		nav_view.setOnClickListener(null);

		ImageView backImg=(ImageView)this.findViewById(this.getBackImgId());
		backImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				navBackBtnClick();
			}
		});


		//动态计算屏幕高度和自适应数据
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The height in dp: for example 1920 px at density 3 gives 640 dp, so kTableViewTopY
		// becomes -(640 - 64) = -576 dp.
		screenHeight = dm.heightPixels / dm.density ;
		Log.i("屏幕高度","高度= "+ screenHeight);
		kTableViewTopY = -(screenHeight - 64);///高度（dp）
		handleView=(ImageView)this.findViewById(this.getHandleViewId());
		handleViewLP = (RelativeLayout.LayoutParams)handleView.getLayoutParams();
		recyclerView = (RecyclerView) this.findViewById(this.getRecycleViewId());
		recyclerView.setOnTouchListener(this);
		recycleViewLP = (RelativeLayout.LayoutParams)recyclerView.getLayoutParams();
		// The sheet starts collapsed at -100 dp, which is -300 px at density 3.
		recycleViewLP.setMargins(0, (int) pxFromDp(this,kTableViewBottomY),0 ,0);
		recyclerView.setLayoutParams(recycleViewLP);
		// The grid is 20 spans wide, so the span sizes returned below give five cells per row (4
		// spans each) or four cells per row (5 spans each).
		scrollGridLayoutManager=new ScrollGridLayoutManager(this,20);
		recyclerView.setLayoutManager(scrollGridLayoutManager);
		data=getData();
		SectionAdapter sectionAdapter=new SectionAdapter(R.layout.around_item_layout,R.layout.around_header_layout,data);
		sectionAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
			@Override
			public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
				// Positions 0 to 4 are the five quick categories at the head of getData and share
				// one row; every later position takes 5 of the 20 spans.
				return position<5?4:5;
			}
		});

		View footerView=getFooterView();
		sectionAdapter.addFooterView(footerView,0);
		recyclerView.setAdapter(sectionAdapter);

		// first mandatory Evvivo SDK life-cycle call
		final ArchitectStartupConfiguration config = new ArchitectStartupConfiguration();
		config.setLicenseKey(this.getEvvivoSDKLicenseKey());
		config.setFeatures(getFeatures());
		config.setCameraPosition(getCameraPosition());
		config.setCameraResolution(getCameraResolution());
		config.setCamera2Enabled(getCamera2Enabled());
		architectView.setCameraLifecycleListener(getCameraLifecycleListener());

		// If creation throws, architectView is set to null, and every later use in this class
		// checks for null first.
		try {
			this.architectView.onCreate(config);
		} catch (RuntimeException rex) {
			this.architectView = null;
			Toast.makeText(getApplicationContext(), "can't create Architect View", Toast.LENGTH_SHORT ).show();
			Log.e(this.getClass().getName(), "Exception in ArchitectView.onCreate()", rex);
		}

		this.worldLoadedListener = this.getWorldLoadedListener();
		if ( this.worldLoadedListener!=null && this.architectView!=null ) {
			this.architectView.registerWorldLoadedListener(this.worldLoadedListener);
		}

		this.sensorAccuracyListener = this.getSensorAccuracyListener();

		this.mArchitectJavaScriptInterfaceListener = this.getArchitectJavaScriptInterfaceListener();
		if ( this.mArchitectJavaScriptInterfaceListener!=null && this.architectView!=null ) {
			this.architectView.addArchitectJavaScriptInterfaceListener(this.mArchitectJavaScriptInterfaceListener);
		}

		if ( hasGeo() ) {
			// Passes each fix to the AR view and keeps it in lastKnownLocaton for injectData.
			locationListener = new LocationListener() {

				@Override
				public void onStatusChanged(String provider, int status, Bundle extras) {
					System.out.println("locationListener-onStatusChanged");
				}

				@Override
				public void onProviderEnabled(String provider) {
					System.out.println("locationListener-onProviderEnabled");
				}

				@Override
				public void onProviderDisabled(String provider) {
					System.out.println("locationListener-onProviderDisabled");
				}

				@Override
				public void onLocationChanged(Location location) {
					System.out.println("locationListener-" + location.getLatitude()+","+ location.getLongitude());

					if ( location != null ) {
						AbstractArchitectCamActivity.this.lastKnownLocaton = location;
						if ( architectView != null ) {
							// A fix that carries altitude and has accuracy under 7 m uses the call
							// with altitude; otherwise altitude is dropped, and a fix with no
							// accuracy is reported with 1000.
							if ( location.hasAltitude() && location.hasAccuracy() && location.getAccuracy()<7) {
								architectView.setLocation( location.getLatitude(), location.getLongitude(), location.getAltitude(), location.getAccuracy() );
							} else {
								architectView.setLocation( location.getLatitude(), location.getLongitude(), location.hasAccuracy() ? location.getAccuracy() : 1000 );
							}
						}

					}
				}
			};

			if ( architectView != null ) {
				// Sets two globals in the world's JavaScript right after the view is created, and
				// only when geo is enabled.
				architectView.callJavascript("World.product_line = 'huntun';" );
				architectView.callJavascript("World.env = 'prod';" );
			}

		} else {
			this.locationProvider = null;
			this.locationListener = null;
		}

		// Five tutorial screens are chained: tapping each one creates the next, and the last is
		// created with a null listener, so the chain ends there.
		Tutorial.create(AbstractArchitectCamActivity.this, "TUTORIAL_AR", new OnTapListener() {
			@Override
			public void onTutorialTap() {
				Tutorial.create(AbstractArchitectCamActivity.this, "TUTORIAL_AR2", new OnTapListener() {
					@Override
					public void onTutorialTap() {
						Tutorial.create(AbstractArchitectCamActivity.this, "TUTORIAL_AR3", new OnTapListener() {
							@Override
							public void onTutorialTap() {
								Tutorial.create(AbstractArchitectCamActivity.this, "TUTORIAL_AR4", new OnTapListener() {
									@Override
									public void onTutorialTap() {
										Tutorial.create(AbstractArchitectCamActivity.this, "TUTORIAL_AR5", null);
									}
								});
							}
						});
					}
				});
			}
		});

	}
	private int getFeatures() {
		// feature bits for geo, image recognition and instant tracking
		return ( this.hasGeo() ? 1 : 0) | ( this.hasIR() ? 2 : 0 ) | ( this.hasInstant() ? 4 : 0);
	}


	// classes that inherit from AbstractArchitectCamActivity may override this method to hook in their own camera implementation
	protected CameraLifecycleListener getCameraLifecycleListener() {
		// Returning null leaves the view to use its own camera handling.
		return null;
	}

	protected CameraSettings.CameraResolution getCameraResolution() {
		return CameraSettings.CameraResolution.SD_640x480;
	}

	protected boolean getCamera2Enabled() {
		return false;
	}

	@Override
	protected void onPostCreate(final Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs only when onCreate managed to create the view; the world is loaded after the view's
		// own onPostCreate.
		if ( this.architectView != null ) {
			this.architectView.onPostCreate();

			try {
				this.architectView.load( this.getARchitectWorldPath() );
				// 50000 is compared as the default distance; the culling distance is set only when
				// a subclass returns another value.
				if ( this.getInitialCullingDistanceMeters() != 50000.0F ) {
					// set the culling distance - meaning: the maximum distance to render geo-content
					this.architectView.setCullingDistance( this.getInitialCullingDistanceMeters() );
				}
				LocationUtil.getInstance(this,architectView).startMonitor();
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "can't load Architect World", Toast.LENGTH_SHORT ).show();
			}
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		// Monitoring is started on every resume, even when the view could not be created, and
		// onPause stops it.
		LocationUtil.getInstance(this,architectView).startMonitor();

		//创建、恢复时，开启定位

		if ( this.architectView != null ) {
			this.architectView.onResume();
			if ( this.sensorAccuracyListener != null ) {
				// The sensor accuracy listener is registered on resume and unregistered on pause,
				// so it is attached only while the activity is in the foreground.
				this.architectView.registerSensorAccuracyChangeListener( this.sensorAccuracyListener );
			}
		}

		if ( this.locationProvider != null ) {
			this.locationProvider.onResume();
			LocationUtil.getInstance(this,architectView).startMonitor();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		LocationUtil.getInstance(this,architectView).stopMonitor();
		//前后切换，停止定位


		if ( this.architectView != null ) {
			this.architectView.onPause();
			if ( this.sensorAccuracyListener != null ) {
				this.architectView.unregisterSensorAccuracyChangeListener( this.sensorAccuracyListener );
			}
		}

		if ( this.locationProvider != null ) {
			this.locationProvider.onPause();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if ( this.architectView!=null ) {

			// call mandatory live-cycle method of architectView
			this.architectView.clearCache();
			this.architectView.onDestroy();
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if ( this.architectView!=null ) {
			this.architectView.onLowMemory();
		}
	}

	public static final boolean isVideoDrawablesSupported() {
		final String extensions = GLES20.glGetString(GLES20.GL_EXTENSIONS);
		// A null extension string yields false, so the method reports support only when the
		// external-image extension is listed.
		return ( extensions != null && extensions.contains("GL_OES_EGL_image_external") );
	}

	// methods that subclasses can/should override

	@Override
	public abstract ILocationProvider getLocationProvider(final LocationListener locationListener);

	/**
	* flag to start location updates at startup
	*/
	protected abstract boolean hasGeo();

	protected abstract boolean hasIR();

	protected abstract boolean hasInstant();

	@Override
	public abstract String getEvvivoSDKLicenseKey();

	@Override
	public abstract int getContentViewId();

	public abstract String getActivityTitle();

	@Override
	public abstract int getArchitectViewId();
	public abstract int getHandleViewId();
	public abstract int getRecycleViewId();
	public abstract int getNavViewId();
	public abstract int getBackImgId();


	@Override
	public abstract ArchitectView.SensorAccuracyChangeListener getSensorAccuracyListener();

	@Override
	public abstract ArchitectView.ArchitectWorldLoadedListener getWorldLoadedListener();

	@Override
	public abstract ArchitectJavaScriptInterfaceListener getArchitectJavaScriptInterfaceListener();

	@Override
	public abstract String getARchitectWorldPath();

	protected abstract CameraSettings.CameraPosition getCameraPosition();

	/**
	 * Created in onCreate only when hasGeo() is true; otherwise it is set to null.
	 */
	protected LocationListener locationListener;
	// last known location of user, used internally for content-loading after user location was fetched
	protected Location lastKnownLocaton;
	/**
	*indicates whether POI data is currently being loaded
	*/
	protected volatile boolean isLoading = false;


	/**
	 * Taken from getWorldLoadedListener in onCreate and registered only when both it and the view
	 * are non-null.
	 */
	protected ArchitectView.ArchitectWorldLoadedListener worldLoadedListener;
	/**
	* contains the loaded poi data once the loading is finished <br/>
	* note that this would not be good practice in real-world apps, you should have your data-structure in place here before you start your AR-Experience
	*/
	protected JSONArray poiData;

	/**
	* call JavaScript in architectView
	* @param methodName
	* @param arguments
	*/
	private void callJavaScript(final String methodName, final String[] arguments) {
		// Arguments are joined with ", " and inserted verbatim: methodName "World.f" with ["1",
		// "2"] becomes "World.f( 1, 2 );", so string arguments must carry their own quotes, while
		// a JSON array's text is already a valid literal.
		final StringBuilder argumentsString = new StringBuilder("");
		for (int i = 0; i < arguments.length; i++) {
			argumentsString.append(arguments[i]);
			if (i < arguments.length - 1) {
				argumentsString.append(", ");
			}
		}

		if (this.architectView != null) {
			final String js = ( methodName + "( " + argumentsString.toString() + " );" );
			this.architectView.callJavascript(js);
		}
	}

	/**
	* loads POI data near the last known location in a background thread and passes it to the world
	*/
	protected void injectData() {
		// A second call while a load is running returns at once; isLoading is volatile so the
		// background thread's reset at the end is seen by the UI thread.
		if (this.isLoading) {
			return;
		}
		this.isLoading = true;

		final Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				// we fetch the last known location of the user, if this is not available,
				// the user hasn't provided a valid location so far and cannot be located at this point in time
				while (  AbstractArchitectCamActivity.this.lastKnownLocaton==null && !AbstractArchitectCamActivity.this.isFinishing() ) {
						AbstractArchitectCamActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
								Toast.makeText(AbstractArchitectCamActivity.this, R.string.location_fetching, Toast.LENGTH_SHORT).show();
							}
						});
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							break;
						}
					}

				if ( AbstractArchitectCamActivity.this.lastKnownLocaton!=null && !AbstractArchitectCamActivity.this.isFinishing() ) {
					// Builds 20 points around the last known location and hands their JSON text to
					// the world's load function.
					AbstractArchitectCamActivity.this.poiData = getPoiInformation(AbstractArchitectCamActivity.this.lastKnownLocaton, 20);

					AbstractArchitectCamActivity.this.callJavaScript("World.loadPoisFromJsonData", new String[] {AbstractArchitectCamActivity.this.poiData.toString()});		
				}
				AbstractArchitectCamActivity.this.isLoading = false;
			}
		});
		t.start();
	}

	/**
	 * loads poi information for given location
	 * @param userLocation user location information
	 * @param numberOfPlaces how many places to load
	 * @return json array with poi information
	 */
	public static JSONArray getPoiInformation(final Location userLocation, final int numberOfPlaces) {

		// Returns null, not an empty array, when no location is given.
		if ( userLocation == null ) {
			return null;
		}

		final JSONArray pois = new JSONArray();

		// ensure these attributes are also used in JavaScript when extracting POI data
		for (int i = 1; i <= numberOfPlaces; i++) {
			final HashMap<String, String> poiInformation = new HashMap<String, String>();
			poiInformation.put("id", String.valueOf(i));
			poiInformation.put("name", "POI#" + i);
			poiInformation.put("description", "This is the description of POI#" + i);

			double[] poiLocationLatLon = getRandomLatLonNearby(userLocation.getLatitude(), userLocation.getLongitude());
			poiInformation.put("latitude", String.valueOf(poiLocationLatLon[0]));
			poiInformation.put("longitude", String.valueOf(poiLocationLatLon[1]));

			// in most scenarios altitude is both not known and not needed so altitude is often the same for all POIs in a collection
			poiInformation.put("altitude", String.valueOf(-32768.0F));

			pois.put(new JSONObject(poiInformation));
		}
		return pois;
	}

	/**
	 * generate random location near given location
	 * @param lat
	 * @param lon
	 * @return
	 */
	private static double[] getRandomLatLonNearby(final double lat, final double lon) {
		// Math.random() is in [0, 1), so each offset is in [-0.1, 0.1) degrees; for example 0.75
		// gives 0.15 - 0.1 = 0.05.
		return new double[] { lat + Math.random() / 5 - 0.1, lon + Math.random() / 5 -0.1 };
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Masking drops the pointer-index bits, so ACTION_DOWN, ACTION_UP and ACTION_MOVE match
		// whichever pointer triggered them.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// 父布局的高度就是屏幕的高度，展开后父布局上移，属于向上滑动，recyclerView#getTop() 变小


				recycleViewLP = (RelativeLayout.LayoutParams)recyclerView.getLayoutParams();
				handleViewLP = (RelativeLayout.LayoutParams)handleView.getLayoutParams();
				lastY = event.getRawY();
				lastTextTop=recycleViewLP.topMargin;

				Log.d("开始滑动", "lastY = " + lastY + "lastTextTop =  " + lastTextTop );


				break;
			case MotionEvent.ACTION_UP:
				if(!isMove){
					// Coordinates from getX and getY are relative to the RecyclerView, which is
					// the view this listener is attached to, so they can be used directly for the
					// hit test.
					View childView = recyclerView.findChildViewUnder(event.getX(), event.getY());
					if (childView != null) {
						int adapterPosition = recyclerView.getChildAdapterPosition(childView);
						// Positions at or beyond data.size(), such as the footer, and entries
						// whose getModel() is null are ignored.
						if(adapterPosition<data.size()&&data.get(adapterPosition).getModel()!=null){
							MySection mySection=data.get(adapterPosition);
							//调用地图搜索
							if ( architectView != null ) {
								// The category name is placed inside single quotes in the
								// JavaScript call, and then the sheet is collapsed.
								architectView.callJavascript("Huntun.AMap_searchNearBy('" + mySection.getModel().getNameStr()  + "');");
							}
							navBackBtnClick();
						}
					}
				}else {
					if(isCanSetValue){
						// The difference is in pixels and positive for an upward drag: for example
						// lastTextTop -300 and currentTextTop -450 give 150, which opens the sheet
						// fully; anything under 100 collapses it, and exactly 100 restores the
						// starting margin.
						if (lastTextTop - currentTextTop > 100) {// 全部展开
							Log.d("ActionUp", "最上面");
							recycleViewLP.setMargins(0,(int) pxFromDp(this,kTableViewTopY),0 ,0);
							recyclerView.setLayoutParams(recycleViewLP);
							// The handle always sits kHandleHeight dp above the sheet's top edge.
							handleViewLP.setMargins(0,(int) pxFromDp(this,kTableViewTopY-kHandleHeight),0, 0);
							handleView.setLayoutParams(handleViewLP);
							nav_view.setAlpha(1F);
							isCanSetValue=false;
							scrollGridLayoutManager.scrollToPositionWithOffset(0, 0);
							scrollGridLayoutManager.setScrollEnabled(true);

						} else if (lastTextTop - currentTextTop < 100) {//收回
							Log.d("ActionUp", "最下面面");
							// The same collapsed margins as navBackBtnClick: the list at -100 dp
							// and the handle at -112 dp, which is -(100 + 12).
							recycleViewLP.setMargins(0, -(int)pxFromDp(this,100),0 ,0);
							recyclerView.setLayoutParams(recycleViewLP);

							handleViewLP.setMargins(0, -(int)pxFromDp(this,112),0 , 0);
							handleView.setLayoutParams(handleViewLP);
							nav_view.setAlpha(0);
							scrollGridLayoutManager.scrollToPositionWithOffset(0, 0);
						} else {//反弹
							Log.d("ActionUp", "反弹");
							recycleViewLP.setMargins(0,  lastTextTop,0 ,0);
							recyclerView.setLayoutParams(recycleViewLP);

							handleViewLP.setMargins(0, lastTextTop - (int)pxFromDp(this,kHandleHeight),0 , 0);
							handleView.setLayoutParams(handleViewLP);
						}
					}
				}
				isMove=false;
				break;
			case MotionEvent.ACTION_MOVE:
				// dy为正：手指向下滑动，dy为负数，手指向上滑动
				moveY = event.getRawY() - lastY;
				if(moveY==0){
					isMove=false;
					return false;
				}
				isMove=true;
				currentTextTop = lastTextTop + (int)moveY;
				Log.d("Move","currentTextTop:"+dpFromPx(this,currentTextTop));
				// The sheet follows the finger only past the collapsed position: at density 3,
				// -330 px is -110 dp, and 110 is greater than 100.
				if(Math.abs(dpFromPx(this,currentTextTop))>Math.abs(kTableViewBottomY)) {


					if(isCanSetValue){
						// 动态设置高度，
						recycleViewLP.setMargins(0, currentTextTop,0 ,0);
						recyclerView.setLayoutParams(recycleViewLP);


						handleViewLP.setMargins(0, currentTextTop - (int) pxFromDp(this,kHandleHeight),0 , 0);
						handleView.setLayoutParams(handleViewLP);

					}

					if (moveY < 0) {
						Log.d("方向","^^^往上滑");
						// An upward drag that started from the collapsed position and has not
						// passed the expanded top keeps moving the sheet with grid scrolling
						// disabled; any other upward drag scrolls the grid instead.
						if (lastTextTop == (int)pxFromDp(this,kTableViewBottomY) && (int)dpFromPx(this,currentTextTop) >= kTableViewTopY) {
							isCanSetValue=true;
							scrollGridLayoutManager.setScrollEnabled(false);
							Log.d("是否可滑动","禁止滑动");

						} else {
							isCanSetValue=false;
							scrollGridLayoutManager.setScrollEnabled(true);
							Log.d("是否可滑动","开放滑动");
						}
					} else {
						Log.d("方向","~~~~~往下滑");
						RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
						if(mLayoutManager instanceof LinearLayoutManager){
							LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mLayoutManager;
							int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

							View firstVisibleView = linearLayoutManager.findViewByPosition(firstItemPosition);
							Log.d("~~~~~往下滑","位置"+firstItemPosition+"== gettop = "+firstVisibleView.getTop());


							// The sheet can be dragged down again only when the first grid item is
							// at the very top; otherwise the drag scrolls the grid.
							if(firstItemPosition==0&&firstVisibleView.getTop()==0){
								isCanSetValue=true;
								scrollGridLayoutManager.setScrollEnabled(false);
							}else {
								isCanSetValue=false;
								scrollGridLayoutManager.setScrollEnabled(true);
							}
						}

					}
					if(!scrollGridLayoutManager.canScrollVertically()){
						// Opacity grows with the drag: for example -288 dp against a top of -576
						// dp gives 0.5.
						nav_view.setAlpha(dpFromPx(this,currentTextTop)/kTableViewTopY);
					}

				}
				break;
		}

		// Returning false lets the RecyclerView handle the event itself as well, which is what
		// scrolls the grid when scrolling is enabled.
		return false;
	}

	public float dpFromPx(final Context context, final float px) {
		return px / context.getResources().getDisplayMetrics().density;
	}
	public float pxFromDp(final Context context, final float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}
	/**
	 * The first five entries form the quick row that the span lookup sizes; each later group
	 * starts with a header entry built with true, a title and a color, followed by its items.
	 */
	public static List<MySection> getData() {
		List<MySection> list = new ArrayList<>();

		list.add(new MySection(new ARAroundModel(R.drawable.meishi,"美食")));
		list.add(new MySection(new ARAroundModel(R.drawable.bianlidian,"便利店")));
		list.add(new MySection(new ARAroundModel(R.drawable.shangcheng,"商场")));
		list.add(new MySection(new ARAroundModel(R.drawable.yinhang,"银行")));
		list.add(new MySection(new ARAroundModel(R.drawable.gongjiaozhan,"公交站")));
		list.add(new MySection(  true, "美食","#F8F0CC"));

		list.add(new MySection(new ARAroundModel(R.drawable.meishi,"美食")));
		list.add(new MySection(new ARAroundModel(R.drawable.mianguan,"面馆")));
		list.add(new MySection(new ARAroundModel(R.drawable.xican,"西餐")));
		list.add(new MySection(new ARAroundModel(R.drawable.huoguo,"火锅")));
		list.add(new MySection(new ARAroundModel(R.drawable.shaokao,"烧烤")));
		list.add(new MySection(new ARAroundModel(R.drawable.ribenliaoli,"日本料理")));
		list.add(new MySection(new ARAroundModel(R.drawable.jiuba,"酒吧")));
		list.add(new MySection(new ARAroundModel(R.drawable.kafei,"咖啡")));
		list.add(new MySection(new ARAroundModel(R.drawable.kuaicanxiaochi,"快餐小吃")));
		list.add(new MySection(new ARAroundModel(R.drawable.zizhucan,"自助餐")));
		list.add(new MySection(new ARAroundModel(R.drawable.mianbaotiandian,"面包甜点")));
		list.add(new MySection(new ARAroundModel(R.drawable.chuancai,"川菜")));
		list.add(new MySection(new ARAroundModel(R.drawable.yuecai,"粤菜")));
		list.add(new MySection(new ARAroundModel(R.drawable.benbangcai,"本帮菜")));
		list.add(new MySection(new ARAroundModel(R.drawable.xibeicai,"西北菜")));

		list.add(new MySection(  true, "购物","#D9EAF0"));
		list.add(new MySection(new ARAroundModel(R.drawable.bianlidian,"便利店")));
		list.add(new MySection(new ARAroundModel(R.drawable.chaoshi,"超市")));
		list.add(new MySection(new ARAroundModel(R.drawable.yaodian,"药店")));
		list.add(new MySection(new ARAroundModel(R.drawable.caishichang,"菜市场")));
		list.add(new MySection(new ARAroundModel(R.drawable.shudian,"书店")));
		list.add(new MySection(new ARAroundModel(R.drawable.huadian,"花店")));
		list.add(new MySection(new ARAroundModel(R.drawable.shangcheng,"商场")));

		list.add(new MySection(  true, "设施","#EBF1C9"));
		list.add(new MySection(new ARAroundModel(R.drawable.xishoujian,"厕所")));
		list.add(new MySection(new ARAroundModel(R.drawable.gongyuan,"公园")));
		list.add(new MySection(new ARAroundModel(R.drawable.yinhang,"银行ATM")));
		list.add(new MySection(new ARAroundModel(R.drawable.youju,"邮局")));
		list.add(new MySection(new ARAroundModel(R.drawable.dianyingyuan,"电影院")));
		list.add(new MySection(new ARAroundModel(R.drawable.binguan,"酒店")));
		list.add(new MySection(new ARAroundModel(R.drawable.ktv,"KTV")));
		list.add(new MySection(new ARAroundModel(R.drawable.meirongyuan,"美容院")));
		list.add(new MySection(new ARAroundModel(R.drawable.wangba,"网吧")));
		list.add(new MySection(new ARAroundModel(R.drawable.tiyuguan,"体育馆")));
		list.add(new MySection(new ARAroundModel(R.drawable.tushuguan,"图书馆")));
		list.add(new MySection(new ARAroundModel(R.drawable.yiyuan,"医院")));

		list.add(new MySection(  true, "出行","#F8E2E2"));
		list.add(new MySection(new ARAroundModel(R.drawable.huochezhan,"火车站")));
		list.add(new MySection(new ARAroundModel(R.drawable.ditie,"地铁站")));
		list.add(new MySection(new ARAroundModel(R.drawable.gongjiaozhan,"公交站")));
		list.add(new MySection(new ARAroundModel(R.drawable.qichezhan,"汽车站")));

		return list;

	}
	private View getFooterView(){
		// Inflated against the RecyclerView's parent without attaching, so the footer's root
		// layout params are resolved but it is not added there.
		return getLayoutInflater().inflate(R.layout.around_footer_layout,(ViewGroup) recyclerView.getParent() , false);
	}

	/**
	 * Collapses the sheet to the same margins as a short drag, clears the bar's opacity and
	 * scrolls the grid back to its first item; used by the back image and after a category tap.
	 */
	private void navBackBtnClick( ){
		recycleViewLP.setMargins(0, -(int)pxFromDp(this,100),0 ,0);
		recyclerView.setLayoutParams(recycleViewLP);
		handleViewLP.setMargins(0, -(int)pxFromDp(this,112),0 , 0);
		handleView.setLayoutParams(handleViewLP);
		nav_view.setAlpha(0);
		scrollGridLayoutManager.scrollToPositionWithOffset(0, 0);

	}
}
