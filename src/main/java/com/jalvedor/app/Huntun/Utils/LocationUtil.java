package com.jalvedor.app.Huntun.Utils;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evvivo.architect.ArchitectView;

/**
 * Keeps one Baidu location client for the app and passes every fix to the AR view given by the
 * latest getInstance call.
 */
public class LocationUtil {
    private static final String TAG = LocationUtil.class.getSimpleName();

    private static LocationUtil instance;

    private LocationClient mLocationClient;
    private ArchitectView architectView;

    private LocationUtil(Context context) {
        mLocationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        // Baidu coordinates, as used by the map and the server data
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                plotBDLocation(bdLocation);
                if (architectView != null) {
                    architectView.setLocation(bdLocation.getLatitude(), bdLocation.getLongitude(),
                            bdLocation.getAltitude(), bdLocation.getRadius());
                }
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
            }
        });
    }

    /**
     * The view may be null; fixes then go nowhere until a later call passes one.
     */
    public static LocationUtil getInstance(Context context, ArchitectView architectView) {
        if (instance == null) {
            instance = new LocationUtil(context);
        }
        instance.architectView = architectView;
        return instance;
    }

    public void startMonitor() {
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    public void stopMonitor() {
        if (mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }

    public static void plotBDLocation(BDLocation location) {
        Log.d(TAG, "lat: " + location.getLatitude() + ", lng: " + location.getLongitude()
                + ", altitude: " + location.getAltitude() + ", radius: " + location.getRadius());
    }
}
