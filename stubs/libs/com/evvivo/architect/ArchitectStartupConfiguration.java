// Stand-in for the Evvivo AR SDK's ArchitectStartupConfiguration: keeps the licence key the app passes to
// ArchitectView.onCreate; the feature and camera settings are accepted and ignored (there is no camera).
package com.evvivo.architect;

import com.evvivo.common.camera.CameraSettings;

public class ArchitectStartupConfiguration {
    private String licenseKey;

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public void setFeatures(int features) {
    }

    public void setCameraPosition(CameraSettings.CameraPosition cameraPosition) {
    }

    public void setCameraResolution(CameraSettings.CameraResolution cameraResolution) {
    }

    public void setCamera2Enabled(boolean camera2Enabled) {
    }
}
