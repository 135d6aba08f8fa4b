/*
 * One hourly point of a terminal's history. es, ca and cf are boxed, so a gap in the data arrives
 * as null and must be checked before unboxing.
 */
package com.nordano.roomtemperaturecloud.bean;

/**
 * 终端近24小时每小时的一条数据: 统计时间 es, 采集时间 ca, 温度 cf
 */
public class DeviceHourHistoryBean {
    private Long es;
    private Long ca;
    private Double cf;

    public Long getEs() {
        return es;
    }

    public void setEs(Long es) {
        this.es = es;
    }

    public Long getCa() {
        return ca;
    }

    public void setCa(Long ca) {
        this.ca = ca;
    }

    public Double getCf() {
        return cf;
    }

    public void setCf(Double cf) {
        this.cf = cf;
    }
}
