// Stand-in for MPAndroidChart 3.0.x AxisBase: label formatter, label count, labels on/off and a fixed
// minimum of an axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {
    /**
     * This stub's default formatter always writes at most one decimal, whereas MPAndroidChart's
     * default axis formatter takes its number of decimals from the spacing of the labels.
     */
    private IAxisValueFormatter valueFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return new DecimalFormat("0.#").format(value);
        }
    };
    private int labelCount = 6;
    private boolean drawLabels = true;
    private boolean customAxisMin;
    private float axisMinimum;

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** force is accepted; labels are always evenly spaced. */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = count;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public boolean isAxisMinCustom() {
        return customAxisMin;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        this.customAxisMin = true;
        this.axisMinimum = min;
    }
}
