// Stand-in for Baidu Location SDK's LocationClient: the device's fixed position, from system property
// "huntun.location" ("lat,lng", default 31.205964,121.530866), is delivered on the main thread after start()
// and each requestLocation(), and every scan span while started when the span is 1000 ms or more.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final float ACCURACY_METRES = 10f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (started) {
                BDLocation location = currentLocation();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        }
    };

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            deliver.run();
            if (started) {
                handler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        if (option.getScanSpan() >= 1000) {
            handler.post(scan);
        } else {
            handler.post(deliver);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * 0 when a fix is on its way, 1 when the client is not started.
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(deliver);
        return 0;
    }

    private BDLocation currentLocation() {
        String[] latLng = System.getProperty("huntun.location", "31.205964,121.530866").split(",");
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(latLng[0].trim()));
        location.setLongitude(Double.parseDouble(latLng[1].trim()));
        location.setRadius(ACCURACY_METRES);
        return location;
    }
}
