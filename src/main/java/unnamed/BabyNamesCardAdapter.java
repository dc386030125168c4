/*
 * Feeds the baby-names card stack to a RecyclerView. buildItems turns each page object into an
 * item by its concrete type, and registerFactories ties each card layout id to a
 * BabyNamesViewHolderFactory case or to the shared layout-item factory. onAttachedToRecyclerView
 * then sets a recycling limit of zero for every registered layout. Each factory receives this
 * adapter, so the public callback fields stored by the constructor are within its reach.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.ui.nav.tools.babynames.landing.BabyNameSelectionReference;
import com.fenvetix.pregbaby.ui.nav.tools.babynames.landing.BabyNamesActivity;
import com.fenvetix.pregnancytracker.R;

import android.util.SparseArray;

import java.util.List;

/**
 * Turns each BabyNamesGamePage into one list item and maps every card layout to a view holder
 * factory. Views of these types are never kept for reuse.
 */
public final class BabyNamesCardAdapter extends AdsAwareAdapter {
    public final ReceiverDispatchFunction onReadMoreClick;
    public final ReceiverDispatchFunction3 onStartTutorialClick;
    public final ReceiverDispatchFunction3 onSkipTutorialClick;
    public final ReceiverDispatchFunction3 onReloadNamesClick;
    public final DispatchFunction6 onLinkClick;
    public final ReceiverDispatchFunction3 onRetryClick;
    public final ReceiverDispatchFunction onCardViewShown;
    public final BabyNameSelectionReference listener;
    public final ReceiverDispatchFunction3 onAdNotLoaded;

    /**
     * The two activity arguments go to the superclass; the remaining arguments fill the callback
     * fields in declaration order.
     */
    public BabyNamesCardAdapter(BabyNamesActivity babyNamesActivity, BabyNamesActivity babyNamesActivity2, ReceiverDispatchFunction receiverDispatchFunction, ReceiverDispatchFunction3 receiverDispatchFunction3, ReceiverDispatchFunction3 receiverDispatchFunction32, ReceiverDispatchFunction3 receiverDispatchFunction33, DispatchFunction6 dispatchFunction6, ReceiverDispatchFunction3 receiverDispatchFunction34, ReceiverDispatchFunction receiverDispatchFunction2, BabyNameSelectionReference babyNameSelectionReference, ReceiverDispatchFunction3 receiverDispatchFunction35) {
        super(babyNamesActivity, babyNamesActivity2);
        this.onReadMoreClick = receiverDispatchFunction;
        this.onStartTutorialClick = receiverDispatchFunction3;
        this.onSkipTutorialClick = receiverDispatchFunction32;
        this.onReloadNamesClick = receiverDispatchFunction33;
        this.onLinkClick = dispatchFunction6;
        this.onRetryClick = receiverDispatchFunction34;
        this.onCardViewShown = receiverDispatchFunction2;
        this.listener = babyNameSelectionReference;
        this.onAdNotLoaded = receiverDispatchFunction35;
    }

    @Override
    public final void buildItems(List<ListItem5> listBuilder, Object data) {
        ListItem5 item;
        BabyNamesGamePage nameFilterItem = (BabyNamesGamePage) data;
        // getClass() throws NullPointerException when data is null, before any type check.
        nameFilterItem.getClass();
        // Branches are tested in this order, so a page that matched several of these types would
        // take the first one.
        if (nameFilterItem instanceof BabyNameFilterState) {
            BabyNameFilterState babyNameFilterState = (BabyNameFilterState) nameFilterItem;
            item = new BabyNameCard(babyNameFilterState.babyName, babyNameFilterState.currentFilterGender);
        } else if (nameFilterItem instanceof Affirmation) {
            item = new BabyNameAffirmationItem(((Affirmation) nameFilterItem).affirmation);
        } else if (nameFilterItem instanceof TutorialStep) {
            // Each tutorial step gets its own layout, and every one of these ids is registered in
            // registerFactories.
            switch (((TutorialStep) nameFilterItem).type) {
                case Initial:
                    item = new AppUtils5.LayoutItem(R.layout.view_holder_baby_names_card_tutorial_1_initial);
                    break;
                case TapOrSwipe:
                    item = new AppUtils5.LayoutItem(R.layout.view_holder_baby_names_card_tutorial_2_tap_or_swipe);
                    break;
                case SwipeLeft:
                    item = new AppUtils5.LayoutItem(R.layout.view_holder_baby_names_card_tutorial_3_swipe_left);
                    break;
                case SwipeRight:
                    item = new AppUtils5.LayoutItem(R.layout.view_holder_baby_names_card_tutorial_4_swipe_right);
                    break;
                case SwipeUp:
                    item = new AppUtils5.LayoutItem(R.layout.view_holder_baby_names_card_tutorial_5_swipe_up);
                    break;
                case Final:
                    item = new AppUtils5.LayoutItem(R.layout.view_holder_baby_names_card_tutorial_6_final);
                    break;
                default:
                    ErrorThrower.throwNoWhenBranch();
                    return;
            }
        } else if (nameFilterItem instanceof Ad) {
            Waterfall waterfall = ((Ad) nameFilterItem).getAdRequest();
            // Loaded ads are looked up by their waterfall request, so two pages with an equal
            // request share one result.
            Object adLoadResult = getAdsByRequest().get(waterfall);
            // If there is no loaded ad for the request yet, onAdNotLoaded fires. The ad item is still
            // added, so the card keeps its place in the list.
            if (adLoadResult == null) {
                this.onAdNotLoaded.invoke();
            }
            item = createAdItem(R.layout.view_holder_baby_names_ad_waterfall, waterfall, new NativeAdViewFactory(1));
        } else if (nameFilterItem instanceof LoadingPage) {
            // Loading and error cards carry no page data; only the layout id tells them apart.
            item = new AppUtils5.LayoutItem(R.layout.view_holder_baby_names_card_loading);
        } else if (nameFilterItem instanceof ErrorPage) {
            item = new AppUtils5.LayoutItem(R.layout.view_holder_baby_names_card_error);
        } else {
            ErrorThrower.throwNoWhenBranch();
            return;
        }
        listBuilder.add(item);
    }

    @Override
    public final void registerFactories(ViewFactoryMap viewHolderRegistry) {
        // Every layout id emitted by buildItems must be registered here, and the number passed
        // with this adapter selects which holder the factory builds.
        viewHolderRegistry.register(new int[]{R.layout.view_holder_baby_names_card_name}, new BabyNamesViewHolderFactory(this, 0));
        viewHolderRegistry.register(new int[]{R.layout.view_holder_baby_names_card_affirmation}, new BabyNamesViewHolderFactory(this, 1));
        viewHolderRegistry.register(new int[]{R.layout.view_holder_baby_names_card_tutorial_1_initial}, new BabyNamesViewHolderFactory(this, 2));
        // The five later tutorial layouts share one factory case, while the initial step has a
        // case of its own.
        viewHolderRegistry.register(new int[]{R.layout.view_holder_baby_names_card_tutorial_2_tap_or_swipe, R.layout.view_holder_baby_names_card_tutorial_3_swipe_left, R.layout.view_holder_baby_names_card_tutorial_4_swipe_right, R.layout.view_holder_baby_names_card_tutorial_5_swipe_up, R.layout.view_holder_baby_names_card_tutorial_6_final}, new BabyNamesViewHolderFactory(this, 3));
        // The loading card needs no callbacks, so it uses the shared factory, which holds no
        // reference to this adapter.
        viewHolderRegistry.register(new int[]{R.layout.view_holder_baby_names_card_loading}, AppUtils5.LAYOUT_ITEM_FACTORY);
        viewHolderRegistry.register(new int[]{R.layout.view_holder_baby_names_card_error}, new BabyNamesViewHolderFactory(this, 4));
        viewHolderRegistry.register(new int[]{R.layout.view_holder_baby_names_ad_waterfall}, new BabyNamesViewHolderFactory(this, 5));
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.getClass();
        // The superclass runs first, before the pool limits are applied.
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.RecycledViewPool recycledViewPool = recyclerView.getRecycledViewPool();
        recycledViewPool.getClass();
        // Disable view recycling for every registered view type (a max of 0 also drops the views
        // already kept).
        SparseArray factories = this.viewFactories.factories;
        for (int i = 0; i < factories.size(); i++) {
            // keyAt returns the registered layout id, which is the view type the pool is keyed by.
            recycledViewPool.setMaxRecycledViews(factories.keyAt(i), 0);
        }
    }
}
