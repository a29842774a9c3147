/*
 * Holds six values, Id, cityId, rname, rfrom, rto and sortNo, set together by its only constructor
 * and then read or replaced through plain accessors; rfrom is an int while rto is a double.
 */
package com.example.myself.jingangshi.model;

import java.io.Serializable;

public class JunjiaBean implements Serializable {

    private int Id;
    private int cityId;
    private String rname;
    private int rfrom;
    private double rto;
    private int sortNo;


    /**
     * The only constructor, so an instance always needs all six values; the id parameter is
     * written to the field Id by bare name, which works because the two names differ in case.
     */
    public JunjiaBean(int id, int cityId, String rname, int rfrom, double rto, int sortNo) {
        Id = id;
        this.cityId = cityId;
        this.rname = rname;
        this.rfrom = rfrom;
        this.rto = rto;
        this.sortNo = sortNo;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getRname() {
        return rname;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public int getRfrom() {
        return rfrom;
    }

    public void setRfrom(int rfrom) {
        this.rfrom = rfrom;
    }

    public double getRto() {
        return rto;
    }

    public void setRto(double rto) {
        this.rto = rto;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

}
