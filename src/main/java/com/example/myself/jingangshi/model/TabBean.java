/*
 * Immutable filter tab label, fixed at construction.
 */
package com.example.myself.jingangshi.model;

/**
 * 筛选栏的一个标签
 */
public class TabBean {
    private String name;

    public TabBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
