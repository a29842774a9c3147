package com.example.myself.jingangshi.adapter;

/**
 * 下拉列表适配器。只作为 LandListFragment 中未使用字段的类型出现，没有调用方创建它。
 */
public class ListDropDownAdapter7 {
}
