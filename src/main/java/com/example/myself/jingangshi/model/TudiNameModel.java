/*
 * Carries one row of a company's parcel list as plain values set once through the constructor;
 * with no setters, a row cannot change after construction. Unlike the other land beans it does not
 * implement Serializable.
 */
package com.example.myself.jingangshi.model;

/**
 * 企业地块列表的一行
 */
public class TudiNameModel {
    private String tdbh;
    private String zt;
    private double gpjg;
    private double cjjg;
    private double jrzjm;
    private long cjsj;
    private int tudi_id;
    private String qx;
    private String ydxz;
    private double lmdj;
    private String comNames;

    /**
     * Arguments are stored in the order given; tudi_id maps to a field of the same name, and lmdj
     * is a double here although TudiDetailsBean holds it as text.
     */
    public TudiNameModel(String tdbh, String zt, double gpjg, double cjjg, double jrzjm, long cjsj, int tudi_id,
                         String qx, String ydxz, double lmdj, String comNames) {
        this.tdbh = tdbh;
        this.zt = zt;
        this.gpjg = gpjg;
        this.cjjg = cjjg;
        this.jrzjm = jrzjm;
        this.cjsj = cjsj;
        this.tudi_id = tudi_id;
        this.qx = qx;
        this.ydxz = ydxz;
        this.lmdj = lmdj;
        this.comNames = comNames;
    }

    public String getTdbh() {
        return tdbh;
    }

    public String getZt() {
        return zt;
    }

    public double getGpjg() {
        return gpjg;
    }

    public double getCjjg() {
        return cjjg;
    }

    public long getCjsj() {
        return cjsj;
    }

    public int getTudi_id() {
        return tudi_id;
    }

    public String getYdxz() {
        return ydxz;
    }
}
