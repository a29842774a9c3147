// Stand-in for the Baidu map SDK's OverlayOptions: the description of an overlay; BaiduMap.addOverlay makes the overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    Overlay createOverlay(BaiduMap map) {
        return new Overlay(map, this);
    }
}
