/*
 * Event object holding one Baidu LatLng, set in the constructor and read through getLatLng.
 */
package com.example.myself.jingangshi.mainFragment;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图中心点移动后发出的事件
 */
public class DituWeidu {
    private LatLng latLng;

    public DituWeidu(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
