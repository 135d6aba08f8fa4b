/*
 * One day of a terminal's week history. Max, min and avg are separate boxed values, so a missing
 * one is null. Nothing here enforces min ≤ avg ≤ max; that ordering comes only from the server.
 */
package com.nordano.roomtemperaturecloud.bean;

/**
 * 终端近7天每天的最高、最低、平均温度, es 为当天的时间
 */
public class DeviceWeekHistoryBean {
    private Long es;
    private Double max;
    private Double min;
    private Double avg;

    public Long getEs() {
        return es;
    }

    public void setEs(Long es) {
        this.es = es;
    }

    public Double getMax() {
        return max;
    }

    public void setMax(Double max) {
        this.max = max;
    }

    public Double getMin() {
        return min;
    }

    public void setMin(Double min) {
        this.min = min;
    }

    public Double getAvg() {
        return avg;
    }

    public void setAvg(Double avg) {
        this.avg = avg;
    }
}
