// Stand-in for MPAndroidChart 3.0.x RadarEntry: one value of a radar data set; its axis is its index in
// the set.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {
    public RadarEntry(float value) {
        super(value);
    }
}
