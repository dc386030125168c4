/*
 * A callback that applies a string value to a given View; each implementation decides how.
 */
package unnamed;

import android.view.View;

public interface ViewResolver {
    void resolve(View view, String value);
}
