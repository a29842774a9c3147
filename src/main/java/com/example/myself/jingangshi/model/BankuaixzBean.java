/*
 * Holds one city ID, set at construction and never exposed.
 */
package com.example.myself.jingangshi.model;

/**
 * 可登录城市的ID
 */
public class BankuaixzBean {
    private int cityId;

    public BankuaixzBean(int cityId) {
        this.cityId = cityId;
    }
}
