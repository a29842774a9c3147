/*
 * Holds one record of five values, name, Id, Pid, issxq and zbj, and offers three ways to build
 * it: empty, name only, or all five. Unset fields keep Java defaults, null for the two Strings and
 * 0 for the ints. toString prints every field, so new QXBean("A") prints QXBean{name='A', Id=0,
 * Pid=0, issxq=0, zbj='null'}.
 */
package com.example.myself.jingangshi.model;

import java.io.Serializable;

public class QXBean implements Serializable{


    public QXBean() {
    }

    public QXBean(String name) {
        this.name = name;
    }

    private String name;
    private int Id;
    private int Pid;
    private int issxq;
    private String zbj;

    /**
     * Parameter order is id, name, pid, issxq, zbj, which differs from the field order, so
     * arguments passed by position must follow this list.
     */
    public QXBean(int id, String name, int pid, int issxq, String zbj) {
        this.name = name;
        this.Id = id;
        this.Pid = pid;
        this.issxq = issxq;
        this.zbj = zbj;
    }

    @Override
    public String toString() {
        return "QXBean{" +
                "name='" + name + '\'' +
                ", Id=" + Id +
                ", Pid=" + Pid +
                ", issxq=" + issxq +
                ", zbj='" + zbj + '\'' +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getPid() {
        return Pid;
    }

    public void setPid(int Pid) {
        this.Pid = Pid;
    }

    public int getIssxq() {
        return issxq;
    }

    public void setIssxq(int issxq) {
        this.issxq = issxq;
    }

    public String getZbj() {
        return zbj;
    }

    public void setZbj(String zbj) {
        this.zbj = zbj;
    }

}
