package com.example.myself.jingangshi.adapter;

/**
 * 城市列表适配器。只作为 NewChangePermissionCityActivity 与 DitumapFragment 中未使用字段的类型出现，没有调用方创建它。
 */
public class ChcityRecyclerViewAdapter {
}
