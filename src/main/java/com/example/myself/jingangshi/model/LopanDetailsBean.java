/*
 * Serializable holder for one project's detail response. It carries headline totals, land data,
 * two string statistic tables, unit plans, opening records, developers, presale permits and
 * rolling sales figures. Each nested class mirrors one list entry. The outer class exposes only
 * getters, so an instance is read-only once filled. Primitive fields read 0 and object fields read
 * null when the response leaves them out.
 */
package com.example.myself.jingangshi.model;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘详情（detail/appProjectDetail.do）。wyStats/hxStats 每行 7 个文本：
 * 名称、供应套数、成交套数、均价、供应面积、成交面积、均价；month_N_* 为近 N 个月的去化数据，
 * 不带 _yd 的为备案+预订口径，带 _yd 的为备案口径
 */
public class LopanDetailsBean implements Serializable {

    /**
     * Headline totals follow. At this level the ts fields are int and the mj fields are double,
     * and each reads 0 when absent, so a missing total cannot be told from a zero.
     */
    private String tgm;
    private String wy;
    private double gymj;
    private int gyts;
    private double cjmj;
    private int cjts;
    /**
     * Single land summary, which is null when the response omits it; check it before calling
     * getJrzjm().
     */
    private LandInfoBean landInfo;
    /**
     * Lists such as this one are null, not empty, when the response omits them, so callers need a
     * null check before looping.
     */
    private List<LandInfosBean> landInfos;
    /**
     * Each row is a list of 7 strings, so numeric columns must be parsed, and a short row needs a
     * size check before index 6 is read. For example, row.get(3) is the first average price as
     * text.
     */
    private List<List<String>> wyStats;
    /**
     * Uses the same 7-column string layout as wyStats, with the same parsing and size checks.
     */
    private List<List<String>> hxStats;
    private List<HxInfosBean> hxInfos;
    private List<XmmInfosBean> xmmInfos;
    private List<QysBean> qys;
    /**
     * In presale permit rows gyts is a double, unlike the int gyts above, so comparing or summing
     * the two needs a conversion.
     */
    private List<GysjStatsBean> gysjStats;
    /**
     * Rolling-window block. Each of the 3, 6 and 12 month windows has five metrics, avgQHmj,
     * avgQHts, clmj, mjqh and tsqh, and each metric has a plain and a _yd variant. That gives 30
     * fields, read through 30 getters with matching names.
     */
    private double month_3_avgQHmj;
    private double month_3_avgQHmj_yd;
    private double month_3_avgQHts;
    private double month_3_avgQHts_yd;
    private double month_3_clmj;
    private double month_3_clmj_yd;
    private double month_3_mjqh;
    private double month_3_mjqh_yd;
    private double month_3_tsqh;
    private double month_3_tsqh_yd;
    /**
     * The 6-month block lists the same five metrics in the same order as the 3-month block.
     */
    private double month_6_avgQHmj;
    private double month_6_avgQHmj_yd;
    private double month_6_avgQHts;
    private double month_6_avgQHts_yd;
    private double month_6_clmj;
    private double month_6_clmj_yd;
    private double month_6_mjqh;
    private double month_6_mjqh_yd;
    private double month_6_tsqh;
    private double month_6_tsqh_yd;
    /**
     * The 12-month block follows the same pattern and order.
     */
    private double month_12_avgQHmj;
    private double month_12_avgQHmj_yd;
    private double month_12_avgQHts;
    private double month_12_avgQHts_yd;
    private double month_12_clmj;
    private double month_12_clmj_yd;
    private double month_12_mjqh;
    private double month_12_mjqh_yd;
    private double month_12_tsqh;
    private double month_12_tsqh_yd;

    public String getTgm() {
        return tgm;
    }

    public String getWy() {
        return wy;
    }

    public double getGymj() {
        return gymj;
    }

    public int getGyts() {
        return gyts;
    }

    public double getCjmj() {
        return cjmj;
    }

    public int getCjts() {
        return cjts;
    }

    public LandInfoBean getLandInfo() {
        return landInfo;
    }

    public List<LandInfosBean> getLandInfos() {
        return landInfos;
    }

    public List<List<String>> getWyStats() {
        return wyStats;
    }

    public List<List<String>> getHxStats() {
        return hxStats;
    }

    public List<HxInfosBean> getHxInfos() {
        return hxInfos;
    }

    public List<XmmInfosBean> getXmmInfos() {
        return xmmInfos;
    }

    public List<QysBean> getQys() {
        return qys;
    }

    public List<GysjStatsBean> getGysjStats() {
        return gysjStats;
    }

    public double getMonth_3_avgQHmj() {
        return month_3_avgQHmj;
    }

    public double getMonth_3_avgQHmj_yd() {
        return month_3_avgQHmj_yd;
    }

    public double getMonth_3_avgQHts() {
        return month_3_avgQHts;
    }

    public double getMonth_3_avgQHts_yd() {
        return month_3_avgQHts_yd;
    }

    public double getMonth_3_clmj() {
        return month_3_clmj;
    }

    public double getMonth_3_clmj_yd() {
        return month_3_clmj_yd;
    }

    public double getMonth_3_mjqh() {
        return month_3_mjqh;
    }

    public double getMonth_3_mjqh_yd() {
        return month_3_mjqh_yd;
    }

    public double getMonth_3_tsqh() {
        return month_3_tsqh;
    }

    public double getMonth_3_tsqh_yd() {
        return month_3_tsqh_yd;
    }

    public double getMonth_6_avgQHmj() {
        return month_6_avgQHmj;
    }

    public double getMonth_6_avgQHmj_yd() {
        return month_6_avgQHmj_yd;
    }

    public double getMonth_6_avgQHts() {
        return month_6_avgQHts;
    }

    public double getMonth_6_avgQHts_yd() {
        return month_6_avgQHts_yd;
    }

    public double getMonth_6_clmj() {
        return month_6_clmj;
    }

    public double getMonth_6_clmj_yd() {
        return month_6_clmj_yd;
    }

    public double getMonth_6_mjqh() {
        return month_6_mjqh;
    }

    public double getMonth_6_mjqh_yd() {
        return month_6_mjqh_yd;
    }

    public double getMonth_6_tsqh() {
        return month_6_tsqh;
    }

    public double getMonth_6_tsqh_yd() {
        return month_6_tsqh_yd;
    }

    public double getMonth_12_avgQHmj() {
        return month_12_avgQHmj;
    }

    public double getMonth_12_avgQHmj_yd() {
        return month_12_avgQHmj_yd;
    }

    public double getMonth_12_avgQHts() {
        return month_12_avgQHts;
    }

    public double getMonth_12_avgQHts_yd() {
        return month_12_avgQHts_yd;
    }

    public double getMonth_12_clmj() {
        return month_12_clmj;
    }

    public double getMonth_12_clmj_yd() {
        return month_12_clmj_yd;
    }

    public double getMonth_12_mjqh() {
        return month_12_mjqh;
    }

    public double getMonth_12_mjqh_yd() {
        return month_12_mjqh_yd;
    }

    public double getMonth_12_tsqh() {
        return month_12_tsqh;
    }

    public double getMonth_12_tsqh_yd() {
        return month_12_tsqh_yd;
    }

    /**
     * 项目土地合计：jrzjm 计容总建面
     */
    public static class LandInfoBean implements Serializable {
        /**
         * A single total that reads 0.0 when absent.
         */
        private double jrzjm;

        public double getJrzjm() {
            return jrzjm;
        }
    }

    /**
     * 项目的一宗土地
     */
    public static class LandInfosBean implements Serializable {
        private String id;
        /**
         * Both ids are kept as strings, so leading zeros and letters come through unchanged.
         */
        private String tdbh;

        public String getId() {
            return id;
        }

        public String getTdbh() {
            return tdbh;
        }
    }

    /**
     * 主力户型：hxtzp 户型图文件，hm 户型名，zxzk 装修，ts 面积文本
     */
    public static class HxInfosBean implements Serializable {
        /**
         * Only the file reference arrives, and building a full image address is left to the
         * caller.
         */
        private String hxtzp;
        private String hm;
        private String zxzk;
        /**
         * The area arrives as text, not a number, so it must be parsed before any arithmetic.
         */
        private String ts;

        public String getHxtzp() {
            return hxtzp;
        }

        public String getHm() {
            return hm;
        }

        public String getZxzk() {
            return zxzk;
        }

        public String getTs() {
            return ts;
        }
    }

    /**
     * 开盘记录：cpsj 开盘时间（毫秒），cplx 类型，tcts 推出套数，cjts 成交套数
     */
    public static class XmmInfosBean implements Serializable {
        /**
         * Holds milliseconds since the epoch, as in CaipanBean rows.
         */
        private long cpsj;
        private String cplx;
        private int tcts;
        private int cjts;

        public long getCpsj() {
            return cpsj;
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
    }

    /**
     * 开发企业：bl 为股权比例（0~1）
     */
    public static class QysBean implements Serializable {
        private String qy;
        /**
         * A 51% share arrives as 0.51, so showing a percentage means multiplying by 100.
         */
        private double bl;

        public String getQy() {
            return qy;
        }

        public double getBl() {
            return bl;
        }
    }

    /**
     * 预售证：y1 发证时间（毫秒）
     */
    public static class GysjStatsBean implements Serializable {
        /**
         * Holds milliseconds since the epoch.
         */
        private long y1;
        private double gymj;
        private double gyts;
        private String s_wy;

        public long getY1() {
            return y1;
        }

        public double getGymj() {
            return gymj;
        }

        public double getGyts() {
            return gyts;
        }

        public String getS_wy() {
            return s_wy;
        }
    }
}
