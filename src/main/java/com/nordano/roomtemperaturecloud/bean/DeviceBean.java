/*
 * Latest reading of one terminal: temperature cf and time ca. Both are boxed, so each is null when
 * the server sends none.
 */
package com.nordano.roomtemperaturecloud.bean;

/**
 * 终端的最新一条数据
 */
public class DeviceBean {
    private Double cf;
    private Long ca;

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
}
