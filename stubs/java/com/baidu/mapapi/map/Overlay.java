// Stand-in for the Baidu map SDK's Overlay: one thing drawn on the map (polygon, circle, text; Marker for markers).
package com.baidu.mapapi.map;

public class Overlay {
    final BaiduMap map;
    final OverlayOptions options;

    Overlay(BaiduMap map, OverlayOptions options) {
        this.map = map;
        this.options = options;
    }

    /** Takes this overlay off the map (and a marker's view out of the MapView); any thread. */
    public void remove() {
        map.removeOverlay(this);
    }
}
