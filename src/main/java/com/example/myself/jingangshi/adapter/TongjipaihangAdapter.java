package com.example.myself.jingangshi.adapter;

/**
 * 统计排行适配器。只作为 ZiliaokuFragment 中未使用字段的类型出现，没有调用方创建它。
 */
public class TongjipaihangAdapter {
}
