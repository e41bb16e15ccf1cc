// Stand-in for Baidu Map SDK's MapStatusUpdate: a change of centre and/or zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final LatLng target;
    private final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus apply(MapStatus old, float widthDp, float heightDp) {
        return new MapStatus(target != null ? target : old.target, zoom != null ? zoom : old.zoom, widthDp, heightDp);
    }
}
