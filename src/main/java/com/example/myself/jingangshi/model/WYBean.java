/*
 * Holds one property-type record set through the constructor and read back through getters; there
 * are no setters, so each instance is fixed once built.
 */
package com.example.myself.jingangshi.model;

import java.io.Serializable;

/**
 * 物业类型：clusterKind 为归类（住宅、别墅…），originalKind 为原始类型，
 * macType 为大类（zz、bs 住宅类；bg、sy、*gy* 商办类）
 */
public class WYBean implements Serializable {
    private int Id;
    private int cityId;
    private String clusterKind;
    private String originalKind;
    private String quickStat;
    private int sortNo;
    private String macType;

    /**
     * The id argument goes into the capitalised field Id, so that assignment needs no this.
     * prefix; getId reads it back.
     */
    public WYBean(int id, int cityId, String clusterKind, String originalKind, String quickStat, int sortNo, String macType) {
        Id = id;
        this.cityId = cityId;
        this.clusterKind = clusterKind;
        this.originalKind = originalKind;
        this.quickStat = quickStat;
        this.sortNo = sortNo;
        this.macType = macType;
    }

    public int getId() {
        return Id;
    }

    public int getCityId() {
        return cityId;
    }

    public String getClusterKind() {
        return clusterKind;
    }

    public String getOriginalKind() {
        return originalKind;
    }

    public String getQuickStat() {
        return quickStat;
    }

    public int getSortNo() {
        return sortNo;
    }

    /**
     * Returned as stored, with no grouping done here.
     */
    public String getMacType() {
        return macType;
    }
}
