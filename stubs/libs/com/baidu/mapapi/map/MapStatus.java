// Stand-in for Baidu Map SDK's MapStatus: centre, zoom and the visible bounds, worked out in web mercator from
// the zoom and the view's size in dp (256 dp tiles).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom, float widthDp, float heightDp) {
        this.target = target;
        this.zoom = zoom;
        double worldSize = 256 * Math.pow(2, zoom);
        double x = (target.longitude + 180) / 360 * worldSize;
        double sinLat = Math.sin(Math.toRadians(target.latitude));
        double y = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * worldSize;
        bound = new LatLngBounds(
                toLatLng(x + widthDp / 2, y - heightDp / 2, worldSize),
                toLatLng(x - widthDp / 2, y + heightDp / 2, worldSize));
    }

    private static LatLng toLatLng(double x, double y, double worldSize) {
        double lng = x / worldSize * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return new LatLng(lat, lng);
    }

    @Override
    public String toString() {
        return "target: " + target + ", zoom: " + zoom + ", bound: " + bound;
    }
}
