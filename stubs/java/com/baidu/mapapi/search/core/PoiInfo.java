// Stand-in for the Baidu map SDK's PoiInfo (a place-search result): only the field the app reads.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public LatLng location;
}
