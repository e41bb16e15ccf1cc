// Stand-in for the Evvivo AR SDK's SensorController: the life cycle that SensorService implements.
package com.evvivo.common.services.sensors.internal;

public interface SensorController {
    void initialize();

    void release();

    void start();

    void stop();

    void onPause();

    void clearListeners();
}
