/*
 * Porter-Duff colour filter that applies the given colour with the given blend mode and adds
 * nothing to its parent.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class TintColorFilter extends PorterDuffColorFilter {
    public TintColorFilter(int uint, PorterDuff.Mode mode) {
        super(uint, mode);
    }
}
