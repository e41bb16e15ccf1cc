// Stand-in for Baidu Map SDK's InfoWindow: a popup at a map position, and its click listener (the stand-in
// map draws no popup image).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    private final LatLng position;
    final OnInfoWindowClickListener listener;

    public InfoWindow(BitmapDescriptor bitmapDescriptor, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.position = position;
        this.listener = listener;
    }

    public LatLng getPosition() {
        return position;
    }
}
