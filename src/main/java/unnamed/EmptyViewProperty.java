/*
 * FractionProperty whose applyFraction ignores the fraction and leaves the view unchanged.
 */
package unnamed;

import android.view.View;

public final class EmptyViewProperty extends FractionProperty {

    @Override
    public final void applyFraction(View view, float f) {
    }
}
