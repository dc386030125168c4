/*
 * Builds a view holder for an inflated view. The holder class is chosen by the type number fixed
 * at construction, and the holder is handed renderers and sources from the owning
 * StageDetailsSummaryDelegate. Type 0 yields a HighlightHeaderViewHolder, type 1 a LabelBinder,
 * and any other value a ModuleViewHolder.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewHolderFactory4 implements Function1 {
    public final int type;
    public final StageDetailsSummaryDelegate owner;

    public ViewHolderFactory4(StageDetailsSummaryDelegate stageDetailsSummaryDelegate, int i) {
        this.type = i;
        this.owner = stageDetailsSummaryDelegate;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.type;
        StageDetailsSummaryDelegate stageDetailsSummaryDelegate = this.owner;
        View view = (View) obj;
        switch (i) {
            case 0:
                // getClass() throws NullPointerException for a null view before any holder is
                // created.
                view.getClass();
                return new HighlightHeaderViewHolder(view, stageDetailsSummaryDelegate.summaryRenderer);
            case 1:
                view.getClass();
                return new LabelBinder(view, stageDetailsSummaryDelegate.itemSource);
            // Every type other than 0 and 1, negatives included, lands here.
            default:
                view.getClass();
                return new ModuleViewHolder(view, stageDetailsSummaryDelegate.detailRenderer, stageDetailsSummaryDelegate.contentBinder, stageDetailsSummaryDelegate.summaryRenderer);
        }
    }
}
