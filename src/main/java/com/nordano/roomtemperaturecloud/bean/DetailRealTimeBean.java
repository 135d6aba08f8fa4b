/*
 * Holds one terminal's real-time reading as read from the server. Every field is boxed, so any
 * value the server leaves out stays null.
 */
package com.nordano.roomtemperaturecloud.bean;

/**
 * 终端的一条实时数据: 地址 v_aa + am, 单位 iz, 温度 cf, 采集时间 ca, 趋势 trend (1 上升, -1 下降, 0 持平)
 */
public class DetailRealTimeBean {
    private String id;
    private String v_aa;
    private String am;
    private String iz;
    /**
     * A boxed Double: unboxing a missing reading into a double throws NullPointerException, so
     * check it for null first.
     */
    private Double cf;
    /**
     * A time held as a Long; when absent it is null, not 0.
     */
    private Long ca;
    /**
     * Null when absent, which is distinct from the value 0.
     */
    private Integer trend;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getV_aa() {
        return v_aa;
    }

    public void setV_aa(String v_aa) {
        this.v_aa = v_aa;
    }

    public String getAm() {
        return am;
    }

    public void setAm(String am) {
        this.am = am;
    }

    public String getIz() {
        return iz;
    }

    public void setIz(String iz) {
        this.iz = iz;
    }

    public Double getCf() {
        return cf;
    }

    public void setCf(Double cf) {
        this.cf = cf;
    }

    public Long getCa() {
        return ca;
    }

    public void setCa(Long ca) {
        this.ca = ca;
    }

    public Integer getTrend() {
        return trend;
    }

    public void setTrend(Integer trend) {
        this.trend = trend;
    }
}
