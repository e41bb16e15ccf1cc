// Stand-in for MPAndroidChart 3.0.x RadarData: the data sets of a radar chart and how their values are
// written (typeface, size in dp, formatter).
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

public class RadarData {
    private final List<IRadarDataSet> dataSets;
    private Typeface valueTypeface;
    private float valueTextSize = 9f;
    /**
     * This stub's default formatter always writes one decimal, whereas MPAndroidChart's default
     * value formatter takes its number of decimals from the data's value range.
     */
    private IValueFormatter valueFormatter = new IValueFormatter() {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return new DecimalFormat("0.0").format(value);
        }
    };

    public RadarData(List<IRadarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<IRadarDataSet> getDataSets() {
        return dataSets;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }

    public void setValueTypeface(Typeface valueTypeface) {
        this.valueTypeface = valueTypeface;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** Turns value text on or off for every data set. */
    public void setDrawValues(boolean enabled) {
        for (IRadarDataSet set : dataSets) {
            set.setDrawValues(enabled);
        }
    }
}
