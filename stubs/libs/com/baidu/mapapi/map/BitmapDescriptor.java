// Stand-in for Baidu Map SDK's BitmapDescriptor: a marker image, as its resource id (0 for one made from a view,
// which the stand-in map does not draw).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
