/*
 * Holds one circle-query response of projects: a total count and a list of rows, each row carrying
 * a project's coordinates, opening times, counts and contact texts. No field is assigned anywhere
 * in these classes, so every getter returns whatever was written into the field from outside, or
 * the Java default (0, 0L, 0.0 or null) if nothing was. Both the outer class and its row type
 * implement Serializable, so an instance can go through Java serialization only while the list it
 * holds is itself serializable.
 */
package com.example.myself.jingangshi.model;

import java.io.Serializable;
import java.util.List;

/**
 * 周边项目（proSearch/circleQuery.do）：total 为总条数，rows 为圆内的项目
 */
public class ToatalwuBean implements Serializable {

    private int total;
    /**
     * Can be null as well as empty, so code that iterates the rows has to check for null first.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * 一个项目：tgm 推广名（地图上的主键），pid 项目ID，xwy 物业类型，zwkp/zzkp 最晚/最早开盘（毫秒）
     */
    public static class RowsBean implements Serializable {
        private String tgm;
        private String pid;
        private double lat;
        private double lng;
        private String xwy;
        /**
         * 0L is also what an unset field holds, so a missing time cannot be told apart from a real
         * epoch-zero value.
         */
        private long zwkp;
        private long zzkp;
        private int gyts;
        private int cjts;
        private int cjjj;
        private String xmm;
        private String qx;
        private String bk;
        private String xscdh;
        private String xscdz;
        private String kfs;

        public String getTgm() {
            return tgm;
        }

        public String getPid() {
            return pid;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getXwy() {
            return xwy;
        }

        public long getZwkp() {
            return zwkp;
        }

        public long getZzkp() {
            return zzkp;
        }

        public int getGyts() {
            return gyts;
        }

        public int getCjts() {
            return cjts;
        }

        public int getCjjj() {
            return cjjj;
        }

        public String getXmm() {
            return xmm;
        }

        public String getQx() {
            return qx;
        }

        public String getBk() {
            return bk;
        }

        public String getXscdh() {
            return xscdh;
        }

        public String getXscdz() {
            return xscdz;
        }

        public String getKfs() {
            return kfs;
        }
    }
}
