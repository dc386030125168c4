/*
 * Builds an ObjectAnimator that sets a target's property from points along a Path, with no
 * TypeConverter.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.util.Property;

public abstract class AnimatorUtils {

    public static <T, V> ObjectAnimator animatePath(T t, Property<T, V> property, Path path) {
        return ObjectAnimator.ofObject(t, property, null, path);
    }
}
