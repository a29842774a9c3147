package com.example.myself.jingangshi.model;

/**
 * 加载的城市（仅作字段类型）
 */
public class LoadcityBean {
}
