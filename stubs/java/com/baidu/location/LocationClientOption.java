// Stand-in for the Baidu location SDK's LocationClientOption: the options a LocationClient honours.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    String coorType = "gcj02";
    int scanSpan;
    boolean isNeedAddress;

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Accepted and kept; the stand-in device reports its coordinates as given (bd09ll in this project). */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Below 1000 ms: locate once per start()/requestLocation(); otherwise every scanSpan ms while started. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** Without this the result carries no city, city code or address (as in the real SDK). */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setLocationMode(LocationMode mode) {
    }
}
