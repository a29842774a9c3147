/*
 * District row whose fields are set once in the constructor and never exposed.
 */
package com.example.myself.jingangshi.model;

/**
 * 土地区县（本地库读出）
 */
public class TDQXBean {
    private int Id;
    private String name;
    private int Pid;
    private int issxq;

    public TDQXBean(int id, String name, int pid, int issxq) {
        Id = id;
        this.name = name;
        Pid = pid;
        this.issxq = issxq;
    }
}
