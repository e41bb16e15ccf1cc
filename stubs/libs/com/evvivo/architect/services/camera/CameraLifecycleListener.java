// Stand-in for the Evvivo AR SDK's CameraLifecycleListener: told when ArchitectView opens and releases the
// camera.
package com.evvivo.architect.services.camera;

public interface CameraLifecycleListener {
    void onCameraOpen();

    void onCameraReleased();
}
