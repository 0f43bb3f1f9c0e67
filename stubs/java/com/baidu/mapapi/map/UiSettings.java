// Stand-in for the Baidu Map SDK's map.UiSettings: no map gestures exist here, so the switches do nothing.
package com.baidu.mapapi.map;

public class UiSettings {
    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setEnlargeCenterWithDoubleClickEnable(boolean enabled) {
    }
}
