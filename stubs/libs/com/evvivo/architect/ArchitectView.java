// Stand-in for the Evvivo AR SDK's ArchitectView: no camera, renderer or JavaScript engine. It keeps what the
// app hands it (startup configuration, world path, scripts, location) and calls the app's listeners: the world
// counts as loaded when its file is in the app's assets, as failed when it is not; its script is not run. No
// licence key is valid to it, so like the SDK's trial mode it runs and draws an "unlicensed" watermark.
package com.evvivo.architect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.evvivo.architect.services.camera.CameraLifecycleListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ArchitectView extends View {
    private static final String TAG = "ArchitectView";

    public interface ArchitectWorldLoadedListener {
        void worldWasLoaded(String url);

        void worldLoadFailed(int errorCode, String description, String failingUrl);
    }

    public interface SensorAccuracyChangeListener {
        void onCompassAccuracyChanged(int accuracy);
    }

    public interface CaptureScreenCallback {
        int CAPTURE_MODE_CAM_AND_WEBVIEW = 1;

        void onScreenCaptured(Bitmap screenCapture);
    }

    private ArchitectStartupConfiguration startupConfiguration;
    private CameraLifecycleListener cameraLifecycleListener;
    private String worldPath;
    private final List<String> javascriptCalls = new ArrayList<>();
    private Location location;
    private final List<ArchitectWorldLoadedListener> worldLoadedListeners = new ArrayList<>();
    private final List<SensorAccuracyChangeListener> sensorAccuracyListeners = new ArrayList<>();
    private final List<ArchitectJavaScriptInterfaceListener> javaScriptInterfaceListeners = new ArrayList<>();
    private final Paint watermarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Passes the compass accuracy on to the registered SensorAccuracyChangeListeners.
    private final SensorEventListener compassListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            for (SensorAccuracyChangeListener listener : new ArrayList<>(sensorAccuracyListeners)) {
                listener.onCompassAccuracyChanged(accuracy);
            }
        }
    };

    public ArchitectView(Context context) {
        this(context, null);
    }

    public ArchitectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        watermarkPaint.setColor(Color.WHITE);
        watermarkPaint.setTextAlign(Paint.Align.CENTER);
        watermarkPaint.setTextSize(24 * context.getResources().getDisplayMetrics().density);
    }

    public void onCreate(ArchitectStartupConfiguration config) {
        startupConfiguration = config;
        Log.i(TAG, "onCreate: licence key \"" + config.getLicenseKey() + "\" is not valid, running unlicensed");
    }

    public void onPostCreate() {
    }

    public void setCameraLifecycleListener(CameraLifecycleListener listener) {
        cameraLifecycleListener = listener;
    }

    /**
     * Keeps the world path and, once the main thread comes round, tells the world-loaded listeners
     * whether the app's assets hold the world.
     */
    public void load(final String worldPath) throws IOException {
        this.worldPath = worldPath;
        // Unlike the SDK, which also loads worlds from URLs, only an asset path can succeed here;
        // anything else reaches worldLoadFailed with code -1, and this method never throws the
        // declared IOException.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String failure = null;
                try {
                    getContext().getAssets().open(worldPath).close();
                } catch (IOException e) {
                    failure = "world not found: " + worldPath;
                }
                for (ArchitectWorldLoadedListener listener : new ArrayList<>(worldLoadedListeners)) {
                    if (failure == null) {
                        listener.worldWasLoaded(worldPath);
                    } else {
                        listener.worldLoadFailed(-1, failure, worldPath);
                    }
                }
            }
        });
    }

    /**
     * Ignored here; in the SDK this sets the distance beyond which objects are not drawn.
     */
    public void setCullingDistance(float cullingDistance) {
    }

    /**
     * Unlike the SDK, which runs the script in the loaded world, this only logs it and records it
     * for getJavascriptCalls.
     */
    public void callJavascript(String script) {
        Log.d(TAG, "callJavascript: " + script);
        synchronized (javascriptCalls) {
            javascriptCalls.add(script);
        }
    }

    public void setLocation(double latitude, double longitude, float accuracy) {
        location = new Location("architect");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
    }

    public void setLocation(double latitude, double longitude, double altitude, float accuracy) {
        setLocation(latitude, longitude, accuracy);
        location.setAltitude(altitude);
    }

    public void registerWorldLoadedListener(ArchitectWorldLoadedListener listener) {
        worldLoadedListeners.add(listener);
    }

    public void registerSensorAccuracyChangeListener(SensorAccuracyChangeListener listener) {
        sensorAccuracyListeners.add(listener);
    }

    public void unregisterSensorAccuracyChangeListener(SensorAccuracyChangeListener listener) {
        sensorAccuracyListeners.remove(listener);
    }

    public void addArchitectJavaScriptInterfaceListener(ArchitectJavaScriptInterfaceListener listener) {
        javaScriptInterfaceListeners.add(listener);
    }

    /**
     * The world's side: what the world's script sends to the app arrives here.
     */
    public void sendJsonToListener(JSONObject jsonObject) {
        for (ArchitectJavaScriptInterfaceListener listener : new ArrayList<>(javaScriptInterfaceListeners)) {
            listener.onJSONObjectReceived(jsonObject);
        }
    }

    public void onResume() {
        SensorManager manager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor compass = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // Devices without a compass report no accuracy.
        if (compass != null) {
            manager.registerListener(compassListener, compass, SensorManager.SENSOR_DELAY_UI);
        }
        // The listener hears of an opened camera straight away, though no camera is opened.
        if (cameraLifecycleListener != null) {
            cameraLifecycleListener.onCameraOpen();
        }
    }

    public void onPause() {
        ((SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(compassListener);
        if (cameraLifecycleListener != null) {
            cameraLifecycleListener.onCameraReleased();
        }
    }

    public void onDestroy() {
        worldLoadedListeners.clear();
        sensorAccuracyListeners.clear();
        javaScriptInterfaceListeners.clear();
    }

    public void onLowMemory() {
    }

    public void clearCache() {
    }

    /**
     * Draws the view (there is no camera picture) into a bitmap and hands it to the callback.
     */
    public void captureScreen(int captureMode, CaptureScreenCallback callback) {
        // captureMode is ignored; whichever mode is asked for, the bitmap holds only what onDraw
        // paints.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        callback.onScreenCaptured(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.DKGRAY);
        canvas.drawText("unlicensed", getWidth() / 2f, getHeight() / 2f, watermarkPaint);
    }

    public boolean isLicensed() {
        return false;
    }

    public ArchitectStartupConfiguration getStartupConfiguration() {
        return startupConfiguration;
    }

    public String getWorldPath() {
        return worldPath;
    }

    public List<String> getJavascriptCalls() {
        synchronized (javascriptCalls) {
            return new ArrayList<>(javascriptCalls);
        }
    }

    public Location getLocation() {
        return location;
    }
}
