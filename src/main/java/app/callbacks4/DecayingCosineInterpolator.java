/*
 * Maps animation progress t to 1 − cos(t·frequency)·e^(−t/timeConstant), which starts at 0 and
 * swings around 1 with a shrinking amplitude.
 */
package app.callbacks4;

import android.view.animation.Interpolator;

public final class DecayingCosineInterpolator implements Interpolator {
    public double timeConstant;
    public double frequency;

    @Override
    public final float getInterpolation(float input) {
        double t = input;
        return (float) ((Math.cos(t * this.frequency) * Math.pow(Math.E, -t / this.timeConstant) * (-1.0d)) + 1.0d);
    }
}
