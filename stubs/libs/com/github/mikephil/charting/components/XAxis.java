// Stand-in for MPAndroidChart 3.0.x XAxis: on a radar chart, the labels of the spokes.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
