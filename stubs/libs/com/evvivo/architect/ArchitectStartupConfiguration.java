// Stand-in for the Evvivo AR SDK's ArchitectStartupConfiguration: keeps the settings the app passes to
// ArchitectView.onCreate.
package com.evvivo.architect;

import com.evvivo.common.camera.CameraSettings;

public class ArchitectStartupConfiguration {
    private String licenseKey;
    private int features;
    private CameraSettings.CameraPosition cameraPosition;
    private CameraSettings.CameraResolution cameraResolution;
    private boolean camera2Enabled;

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public void setFeatures(int features) {
        this.features = features;
    }

    public int getFeatures() {
        return features;
    }

    public void setCameraPosition(CameraSettings.CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public CameraSettings.CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraResolution(CameraSettings.CameraResolution cameraResolution) {
        this.cameraResolution = cameraResolution;
    }

    public CameraSettings.CameraResolution getCameraResolution() {
        return cameraResolution;
    }

    public void setCamera2Enabled(boolean camera2Enabled) {
        this.camera2Enabled = camera2Enabled;
    }

    public boolean isCamera2Enabled() {
        return camera2Enabled;
    }
}
