/*
 * Creates the view holder for an inflated view of a recommended-products section, chosen by kind.
 * Kind 0 gives a card holder with the section's card state, kind 1 the section's ad holder, and
 * any other kind a hero holder with the section's hero state.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewFactoryFunction implements Function1 {
    public final int kind;
    public final RecommendedProductsSection section;

    public ViewFactoryFunction(RecommendedProductsSection section, int kind) {
        this.kind = kind;
        this.section = section;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        RecommendedProductsSection section = this.section;
        // The argument must be a View; anything else throws ClassCastException.
        View it = (View) obj;
        switch (kind) {
            case 0:
                return new CardViewHolder(it, section.cardState);
            case 1:
                return section.createAdViewHolder(it);
            default:
                return new HeroViewHolder(it, section.heroState);
        }
    }
}
