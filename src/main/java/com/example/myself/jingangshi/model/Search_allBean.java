/*
 * Mutable search hit with a name and coordinates. It is serializable, so it can travel as an
 * Intent extra.
 */
package com.example.myself.jingangshi.model;

import java.io.Serializable;

/**
 * 搜索结果（项目、土地或地点），经 Intent 返回给地图
 */
public class Search_allBean implements Serializable {
    private String name;
    /**
     * Both coordinates read 0.0 until set.
     */
    private double lat;
    private double lng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
