/*
 * One event class serves many messages: num selects the message kind, and the constructor used
 * decides which fields are filled. Fields a constructor does not set keep 0, 0.0 or null.
 */
package com.example.myself.jingangshi.model;

/**
 * EventBus 消息：num 区分事件类型，其余字段按事件类型携带数据
 * （15 项目、16 土地、17 土地详情：经度、纬度、对象；21 切换城市：城市ID、纬度、经度）。
 */
public class MessageEvent {
    private int num;
    private String message;
    private double log;
    private double lat;
    private int changeCityId;
    private XiangmuBean.RowsBean rows;
    private TudiBean.RowsBean rowsBean;
    private TudiDetailsBean body;

    public MessageEvent(int num, String message) {
        this.num = num;
        this.message = message;
    }

    /**
     * This constructor takes lat before log, the reverse of the three payload constructors below,
     * so swapped coordinates still compile without error.
     */
    public MessageEvent(int num, int changeCityId, double lat, double log) {
        this.num = num;
        this.changeCityId = changeCityId;
        this.lat = lat;
        this.log = log;
    }

    /**
     * These three overloads differ only by payload type, so a bare null payload is ambiguous and
     * will not compile without a cast.
     */
    public MessageEvent(int num, double log, double lat, XiangmuBean.RowsBean rows) {
        this.num = num;
        this.log = log;
        this.lat = lat;
        this.rows = rows;
    }

    public MessageEvent(int num, double log, double lat, TudiBean.RowsBean rowsBean) {
        this.num = num;
        this.log = log;
        this.lat = lat;
        this.rowsBean = rowsBean;
    }

    public MessageEvent(int num, double log, double lat, TudiDetailsBean body) {
        this.num = num;
        this.log = log;
        this.lat = lat;
        this.body = body;
    }

    public int getNum() {
        return num;
    }

    public String getMessage() {
        return message;
    }

    public double getLog() {
        return log;
    }

    public double getLat() {
        return lat;
    }

    public int getChangeCityId() {
        return changeCityId;
    }

    public XiangmuBean.RowsBean getRows() {
        return rows;
    }

    public TudiBean.RowsBean getRowsBean() {
        return rowsBean;
    }

    public TudiDetailsBean getBody() {
        return body;
    }
}
