/*
 * List row holder for a contraction entry: binding shows the contraction's duration, the time
 * since the previous contraction's start and an interval description, and switches elevation and
 * background to mark selection. Clicks and long clicks on the row go, together with this holder,
 * to the two handlers given at construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.fenvetix.pregnancytracker.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ItemViewHolder3 extends BaseViewHolder {
    public final ContractionItemBinding binding;
    /**
     * Background captured from the layout at construction, restored whenever the row is bound
     * unselected.
     */
    public final Drawable defaultBackground;
    /**
     * Computed on first use through DebugMessageSupplier2, which happens only when a selected row
     * is bound.
     */
    public final Lazy highlightElevation;
    public final int highlightColor = R.color.colorControlHighlight;

    public ItemViewHolder3(ContractionItemBinding binding, kotlin.jvm.functions.Function1 intentHandler, kotlin.jvm.functions.Function1 intentHandler2) {
        super(binding.root, null);
        // getClass() on each handler throws NullPointerException at construction if either is
        // null.
        intentHandler.getClass();
        intentHandler2.getClass();
        this.binding = binding;
        this.defaultBackground = binding.root.getBackground();
        this.highlightElevation = LazyKt.lazy(new DebugMessageSupplier2(this, 18));
        this.itemView.setOnClickListener(new ClickDispatcher(25, this, intentHandler));
        this.itemView.setOnLongClickListener(new LongClickHandler(1, this, intentHandler2));
    }

    @Override
    public final void bindItem(ListItem5 listItem2, int i) {
        // The cast requires that only ContractionListItem instances are bound here; any other
        // ListItem5 throws ClassCastException.
        ContractionListItem contractionListItem = (ContractionListItem) listItem2;
        contractionListItem.getClass();
        ContractionItemBinding binding = this.binding;
        TextView textView = binding.durationText;
        Contraction contraction = contractionListItem.contraction;
        Context context = CoroutineLauncher.contextOf(this);
        context.getClass();
        // Duration is endTime minus startTime of the same contraction.
        textView.setText(AppHelpers.formatDuration(context, contraction.endTime - contraction.startTime));
        TextView textView2 = binding.frequencyText;
        Context context2 = CoroutineLauncher.contextOf(this);
        Contraction contraction2 = contractionListItem.previousContraction;
        context2.getClass();
        // Frequency is measured start to start, e.g. starts at 1000 and 4000 give 3000; a
        // contraction with no previous one shows "-".
        textView2.setText(contraction2 == null ? "-" : AppHelpers.formatDuration(context2, contraction.startTime - contraction2.startTime));
        binding.intervalText.setText(AppHelpers.INSTANCE.describeInterval(contraction));
        boolean selected = contractionListItem.selected;
        View view = binding.root;
        // Both branches set elevation and background, so a recycled view never keeps the look of
        // an item it showed before.
        if (selected) {
            view.setElevation(((Number) this.highlightElevation.getValue()).floatValue());
            view.setBackgroundResource(this.highlightColor);
            return;
        }
        view.setElevation(0.0f);
        view.setBackground(this.defaultBackground);
    }
}
