/*
 * Turns accelerometer, magnetic-field and, when the static flag allows, gyroscope readings into
 * orientation matrices and a coarse screen orientation, and pushes them to every registered
 * OrientationListener. Android sensor callbacks hand raw values to SensorEventProcessor, which
 * forwards them to the current SensorEventThread. That thread smooths the readings and, once per
 * GlobalTicker tick, builds a rotation matrix, derives two transformed matrices and an orientation
 * index from 0 to 3, and calls the service's synchronized notify methods. start() registers the
 * sensors if listeners exist and starts a fresh thread, while stop() and clearListeners()
 * unregister all three listeners and interrupt the thread.
 */
package com.evvivo.common.services.sensors.internal;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.evvivo.common.camera.internal.CameraUtils;
import com.evvivo.common.rendering.internal.GlobalTicker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class SensorService implements SensorController {
    private final Context context;
    private final SensorEventProcessor processor;
    private final SensorEventListener gyroscopeListener;
    private final SensorEventListener accelerometerListener;
    private final SensorEventListener magneticListener;
    /**
     * Guarded by this object's monitor: add, remove, clear and every notify method are
     * synchronized, so the list cannot change while listeners are being called.
     */
    private final List<OrientationListener> listeners;
    /**
     * One of the four SensorManager.SENSOR_DELAY_ constants, checked in the constructor; used for
     * the accelerometer and magnetometer, while the gyroscope always uses the fastest rate.
     */
    private final int sensorDelay;
    private final Display display;
    /**
     * Starts true at construction; stop() and clearListeners() set it false, and
     * addListener/removeListener only register or unregister sensors while it is true.
     */
    private boolean running;
    /**
     * Static, so it is shared by every instance and readable from the static nested thread class;
     * each new service resets it to false.
     */
    private static boolean gyroscopeEnabled;
    /**
     * Converts SensorEvent nanosecond timestamps to seconds, e.g. a 20,000,000 ns gap becomes 0.02
     * s.
     */
    private static final float NANOS_TO_SECONDS = 1.0f / 1000000000;

    SensorService(final Context context, final int delay) {
        this.context = context;
        listeners = new ArrayList<>();
        // Any other value, such as a raw microsecond period, throws before the display, processor
        // and callbacks are set up.
        if (delay != SensorManager.SENSOR_DELAY_FASTEST
                && delay != SensorManager.SENSOR_DELAY_GAME
                && delay != SensorManager.SENSOR_DELAY_NORMAL
                && delay != SensorManager.SENSOR_DELAY_UI) {
            throw new IllegalArgumentException("Given delay has to be one of the " +
                    "SensorManager.SENSOR_DELAY_ constants.");
        }
        sensorDelay = delay;
        display = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        gyroscopeEnabled = false;

        processor = new SensorEventProcessor();

        // Only this callback forwards accuracy changes, so the reported accuracy is the
        // magnetometer's; accelerometer and gyroscope accuracy changes are dropped.
        magneticListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                processor.onMagneticChanged(event.values);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                processor.onAccuracyChanged(accuracy);
            }
        };

        accelerometerListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                processor.onAccelerometerChanged(event.values);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };

        gyroscopeListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // The event timestamp is passed along because gyroscope readings are integrated
                // over the time between events.
                processor.onGyroscopeChanged(event.values, event.timestamp);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        // True before start(), so an addListener call made now registers sensors, but their values
        // are dropped until start() creates the processing thread.
        running = true;
    }

    /**
     * Returns a Surface.ROTATION_ constant; the processing thread reads it on each tick to remap
     * the orientation index.
     */
    public int getDisplayRotation() {
        return display.getRotation();
    }

    @Override
    public void initialize() {
    }

    @Override
    public void release() {
    }

    @Override
    public void start() {
        running = true;
        // With no listeners yet, registration is deferred until the first addListener call.
        if (!listeners.isEmpty()) {
            registerSensors();
        }
        // A new thread is created on every start, so filter history and accumulated state begin
        // empty.
        processor.startThread();
    }

    @Override
    public void stop() {
        running = false;
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        manager.unregisterListener(accelerometerListener);
        manager.unregisterListener(magneticListener);
        manager.unregisterListener(gyroscopeListener);
        // Interrupting and dropping the thread makes the processor ignore any sensor callbacks
        // that still arrive.
        processor.stopThread();
    }

    @Override
    public void onPause() {
    }

    @Override
    public synchronized void clearListeners() {
        listeners.clear();
        // Teardown happens only when running; afterwards running stays false, so later listeners
        // get no sensor data until start() is called.
        if (running) {
            running = false;
            SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            manager.unregisterListener(accelerometerListener);
            manager.unregisterListener(magneticListener);
            manager.unregisterListener(gyroscopeListener);
            processor.stopThread();
        }
    }

    synchronized void addListener(OrientationListener listener) {
        // Checked before adding, so sensors are registered only on the transition from no
        // listeners to one.
        if (running && listeners.isEmpty()) {
            registerSensors();
        }
        // A listener added twice is stored once and receives each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // Forces the next tick to report the screen orientation even if it is unchanged, so the
        // new listener gets the current value.
        processor.markDirty();
    }

    synchronized void removeListener(OrientationListener listener) {
        // Sensors are unregistered only when the removal actually emptied the list; the processing
        // thread keeps ticking.
        if (listeners.remove(listener) && running && listeners.isEmpty()) {
            SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            manager.unregisterListener(accelerometerListener);
            manager.unregisterListener(magneticListener);
            manager.unregisterListener(gyroscopeListener);
        }
    }


    private synchronized void registerSensors() {
        final SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        manager.registerListener(accelerometerListener,
                manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                sensorDelay);
        manager.registerListener(magneticListener,
                manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                sensorDelay);
        // The gyroscope is always registered at SENSOR_DELAY_FASTEST, independent of sensorDelay.
        if (gyroscopeEnabled) {
            manager.registerListener(gyroscopeListener,
                    manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                    SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    /**
     * The same array is handed to every listener and is overwritten later in the same tick, so a
     * listener that keeps it must copy it.
     */
    private synchronized void notifyDeviceOrientationChanged(float[] lookAtMatrix) {
        for (OrientationListener listener : listeners) {
            listener.onDeviceOrientationChanged(lookAtMatrix);
        }
    }

    private synchronized void notifyScreenOrientationChanged(int orientation) {
        for (OrientationListener listener : listeners) {
            listener.onScreenOrientationChanged(orientation);
        }
    }

    private synchronized void notifyAccuracyChanged(int accuracy) {
        for (OrientationListener listener : listeners) {
            listener.onAccuracyChanged(accuracy);
        }
    }

    private synchronized void notifyDeviceRotationChanged(float[] rotationRadians) {
        for (OrientationListener listener : listeners) {
            listener.onDeviceRotationChanged(rotationRadians);
        }
    }

    /**
     * Runs the per-tick orientation pipeline; sensor callbacks write the smoothed readings through
     * its setters, and run() reads them on each tick.
     */
    static class SensorEventThread extends Thread {
        /**
         * Each sensor has its own filter, so accelerometer and magnetic values are averaged apart.
         */
        private final MovingAverageFilter accelerometerFilter = new MovingAverageFilter(25);
        private final MovingAverageFilter magneticFilter = new MovingAverageFilter(25);
        /**
         * Zero means no gyroscope event has arrived yet on this thread.
         */
        private long lastTimestamp;
        private final float[] rotationMatrix = new float[16];
        /**
         * Gyroscope rotation integrated since the last tick; updateRotationMatrix applies it and
         * resets it to identity.
         */
        private final float accumulatedRotation[] = new float[16];
        /**
         * Quaternion in x, y, z, w order, as getRotationMatrixFromVector expects for a
         * four-element vector.
         */
        private final float[] deltaQuaternion = new float[4];
        private final float deltaRotation[] = new float[16];

        /**
         * Absolute rotation from accelerometer and magnetometer, used only when gyroscope fusion
         * is enabled.
         */
        private final float gyroRotation [] = new float[16];

        /**
         * Scratch matrix for the fixed 90, 180 and -90 degree rotations applied in run().
         */
        private float[] remappedMatrix = new float[16];
        /**
         * Reused for both the device-orientation output and the device-rotation output of each
         * tick.
         */
        private float[] deviceRotationMatrix = new float[16];
        private final float[] inclinationMatrix = new float[16];
        // Matrix.multiplyMM must not write into one of its inputs, so products go here first.
        private final float[] productMatrix = new float[16];
        private final float[] gyroProductMatrix = new float[16];
        /**
         * Orientation index 0 to 3 last reported to listeners; it is kept unchanged while the
         * device lies flat.
         */
        private int lastOrientation = 0;
        private final float[] accelerometerValues = new float[3];
        private final float[] magneticValues = new float[3];
        /**
         * The loop tests this flag rather than the thread's interrupt status.
         */
        private boolean interrupted = false;
        /**
         * Starts true so the very first tick always reports the screen orientation.
         */
        private final AtomicBoolean dirty = new AtomicBoolean(true);
        private final SensorService owner;
        private final Context context;

        SensorEventThread(final String name, final SensorService owner,
                          final Context context) {
            super(name);
            this.owner = owner;
            this.context = context;
        }

        @Override
        public void interrupt() {
            super.interrupt();
            interrupted = true;
        }

        /**
         * The x axis is tested before y, and the first axis whose gravity component passes plus or
         * minus the threshold wins. The result equals (base − displayRotation) mod 4, with base 1
         * for +x, 3 for −x, 0 for +y and 2 for −y. Example: upright in ROTATION_0 gives y ≈ 9.8
         * and x ≈ 0, so the result is 0; x ≈ 9.8 under ROTATION_180 gives (1 − 2) mod 4 = 3. If no
         * axis passes the threshold, the passed-in orientation is returned.
         */
        private int remapOrientation(final float[] acceleratorValues, final int displayRotation,
                                     int orientation) {
            if (acceleratorValues[0] > SensorEventProcessor.TILT_THRESHOLD) {
                switch (displayRotation) {
                    case Surface.ROTATION_90:
                        orientation = 0;
                        break;
                    case Surface.ROTATION_180:
                        orientation = 3;
                        break;
                    case Surface.ROTATION_270:
                        orientation = 2;
                        break;
                    default:
                        orientation = 1;
                }
            } else if (acceleratorValues[0] < -SensorEventProcessor.TILT_THRESHOLD) {
                switch (displayRotation) {
                    case Surface.ROTATION_90:
                        orientation = 2;
                        break;
                    case Surface.ROTATION_180:
                        orientation = 1;
                        break;
                    case Surface.ROTATION_270:
                        orientation = 0;
                        break;
                    default:
                        orientation = 3;
                }
            } else if (acceleratorValues[1] > SensorEventProcessor.TILT_THRESHOLD) {
                switch (displayRotation) {
                    case Surface.ROTATION_90:
                        orientation = 3;
                        break;
                    case Surface.ROTATION_180:
                        orientation = 2;
                        break;
                    case Surface.ROTATION_270:
                        orientation = 1;
                        break;
                    default:
                        orientation = 0;
                }
            } else if (acceleratorValues[1] < -SensorEventProcessor.TILT_THRESHOLD) {
                switch (displayRotation) {
                    case Surface.ROTATION_90:
                        orientation = 1;
                        break;
                    case Surface.ROTATION_180:
                        orientation = 0;
                        break;
                    case Surface.ROTATION_270:
                        orientation = 3;
                        break;
                    default:
                        orientation = 2;
                }
            }
            return orientation;
        }

        @Override
        public void run() {
            while (!interrupted) {
                // Cleared at the start of the tick, so a markDirty call that arrives during this
                // tick carries over to the next one.
                final boolean dirty = this.dirty.getAndSet(false);

                updateRotationMatrix();

                final int rotation = owner.getDisplayRotation();

                final int orientation = remapOrientation(accelerometerValues, rotation, lastOrientation);
                final boolean dimensionsChanged = (orientation != lastOrientation);

                // Post-multiplies by 90 degrees about x to form the matrix for
                // onDeviceOrientationChanged.
                Matrix.setRotateM(remappedMatrix, 0, 90f, 1, 0, 0);
                Matrix.multiplyMM(deviceRotationMatrix, 0, rotationMatrix, 0, remappedMatrix, 0);

                owner.notifyDeviceOrientationChanged(deviceRotationMatrix);

                // The second output pre-multiplies by 180 degrees about x instead, so it differs
                // in both angle and multiplication order.
                Matrix.setRotateM(remappedMatrix, 0, 180f, 1, 0, 0);
                Matrix.multiplyMM(deviceRotationMatrix, 0, remappedMatrix, 0, rotationMatrix, 0);

                // Devices whose natural orientation is portrait get an extra −90 degree turn about
                // z.
                if (!CameraUtils.isDefaultOrientationLandscape(context)) {
                    Matrix.setRotateM(remappedMatrix, 0, -90f, 0, 0, 1);
                    Matrix.multiplyMM(productMatrix, 0, remappedMatrix, 0, deviceRotationMatrix, 0);
                    System.arraycopy(productMatrix, 0, deviceRotationMatrix, 0, 16);
                }

                owner.notifyDeviceRotationChanged(deviceRotationMatrix);

                // lastOrientation is updated only when listeners are told, so the change test
                // always compares against the last reported value.
                if (dirty || dimensionsChanged) {
                    lastOrientation = orientation;
                    owner.notifyScreenOrientationChanged(lastOrientation);
                }
                // Paces the loop to the global ticker; a false result ends the thread even without
                // interrupt().
                if (!GlobalTicker.INSTANCE.awaitNextTick()) {
                    break;
                }
            }
        }

        /**
         * The boolean result of getRotationMatrix is ignored; before any readings arrive, both
         * input vectors are zero.
         */
        private void updateRotationMatrix() {
            if (gyroscopeEnabled) {
                // With the gyroscope on, the absolute orientation is combined with the rotation
                // accumulated since the last tick, and the accumulator is then reset.
                SensorManager.getRotationMatrix(gyroRotation, inclinationMatrix, accelerometerValues, magneticValues);
                Matrix.multiplyMM(rotationMatrix, 0, gyroRotation, 0, accumulatedRotation, 0);
                Matrix.setIdentityM(accumulatedRotation, 0);
            }else{
                SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, accelerometerValues,
                        magneticValues);
            }
        }

        void setMagneticValues(final float[] magneticValues) {
            // Writes the 25-sample moving average into the field array that run() reads, not the
            // raw event values.
            magneticFilter.apply(magneticValues, this.magneticValues);
        }

        void setAccelerometerValues(final float[] accelerometerValues) {
            accelerometerFilter.apply(accelerometerValues, this.accelerometerValues);
        }

        // Integrates the angular velocity into the accumulated rotation.
        void onGyroscopeChanged(final float[] values, final long timestamp) {
            // Example: ω = (0, 0, 1) rad/s over 0.02 s gives a half angle of 0.01, so
            // deltaQuaternion ≈ (0, 0, 0.0100, 0.99995), a 0.02 rad turn about z.
            if (lastTimestamp != 0) {
                final float secondsPassed = (timestamp - lastTimestamp)
                        * NANOS_TO_SECONDS;
                final float omegaMagnitudeSq = values[0] * values[0]
                        + values[1] * values[1] + values[2] * values[2];
                // Skips the quaternion update when there is almost no rotation, which avoids
                // dividing by a near-zero magnitude.
                if (omegaMagnitudeSq > 1.0e-15) {
                    final double omegaMagnitude = Math.sqrt(omegaMagnitudeSq);
                    final float sin = (float) (Math.sin((float) (secondsPassed
                            * omegaMagnitude / 2)) / omegaMagnitude);
                    deltaQuaternion[0] = sin * values[0];
                    deltaQuaternion[1] = sin * values[1];
                    deltaQuaternion[2] = sin * values[2];
                    deltaQuaternion[3] = (float) Math.cos((float) (secondsPassed
                            * omegaMagnitude / 2));
                }
                SensorManager.getRotationMatrixFromVector(deltaRotation,
                        deltaQuaternion);
                Matrix.multiplyMM(gyroProductMatrix, 0,
                        accumulatedRotation, 0, deltaRotation, 0);
                System.arraycopy(gyroProductMatrix, 0, accumulatedRotation, 0, 16);
            }
            // The first event only sets the timestamp that the next one is measured from.
            lastTimestamp = timestamp;
        }

        void markDirty() {
            dirty.set(true);
        }
    }

    /**
     * Inner, not static, so it can call the service's notifyAccuracyChanged and pass
     * SensorService.this to each new thread; it drops every reading while no thread exists.
     */
    class SensorEventProcessor {
        private static final float TILT_THRESHOLD = 5.8839903f; // 60% of standard gravity
        private int lastAccuracy;
        private SensorEventThread processingThread;

        private SensorEventProcessor() {
            // With -1 as the starting value, the first accuracy report is forwarded unless that
            // report is itself -1.
            lastAccuracy = -1;
        }

        private void startThread() {
            processingThread = new SensorEventThread("Sensor events processor", SensorService.this, context);
            processingThread.start();
        }

        private void stopThread() {
            // The thread finishes its current tick and exits at the next loop check.
            if (processingThread != null) processingThread.interrupt();
            processingThread = null;
        }

        void onMagneticChanged(final float[] magneticValues) {
            if (processingThread != null) processingThread.setMagneticValues(magneticValues);
        }

        void onAccelerometerChanged(final float[] accelerometerValues) {
            if (processingThread != null) processingThread.setAccelerometerValues(accelerometerValues);
        }

        void onGyroscopeChanged(final float[] values, final long timestamp) {
            if (processingThread != null) processingThread.onGyroscopeChanged(values, timestamp);
        }

        void onAccuracyChanged(final int accuracy) {
            // Forwards the accuracy on a change, or while the thread's dirty flag is still set
            // after a new listener arrives, so that listener also receives the current accuracy.
            if (accuracy != lastAccuracy || (processingThread != null && processingThread.dirty.get())) {
                lastAccuracy = accuracy;
                notifyAccuracyChanged(accuracy);
            }
        }

        void markDirty() {
            if (processingThread != null) processingThread.markDirty();
        }
    }
}
