// Stand-in for Baidu Map SDK's UiSettings: the gesture switch the app sets; the stand-in map takes no gestures.
package com.baidu.mapapi.map;

public class UiSettings {
    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
