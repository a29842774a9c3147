/*
 * Immutable pair of a city name and its province, both fixed at construction and readable through
 * getters.
 */
package com.example.myself.jingangshi.model;

/**
 * 切换城市列表的一项：城市名和所属省份（分组标题）
 */
public class TabBeanNew {
    private String name;
    private String province;

    public TabBeanNew(String name, String province) {
        this.name = name;
        this.province = province;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }
}
