/*
 * Part of the stand-in for the MPAndroidChart library (not served by any registry): the members
 * PieChartFragment calls. It draws plain arcs, not the real renderer.
 */
package com.github.mikephil.charting.animation;

public class Easing {
    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float t) {
            return t < 0.5f ? 2 * t * t : -1 + (4 - 2 * t) * t;
        }
    };
}
