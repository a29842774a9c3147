/*
 * Holds one micro-area record built through its constructor, with the boundary kept as raw text in
 * zbj rather than as parsed points.
 */
package com.example.myself.jingangshi.model;

import java.io.Serializable;

/**
 * 微板块：zbj 为边界坐标（JSON 文本），groupName 为所属板块
 */
public class WBKBean implements Serializable {
    private int Id;
    private int cityId;
    private String name;
    private String zbj;
    private String detail;
    private int sortNo;
    private String groupName;

    public WBKBean(int id, int cityId, String name, String zbj, String detail, int sortNo, String groupName) {
        Id = id;
        this.cityId = cityId;
        this.name = name;
        this.zbj = zbj;
        this.detail = detail;
        this.sortNo = sortNo;
        this.groupName = groupName;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns zbj unparsed; a caller that wants coordinates must decode the text itself.
     */
    public String getZbj() {
        return zbj;
    }
}
