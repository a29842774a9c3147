/*
 * Holds the rows returned by the statistic request built in TongjizonglanActivity2.statRequest,
 * which both statistic screens read. Each row has a y1 label, qx and bk texts, a millisecond time,
 * and counts, areas and amounts as doubles. No field is assigned in the class.
 */
package com.example.myself.jingangshi.model;

import java.io.Serializable;
import java.util.List;

/**
 * 综合统计（stat/statHouse.do）：每行按 y1 分组（项目名或时间），最后可有"汇总"行
 */
public class ZongheSearchBean implements Serializable {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        private String y1;
        private String qx;
        private String bk;
        private long zwcjsj;
        private double gymj;
        private double cjmj;
        private double cjjj;
        /**
         * gyts and cjts are doubles even though they count units; TongjizonglanActivity2.setCounts
         * truncates them with intValue, so 12.7 shows as 12套.
         */
        private double gyts;
        private double cjts;
        private double xxjj;
        private double xxze;
        private double cjze;

        public String getY1() {
            return y1;
        }

        public String getQx() {
            return qx;
        }

        public String getBk() {
            return bk;
        }

        public long getZwcjsj() {
            return zwcjsj;
        }

        public double getGymj() {
            return gymj;
        }

        public double getCjmj() {
            return cjmj;
        }

        public double getCjjj() {
            return cjjj;
        }

        public double getGyts() {
            return gyts;
        }

        public double getCjts() {
            return cjts;
        }

        public double getXxjj() {
            return xxjj;
        }

        public double getXxze() {
            return xxze;
        }

        public double getCjze() {
            return cjze;
        }
    }
}
