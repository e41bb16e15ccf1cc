// Stand-in for the Evvivo AR SDK's OrientationListener: what SensorService reports to its listeners.
package com.evvivo.common.services.sensors.internal;

public interface OrientationListener {
    void onDeviceOrientationChanged(float[] lookAtMatrix);

    void onDeviceRotationChanged(float[] rotationMatrix);

    void onScreenOrientationChanged(int orientation);

    void onAccuracyChanged(int accuracy);
}
