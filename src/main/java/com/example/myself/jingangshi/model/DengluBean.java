/*
 * Holds whether a city switch succeeded, and reads false when not set.
 */
package com.example.myself.jingangshi.model;

/**
 * 切换城市的结果（main/switchCity.do）
 */
public class DengluBean {
    private boolean isSuccess;

    public boolean isSuccess() {
        return isSuccess;
    }
}
