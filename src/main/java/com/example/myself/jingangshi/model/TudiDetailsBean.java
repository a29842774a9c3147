/*
 * Holds the full detail of one land parcel as read-only fields: location and status texts, areas
 * and prices as doubles, property-mix percentages as ints, several millisecond timestamps,
 * price-per-area texts and a list of related parcels. No field is assigned in the class, so
 * getters return what was written from outside or the Java defaults (0, 0.0, 0L, null). The outer
 * class and OtherLandsBean both implement Serializable, so the otherLands list must also be
 * serializable for the whole bean to be serialized.
 */
package com.example.myself.jingangshi.model;

import java.io.Serializable;
import java.util.List;

/**
 * 土地详情（detail/appLandDetail.do）：金额单位万元，面积 m²，时间为毫秒，
 * zzbl/sybl/bgbl/gybl/qtbl 为各物业比例（%），lmdj/gplmdj 为楼面价文本（元/㎡）
 */
public class TudiDetailsBean implements Serializable {

    /**
     * id is an int, the same type as TotalfujinBean.RowsBean.id and the tudi_id field of
     * TudiNameModel.
     */
    private int id;
    private String dkwz;
    private String cityName;
    private String qx;
    private String zt;
    private String ggbm;
    private String tdbh;
    private String dksz;
    private String dkxz;
    private String bk;
    private String ydxz;
    /**
     * rjl is a String here as in TotalfujinBean.RowsBean, so it cannot be compared numerically
     * without parsing.
     */
    private String rjl;
    private String synx;
    private String ysydxz;
    private String tsyt;
    private String zxdh;
    private String zbsc;
    private String bz;
    private String zpdw;
    private String sjzpdw;
    private String sfxfxs;
    private String cyjpqy;
    private String pname;
    private String tzfx;
    /**
     * Area and money fields are doubles; an unset one reads as 0.0, which cannot be told apart
     * from a real zero.
     */
    private double crmj;
    private double jrzjm;
    private double zgxj;
    private double zdj;
    private double lhl;
    private double jzmd;
    private double xzgd;
    private double rcfmj;
    private double bzfmj;
    private double yjl;
    private double gpjg;
    private double cjjg;
    private double bzj;
    private double jjfd;
    private double zcmj;
    private double jpbzfmj;
    /**
     * zxlng is declared before zxlat, the reverse of TotalfujinBean; each has its own getter, so
     * the order makes no difference to callers.
     */
    private double zxlng;
    private double zxlat;
    /**
     * The five percentage fields are independent ints; nothing here checks that they add up to
     * 100, and an unset one reads as 0.
     */
    private int zzbl;
    private int sybl;
    private int bgbl;
    private int gybl;
    private int qtbl;
    private int jplc;
    /**
     * An unset timestamp reads as 0L, which formats as the epoch instant rather than as a blank.
     */
    private long ggsj;
    private long qsrq;
    private long jzrq;
    private long cjsj;
    /**
     * lmdj is text here, while TudiNameModel and TotalfujinBean.RowsBean hold lmdj as a double, so
     * moving the value between them needs parsing.
     */
    private String lmdj;
    private String gplmdj;
    private String gpmmdj;
    private String cmmmdj;
    /**
     * Null when nothing filled it; each entry holds only id, tdbh and zt.
     */
    private List<OtherLandsBean> otherLands;

    public int getId() {
        return id;
    }

    public String getDkxz() {
        return dkxz;
    }

    public String getDkwz() {
        return dkwz;
    }

    public String getCityName() {
        return cityName;
    }

    public String getQx() {
        return qx;
    }

    public String getZt() {
        return zt;
    }

    public String getGgbm() {
        return ggbm;
    }

    public String getTdbh() {
        return tdbh;
    }

    public String getDksz() {
        return dksz;
    }

    public String getBk() {
        return bk;
    }

    public String getYdxz() {
        return ydxz;
    }

    public String getRjl() {
        return rjl;
    }

    public String getSynx() {
        return synx;
    }

    public String getYsydxz() {
        return ysydxz;
    }

    public String getTsyt() {
        return tsyt;
    }

    public String getZxdh() {
        return zxdh;
    }

    public String getZbsc() {
        return zbsc;
    }

    public String getBz() {
        return bz;
    }

    public String getZpdw() {
        return zpdw;
    }

    public String getSjzpdw() {
        return sjzpdw;
    }

    public String getSfxfxs() {
        return sfxfxs;
    }

    public String getCyjpqy() {
        return cyjpqy;
    }

    public String getPname() {
        return pname;
    }

    public String getTzfx() {
        return tzfx;
    }

    public double getCrmj() {
        return crmj;
    }

    public double getJrzjm() {
        return jrzjm;
    }

    public double getZgxj() {
        return zgxj;
    }

    public double getZdj() {
        return zdj;
    }

    public double getLhl() {
        return lhl;
    }

    public double getJzmd() {
        return jzmd;
    }

    public double getXzgd() {
        return xzgd;
    }

    public double getRcfmj() {
        return rcfmj;
    }

    public double getBzfmj() {
        return bzfmj;
    }

    public double getYjl() {
        return yjl;
    }

    public double getGpjg() {
        return gpjg;
    }

    public double getCjjg() {
        return cjjg;
    }

    public double getBzj() {
        return bzj;
    }

    public double getJjfd() {
        return jjfd;
    }

    public double getZcmj() {
        return zcmj;
    }

    public double getJpbzfmj() {
        return jpbzfmj;
    }

    public double getZxlng() {
        return zxlng;
    }

    public double getZxlat() {
        return zxlat;
    }

    public int getZzbl() {
        return zzbl;
    }

    public int getSybl() {
        return sybl;
    }

    public int getBgbl() {
        return bgbl;
    }

    public int getGybl() {
        return gybl;
    }

    public int getQtbl() {
        return qtbl;
    }

    public int getJplc() {
        return jplc;
    }

    public long getGgsj() {
        return ggsj;
    }

    public long getQsrq() {
        return qsrq;
    }

    public long getJzrq() {
        return jzrq;
    }

    public long getCjsj() {
        return cjsj;
    }

    public String getLmdj() {
        return lmdj;
    }

    public String getGplmdj() {
        return gplmdj;
    }

    public String getGpmmdj() {
        return gpmmdj;
    }

    public String getCmmmdj() {
        return cmmmdj;
    }

    public List<OtherLandsBean> getOtherLands() {
        return otherLands;
    }

    /**
     * 同一宗地的其他土地
     */
    public static class OtherLandsBean implements Serializable {
        private int id;
        private String tdbh;
        private String zt;

        /**
         * An entry's id is an int like the outer id, so the two can be compared directly.
         */
        public int getId() {
            return id;
        }

        public String getTdbh() {
            return tdbh;
        }

        public String getZt() {
            return zt;
        }
    }
}
