/*
 * Function from a View to a view holder for GrowthTrackerAndIsItSafeAdapter, its kind fixed at
 * construction: variant 0 asks the adapter for an ad view holder, and any other value builds a
 * MultiTypeViewHolder4 with the adapter's item and ad click handlers.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewMapper implements Function1 {
    public final int variant;
    public final GrowthTrackerAndIsItSafeAdapter adapter;

    public ViewMapper(GrowthTrackerAndIsItSafeAdapter adapter, int variant) {
        this.variant = variant;
        this.adapter = adapter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int variant = this.variant;
        GrowthTrackerAndIsItSafeAdapter adapter = this.adapter;
        View view = (View) obj;
        switch (variant) {
            case 0:
                return adapter.createAdViewHolder(view);
            default:
                return new MultiTypeViewHolder4(view, (Function1) adapter.onItemClick, (Function1) adapter.onAdClick);
        }
    }
}
