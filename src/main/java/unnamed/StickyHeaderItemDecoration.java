/*
 * Keeps the first attached StageNavViewHolder flush with the RecyclerView's bottom edge while its
 * laid-out bottom sits above that edge. It does this by shifting the item down with translationY
 * on every draw pass.
 */
package unnamed;

import kotlin.sequences.Sequence;
import androidx.core.view.ViewGroupKt;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.sequences.TransformingSequence;
import java.util.Iterator;

public final class StickyHeaderItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        canvas.getClass();
        recyclerView.getClass();
        state.getClass();
        Sequence<View> childViews = ViewGroupKt.getChildren(recyclerView);
        ReferenceDispatcher2 toViewHolder = new ReferenceDispatcher2(1, recyclerView, RecyclerView.class, "getChildViewHolder", "getChildViewHolder(Landroid/view/View;)Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", 0, 2);
        // The sequence is lazy, so getChildViewHolder runs only on children up to the first
        // StageNavViewHolder, in child order.
        TransformingSequence sequence = new TransformingSequence<>(childViews, toViewHolder);
        Iterator iterator = sequence.iterator();
        // find the first view holder that is a StageNavViewHolder
        Object next;
        do {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }
            next = iterator.next();
        } while (!(next instanceof StageNavViewHolder));
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) next;
        // When no StageNavViewHolder is attached, nothing is changed.
        if (viewHolder != null) {
            float itemBottom = viewHolder.itemView.getBottom();
            float parentBottom = recyclerView.getHeight();
            View itemView = viewHolder.itemView;
            // A view that already reaches past the bottom gets no shift.
            if (itemBottom > parentBottom) {
                itemView.setTranslationY(0.0f);
                return;
            }
            // getBottom ignores translation, so the offset stays stable across passes. With height
            // 1000 and bottom 700 it is 300 every time.
            float offset = parentBottom - itemBottom;
            if (offset != itemView.getTranslationY()) {
                viewHolder.itemView.setTranslationY(offset);
                return;
            }
        }
    }
}
