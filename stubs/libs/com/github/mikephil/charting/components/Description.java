// Stand-in for MPAndroidChart 3.0.x Description: the chart's description label, which the plain renderer
// does not draw.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
