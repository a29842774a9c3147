/*
 * Flattens an array of per-province city lists into one list of city name and province name pairs,
 * keeping both the array order and the list order.
 */
package com.example.myself.jingangshi.utils;

import com.example.myself.jingangshi.model.QXBean;
import com.example.myself.jingangshi.model.TabBeanNew;

import java.util.ArrayList;
import java.util.List;

/**
 * 把按省份分组的城市排成一个列表，每项带省名（按城市的 Pid 取）
 */
public class CityUtil {

    public static List<TabBeanNew> getCityList(List<QXBean>[] provinces) {
        List<TabBeanNew> list = new ArrayList<>();
        for (List<QXBean> cities : provinces) {
            // Null slots in the array are skipped rather than failing.
            if (cities == null) {
                continue;
            }
            for (QXBean city : cities) {
                list.add(new TabBeanNew(city.getName(), getProvinceName(city.getPid())));
            }
        }
        return list;
    }

    private static String getProvinceName(int pid) {
        // Only these three codes map to a name: a city whose Pid is 330000 gets 浙江省, and any other
        // Pid gets an empty province name.
        switch (pid) {
            case 320000:
                return "江苏省";
            case 330000:
                return "浙江省";
            case 340000:
                return "安徽省";
            default:
                return "";
        }
    }
}
