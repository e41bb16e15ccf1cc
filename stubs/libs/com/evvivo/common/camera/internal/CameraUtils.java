// Stand-in for the Evvivo AR SDK's CameraUtils: works out the device's natural orientation from the display
// rotation and the current configuration.
package com.evvivo.common.camera.internal;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Surface;
import android.view.WindowManager;

public class CameraUtils {
    public static boolean isDefaultOrientationLandscape(Context context) {
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean turned = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
        return landscape != turned;
    }
}
