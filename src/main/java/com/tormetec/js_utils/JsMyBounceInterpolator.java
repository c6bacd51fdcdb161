package com.tormetec.js_utils;

import android.view.animation.Interpolator;

/**
 * A damped cosine: the value overshoots 1 and settles there. A smaller amplitude damps faster and
 * a higher frequency bounces more often.
 */
public class JsMyBounceInterpolator implements Interpolator {
    private double mAmplitude = 1;
    private double mFrequency = 10;

    public JsMyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}
