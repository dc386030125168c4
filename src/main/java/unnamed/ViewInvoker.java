/*
 * Kotlin one-argument function that turns a View into a view holder for HomeFeedAdapter2, chosen
 * by kind. Kind 0 builds a ChecklistSectionViewHolder from the adapter's factory, decorator and
 * listener, kind 1 builds a PageRowHolder with the adapter's page view id, and any other kind
 * delegates to the adapter's createAdViewHolder.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewInvoker implements Function1 {
    public final int kind;
    public final HomeFeedAdapter2 source;

    public ViewInvoker(HomeFeedAdapter2 homeFeedAdapter2, int i) {
        this.kind = i;
        this.source = homeFeedAdapter2;
    }

    private Object createPageViewHolder(View v) {
        v.getClass();
        return new PageRowHolder(v, this.source.pageViewId);
    }

    private Object createAdViewHolder(View it) {
        it.getClass();
        HomeFeedAdapter2 homeFeedAdapter2 = this.source;
        return homeFeedAdapter2.createAdViewHolder(it);
    }

    @Override
    public final Object invoke(Object p0) {
        // The argument is cast to View without a check, so any input that is not a View throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return createChecklistSectionViewHolder(this.source, (View) p0);
            case 1:
                return createPageViewHolder((View) p0);
            default:
                return createAdViewHolder((View) p0);
        }
    }

    private static ChecklistSectionViewHolder createChecklistSectionViewHolder(HomeFeedAdapter2 homeFeedAdapter2, View v) {
        v.getClass();
        // itemDecorator is cast to Function3 here, so it must implement that interface when this
        // runs.
        return new ChecklistSectionViewHolder(v, homeFeedAdapter2.viewHolderFactory, (Function3) homeFeedAdapter2.itemDecorator, homeFeedAdapter2.listener);
    }
}
