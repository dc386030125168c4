/*
 * Interpolator that produces a bounce: a cosine oscillation whose amplitude shrinks as the input
 * advances. Only the no-argument constructor is public, and it fixes 3 bounces and a dampening of
 * 1.0.
 */
package com.fenvetix.pregbaby.util.customview;

import android.view.animation.Interpolator;

public class BetterBounceInterpolator implements Interpolator {

    private int bounces;
    private double dampening;

    public BetterBounceInterpolator() {
        this(3);
    }

    private BetterBounceInterpolator(int bounces) {
        this(bounces, 1.0);
    }

    private BetterBounceInterpolator(int bounces, double dampening) {
        this.bounces = bounces;
        this.dampening = dampening;
    }

    private double dampedBounce(double percent) {
        return 1 - (2 * percent * (1 - percent) * dampening + percent * percent);
    }

    @Override
    public float getInterpolation(float input) {
        double coordInput = input;
        double fireworkFactor = Math.abs(Math.cos(10.0f * input * bounces / Math.PI));
        // With dampening 1.0, dampedBounce(p) equals (1 − p)², so the result is 1 −
        // |cos(30·input/π)|·(1 − input)². That gives 0 at input 0 and 1 at input 1.
        return (float) (1 - fireworkFactor * dampedBounce(coordInput));
    }
}
