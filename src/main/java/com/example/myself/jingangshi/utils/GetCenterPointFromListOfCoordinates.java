/*
 * Finds the mean point of a list of latitude/longitude pairs, in degrees, on a sphere.
 */
package com.example.myself.jingangshi.utils;

import com.example.myself.jingangshi.model.GeoCoordinate;

import java.util.List;

/**
 * 求一组经纬度点的中心点（各点化为球面三维坐标后取平均，再换回经纬度）
 */
public class GetCenterPointFromListOfCoordinates {

    public static GeoCoordinate getCenterPoint(List<GeoCoordinate> geoCoordinateList) {
        int total = geoCoordinateList.size();
        double x = 0, y = 0, z = 0;
        // Each point becomes a unit vector. Averaging the vectors handles points on both sides of
        // the 180° meridian, where averaging longitudes would not.
        for (GeoCoordinate g : geoCoordinateList) {
            double lat = Math.toRadians(g.getLatitude());
            double lon = Math.toRadians(g.getLongitude());
            x += Math.cos(lat) * Math.cos(lon);
            y += Math.cos(lat) * Math.sin(lon);
            z += Math.sin(lat);
        }
        // An empty list gives 0/0 here, so both coordinates come out NaN.
        x = x / total;
        y = y / total;
        z = z / total;
        double lon = Math.atan2(y, x);
        double hyp = Math.sqrt(x * x + y * y);
        // Latitude comes from the vector's height over its horizontal length.
        double lat = Math.atan2(z, hyp);
        GeoCoordinate center = new GeoCoordinate();
        center.setLatitude(Math.toDegrees(lat));
        center.setLongitude(Math.toDegrees(lon));
        return center;
    }
}
