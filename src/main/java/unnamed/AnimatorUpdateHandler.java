/*
 * Routes one animator update callback to one of four behaviours chosen by kind, using first and
 * second as that behaviour's untyped arguments. Kind 0 copies the animated float as elevation onto
 * a drawable, and onto the app bar's own drawable when that is also elevated. Kind 1 redraws an
 * animated drawable when its settings allow. Kind 2 hands the animator to a sink, wrapped by the
 * error reporter. Any other kind invalidates the parent view of a wrapped view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Iterator;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener
{
    /**
     * Selects the branch in onAnimationUpdate. The runtime types of first and second must match
     * that branch, or its casts throw ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    
    public AnimatorUpdateHandler(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    
    @Override
    public final void onAnimationUpdate(final ValueAnimator animator) {
        switch (this.kind) {
            default: {
                ((View)((ViewWrapper)((NotificationParams)this.first).payload).view.getParent()).invalidate();
                return;
            }
            case 2: {
                final ValueSink sink = (ValueSink)this.first;
                final UpdateTarget target = (UpdateTarget)this.second;
                sink.accept(ErrorReporter.wrap(new MultiCaseLambda(1, target, animator)));
                return;
            }
            case 1: {
                final Drawable drawable = (AnimatedDrawable)this.first;
                final AnimationSettings settings = (AnimationSettings)this.second;
                // The drawable is redrawn only when the animator is enabled, mode is non-zero and
                // the drawable is visible, so a hidden drawable is not invalidated on every frame.
                if (settings.isAnimatorEnabled(true) && settings.mode != 0 && drawable.isVisible()) {
                    drawable.invalidateSelf();
                }
                return;
            }
            case 0: {
                final AppBarLayout appBarLayout = (AppBarLayout)this.first;
                final ElevatedDrawable elevatedDrawable = (ElevatedDrawable)this.second;
                final int ignored = AppBarLayout.B;
                // Kind 0 needs an animator that produces Float values; any other value type fails
                // this cast.
                final float floatValue = (Float)animator.getAnimatedValue();
                elevatedDrawable.setElevation(floatValue);
                final Drawable x = appBarLayout.x;
                if (x instanceof ElevatedDrawable) {
                    ((ElevatedDrawable)x).setElevation(floatValue);
                }
                final Iterator iterator = appBarLayout.r.iterator();
                // Both app bar collections must be empty here. Any element makes the method throw
                // the error built from that iterator.
                if (iterator.hasNext()) {
                    throw ErrorFactory.unexpectedElement(iterator);
                }
                final Iterator iterator2 = appBarLayout.s.iterator();
                if (iterator2.hasNext()) {
                    throw ErrorFactory.unexpectedElement(iterator2);
                }
                return;
            }
        }
    }
}
