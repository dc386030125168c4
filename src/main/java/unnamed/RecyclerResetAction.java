/*
 * For every kind value, casts the holder's binding to LayoutBinding2 and its firstView to
 * RecyclerView, calls T on it and returns Unit.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RecyclerResetAction implements Function0 {
    public final int kind;
    public final MultiTypeViewHolder4 holder;

    public RecyclerResetAction(MultiTypeViewHolder4 holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        var kind = this.kind;
        var holder = this.holder;
        // The three branches are identical, so kind does not change the outcome; a binding of any
        // other type throws ClassCastException at the cast.
        switch (kind) {
            case 0:
                ((RecyclerView) ((LayoutBinding2) holder.binding).firstView).T();
                return Unit.INSTANCE;
            case 1:
                ((RecyclerView) ((LayoutBinding2) holder.binding).firstView).T();
                return Unit.INSTANCE;
            default:
                ((RecyclerView) ((LayoutBinding2) holder.binding).firstView).T();
                return Unit.INSTANCE;
        }
    }
}
