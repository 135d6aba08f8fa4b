/*
 * Summary for one navigation node, carrying avg, max and min temperatures plus the time es. Every
 * field is boxed and has only a plain getter and setter, so values appear exactly as set, and
 * absent ones read as null.
 */
package com.nordano.roomtemperaturecloud.bean;

/**
 * 导航节点下所有终端最新温度的平均、最高、最低值和统计时间
 */
public class NavigationTemRecentBean {
    private Double avg;
    private Double max;
    private Double min;
    private Long es;

    public Double getAvg() {
        return avg;
    }

    public void setAvg(Double avg) {
        this.avg = avg;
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

    public Long getEs() {
        return es;
    }

    public void setEs(Long es) {
        this.es = es;
    }
}
