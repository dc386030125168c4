/*
 * Binds offset list items, setting the container's bottom margin from the item's hasOffset flag
 * before binding the item's content.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class OffsetViewHolder extends BaseViewHolder2 {
    public final int offsetPx;

    public OffsetViewHolder(View view, ActionDispatcher dispatcher, ItemBehavior behavior) {
        super(view, dispatcher, behavior);
        view.getClass();
        dispatcher.getClass();
        Context context = view.getContext();
        context.getClass();
        // Computed once in the constructor from this view's context and reused on every bind.
        offsetPx = CommonUtils2.dpToPx(24, context);
    }

    @Override
    public final void bindItem(ListItem5 item, int position) {
        OffsetItem offset = (OffsetItem) item;
        offset.getClass();
        int bottomMargin;
        if (offset.hasOffset) {
            bottomMargin = offsetPx;
        } else {
            // Without an offset the margin is the negative of the inherited defaultOffset, for
            // example -12 when defaultOffset is 12.
            bottomMargin = -defaultOffset;
        }

        AppHelpers3.setViewMargins(container, 0, 0, 0, bottomMargin, 7);
        bindContent(offset);
    }
}
