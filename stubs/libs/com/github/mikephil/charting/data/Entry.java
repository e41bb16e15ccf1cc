// Stand-in for MPAndroidChart 3.0.x Entry: a y value with an attached data object (on a radar chart the x
// of an entry is its index in the set).
package com.github.mikephil.charting.data;

public class Entry {
    private final float y;
    private Object data;

    public Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
