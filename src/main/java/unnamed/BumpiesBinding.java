package unnamed;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView;
import com.google.android.material.chip.ChipGroup;

/**
 * Binding of the bumpie gallery (fragment_bumpies): the trimester filter chips, the loyalty charm,
 * the week grid and the take-a-bumpie widget's own binding. The fragment finds the views itself
 * and passes its variant.
 */
public final class BumpiesBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;
    @NonNull
    public final ChipGroup chipGroup;
    @NonNull
    public final LoyaltyCharmView loyaltyIndicator;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final ViewBinding widget;
    public final int variant;

    public BumpiesBinding(@NonNull NestedScrollView rootView, @NonNull ChipGroup chipGroup,
            @NonNull LoyaltyCharmView loyaltyIndicator, @NonNull RecyclerView recycler,
            @NonNull ViewBinding widget, int variant) {
        this.rootView = rootView;
        this.chipGroup = chipGroup;
        this.loyaltyIndicator = loyaltyIndicator;
        this.recycler = recycler;
        this.widget = widget;
        this.variant = variant;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
