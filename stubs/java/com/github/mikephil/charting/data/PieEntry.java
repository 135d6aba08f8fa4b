/*
 * Part of the stand-in for the MPAndroidChart library (not served by any registry): the members
 * PieChartFragment calls. It draws plain arcs, not the real renderer.
 */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    /** The stand-in draws no entry labels. */
    public PieEntry(float value, String label) {
        super(value);
    }
}
