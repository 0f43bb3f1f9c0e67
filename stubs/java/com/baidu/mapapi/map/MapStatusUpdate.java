// Stand-in for the Baidu Map SDK's map.MapStatusUpdate: the status a BaiduMap is moved to.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
