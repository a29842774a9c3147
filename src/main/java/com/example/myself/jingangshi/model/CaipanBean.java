/*
 * Response holder for a list of opening-day records, each a serializable row of project, district,
 * plate, brief and sale figures.
 */
package com.example.myself.jingangshi.model;

import java.io.Serializable;
import java.util.List;

/**
 * 开盘（moniter/queryOpenDay.do）
 */
public class CaipanBean implements Serializable {

    /**
     * Null when the response has no rows field, so callers must check before iterating.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * 一次开盘：cpsj 开盘时间（毫秒），cplx 类型，xcrs 到场人数，tcts 推出套数，cjts 成交套数，jb 简报（HTML）
     */
    public static class RowsBean implements Serializable {
        private String tgm;
        private String qx;
        private String bk;
        private String jb;
        /**
         * Holds milliseconds since the epoch, so new Date(cpsj) gives the opening time.
         */
        private long cpsj;
        /**
         * Primitive counts read 0 when a value is absent, so a missing count looks the same as a
         * real zero.
         */
        private int xcrs;
        private String cplx;
        private int tcts;
        private int cjts;
        private double cjjj;

        public String getTgm() {
            return tgm;
        }

        public String getQx() {
            return qx;
        }

        public String getBk() {
            return bk;
        }

        public String getJb() {
            return jb;
        }

        public long getCpsj() {
            return cpsj;
        }

        public int getXcrs() {
            return xcrs;
        }

        public String getCplx() {
            return cplx;
        }

        public int getTcts() {
            return tcts;
        }

        public int getCjts() {
            return cjts;
        }

        public double getCjjj() {
            return cjjj;
        }
    }
}
