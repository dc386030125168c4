/*
 * Supplies float values for a keyframe animation. Each value comes either from an installed value
 * callback or from the keyframe's cached start and end floats combined with the progress fraction.
 */
package unnamed;

import java.util.List;

public final class FloatKeyframeAnimation extends KeyframeAnimation {
    public FloatKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public final Object getInterpolatedValue(AnimationKeyframe keyframe, float f) {
        return Float.valueOf(interpolateValue(keyframe, f));
    }

    public final float getCurrentValue() {
        return interpolateValue(getCurrentKeyframe(), getInterpolatedProgress());
    }

    public final float interpolateValue(AnimationKeyframe keyframe, float f) {
        Float f2;
        // A keyframe missing either end gives 0 after a warning, without consulting the callback.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            ErrorReporter.warn("Missing values for keyframe.");
            return 0.0f;
        }
        ValueCallback valueCallback = this.valueCallback;
        // The callback receives the frame range, both values, the given fraction, linear progress
        // and the progress field. A null result falls through to the cached values.
        if (valueCallback != null && (f2 = (Float) valueCallback.getValue(keyframe.startFrame, keyframe.endFrame, (Float) keyframe.startValue, (Float) keyframe.endValue, f, getLinearProgress(), progress)) != null) {
            return f2.floatValue();
        }
        // -3987645.8f marks a cached value that has not been resolved yet
        if (keyframe.startValueFloat == -3987645.8f) {
            keyframe.startValueFloat = (Float) keyframe.startValue;
        }
        float startValue = keyframe.startValueFloat;
        if (keyframe.endValueFloat == -3987645.8f) {
            keyframe.endValueFloat = (Float) keyframe.endValue;
        }
        // The cache is filled once per keyframe, so later calls skip the unboxing.
        return GeometryUtils.lerp(startValue, keyframe.endValueFloat, f);
    }
}
