package com.example.myself.jingangshi.model;

public class KaiPanBean {
    public int viewType;
    public String kaipanData;
    public int spanCount;

    public static final int TYPE_GRID = 0;
    public static final int TYPE_TITLE = 1;

    public KaiPanBean(int viewType, String kaipanData) {
        this.viewType = viewType;
        this.kaipanData = kaipanData;
        // Any viewType other than TYPE_GRID, including unknown values, takes both spans.
        if (viewType == TYPE_GRID) {
            // 占的份数，一共两份
            spanCount = 1;
        } else {
            spanCount = 2;
        }
    }

}
