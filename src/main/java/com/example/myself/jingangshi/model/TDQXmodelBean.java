/*
 * Serializable district entry with an id, name, parent id, flag and boundary text. Only the name
 * can be read back.
 */
package com.example.myself.jingangshi.model;

import java.io.Serializable;

/**
 * 土地区县（服务器字典 TDQX 的一项，结构同 QXBean）
 */
public class TDQXmodelBean implements Serializable {
    private int Id;
    private String name;
    private int Pid;
    private int issxq;
    private String zbj;

    public String getName() {
        return name;
    }
}
