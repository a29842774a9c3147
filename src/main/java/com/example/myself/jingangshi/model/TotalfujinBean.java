/*
 * Holds one circle-query response of land parcels: a total count and a list of parcel rows, each
 * with a centre point, a list of boundary points and price and date fields. Nothing in these
 * classes assigns a field, so each getter returns what was written from outside or the Java
 * default. All three nested levels implement Serializable, so the row list and every pmzbj list
 * must be serializable lists too for an instance to be serialized.
 */
package com.example.myself.jingangshi.model;

import java.io.Serializable;
import java.util.List;

/**
 * 周边土地（landQuery/circleQuery.do）：total 为总条数，rows 为圆内的地块
 */
public class TotalfujinBean implements Serializable {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * 一宗地块：pmzbj 为地块边界点，金额单位万元，时间为毫秒，yjl 为成交价/挂牌价
     */
    public static class RowsBean implements Serializable {
        private int id;
        private String tdbh;
        /**
         * zxlat and zxlng give a single point per parcel, separate from the pmzbj outline; a row
         * without them reads as 0.0, 0.0.
         */
        private double zxlat;
        private double zxlng;
        /**
         * Points come in list order; the field is null when nothing filled it, so check it before
         * drawing an outline from it.
         */
        private List<PmzbjBean> pmzbj;
        private String ydxz;
        private String zt;
        /**
         * rjl is kept as a String, unlike the numeric price fields around it, so any arithmetic on
         * it needs parsing first.
         */
        private String rjl;
        private long qsrq;
        private double crmj;
        private double gpjg;
        private long jzrq;
        private long cjsj;
        private double yjl;
        private double jrzjm;
        private double cjjg;
        private String sjzpdw;
        private double lmdj;

        public int getId() {
            return id;
        }

        public String getTdbh() {
            return tdbh;
        }

        public double getZxlat() {
            return zxlat;
        }

        public double getZxlng() {
            return zxlng;
        }

        public List<PmzbjBean> getPmzbj() {
            return pmzbj;
        }

        public String getYdxz() {
            return ydxz;
        }

        public String getZt() {
            return zt;
        }

        public String getRjl() {
            return rjl;
        }

        public long getQsrq() {
            return qsrq;
        }

        public double getCrmj() {
            return crmj;
        }

        public double getGpjg() {
            return gpjg;
        }

        public long getJzrq() {
            return jzrq;
        }

        public long getCjsj() {
            return cjsj;
        }

        public double getYjl() {
            return yjl;
        }

        public double getJrzjm() {
            return jrzjm;
        }

        public double getCjjg() {
            return cjjg;
        }

        public String getSjzpdw() {
            return sjzpdw;
        }

        public double getLmdj() {
            return lmdj;
        }

        /**
         * 边界点
         */
        public static class PmzbjBean implements Serializable {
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
