/*
 * Event object that carries which surroundings mode to show, with an optional point and project.
 * Only the mode number can be read back.
 */
package com.example.myself.jingangshi.mainFragment;

import com.example.myself.jingangshi.model.XiangmuBean;

/**
 * 周边页切换：0 列表，1 地图
 */
public class SetSelect {
    private int num;
    private double lng;
    private double lat;
    private XiangmuBean.RowsBean item;

    /**
     * Sets the mode only, so lng, lat and item stay 0.0, 0.0 and null.
     */
    public SetSelect(int num) {
        this.num = num;
    }

    public SetSelect(int num, double lng, double lat, XiangmuBean.RowsBean item) {
        this.num = num;
        this.lng = lng;
        this.lat = lat;
        this.item = item;
    }

    public int getNum() {
        return num;
    }
}
