/*
 * Returns a view's Z value, which is its elevation plus translationZ.
 */
package unnamed;

import android.view.View;

public abstract class ViewElevationUtil {
    public static final float getElevation(View view) {
        return view.getZ();
    }
}
