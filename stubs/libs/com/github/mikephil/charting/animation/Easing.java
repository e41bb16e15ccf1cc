// Stand-in for MPAndroidChart 3.0.x Easing: the names of the easing curves animateXY takes.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        Linear,
        EaseInOutQuad
    }
}
