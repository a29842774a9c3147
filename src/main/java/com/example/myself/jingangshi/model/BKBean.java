/*
 * Serializable plate record holding id, name, sort order, city, detail text and boundary text.
 * Only the name and the boundary can be read back.
 */
package com.example.myself.jingangshi.model;

import java.io.Serializable;

/**
 * 板块：zbj 为边界坐标（JSON 文本，环的列表，每个点 {lat,lng}）
 */
public class BKBean implements Serializable {
    private int Id;
    private String name;
    private int sortNo;
    private int cityId;
    private String detail;
    /**
     * Raw JSON text that callers parse themselves, for example into BKjrBean.ZBnewBean rings.
     */
    private String zbj;

    public BKBean(int id, String name, int sortNo, int cityId, String detail, String zbj) {
        Id = id;
        this.name = name;
        this.sortNo = sortNo;
        this.cityId = cityId;
        this.detail = detail;
        this.zbj = zbj;
    }

    public String getName() {
        return name;
    }

    public String getZbj() {
        return zbj;
    }
}
