/*
 * Function that turns an inflated View into a view holder chosen by kind. Kind 0 builds an
 * IsItSafeCategoryHeaderViewHolder with the owner's onAdClick callback, kind 1 builds a
 * FeedItemViewHolder with onItemClick, and any other value defers to owner.createAdViewHolder.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewFactory5 implements Function1 {
    public final int kind;
    public final GrowthTrackerAndIsItSafeAdapter owner;

    public ViewFactory5(GrowthTrackerAndIsItSafeAdapter owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object object) {
        View view = (View) object;
        switch (this.kind) {
            case 0:
                return new IsItSafeCategoryHeaderViewHolder(view, (Function1) this.owner.onAdClick);
            case 1:
                return new FeedItemViewHolder(view, (Function1) this.owner.onItemClick);
            default:
                return this.owner.createAdViewHolder(view);
        }
    }
}
