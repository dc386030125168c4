/*
 * Forwards a drawable's callbacks to one target picked by kind. For kind 0 the target is a
 * TargetDrawable that invalidates, schedules and unschedules itself. For any other kind,
 * invalidation runs the target as a TargetRunnable, and scheduling calls are ignored.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class CallbackDelegate implements Drawable.Callback {

    public final int kind;
    public final Object target;

    public CallbackDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void scheduleAt(Drawable drawable, Runnable runnable, long when) {
    }

    private final void unscheduleAt(Drawable drawable, Runnable runnable) {
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        // The target must be of the type its kind implies, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((TargetDrawable) this.target).invalidateSelf();
                return;
            default:
                ((TargetRunnable) this.target).run();
        }
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        // Kinds other than 0 drop scheduling requests.
        switch (this.kind) {
            case 0:
                ((TargetDrawable) this.target).scheduleSelf(runnable, when);
                return;
            default:
        }
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        switch (this.kind) {
            case 0:
                ((TargetDrawable) this.target).unscheduleSelf(runnable);
        }
    }
}
