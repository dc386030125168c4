/*
 * A strategy for applying a float translation to a View, leaving how it is applied to the
 * implementations.
 */
package unnamed;

import android.view.View;

public interface ViewTranslationSetter {
    void setTranslation(View view, float f);
}
