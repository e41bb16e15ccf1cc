// Stand-in for the Evvivo AR SDK's CameraSettings: the camera choices of ArchitectStartupConfiguration.
package com.evvivo.common.camera;

public class CameraSettings {
    public enum CameraPosition {
        DEFAULT, BACK, FRONT
    }

    public enum CameraResolution {
        SD_640x480, HD_1280x720, FULL_HD_1920x1080, AUTO
    }
}
