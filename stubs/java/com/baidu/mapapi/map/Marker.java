// Stand-in for the Baidu map SDK's Marker: a marker on the map; its icon is a live child view of the MapView,
// and a click on that view goes to the BaiduMap's OnMarkerClickListener with this Marker.
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    final LatLng position;
    final BitmapDescriptor icon;
    final int zIndex;
    private volatile Bundle extraInfo;
    /** The child view showing this marker while it is on the map (main thread only). */
    View view;

    Marker(BaiduMap map, MarkerOptions options) {
        super(map, options);
        this.position = options.position;
        this.icon = options.icon;
        this.zIndex = options.zIndex;
        this.extraInfo = options.extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
