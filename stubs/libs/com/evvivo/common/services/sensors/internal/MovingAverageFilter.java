// Stand-in for the Evvivo AR SDK's MovingAverageFilter: the mean of the last windowSize samples, per axis.
package com.evvivo.common.services.sensors.internal;

public class MovingAverageFilter {
    private final float[][] window;
    private int count;
    private int next;

    public MovingAverageFilter(int windowSize) {
        window = new float[windowSize][];
    }

    /**
     * Adds the sample to the window and writes the average of the window into out.
     */
    public synchronized void apply(float[] in, float[] out) {
        window[next] = in.clone();
        next = (next + 1) % window.length;
        if (count < window.length) {
            count++;
        }
        for (int i = 0; i < out.length; i++) {
            float sum = 0;
            for (int j = 0; j < count; j++) {
                sum += window[j][i];
            }
            out[i] = sum / count;
        }
    }
}
