/*
 * Drives one looping animation of animationFraction from 0 to 1 and resets every indicator segment
 * to the first indicator color and half the configured thickness. ensureAnimator creates the
 * ObjectAnimator lazily. clear2 resets the segments and starts it, release refreshes its duration
 * and resets the segments without starting, and prepare cancels it.
 */
package unnamed;

import android.animation.ObjectAnimator;

import java.util.ArrayList;

public final class FractionAnimationController extends StoreHelper {

    public final IndicatorSpec config;
    public final AnimationHelper animationHelper;
    public ObjectAnimator animator;
    public float fraction;
    public boolean updated;
    public int state;
    public static final AnimatorProperty fractionProperty = new AnimatorProperty("animationFraction", 17, Float.class);

    public FractionAnimationController(IndicatorSpec config) {
        super(3);
        this.state = 1;
        this.config = config;
        this.animationHelper = new AnimationHelper(1);
    }

    @Override
    public final void prepare() {
        ObjectAnimator current = this.animator;
        if (current != null) {
            current.cancel();
        }
    }

    @Override
    public final void attach(TintDelegate callback) {
    }

    @Override
    public final void release() {
        this.ensureAnimator();
        // Recomputed here so a changed durationScale takes effect: a scale of 1.5 gives (long)
        // 499.5, which is 499 ms.
        this.animator.setDuration((long) (this.config.durationScale * 333.0F));
        this.updateTargets();
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void clear2() {
        this.ensureAnimator();
        this.updateTargets();
        this.animator.start();
    }

    @Override
    public final void load() {
    }

    public final void ensureAnimator() {
        if (this.animator == null) {
            // A null interpolator means linear, and a repeat count of -1 repeats without end, so
            // the fraction sweeps 0 to 1 until cancelled.
            this.animator = ObjectAnimator.ofFloat(
                    this, fractionProperty, new float[]{0.0F, 1.0F});
            this.animator.setDuration((long) (this.config.durationScale * 333.0F));
            this.animator.setInterpolator(null);
            this.animator.setRepeatCount(-1);
            this.animator.addListener(new DetachedAnimatorCallback(this, 12));
        }

    }

    public final void updateTargets() {
        this.updated = true;
        this.state = 1;
        // store must be an ArrayList of IndicatorSegment, or the cast fails.
        for (IndicatorSegment segment : (ArrayList<IndicatorSegment>) this.store) {
            segment.color = this.config.indicatorColors[0];
            segment.halfThickness = this.config.thickness / 2;
        }

    }
}
