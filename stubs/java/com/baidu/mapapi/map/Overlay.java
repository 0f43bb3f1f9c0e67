// Stand-in for the Baidu Map SDK's map.Overlay: an overlay on the map, keeping the options it was added
// with (getOptions() is this stand-in's own read-back for tests).
package com.baidu.mapapi.map;

public class Overlay {
    private final OverlayOptions mOptions;

    Overlay(OverlayOptions options) {
        mOptions = options;
    }

    public OverlayOptions getOptions() {
        return mOptions;
    }
}
