package com.example.myself.jingangshi.model;

/**
 * 城市房屋类型（仅作字段类型）
 */
public class CityfangwuTypeBean {
}
