/*
 * Formats chart values as text with exactly one decimal place followed by " %".
 */
package com.nordano.roomtemperaturecloud.utils.pieChartFormatter;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * 环形图扇区上的数值显示为百分比, 如 37.5 显示 "37.5 %"
 */
public class PercentFormatter extends ValueFormatter {
    /**
     * Keeps at least one integer digit and exactly one decimal. So 0.04 gives "0.0", and 1234.56
     * gives "1,234.6" where the locale groups with commas.
     */
    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");
    /**
     * pieChart 是数值已按百分比给出的环形图 (setUsePercentValues(false))
     */
    public PercentFormatter(PieChart pieChart) {
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }
}
