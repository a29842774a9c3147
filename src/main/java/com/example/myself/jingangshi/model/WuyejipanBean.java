/*
 * Wraps a success flag and a list of strings; isSuccess stays false and data null unless written
 * from outside.
 */
package com.example.myself.jingangshi.model;

import java.util.List;

/**
 * 城市开发企业列表（proSearch/appCityQY.do）
 */
public class WuyejipanBean {
    private boolean isSuccess;
    private List<String> data;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public List<String> getData() {
        return data;
    }
}
