/*
 * Sets up the AR camera screen for its base class: layout and view ids, the world page, the
 * feature switches and the sensor and world-load listeners. Each JSON message from the world is
 * handed to the UI thread, and handleWorldMessage dispatches it on its "action". The panel fields
 * hold the panel now shown for each kind, so showing one again first removes the old one. The
 * photo flow runs in order: captureScreen, then showPaster for placing stickers, then
 * showShareAndSave, then either ARSharePhotoView or savePhoto. Every panel is stacked in
 * ar_panel_container.
 */
package com.jalvedor.app.Huntun;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.SensorManager;
import android.location.LocationListener;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evvivo.architect.ArchitectJavaScriptInterfaceListener;
import com.evvivo.architect.ArchitectView;
import com.evvivo.common.camera.CameraSettings;
import com.google.gson.Gson;
import com.jalvedor.app.Huntun.ARAround.ARFrogRecyclePasterView;
import com.jalvedor.app.Huntun.ARAround.ARShareAndSaveView;
import com.jalvedor.app.Huntun.ARAround.ARSharePhotoView;
import com.jalvedor.app.Huntun.ARDialogs.CommunityPanel;
import com.jalvedor.app.Huntun.ARchitect.AbstractArchitectCamActivity;
import com.jalvedor.app.Huntun.ARchitect.ILocationProvider;
import com.jalvedor.app.Huntun.Analytics.EventID;
import com.jalvedor.app.Huntun.Analytics.NXAnalytics;
import com.jalvedor.app.Huntun.Models.Community;
import com.jalvedor.app.Huntun.Mypage.MypageActivity;
import com.jalvedor.app.Huntun.Utils.Util;
import com.jalvedor.app.Huntun.Voice.TextSearchPanel;
import com.jalvedor.app.Huntun.Voice.VoiceSearchPanel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AR main screen. The world, assets/world/index.html, sends JSON objects whose "action" field is
 * one of:
 * <ul>
 * <li>"showCommunities" with "data", the array of scanned communities: shows them in a
 * CommunityPanel (a new array replaces the panel);</li>
 * <li>"showTextSearch", optionally with "text" to prefill the box: shows a TextSearchPanel;</li>
 * <li>"dismissTextSearch": removes it (the panel asks for this through Utils.dismissTextSearch());</li>
 * <li>"showVoiceSearch": shows a VoiceSearchPanel;</li>
 * <li>"dismissVoiceSearch": removes it (Utils.dismissVoiceSearch(), and the world once a search it
 * asked for is over);</li>
 * <li>"takePhoto": draws the camera view into a photo and starts the sticker, share and save flow;</li>
 * <li>"openMypage": opens MypageActivity;</li>
 * <li>"openMap": opens MapActivity.</li>
 * </ul>
 * Panels are laid over the camera view in ar_panel_container.
 */
public class ARCamActivity extends AbstractArchitectCamActivity {

    /**
     * Log tag for every message this activity writes.
     */
    private static final String TAG = ARCamActivity.class.getSimpleName();

    /**
     * Each of these fields is null until its panel is first shown. Dismissing the panel sets its
     * field back to null.
     */
    private CommunityPanel communityPanel;
    private TextSearchPanel textSearchPanel;
    private VoiceSearchPanel voiceSearchPanel;
    private ARFrogRecyclePasterView pasterView;
    private ARShareAndSaveView shareAndSaveView;
    private ARSharePhotoView sharePhotoView;

    @Override
    public String getEvvivoSDKLicenseKey() {
        return "YOUR_EVVIVO_LICENSE_KEY";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_ar_cam;
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.app_name);
    }

    @Override
    public int getArchitectViewId() {
        return R.id.architectView;
    }

    @Override
    public int getHandleViewId() {
        return R.id.ar_handle;
    }

    @Override
    public int getRecycleViewId() {
        return R.id.ar_recycler_view;
    }

    @Override
    public int getNavViewId() {
        return R.id.ar_nav_bar;
    }

    @Override
    public int getBackImgId() {
        return R.id.ar_nav_back;
    }

    @Override
    public String getARchitectWorldPath() {
        return "world/index.html";
    }

    @Override
    public float getInitialCullingDistanceMeters() {
        // This equals the default named in ArchitectViewHolderInterface, so the base class leaves
        // the culling distance as it is.
        return 50000f;
    }

    /**
     * Of the three feature switches, only hasGeo returns true.
     */
    @Override
    protected boolean hasGeo() {
        return true;
    }

    @Override
    protected boolean hasIR() {
        return false;
    }

    @Override
    protected boolean hasInstant() {
        return false;
    }

    @Override
    protected CameraSettings.CameraPosition getCameraPosition() {
        return CameraSettings.CameraPosition.BACK;
    }

    /**
     * Fixes reach the world through LocationUtil, which the base class starts and stops, so no
     * separate provider is needed.
     */
    @Override
    public ILocationProvider getLocationProvider(LocationListener locationListener) {
        return null;
    }

    @Override
    public ArchitectView.SensorAccuracyChangeListener getSensorAccuracyListener() {
        return new ArchitectView.SensorAccuracyChangeListener() {
            @Override
            public void onCompassAccuracyChanged(int accuracy) {
                // SENSOR_STATUS_ACCURACY_MEDIUM is 2, so this test catches low and unreliable
                // readings. Each such report raises the toast again.
                if (accuracy < SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM) {
                    Util.toast(ARCamActivity.this, getString(R.string.ar_compass_calibrate));
                }
            }
        };
    }

    @Override
    public ArchitectView.ArchitectWorldLoadedListener getWorldLoadedListener() {
        return new ArchitectView.ArchitectWorldLoadedListener() {
            @Override
            public void worldWasLoaded(String url) {
                Log.i(TAG, "world loaded: " + url);
            }

            @Override
            public void worldLoadFailed(int errorCode, String description, String failingUrl) {
                Log.e(TAG, "world failed: " + errorCode + " " + description + " " + failingUrl);
                // The SDK's description of the failure is shown to the user as it stands.
                Util.toast(ARCamActivity.this, description);
            }
        };
    }

    @Override
    public ArchitectJavaScriptInterfaceListener getArchitectJavaScriptInterfaceListener() {
        return new ArchitectJavaScriptInterfaceListener() {
            @Override
            public void onJSONObjectReceived(final JSONObject jsonObject) {
                // The message is posted to the UI thread because handleWorldMessage adds and
                // removes views. runOnUiThread runs it at once if this is already the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleWorldMessage(jsonObject);
                    }
                });
            }
        };
    }

    /**
     * Tells the world which community the panel shows now.
     */
    public void selectCommunity(Community community) {
        if (architectView != null) {
            // Gson turns the community into a JSON literal that is pasted in as the argument,
            // giving a call such as World.selectCommunity({...});. Calls made while architectView
            // is null are dropped.
            architectView.callJavascript("World.selectCommunity(" + new Gson().toJson(community) + ");");
        }
    }

    private void handleWorldMessage(JSONObject message) {
        // A message without an action field falls to the default branch and is only logged.
        String action = message.optString("action");
        Log.d(TAG, "world: " + action);
        try {
            switch (action) {
                case "showCommunities":
                    // The array is parsed before the old panel is removed. If "data" is missing or
                    // is not an array, getJSONArray throws, and the panel already shown stays up.
                    Community[] communities = new Gson().fromJson(message.getJSONArray("data").toString(), Community[].class);
                    removePanel(communityPanel);
                    communityPanel = new CommunityPanel(this);
                    showPanel(communityPanel, ViewGroup.LayoutParams.WRAP_CONTENT);
                    communityPanel.setData(communities);
                    break;
                case "showTextSearch":
                    removePanel(textSearchPanel);
                    textSearchPanel = new TextSearchPanel(this);
                    // This is null when the message has no "text" field.
                    textSearchPanel.text = message.optString("text", null);
                    showPanel(textSearchPanel, ViewGroup.LayoutParams.MATCH_PARENT);
                    break;
                case "dismissTextSearch":
                    removePanel(textSearchPanel);
                    // Clearing the field makes a second dismiss a no-op, since removePanel ignores
                    // null.
                    textSearchPanel = null;
                    // Hides any keyboard the search box brought up.
                    Util.hideKeyBoard(this);
                    break;
                case "showVoiceSearch":
                    removePanel(voiceSearchPanel);
                    voiceSearchPanel = new VoiceSearchPanel(this);
                    showPanel(voiceSearchPanel, ViewGroup.LayoutParams.MATCH_PARENT);
                    break;
                case "dismissVoiceSearch":
                    removePanel(voiceSearchPanel);
                    voiceSearchPanel = null;
                    break;
                case "takePhoto":
                    // The event is recorded before the capture starts, whether or not the capture
                    // succeeds.
                    NXAnalytics.trackEvent(this, EventID.AR, "takePhoto");
                    startPhoto();
                    break;
                case "openMypage":
                    startActivity(new Intent(this, MypageActivity.class));
                    break;
                case "openMap":
                    startActivity(new Intent(this, MapActivity.class));
                    break;
                default:
                    // The whole message is logged so the unknown action can be seen with its data.
                    Log.w(TAG, "unknown action: " + message);
            }
        } catch (JSONException e) {
            // Only the showCommunities branch can throw here. The screen is left unchanged.
            Log.e(TAG, "bad message: " + message, e);
        }
    }

    private void showPanel(View panel, int height) {
        // Panels added later draw above earlier ones, because FrameLayout draws its children in
        // the order they were added. Width is always full and height is chosen by the caller.
        FrameLayout container = (FrameLayout) findViewById(R.id.ar_panel_container);
        container.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    private void removePanel(View panel) {
        // Panels that are null or already detached are skipped, so callers can pass a field that
        // is null or already removed.
        if (panel != null && panel.getParent() != null) {
            ((ViewGroup) panel.getParent()).removeView(panel);
        }
    }

    /**
     * The camera picture with the world drawn over it becomes the background the stickers are
     * placed on.
     */
    private void startPhoto() {
        // The callback is posted back to the UI thread because showPaster builds and adds views.
        architectView.captureScreen(ArchitectView.CaptureScreenCallback.CAPTURE_MODE_CAM_AND_WEBVIEW, new ArchitectView.CaptureScreenCallback() {
            @Override
            public void onScreenCaptured(final Bitmap screenCapture) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPaster(screenCapture);
                    }
                });
            }
        });
    }

    private void showPaster(Bitmap photo) {
        // A sticker panel still on screen from an earlier photo is replaced.
        removePanel(pasterView);
        pasterView = new ARFrogRecyclePasterView(this);
        // The captured photo becomes the container's background, so the stickers are laid over it.
        pasterView.container.setBackground(new BitmapDrawable(getResources(), photo));
        pasterView.cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops the photo and shows the camera again.
                removePanel(pasterView);
                pasterView = null;
            }
        });
        pasterView.takePhotoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This runs while the panel is still attached, so the container has its laid-out
                // size. draw renders the photo background together with whatever the container's
                // children draw.
                Bitmap finalImage = Bitmap.createBitmap(pasterView.container.getWidth(), pasterView.container.getHeight(), Bitmap.Config.ARGB_8888);
                pasterView.container.draw(new Canvas(finalImage));
                // The pasterView field keeps pointing at the removed panel until toCamera clears
                // it.
                removePanel(pasterView);
                showShareAndSave(finalImage);
            }
        });
        showPanel(pasterView, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Back and home both drop the photo and show the camera.
     */
    private void showShareAndSave(final Bitmap finalImage) {
        // The same finalImage is passed to the share view and to every save.
        shareAndSaveView = new ARShareAndSaveView(this);
        shareAndSaveView.imageView.setImageBitmap(finalImage);
        View.OnClickListener toCamera = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are cleared so the next photo starts from nothing.
                removePanel(shareAndSaveView);
                shareAndSaveView = null;
                pasterView = null;
            }
        };
        shareAndSaveView.backText.setOnClickListener(toCamera);
        shareAndSaveView.homeText.setOnClickListener(toCamera);
        shareAndSaveView.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NXAnalytics.trackEvent(ARCamActivity.this, EventID.AR, "sharePhoto");
                // The share view is stacked over the share-and-save view. Its cancel removes only
                // the share view, which leaves share-and-save showing.
                sharePhotoView = new ARSharePhotoView(ARCamActivity.this, finalImage);
                sharePhotoView.cancelTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removePanel(sharePhotoView);
                        sharePhotoView = null;
                    }
                });
                showPanel(sharePhotoView, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        shareAndSaveView.saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every press inserts another copy of the image.
                savePhoto(finalImage);
            }
        });
        showPanel(shareAndSaveView, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void savePhoto(Bitmap image) {
        // The title gets the current time in milliseconds so that each save has its own title.
        // insertImage returns null when the insert fails, and that selects the failure toast.
        String url = MediaStore.Images.Media.insertImage(getContentResolver(), image, "huntun_" + System.currentTimeMillis(), null);
        Util.toast(this, getString(url != null ? R.string.ar_photo_saved : R.string.ar_photo_save_failed));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which is what a cancelled request gives, counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        switch (requestCode) {
            // Only the voice request is handled here. Other request codes reach only super.
            case VoiceSearchPanel.VOICE_PERMISSION_REQUEST:
                // The press that asked does not start listening; the next one does.
                Util.toast(this, getString(granted ? R.string.long_press_speak : R.string.voice_per_msg));
                break;
        }
    }
}
