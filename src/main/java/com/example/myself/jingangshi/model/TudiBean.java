/*
 * Holds one page-style result: an int total beside a list of RowsBean records, each a flat set of
 * primitive and String fields with one getter and one setter apiece. Nothing in either class
 * computes, validates or links values; every field keeps whatever was last set, or the Java
 * default if nothing was. Primitive fields therefore read 0 or 0.0 when absent, which callers
 * cannot tell apart from a real zero, while String fields read null.
 */
package com.example.myself.jingangshi.model;

import java.io.Serializable;
import java.util.List;

public class TudiBean implements Serializable{


    /**
     * Stored independently of rows; nothing here derives it from rows.size(), so it can differ
     * from the number of rows held, and it reads 0 until setTotal runs.
     */
    private int total;
    /**
     * Null until setRows is called; getRows hands back this same list object, so changes a caller
     * makes to it are seen through this bean.
     */
    private List<RowsBean> rows;


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static, so a RowsBean needs no enclosing TudiBean and can be built on its own; it is
     * Serializable so a TudiBean holding a filled rows list can be serialized too.
     */
    public static class RowsBean implements Serializable{
        /**
         * Capitalised Id is reached through getId and setId; setId's lower-case parameter id is
         * assigned by bare name, which resolves to this field only because the two names differ in
         * case.
         */
        private int Id;
        /**
         * zxlat and zxlng are separate primitives with no check between them, so a record whose
         * pair was never set reads 0.0 and 0.0.
         */
        private double zxlat;
        private double zxlng;
        /**
         * gpsj, ggsj, createTime, qsrq, jzrq and cjsj are the record's long fields; like the other
         * primitives they read 0 when never set.
         */
        private long gpsj;
        private String ggbm;
        private long ggsj;
        private String tdbh;
        private String dkwz;
        private int cityId;
        private String bk;
        private double crmj;
        /**
         * rjl is a String while rjlsx and rjlxx are doubles; no code here keeps the text in step
         * with the two numbers, so setting one leaves the others unchanged.
         */
        private String rjl;
        private double rjlsx;
        private double rjlxx;
        private double jrzjm;
        private String ydxz;
        private double gpjg;
        private double zgxj;
        private String zt;
        private String bz;
        private long createTime;
        private String qx;
        private String dksz;
        private double jzmd;
        private double lhl;
        private double sybl;
        private double xzgd;
        private long qsrq;
        private long jzrq;
        private double bzj;
        private double jjfd;
        private String sfgd;
        private String ysydxz;
        private String sfxfxs;
        /**
         * zzbl, bgbl, qtbl and gybl are four independent doubles; nothing here checks their sum or
         * their range.
         */
        private double zzbl;
        private double bgbl;
        private double qtbl;
        private double gybl;
        /**
         * zzrjlsx, bgrjlsx and syrjlsx sit beside rjlsx with no link between them in this class;
         * each changes only through its own setter.
         */
        private double zzrjlsx;
        private double bgrjlsx;
        private double syrjlsx;
        private String synx;
        private double xzgdxx;
        /**
         * comNames, comIds and realComIds are held as single Strings rather than lists, so this
         * class does no splitting or matching between them.
         */
        private String comNames;
        private String comIds;
        private long cjsj;
        private double jplc;
        private double cjjg;
        private double lmdj;
        private double yjl;
        private String zpdw;
        private String cyjpqy;
        private String sjzpdw;
        private String realComIds;




        public double getZxlat() {
            return zxlat;
        }
        public int getId() {
            return Id;
        }

        /**
         * Parameter id differs from field Id only by case, so the bare assignment targets the
         * field without needing this.
         */
        public void setId(int id) {
            Id = id;
        }
        public void setZxlat(double zxlat) {
            this.zxlat = zxlat;
        }

        public double getZxlng() {
            return zxlng;
        }

        public void setZxlng(double zxlng) {
            this.zxlng = zxlng;
        }

        public long getGpsj() {
            return gpsj;
        }

        public void setGpsj(long gpsj) {
            this.gpsj = gpsj;
        }

        public String getGgbm() {
            return ggbm;
        }

        public void setGgbm(String ggbm) {
            this.ggbm = ggbm;
        }

        public long getGgsj() {
            return ggsj;
        }

        public void setGgsj(long ggsj) {
            this.ggsj = ggsj;
        }

        public String getTdbh() {
            return tdbh;
        }

        public void setTdbh(String tdbh) {
            this.tdbh = tdbh;
        }

        public String getDkwz() {
            return dkwz;
        }

        public void setDkwz(String dkwz) {
            this.dkwz = dkwz;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getBk() {
            return bk;
        }

        public void setBk(String bk) {
            this.bk = bk;
        }

        public double getCrmj() {
            return crmj;
        }

        public void setCrmj(double crmj) {
            this.crmj = crmj;
        }

        public String getRjl() {
            return rjl;
        }

        public void setRjl(String rjl) {
            this.rjl = rjl;
        }

        public double getRjlsx() {
            return rjlsx;
        }

        public void setRjlsx(double rjlsx) {
            this.rjlsx = rjlsx;
        }

        public double getRjlxx() {
            return rjlxx;
        }

        public void setRjlxx(double rjlxx) {
            this.rjlxx = rjlxx;
        }

        public double getJrzjm() {
            return jrzjm;
        }

        public void setJrzjm(double jrzjm) {
            this.jrzjm = jrzjm;
        }

        public String getYdxz() {
            return ydxz;
        }

        public void setYdxz(String ydxz) {
            this.ydxz = ydxz;
        }

        public double getGpjg() {
            return gpjg;
        }

        public void setGpjg(double gpjg) {
            this.gpjg = gpjg;
        }

        public double getZgxj() {
            return zgxj;
        }

        public void setZgxj(int zgxj) {
            this.zgxj = zgxj;
        }

        public String getZt() {
            return zt;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }

        public String getBz() {
            return bz;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getQx() {
            return qx;
        }

        public void setQx(String qx) {
            this.qx = qx;
        }

        public String getDksz() {
            return dksz;
        }

        public void setDksz(String dksz) {
            this.dksz = dksz;
        }

        public double getJzmd() {
            return jzmd;
        }

        public void setJzmd(double jzmd) {
            this.jzmd = jzmd;
        }

        public double getLhl() {
            return lhl;
        }

        public void setLhl(int lhl) {
            this.lhl = lhl;
        }

        public double getSybl() {
            return sybl;
        }

        public void setSybl(int sybl) {
            this.sybl = sybl;
        }

        public double getXzgd() {
            return xzgd;
        }

        public void setXzgd(int xzgd) {
            this.xzgd = xzgd;
        }

        /**
         * qsrq and jzrq are set separately, and no ordering between the two is checked here.
         */
        public long getQsrq() {
            return qsrq;
        }

        public void setQsrq(long qsrq) {
            this.qsrq = qsrq;
        }

        public long getJzrq() {
            return jzrq;
        }

        public void setJzrq(long jzrq) {
            this.jzrq = jzrq;
        }

        public double getBzj() {
            return bzj;
        }

        public void setBzj(double bzj) {
            this.bzj = bzj;
        }

        public double getJjfd() {
            return jjfd;
        }

        public void setJjfd(int jjfd) {
            this.jjfd = jjfd;
        }

        public String getSfgd() {
            return sfgd;
        }

        public void setSfgd(String sfgd) {
            this.sfgd = sfgd;
        }

        public String getYsydxz() {
            return ysydxz;
        }

        public void setYsydxz(String ysydxz) {
            this.ysydxz = ysydxz;
        }

        /**
         * userId is declared at the bottom of the class; Java lets methods refer to a field
         * declared later in the body, so these accessors compile as written. Returns null until
         * setUserId runs.
         */
        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getSfxfxs() {
            return sfxfxs;
        }

        public void setSfxfxs(String sfxfxs) {
            this.sfxfxs = sfxfxs;
        }

        public double getZzbl() {
            return zzbl;
        }

        public void setZzbl(int zzbl) {
            this.zzbl = zzbl;
        }

        public double getBgbl() {
            return bgbl;
        }

        public void setBgbl(int bgbl) {
            this.bgbl = bgbl;
        }

        public double getQtbl() {
            return qtbl;
        }

        public void setQtbl(int qtbl) {
            this.qtbl = qtbl;
        }

        public double getGybl() {
            return gybl;
        }

        public void setGybl(int gybl) {
            this.gybl = gybl;
        }

        public double getZzrjlsx() {
            return zzrjlsx;
        }

        public void setZzrjlsx(double zzrjlsx) {
            this.zzrjlsx = zzrjlsx;
        }

        public double getBgrjlsx() {
            return bgrjlsx;
        }

        public void setBgrjlsx(double bgrjlsx) {
            this.bgrjlsx = bgrjlsx;
        }

        public double getSyrjlsx() {
            return syrjlsx;
        }

        public void setSyrjlsx(double syrjlsx) {
            this.syrjlsx = syrjlsx;
        }

        public String getSynx() {
            return synx;
        }

        public void setSynx(String synx) {
            this.synx = synx;
        }

        public double getXzgdxx() {
            return xzgdxx;
        }

        public void setXzgdxx(int xzgdxx) {
            this.xzgdxx = xzgdxx;
        }

        public String getComNames() {
            return comNames;
        }

        public void setComNames(String comNames) {
            this.comNames = comNames;
        }

        public String getComIds() {
            return comIds;
        }

        public void setComIds(String comIds) {
            this.comIds = comIds;
        }

        public long getCjsj() {
            return cjsj;
        }

        public void setCjsj(long cjsj) {
            this.cjsj = cjsj;
        }

        public double getJplc() {
            return jplc;
        }

        public void setJplc(int jplc) {
            this.jplc = jplc;
        }

        public double getCjjg() {
            return cjjg;
        }

        public void setCjjg(int cjjg) {
            this.cjjg = cjjg;
        }

        public double getLmdj() {
            return lmdj;
        }

        public void setLmdj(double lmdj) {
            this.lmdj = lmdj;
        }

        public double getYjl() {
            return yjl;
        }

        public void setYjl(double yjl) {
            this.yjl = yjl;
        }

        public String getZpdw() {
            return zpdw;
        }

        public void setZpdw(String zpdw) {
            this.zpdw = zpdw;
        }

        public String getCyjpqy() {
            return cyjpqy;
        }

        public void setCyjpqy(String cyjpqy) {
            this.cyjpqy = cyjpqy;
        }

        public String getSjzpdw() {
            return sjzpdw;
        }

        public void setSjzpdw(String sjzpdw) {
            this.sjzpdw = sjzpdw;
        }

        public String getRealComIds() {
            return realComIds;
        }

        public void setRealComIds(String realComIds) {
            this.realComIds = realComIds;
        }

        /**
         * Declared after every accessor, while its getter and setter sit among the other pairs;
         * where a field is declared inside the class body has no effect on behaviour.
         */
        private String userId;
    }
}
