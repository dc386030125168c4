/*
 * A TypedHolder whose behaviour depends on styleType. Type 1 reads base and highlight colours from
 * styled attributes into the ShimmerStyle target. Any other type marks the style alpha-only at
 * construction and falls back to the parent's attribute handling. finish returns this same object.
 */
package unnamed;

import android.content.res.TypedArray;

public final class ThemedStyleApplier extends TypedHolder {
    public final int styleType;

    public ThemedStyleApplier(int i) {
        super(7);
        this.styleType = i;
        switch (i) {
            case 1:
                break;
            default:
                ((ShimmerStyle) this.target).alphaOnly = true;
                return;
        }
    }

    @Override
    public final TypedHolder finish() {
        return this;
    }

    @Override
    public TypedHolder applyAttributes(TypedArray typedArray) {
        switch (this.styleType) {
            case 1:
                ShimmerStyle style = (ShimmerStyle) this.target;
                // The parent's attributes are applied first, so these colour reads override
                // anything it set.
                super.applyAttributes(typedArray);
                // Only the RGB bits come from the attribute. For example, a base of 0x80FFFFFF
                // with an attribute colour of 0xFF112233 becomes 0x80112233.
                if (typedArray.hasValue(2)) {
                    // Take the new RGB but keep the existing alpha
                    style.baseColor = typedArray.getColor(2, style.baseColor) & 16777215 | (style.baseColor & -16777216);
                }
                if (typedArray.hasValue(12)) {
                    // The highlight colour is taken whole, alpha included.
                    style.highlightColor = typedArray.getColor(12, style.highlightColor);
                }
                return this;
            default:
                return super.applyAttributes(typedArray);
        }
    }
}
