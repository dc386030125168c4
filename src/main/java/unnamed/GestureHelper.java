/*
 * Wraps an Android GestureDetector built from a context and listener, with a null handler
 * argument.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;

public final class GestureHelper {
    public final GestureDetector detector;

    public GestureHelper(Context context, GestureDetector.OnGestureListener listener) {
        this.detector = new GestureDetector(context, listener, null);
    }
}
