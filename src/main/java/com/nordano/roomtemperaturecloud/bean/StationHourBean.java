/*
 * One station's summary row: id and name aa, with avg, max and min temperatures. The numbers are
 * boxed, so a value missing from the reply stays null and must be checked before it is unboxed for
 * display or arithmetic.
 */
package com.nordano.roomtemperaturecloud.bean;

/**
 * 换热站下终端最新温度的平均、最高、最低值
 */
public class StationHourBean {
    private String id;
    private String aa;
    private Double avg;
    private Double max;
    private Double min;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAa() {
        return aa;
    }

    public void setAa(String aa) {
        this.aa = aa;
    }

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
}
