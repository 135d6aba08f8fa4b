/*
 * Part of the stand-in for the MPAndroidChart library (not served by any registry): the members
 * PieChartFragment calls. It draws plain arcs, not the real renderer.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    /** The stand-in draws no description or legend. */
    public void setEnabled(boolean enabled) {
    }
}
