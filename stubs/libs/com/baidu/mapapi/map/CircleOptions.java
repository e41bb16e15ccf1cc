// Stand-in for Baidu Map SDK's CircleOptions: the fill colour and the stroke are accepted and ignored.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class CircleOptions extends OverlayOptions {
    private LatLng center;
    private int radius;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        return this;
    }

    public CircleOptions stroke(Stroke stroke) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Circle(center, radius);
    }
}
