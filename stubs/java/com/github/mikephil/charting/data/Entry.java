/*
 * Part of the stand-in for the MPAndroidChart library (not served by any registry): the members
 * PieChartFragment calls. It draws plain arcs, not the real renderer.
 */
package com.github.mikephil.charting.data;

public class Entry {
    private final float y;

    public Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
