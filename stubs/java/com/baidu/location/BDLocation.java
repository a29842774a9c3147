// Stand-in for the Baidu location SDK's BDLocation: one location result (see LocationClient for where it comes from).
package com.baidu.location;

public class BDLocation {
    /** A fix from satellites. */
    public static final int TypeGpsLocation = 61;
    /** No fix: nothing to locate from. Coordinates are then Double.MIN_VALUE (4.9E-324). */
    public static final int TypeCriteriaException = 62;
    /** A fix from the network. */
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String city;
    private final String cityCode;
    private final String addrStr;

    BDLocation(int locType, double latitude, double longitude, float radius, String city, String cityCode, String addrStr) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.city = city;
        this.cityCode = cityCode;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    /** Heading in degrees; the stand-in device does not move, so 0. */
    public float getDirection() {
        return 0f;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
