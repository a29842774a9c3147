/*
 * Holds one total-price band set once through the constructor; rfrom is an int while rto is a
 * double, so only the upper bound can carry a fraction.
 */
package com.example.myself.jingangshi.model;

import java.io.Serializable;

/**
 * 总价段，结构同 JunjiaBean
 */
public class ZongjiaBean implements Serializable {
    private int Id;
    private int cityId;
    private String rname;
    private int rfrom;
    private double rto;
    private int sortNo;

    public ZongjiaBean(int id, int cityId, String rname, int rfrom, double rto, int sortNo) {
        Id = id;
        this.cityId = cityId;
        this.rname = rname;
        this.rfrom = rfrom;
        this.rto = rto;
        this.sortNo = sortNo;
    }
}
