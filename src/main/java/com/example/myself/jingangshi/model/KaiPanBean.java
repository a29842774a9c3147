package com.example.myself.jingangshi.model;

public class KaiPanBean {
    public int viewType;
    public String kaipanData;
    public int spanCount;

    public static final int TYPE_GRIDE = 0;
    public static final int TYPE_TITLE = 1;

    public KaiPanBean(int viewType, String kaipanData) {
        this.viewType = viewType;
        this.kaipanData = kaipanData;
        // Any viewType other than TYPE_GRIDE, including unknown values, takes both spans.
        if (viewType == TYPE_GRIDE) {
            // 占的份数，一共两份
            spanCount = 1;
        } else {
            spanCount = 2;
        }
    }

}
