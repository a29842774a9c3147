/*
 * Holds a single selected index that starts at -1, a value no list position equals, until
 * setCheckItem overwrites it.
 */
package com.example.myself.jingangshi.adapter;

/**
 * 物业下拉适配器。ProListFragment 只在字段不为空时调用 setCheckItem，而该字段从未被赋值。
 */
public class ListDropDownAdapter4 {
    private int checkItemPosition = -1;

    //记录选中的位置
    public void setCheckItem(int position) {
        checkItemPosition = position;
    }
}
