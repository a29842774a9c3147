/*
 * Holds one page of a project list: rows of projects, each with names, district texts, opening
 * times, counts, areas, coordinates and sales contacts. Nothing assigns a field in the class, so
 * each getter returns what was written from outside or the Java default. Both levels implement
 * Serializable.
 */
package com.example.myself.jingangshi.model;

import java.io.Serializable;
import java.util.List;

/**
 * 项目列表（proSearch/listQuery.do）：total 为总条数，rows 为当前页
 */
public class XiangmuBean implements Serializable {

    private int total;
    private List<RowsBean> rows;

    /**
     * Null if nothing filled the rows, so code paging through results needs to guard for it.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * 一个项目：tgm 推广名，xmm 项目名，zwkp/zzkp 最晚/最早开盘（毫秒），qy 企业（逗号分隔）
     */
    public static class RowsBean implements Serializable {
        private String tgm;
        private String xmm;
        private String xwy;
        private String wy;
        private String qx;
        private String bk;
        /**
         * Both are long milliseconds, and 0L is also what an unset one holds.
         */
        private long zwkp;
        private long zzkp;
        private String wz;
        /**
         * qy stays a single String; nothing here splits it into companies.
         */
        private String qy;
        private String kfs;
        /**
         * priceText and sbjj are text whereas cjjj is an int, so the three price fields need
         * different handling when shown.
         */
        private String priceText;
        private String sbjj;
        private double lat;
        private double lng;
        /**
         * gyts and cjts are ints here but doubles in ZongheSearchBean.RowsBean, which is why
         * TongjizonglanActivity2.setCounts converts through Double there.
         */
        private int gyts;
        private int cjts;
        private double gymj;
        private double cjmj;
        private int cjjj;
        private String tdbh;
        private String xscdh;
        private String xscdz;

        public String getTgm() {
            return tgm;
        }

        public String getXmm() {
            return xmm;
        }

        public String getXwy() {
            return xwy;
        }

        public String getWy() {
            return wy;
        }

        public String getQx() {
            return qx;
        }

        public String getBk() {
            return bk;
        }

        public long getZwkp() {
            return zwkp;
        }

        public long getZzkp() {
            return zzkp;
        }

        public String getWz() {
            return wz;
        }

        public String getQy() {
            return qy;
        }

        public String getKfs() {
            return kfs;
        }

        public String getPriceText() {
            return priceText;
        }

        public String getSbjj() {
            return sbjj;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public int getGyts() {
            return gyts;
        }

        public int getCjts() {
            return cjts;
        }

        public double getGymj() {
            return gymj;
        }

        public double getCjmj() {
            return cjmj;
        }

        public int getCjjj() {
            return cjjj;
        }

        public String getTdbh() {
            return tdbh;
        }

        public String getXscdh() {
            return xscdh;
        }

        public String getXscdz() {
            return xscdz;
        }
    }
}
