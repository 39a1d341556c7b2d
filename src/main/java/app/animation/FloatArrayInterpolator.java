/*
 * Maps an input fraction to an output by linear interpolation between evenly spaced sample values,
 * clamping inputs at or beyond the ends to 0 and 1.
 */
package app.animation;

import android.view.animation.Interpolator;

public abstract class FloatArrayInterpolator implements Interpolator {

    public final float[] values;

    public final float step;

    public FloatArrayInterpolator(float[] values) {
        this.values = values;
        step = 1.0f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float v) {

        if (v >= 1) return 1;

        if (v <= 0) return 0;

        final float[] values = this.values;

        // Example: with 5 values and v=0.6, i is 2 and v becomes (0.6-0.5)/0.25=0.4 between
        // values[2] and values[3].
        final int i = Math.min((int) (v * (values.length - 1)), values.length - 2);

        final float stepValue = step;

        float valueFrom = values[i];
        v -= i * stepValue;
        v /= stepValue;
        return valueFrom + v * (values[i + 1] - valueFrom);

    }
}
