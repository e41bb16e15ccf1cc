// Stand-in for MPAndroidChart 3.0.x RadarChart, a plain renderer: it keeps its RadarData and draws it on
// the Canvas at once (no animation, no rotation): the web (spokes and value rings), a polygon per
// visible data set, value texts, spoke labels, ring labels and the legend. A tap or highlightValue marks
// an entry; it gets a circle (if its set asks for one) and the marker view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class RadarChart extends View {
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis yAxis = new YAxis();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private RadarData data;
    private MarkerView marker;
    private Highlight highlighted;
    private float webLineWidth = 2.5f;
    private float webLineWidthInner = 1.5f;
    private int webColor = Color.rgb(122, 122, 122);
    private int webColorInner = Color.rgb(122, 122, 122);
    private int webAlpha = 150;

    public RadarChart(Context context) {
        this(context, null);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setData(RadarData data) {
        this.data = data;
        this.highlighted = null;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** Accepted; the stand-in never rotates. */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setWebLineWidth(float width) {
        this.webLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        this.webLineWidthInner = width;
    }

    public void setWebColor(int color) {
        this.webColor = color;
    }

    public void setWebColorInner(int color) {
        this.webColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        this.webAlpha = alpha;
    }

    /** The stand-in draws the final chart at once. */
    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingOption easingX, Easing.EasingOption easingY) {
        invalidate();
    }

    /** Highlights entry number x of the data set; a dataSetIndex below 0 clears the highlight. */
    public void highlightValue(float x, int dataSetIndex) {
        // The x range check is extra in this stub: MPAndroidChart's highlightValue(x,
        // dataSetIndex) checks only the data set index and builds the Highlight for any x.
        if (data == null || dataSetIndex < 0 || dataSetIndex >= data.getDataSets().size()
                || x < 0 || x >= data.getDataSets().get(dataSetIndex).getEntryCount()) {
            highlightValue(null);
        } else {
            highlightValue(new Highlight(x, dataSetIndex));
        }
    }

    public void highlightValue(Highlight highlight) {
        this.highlighted = highlight;
        invalidate();
    }

    private int spokeCount() {
        int count = 0;
        for (IRadarDataSet set : data.getDataSets()) {
            count = Math.max(count, set.getEntryCount());
        }
        return count;
    }

    /**
     * Here the scale runs exactly from this minimum to the largest value, whereas MPAndroidChart's
     * YAxis by default adds 10% of the range above the data and, unless the minimum is fixed,
     * below it.
     */
    private float yMin() {
        if (yAxis.isAxisMinCustom()) {
            return yAxis.getAxisMinimum();
        }
        float min = Float.MAX_VALUE;
        for (IRadarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getY());
            }
        }
        return min;
    }

    /** The largest value of all sets, invisible ones too (they can fix the scale). */
    private float yMax() {
        float max = -Float.MAX_VALUE;
        for (IRadarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
        }
        return max;
    }

    private float centerX() {
        return getWidth() / 2f;
    }

    private float centerY() {
        float legendHeight = legend.isEnabled() ? legend.getTextSize() * density * 2 : 0;
        return (getHeight() - legendHeight) / 2f;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.7f;
    }

    /** Where a value sits on spoke index; spoke 0 points up, the others follow clockwise. */
    private PointF point(int index, float value) {
        float min = yMin();
        float range = yMax() - min;
        float r = range > 0 ? (value - min) / range * radius() : 0;
        double angle = Math.toRadians(270 + 360.0 / spokeCount() * index);
        return new PointF(centerX() + (float) (r * Math.cos(angle)), centerY() + (float) (r * Math.sin(angle)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, whereas MPAndroidChart's charts draw their no-data
        // text in that case.
        if (data == null || spokeCount() == 0) {
            return;
        }
        int count = spokeCount();
        float min = yMin();
        float max = yMax();
        paint.setTypeface(null);

        // web: spokes, then one ring per y label
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(webColor);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(webLineWidth * density);
        for (int i = 0; i < count; i++) {
            PointF p = point(i, max);
            canvas.drawLine(centerX(), centerY(), p.x, p.y, paint);
        }
        paint.setColor(webColorInner);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(webLineWidthInner * density);
        int rings = yAxis.getLabelCount();
        for (int level = 1; level <= rings; level++) {
            canvas.drawPath(polygon(count, min + (max - min) * level / rings, null), paint);
        }

        // data sets
        List<IRadarDataSet> sets = data.getDataSets();
        for (IRadarDataSet set : sets) {
            if (!set.isVisible()) {
                continue;
            }
            Path path = polygon(set.getEntryCount(), 0, set);
            if (set.isDrawFilledEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);
        }

        // value texts
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(data.getValueTypeface());
        paint.setTextSize(data.getValueTextSize() * density);
        for (int s = 0; s < sets.size(); s++) {
            IRadarDataSet set = sets.get(s);
            if (!set.isVisible() || !set.isDrawValuesEnabled()) {
                continue;
            }
            paint.setColor(set.getValueTextColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                RadarEntry e = set.getEntryForIndex(i);
                PointF p = point(i, e.getY());
                String text = data.getValueFormatter().getFormattedValue(e.getY(), e, s, viewPortHandler);
                canvas.drawText(text, p.x, p.y - 5 * density, paint);
            }
        }

        // spoke labels just outside the web
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            paint.setColor(xAxis.getTextColor());
            paint.setTypeface(xAxis.getTypeface());
            paint.setTextSize(xAxis.getTextSize() * density);
            for (int i = 0; i < count; i++) {
                PointF p = point(i, max + (max - min) * 0.15f);
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(i, xAxis), p.x, p.y + paint.getTextSize() / 3, paint);
            }
        }

        // ring labels along spoke 0
        if (yAxis.isEnabled() && yAxis.isDrawLabelsEnabled()) {
            paint.setColor(yAxis.getTextColor());
            paint.setTypeface(yAxis.getTypeface());
            paint.setTextSize(yAxis.getTextSize() * density);
            paint.setTextAlign(Paint.Align.LEFT);
            int last = yAxis.isDrawTopYLabelEntryEnabled() ? rings : rings - 1;
            for (int level = 0; level <= last; level++) {
                float value = min + (max - min) * level / rings;
                PointF p = point(0, value);
                canvas.drawText(yAxis.getValueFormatter().getFormattedValue(value, yAxis), p.x + 5 * density, p.y, paint);
            }
        }

        drawLegend(canvas, sets);

        if (highlighted != null) {
            IRadarDataSet set = sets.get(highlighted.getDataSetIndex());
            RadarEntry e = set.getEntryForIndex((int) highlighted.getX());
            PointF p = point((int) highlighted.getX(), e.getY());
            if (set.isDrawHighlightCircleEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(set.getColor());
                paint.setStrokeWidth(2 * density);
                canvas.drawCircle(p.x, p.y, 4 * density, paint);
            }
            if (marker != null) {
                marker.refreshContent(e, highlighted);
                marker.draw(canvas, p.x, p.y);
            }
        }
    }

    /** The closed polygon of a data set's entries, or (set null) of the same value on every spoke. */
    private Path polygon(int count, float value, IRadarDataSet set) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            PointF p = point(i, set == null ? value : set.getEntryForIndex(i).getY());
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        path.close();
        return path;
    }

    private void drawLegend(Canvas canvas, List<IRadarDataSet> sets) {
        if (!legend.isEnabled()) {
            return;
        }
        List<IRadarDataSet> shown = new ArrayList<>();
        for (IRadarDataSet set : sets) {
            if (set.isVisible() && set.getLabel() != null && !set.getLabel().isEmpty()) {
                shown.add(set);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(legend.getTypeface());
        paint.setTextSize(legend.getTextSize() * density);
        paint.setTextAlign(Paint.Align.LEFT);
        float form = 8 * density;
        float gap = 4 * density;
        float space = legend.getXEntrySpace() * density;
        float width = 0;
        for (IRadarDataSet set : shown) {
            width += form + gap + paint.measureText(set.getLabel()) + space;
        }
        width -= space;
        float x;
        switch (legend.getHorizontalAlignment()) {
            case LEFT:
                x = 0;
                break;
            case RIGHT:
                x = getWidth() - width;
                break;
            default:
                x = (getWidth() - width) / 2;
        }
        float lineHeight = paint.getTextSize();
        float baseline;
        switch (legend.getVerticalAlignment()) {
            case TOP:
                baseline = lineHeight;
                break;
            case CENTER:
                baseline = (getHeight() + lineHeight) / 2;
                break;
            default:
                baseline = getHeight() - lineHeight / 2;
        }
        for (IRadarDataSet set : shown) {
            paint.setColor(set.getColor());
            canvas.drawRect(x, baseline - lineHeight / 2 - form / 2, x + form, baseline - lineHeight / 2 + form / 2, paint);
            x += form + gap;
            paint.setColor(legend.getTextColor());
            canvas.drawText(set.getLabel(), x, baseline, paint);
            x += paint.measureText(set.getLabel()) + space;
        }
    }

    /**
     * A tap picks the spoke nearest its angle and, of the visible sets, the one whose value there lies
     * nearest the tap; tapping the highlighted entry again clears it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || spokeCount() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - centerX();
            float dy = event.getY() - centerY();
            double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360;
            int index = (int) Math.round(angle / (360.0 / spokeCount())) % spokeCount();
            float min = yMin();
            float tapped = min + (float) Math.hypot(dx, dy) / radius() * (yMax() - min);
            int best = -1;
            float bestDistance = Float.MAX_VALUE;
            List<IRadarDataSet> sets = data.getDataSets();
            for (int s = 0; s < sets.size(); s++) {
                IRadarDataSet set = sets.get(s);
                if (set.isVisible() && index < set.getEntryCount()
                        && Math.abs(set.getEntryForIndex(index).getY() - tapped) < bestDistance) {
                    best = s;
                    bestDistance = Math.abs(set.getEntryForIndex(index).getY() - tapped);
                }
            }
            if (highlighted != null && highlighted.getX() == index && highlighted.getDataSetIndex() == best) {
                highlightValue(null);
            } else {
                highlightValue(index, best);
            }
            performClick();
        }
        return true;
    }
}
