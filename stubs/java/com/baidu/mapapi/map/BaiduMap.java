// Stand-in for the Baidu Map SDK's map.BaiduMap: keeps the overlays added and the map status set
// (a status without a target keeps the current one), so they read back; nothing is drawn.
// getOverlays() is this stand-in's own read-back for tests.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Overlay> mOverlays = new ArrayList<>();
    private MapStatus mStatus = new MapStatus(null, 12f);

    BaiduMap() {
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void clear() {
        mOverlays.clear();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = new Overlay(options);
        mOverlays.add(overlay);
        return overlay;
    }

    public List<Overlay> getOverlays() {
        return mOverlays;
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus status = update.status;
        mStatus = new MapStatus(status.target != null ? status.target : mStatus.target, status.zoom);
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }
}
