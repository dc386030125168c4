/*
 * Static helper that sets an Outline's shape to a convex Path by calling the Outline directly.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Path;

import androidx.annotation.NonNull;

public abstract class OutlineCompat {

    public static void setConvexPath(@NonNull Outline outline, @NonNull Path path) {
        outline.setConvexPath(path);
    }
}
