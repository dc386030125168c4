/*
 * Holds one Android Context, fixed at construction, for callers to read.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder {

    public final Context context;

    public ContextHolder(Context context) {

        this.context = context;
    }
}
