/*
 * Animates one view from progress 0 to 1, or back again, based on wall-clock time. Each update
 * call advances progress by the nanoTime elapsed since the previous call, applies the optional
 * interpolator, and passes the result to the MotionTracker. The constructor adds the animator to
 * the holder's quinary list and runs a first update, and reverse switches the direction and speed.
 * When progress reaches its end, the view's tags are set or cleared and the animator is added to
 * the holder's senary list. While motion continues, the MotionLayout held in tertiary is
 * invalidated so another frame is drawn.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.graphics.Rect;
import android.view.animation.Interpolator;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.util.ArrayList;

public final class MotionAnimator {
    public final int clearTagKey;
    public final int timeTagKey;
    public final DependencyHolder holder;
    public final InterpolationCache cache;
    /**
     * Progress per millisecond is 1/duration, so 500 gives 0.002. A duration of 0 gives
     * Float.MAX_VALUE, so the first nonzero elapsed time clamps progress straight to its end.
     */
    public float speed;
    public float progress;
    public boolean reversing;
    public long lastTime;
    public final Rect rect;
    public final Interpolator interpolator;
    /**
     * A value of -1 means reverse keeps the forward speed.
     */
    public final int reverseDuration;
    public boolean persistent;
    public final MotionTracker pointsCollection;

    public MotionAnimator(DependencyHolder dependencyHolder, MotionTracker pointPositionCollection, int motionDuration, int reverseMotionDuration, int motionPersist, Interpolator interpolator, int timeTagKey, int clearTagKey) {
        super();
        this.cache = new InterpolationCache(23);
        this.reversing = false;
        this.rect = new Rect();
        this.persistent = false;
        this.holder = dependencyHolder;
        pointsCollection = pointPositionCollection;
        this.reverseDuration = reverseMotionDuration;
        this.lastTime = System.nanoTime();
        if (dependencyHolder.quinary == null) {
            dependencyHolder.quinary = new ArrayList();
        }
        ((java.util.ArrayList) dependencyHolder.quinary).add(this);
        this.interpolator = interpolator;
        this.timeTagKey = timeTagKey;
        this.clearTagKey = clearTagKey;
        // Only a motionPersist of 3 keeps a finished forward animation out of the senary list.
        if (motionPersist == 3) {
            this.persistent = true;
        }
        this.speed = motionDuration == 0 ? Float.MAX_VALUE : 1f / ((float) motionDuration);
        this.update();
    }

    public final void update() {
        float progress;
        TimeInterpolator interpolator;
        MotionTracker pointPositionCollection;
        long nanoTime;
        boolean stillMoving;
        if (this.reversing) {
            nanoTime = System.nanoTime();
            long elapsed = nanoTime - this.lastTime;
            this.lastTime = nanoTime;
            // Elapsed time is in nanoseconds, and 1e-06 turns it into milliseconds. For example,
            // 16,000,000 ns at speed 0.002 subtracts 0.032.
            this.progress -= (float) (elapsed * 1e-06) * this.speed;
            if (this.progress < 0f) {
                this.progress = 0f;
            }
            interpolator = this.interpolator;
            progress = interpolator == null ? this.progress : interpolator.getInterpolation(this.progress);
            pointPositionCollection = this.pointsCollection;
            stillMoving = pointPositionCollection.interpolate(progress, nanoTime, this.cache, pointPositionCollection.view);
            if (this.progress <= 0f) {
                if (this.timeTagKey != -1) {
                    this.pointsCollection.view.setTag(this.timeTagKey, (Long) System.nanoTime());
                }
                if (this.clearTagKey != -1) {
                    this.pointsCollection.view.setTag(this.clearTagKey, null);
                }
                ((ArrayList) this.holder.senary).add(this);
            }
            // Invalidate while progress is above 0 or the tracker reports it is still moving, so
            // frames keep coming.
            if (this.progress > 0f || stillMoving) {
                ((MotionLayout) this.holder.tertiary).invalidate();
            }
            return;
        }
        nanoTime = System.nanoTime();
        long elapsed = nanoTime - this.lastTime;
        this.lastTime = nanoTime;
        this.progress += (float) (elapsed * 1e-06) * this.speed;
        if (this.progress >= 1f) {
            this.progress = 1f;
        }
        interpolator = this.interpolator;
        progress = interpolator == null ? this.progress : interpolator.getInterpolation(this.progress);
        stillMoving = this.pointsCollection.interpolate(progress, nanoTime, this.cache, this.pointsCollection.view);
        if (this.progress >= 1f) {
            if (this.timeTagKey != -1) {
                this.pointsCollection.view.setTag(this.timeTagKey, (Long) System.nanoTime());
            }
            if (this.clearTagKey != -1) {
                this.pointsCollection.view.setTag(this.clearTagKey, null);
            }
            // Unlike in the reverse branch, a persistent animator is not added to senary when it
            // reaches 1.
            if (!this.persistent) {
                ((ArrayList) this.holder.senary).add(this);
            }
        }
        if (this.progress < 1f || stillMoving) {
            ((MotionLayout) this.holder.tertiary).invalidate();
        }
    }

    public final void reverse() {
        this.reversing = true;
        if (this.reverseDuration != -1) {
            float reverseSpeed = 1f / (float) this.reverseDuration;
            this.speed = this.reverseDuration == 0 ? Float.MAX_VALUE : reverseSpeed;
        }
        ((MotionLayout) this.holder.tertiary).invalidate();
        // Restart the clock so the first reversed update measures time from this call, not from
        // the last forward frame.
        this.lastTime = System.nanoTime();
    }
}
