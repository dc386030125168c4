/*
 * Callbacks for a possibly null view being seen or going invisible.
 */
package unnamed;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public interface ImpressionListener {
    void onImpression(@Nullable View view);

    void onViewInvisible(@Nullable View view);
}
