/*
 * Holds statistic rows, each with district texts, a millisecond time, a supply count, an area and
 * a price; only the rows list is stored at the top level, and nothing assigns a field in the
 * class.
 */
package com.example.myself.jingangshi.model;

import java.io.Serializable;
import java.util.List;

/**
 * 预证统计（stat/statProject.do）：y1 为项目名，最后一行为汇总
 */
public class YuzhenBean implements Serializable {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        private String y1;
        private String qx;
        private String bk;
        private String s_wy;
        private long zwgysj;
        /**
         * gyts is an int here, while ZongheSearchBean.RowsBean holds the same name as a double.
         */
        private int gyts;
        private double gyzm;
        private double xxjj;

        public String getY1() {
            return y1;
        }

        public String getQx() {
            return qx;
        }

        public String getBk() {
            return bk;
        }

        public String getS_wy() {
            return s_wy;
        }

        public long getZwgysj() {
            return zwgysj;
        }

        public int getGyts() {
            return gyts;
        }

        public double getGyzm() {
            return gyzm;
        }

        public double getXxjj() {
            return xxjj;
        }
    }
}
