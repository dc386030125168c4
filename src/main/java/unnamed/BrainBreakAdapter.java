/*
 * Builds the rows of a home-feed module list from one HomeFeedData snapshot and registers a view
 * holder factory for each row layout. buildItems appends at most one bumpie row, picked by the
 * bumpie state's subtype, then an optional babble row and an optional tools row, always in that
 * order. Each layout id used there needs a matching registration in registerFactories, where every
 * BrainBreakHolderFactory receives this adapter and an index from 0 to 5. The callback fields are
 * public so those holders can reach them through the adapter. When attached, the adapter turns off
 * nested scrolling, overscroll and clipping on its RecyclerView.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregnancytracker.R;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BrainBreakAdapter extends BaseDiffAdapter {
    public final Function0 onBabbleRequested;
    public final Function3 onBumpieBind;
    public final Function0 onBumpieSkip;
    public final Function2 onBumpieSubmit;
    public final Function1 onDismiss;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function1 onItemSelected;
    public final Function0 onToolsRequested;

    /**
     * The parameters come in a different order from the field declarations, so positional callers
     * must follow this list. Only the context goes to the base class.
     */
    public BrainBreakAdapter(Context context, Function1 onItemClick, Function1 onItemLongClick, Function1 onItemSelected, Function2 onBumpieSubmit, Function0 onBumpieSkip, Function3 onBumpieBind, Function0 onToolsRequested, Function0 onBabbleRequested, Function1 onDismiss) {
        super(context);
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onItemSelected = onItemSelected;
        this.onBumpieSubmit = onBumpieSubmit;
        this.onBumpieSkip = onBumpieSkip;
        this.onBumpieBind = onBumpieBind;
        this.onToolsRequested = onToolsRequested;
        this.onBabbleRequested = onBabbleRequested;
        this.onDismiss = onDismiss;
    }

    @Override
    public final void buildItems(final List listBuilder, Object data) {
        // data must be a HomeFeedData, otherwise the cast throws. The two loyalty flags read here
        // go to every row except the babble row, which receives the whole snapshot instead.
        HomeFeedData homeFeedData = (HomeFeedData) data;
        final List tools = homeFeedData.getTools();
        boolean isLoyaltyProgramUserOptedIn = homeFeedData.isLoyaltyProgramUserOptedIn();
        boolean isLoyaltyProgramEnabled = homeFeedData.isLoyaltyProgramEnabled();
        WeekBumpieState bumpieState = homeFeedData.getBumpieState();
        // A null bumpie state adds no bumpie row. Each of the four subtypes maps to its own layout
        // and item class. Any other subtype reaches Errors.noWhenBranchMatched and returns, so
        // neither the babble row nor the tools row is added.
        if (bumpieState != null) {
            ListItem5 bumpieItem;
            if (bumpieState instanceof WithPreviousBumpie) {
                bumpieItem = new BumpieCreateWithPreviousItem(R.layout.view_holder_brain_break_bumpie_create_with_previously_taken_bumpie, (WithPreviousBumpie) bumpieState, isLoyaltyProgramEnabled, isLoyaltyProgramUserOptedIn);
            } else if (bumpieState instanceof WithoutPreviousBumpie) {
                bumpieItem = new ListItem(R.layout.view_holder_brain_break_bumpie_create_without_previously_taken_bumpie, (WithoutPreviousBumpie) bumpieState, isLoyaltyProgramEnabled, isLoyaltyProgramUserOptedIn);
            } else if (bumpieState instanceof WithPreviousBumpie2) {
                bumpieItem = new BumpieState2(R.layout.view_holder_brain_break_bumpie_image_with_previously_taken_bumpie, (WithPreviousBumpie2) bumpieState, isLoyaltyProgramEnabled, isLoyaltyProgramUserOptedIn);
            } else {
                if (!(bumpieState instanceof WithoutPreviousBumpie2)) {
                    Errors.noWhenBranchMatched();
                    return;
                }
                bumpieItem = new KeyedValue(R.layout.view_holder_brain_break_bumpie_image_without_previously_taken_bumpie, (WithoutPreviousBumpie2) bumpieState, isLoyaltyProgramEnabled, isLoyaltyProgramUserOptedIn);
            }
            listBuilder.add(bumpieItem);
        }
        // Example: a WithoutPreviousBumpie state, no babble game state and three tools give two
        // rows: the create-without-previous bumpie row, then the tools row.
        if (homeFeedData.getBabbleGameState() != null) {
            listBuilder.add(new BabbleModuleItem(homeFeedData));
        }
        // An empty tool list leaves out the tools row. Because this is the last step, the early
        // return skips nothing else.
        if (tools.isEmpty()) {
            return;
        }
        listBuilder.add(new CardsState(R.layout.view_holder_brain_break_tools_module, tools, isLoyaltyProgramEnabled, isLoyaltyProgramUserOptedIn));
    }

    @Override
    public final void registerFactories(ViewFactoryMap factoryMap) {
        // Each layout id gets its own factory with a distinct index. A row layout added in
        // buildItems has no factory until it is also registered here.
        factoryMap.register(new int[]{R.layout.view_holder_brain_break_bumpie_create_without_previously_taken_bumpie}, new BrainBreakHolderFactory(this, 0));
        factoryMap.register(new int[]{R.layout.view_holder_brain_break_bumpie_create_with_previously_taken_bumpie}, new BrainBreakHolderFactory(this, 1));
        factoryMap.register(new int[]{R.layout.view_holder_brain_break_bumpie_image_without_previously_taken_bumpie}, new BrainBreakHolderFactory(this, 2));
        factoryMap.register(new int[]{R.layout.view_holder_brain_break_bumpie_image_with_previously_taken_bumpie}, new BrainBreakHolderFactory(this, 3));
        factoryMap.register(new int[]{R.layout.view_holder_brain_break_tools_module}, new BrainBreakHolderFactory(this, 4));
        factoryMap.register(new int[]{R.layout.view_holder_brain_break_babble_module}, new BrainBreakHolderFactory(this, 5));
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Nested scrolling and overscroll are off. Clipping is off
        // so children drawn past their bounds or into padding stay visible.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
    }
}
