/*
 * Keyframe source backed by one fixed keyframe, so it is never empty. The progress field caches
 * the last value seen: containsValue returns true only when it gets the same value again, and
 * otherwise stores the new one, e.g. 0.5 then 0.5 gives false then true. The list constructor
 * takes the first element and starts progress at -1.
 */
package unnamed;

import java.util.List;

public final class SingleKeyframeValue implements FloatRange {
    public float progress;
    public final Object keyframe;

    public SingleKeyframeValue(List keyframes) {
        this.progress = -1f;
        this.keyframe = (Keyframe) keyframes.get(0);
    }

    @Override
    public boolean isBelowValue(float progress) {
        // The progress argument is ignored; the result depends only on the keyframe's enabled
        // state.
        return !((Keyframe) this.keyframe).isEnabled();
    }

    @Override
    public float getMaxValue() {
        return ((Keyframe) this.keyframe).getMaxValue();
    }

    @Override
    public float getStep() {
        return ((Keyframe) this.keyframe).getStep();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean containsValue(float progress) {
        if (this.progress == progress) {
            return true;
        }
        this.progress = progress;
        return false;
    }

    @Override
    public Keyframe getDefaultValue() {
        return (Keyframe) this.keyframe;
    }

    public SingleKeyframeValue(ValueHolder keyframe, float progress) {
        this.keyframe = keyframe;
        this.progress = progress;
    }
}
