/*
 * Types for parsing boundary text, where a ring is a list of points with lat and lng.
 */
package com.example.myself.jingangshi.model;

import java.util.ArrayList;

/**
 * 边界坐标 zbj 的解析类型：zbj 是环的列表，每个环（ZBnewBean）是点（ZbjBean）的列表
 */
public class BKjrBean {

    /**
     * Extending ArrayList lets a JSON array of points map straight onto a ring, with no wrapper
     * field.
     */
    public static class ZBnewBean extends ArrayList<ZBnewBean.ZbjBean> {

        public static class ZbjBean {
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }
    }
}
