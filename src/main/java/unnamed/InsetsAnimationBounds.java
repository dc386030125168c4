/*
 * Holds the lower and upper inset boxes of a window-insets animation. It is built either from two
 * boxes or by converting a platform WindowInsetsAnimation.Bounds through BoundsConverter.
 */
package unnamed;

import android.view.WindowInsetsAnimation;

public final class InsetsAnimationBounds {
    public final InsetsBox lowerBound;
    public final InsetsBox upperBound;

    public InsetsAnimationBounds(InsetsBox lowerBound, InsetsBox upperBound) {
        super();
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    public InsetsAnimationBounds(WindowInsetsAnimation.Bounds bounds) {
        super();
        this.lowerBound = BoundsConverter.getLowerBound(bounds);
        this.upperBound = BoundsConverter.getUpperBound(bounds);
    }

    @Override
    public final String toString() {
        // Produces text of the form Bounds{lower=... upper=...}, using each box's own toString.
        return "Bounds{lower=" + this.lowerBound + " upper=" + this.upperBound + '}';
    }
}
