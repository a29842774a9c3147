/*
 * Holds eight lists of model beans side by side, one per field, so a single Serializable object
 * can carry them together. Each getter returns the stored list object itself, and each setter
 * replaces it without copying or checking it. Java serialization of the whole object also needs
 * every list element to be serializable; JunjiaBean, MianjiBean and QXBean implement Serializable.
 */
package com.example.myself.jingangshi.model;

import java.io.Serializable;
import java.util.List;

public class AlldataBean implements Serializable {


    /**
     * Each list is null until its setter runs, and no getter substitutes an empty list, so callers
     * must handle null for any list that was never set.
     */
    private List<TDQXmodelBean> TDQX;
    private List<WBKBean> WBK;
    private List<WYBean> WY;
    private List<JunjiaBean> JJD;
    private List<ZongjiaBean> ZJD;
    private List<MianjiBean> MJD;
    private List<QXBean> QX;
    private List<BKBean> BK;

    public  List<TDQXmodelBean> getTDQX() {
        return TDQX;
    }

    public  void setTDQX(List<TDQXmodelBean> TDQX) {
        this.TDQX = TDQX;
    }

    public List<WBKBean> getWBK() {
        return WBK;
    }

    public void setWBK(List<WBKBean> WBK) {
        this.WBK = WBK;
    }

    public List<WYBean> getWY() {
        return WY;
    }

    public void setWY(List<WYBean> WY) {
        this.WY = WY;
    }

    public List<JunjiaBean> getJJD() {
        return JJD;
    }

    public void setJJD(List<JunjiaBean> JJD) {
        this.JJD = JJD;
    }

    public List<ZongjiaBean> getZJD() {
        return ZJD;
    }

    public void setZJD(List<ZongjiaBean> ZJD) {
        this.ZJD = ZJD;
    }

    public List<MianjiBean> getMJD() {
        return MJD;
    }

    public void setMJD(List<MianjiBean> MJD) {
        this.MJD = MJD;
    }

    public List<QXBean> getQX() {
        return QX;
    }

    public void setQX(List<QXBean> QX) {
        this.QX = QX;
    }

    public List<BKBean> getBK() {
        return BK;
    }

    public void setBK(List<BKBean> BK) {
        this.BK = BK;
    }

}
