/*
 * Carries the same five values as QXBean through setters only: it declares no constructor, so
 * every field starts as null or 0, and it has no toString of its own. Its name field is spelled
 * Name.
 */
package com.example.myself.jingangshi.model;

import java.io.Serializable;

public class QXBean2 implements Serializable{


    private String Name;
    private int Id;
    private int Pid;
    private int issxq;
    private String zbj;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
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
