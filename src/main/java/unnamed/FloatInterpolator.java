/*
 * Abstract Android interpolator that adds a no-argument computeValue for subclasses.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class FloatInterpolator implements Interpolator {
		public abstract float computeValue();
}
