/*
 * One holder class serves five card layouts, and which constructor runs decides the layout. Each
 * constructor null-checks its arguments, records a fixed viewType, finds its views and attaches
 * click listeners. It throws with the resource name of the first missing view, and otherwise
 * stores the views in the untyped binding field. bindItem switches on viewType and casts both the
 * item and the binding back to what the matching constructor stored. The layouts are a story
 * thumbnail (0), a lone loyalty charm (2), two image cards with a button and a charm that differ
 * in root class and click handlers (3 and 4), and a horizontal topics carousel whose adapter is
 * the binding (5).
 */
package unnamed;

import androidx.viewbinding.ViewBindings;


import androidx.core.content.ContextCompat;
import com.fenvetix.pregbaby.databinding.ActivityWebViewBinding;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * View types of CardViewHolder4 that no file constructs (their constructors' call sites are not in the tree), kept apart so that they may stay out of the build.
 */
public final class DetachedCardViewHolder4 extends BaseViewHolder {

    /**
     * Each constructor sets this once, to 0, 2, 3, 4 or 5. It decides both the shape of binding
     * and the branch bindItem takes.
     */
    public final int viewType;
    /**
     * Holds a LayoutBinding3 for type 0, the LoyaltyCharmView itself for type 2, a LayoutBinding2
     * for types 3 and 4, and a LoyaltyRewardsAdapter for type 5.
     */
    public final Object binding;

    public DetachedCardViewHolder4(View view, Function1 function1, Function2 function2) {
        // Only this constructor gives the base class a listener, wrapping function1 in a
        // FunctionAdapter; the others pass null.
        super(view, new FunctionAdapter(function1));
        this.viewType = 0;
        // These getClass calls act as null checks: a null argument throws NullPointerException
        // before any lookup.
        view.getClass();
        function2.getClass();
        function1.getClass();
        // The thumbnail's children are searched inside the storyCard view rather than the holder
        // root.
        View findViewById = view.findViewById(R.id.storyCard);

        // i always holds the id being looked up, so the failure message names the first view that
        // was missing.
        int i = R.id.image;
        ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(findViewById, i);
        if (image != null) {
            i = R.id.seenLabel;
            TextView seenLabel = (TextView) ViewBindings.findChildViewById(findViewById, i);
            if (seenLabel != null) {
                FrameLayout frameLayout = (FrameLayout) findViewById;
                // image goes into first and seenLabel into second, the slots that bindItem's type
                // 0 branch reads.
                this.binding = new LayoutBinding3(frameLayout, image, seenLabel, 18);
                // A tap anywhere on the frame goes to the listener, which also carries function2.
                frameLayout.setOnClickListener(new SwitchingClickListener(20, this, function2));
                return;
            }
        }
        // The throw null after the helper call lets the compiler see that this path never finishes
        // normally, which the final binding field requires. If reached, it would itself throw
        // NullPointerException.
        PlayerListenerAdapter.throwNullPointer("Missing required view with ID: ".concat(findViewById.getResources().getResourceName(i)));
        throw null;
    }

    public DetachedCardViewHolder4(final View view, final kotlin.Function dispatchingFunctionRef, final kotlin.Function dispatchingFunctionRef2) {
        super(view, null);
        this.viewType = 3;
        view.getClass();
        dispatchingFunctionRef.getClass();
        dispatchingFunctionRef2.getClass();

        // Types 3 and 4 run the same six lookups. The barrier must exist but is not stored.
        int i = R.id.ctaView;
        MaterialButton ctaView = (MaterialButton) ViewBindings.findChildViewById(view, i);
        if (ctaView != null) {
            i = R.id.descriptionView;
            TextView descriptionView = (TextView) ViewBindings.findChildViewById(view, i);
            if (descriptionView != null) {
                i = R.id.iconView;
                ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (iconView != null) {
                    i = R.id.loyaltyProgramIndicator;
                    LoyaltyCharmView loyaltyCharmView = (LoyaltyCharmView) ViewBindings.findChildViewById(view, i);
                    if (loyaltyCharmView != null) {
                        i = R.id.loyaltyProgramIndicatorBarrier;
                        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, i);
                        if (barrier != null) {
                            i = R.id.titleView;
                            TextView titleView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (titleView != null) {
                                // The slot order must match bindItem: firstView is the button,
                                // secondView the description, thirdView the icon, fourthView the
                                // charm and fifthView the title. The root must be a
                                // MaterialCardView for the cast.
                                this.binding = new LayoutBinding2((MaterialCardView) view, ctaView, descriptionView, iconView, loyaltyCharmView, titleView, 12);
                                // The button and the charm share one listener class, told apart by
                                // index 0 or 1, and each carries its own function.
                                ctaView.setOnClickListener(new IndexedClickListener(this, dispatchingFunctionRef, 0));
                                loyaltyCharmView.setOnClickListener(new IndexedClickListener(this, dispatchingFunctionRef2, 1));
                                return;
                            }
                        }
                    }
                }
            }
        }
        PlayerListenerAdapter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        throw null;
    }

    /**
     * Runs the same lookups as type 3, but the root must be a ConstraintLayout. Taps go through
     * DetachedClickDispatcher5, with the screen invoker handling the button.
     */
    public DetachedCardViewHolder4(View view, final ScreenInvoker screenInvoker, final kotlin.Function dispatchingFunctionRef) {
        super(view, null);
        this.viewType = 4;
        view.getClass();
        screenInvoker.getClass();
        dispatchingFunctionRef.getClass();
        
        int i = R.id.ctaView;
        MaterialButton ctaView = (MaterialButton) ViewBindings.findChildViewById(view, i);
        if (ctaView != null) {
            i = R.id.descriptionView;
            TextView descriptionView = (TextView) ViewBindings.findChildViewById(view, i);
            if (descriptionView != null) {
                i = R.id.iconView;
                ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (iconView != null) {
                    i = R.id.loyaltyProgramIndicator;
                    LoyaltyCharmView loyaltyCharmView = (LoyaltyCharmView) ViewBindings.findChildViewById(view, i);
                    if (loyaltyCharmView != null) {
                        i = R.id.loyaltyProgramIndicatorBarrier;
                        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, i);
                        if (barrier != null) {
                            i = R.id.titleView;
                            TextView titleView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (titleView != null) {
                                this.binding = new LayoutBinding2((ConstraintLayout) view, ctaView, descriptionView, iconView, loyaltyCharmView, titleView, 13);
                                ctaView.setOnClickListener(new DetachedClickDispatcher5(4, this, screenInvoker));
                                loyaltyCharmView.setOnClickListener(new DetachedClickDispatcher5(5, this, dispatchingFunctionRef));
                                return;
                            }
                        }
                    }
                }
            }
        }
        PlayerListenerAdapter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        throw null;
    }

    /**
     * The binding is the charm view itself. If the view is missing, the getClass check throws a
     * plain NullPointerException rather than the named message.
     */
    public DetachedCardViewHolder4(View view, CharmClickHandler charmClickHandler) {
        super(view, null);
        this.viewType = 2;
        view.getClass();
        charmClickHandler.getClass();
        View findViewById = view.findViewById(R.id.loyaltyProgramIndicator);
        findViewById.getClass();
        this.binding = (LoyaltyCharmView) findViewById;
        ((View) this.binding).setOnClickListener(new SwitchingClickListener(27, this, charmClickHandler));
    }

    public DetachedCardViewHolder4(View view, final ActionDispatcher actionDispatcher, final kotlin.Function screenActionFunction) {
        super(view, null);
        this.viewType = 5;
        view.getClass();
        actionDispatcher.getClass();
        screenActionFunction.getClass();
        Context context = view.getContext();
        context.getClass();
        // The adapter is built before the carousel is found and stays in binding, so type 5 binds
        // reach it directly.
        this.binding = new LoyaltyRewardsAdapter(context, actionDispatcher, screenActionFunction, 1);

        Context context2 = view.getContext();
        View findViewById = view.findViewById(R.id.topicsCarousel);
        RecyclerView recyclerView = (RecyclerView) findViewById;
        // A fixed size tells RecyclerView that adapter changes do not resize it. Turning nested
        // scrolling off keeps its scrolls from being passed to a scrolling parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        
        context2.getClass();
        // The four sizes are converted for this context and passed positionally. Which edge each
        // one fills is fixed by SpacingItemDecoration's parameter order.
        int dpToPx = CommonUtils2.dpToPx(2, context2);
        int dpToPx2 = CommonUtils2.dpToPx(10, context2);
        int dpToPx3 = CommonUtils2.dpToPx(16, context2);
        int dpToPx4 = CommonUtils2.dpToPx(16, context2);
        
        recyclerView.addItemDecoration(new SpacingItemDecoration(0, 0, dpToPx, 0, 0, dpToPx2, 0, dpToPx3, 0, 0, dpToPx4, null, null, 57051));
        
        // Orientation 0 is horizontal, and the layout is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context2, 0, false);
        // When this carousel sits inside another RecyclerView, three of its items are prefetched
        // as it comes into view.
        linearLayoutManager.setInitialPrefetchItemCount(3);
        
        recyclerView.setLayoutManager(linearLayoutManager);
        // Decorations apply in the order they are added, so this one follows the spacing
        // decoration and their offsets add up.
        recyclerView.addItemDecoration(new CarouselItemDecoration(context2));
        recyclerView.setAdapter((RecyclerView.Adapter) this.binding);
    }

    /**
     * An item whose class does not match the holder's viewType throws ClassCastException at the
     * cast.
     */
    @Override
    public final void bindItem(ListItem5 listItem5, int i) {
        switch (this.viewType) {
            case 0:
                ListItem6 listItem6 = (ListItem6) listItem5;
                listItem6.getClass();
                Object obj = this.binding;
                
                TextView textView = (TextView) ((LayoutBinding3) obj).second;
                ShapeableImageView shapeableImageView = (ShapeableImageView) ((LayoutBinding3) obj).first;
                Story story = listItem6.story;
                
                // The seen label shows only for a selected story, and the thumbnail's activated state
                // follows the same flag.
                textView.setVisibility(story.isSelected() ? View.VISIBLE : View.GONE);
                shapeableImageView.setActivated(story.isSelected());
                ImageLoader.loadPlaceholderImage(story.getThumbnail().imageUrl, shapeableImageView);
                shapeableImageView.setContentDescription(story.getThumbnail().description);
                break;
            case 2:
                LoyaltyCharmItem loyaltyCharmItem = (LoyaltyCharmItem) listItem5;
                loyaltyCharmItem.getClass();
                ((LoyaltyCharmView) this.binding).setVisibility(loyaltyCharmItem.showCharm ? View.VISIBLE : View.GONE);
                return;
            case 3:
                LoyaltyCardItem loyaltyCardItem = (LoyaltyCardItem) listItem5;
                loyaltyCardItem.getClass();
                Object obj3 = this.binding;
                
                ((LoyaltyCharmView) ((LayoutBinding2) obj3).fourthView).setVisibility(loyaltyCardItem.loyaltyEnabled && loyaltyCardItem.card.showLoyaltyCharm ? View.VISIBLE : View.GONE);
                // Type 3 uses the long loadImage overload with null options, while type 4 below
                // uses the two-argument one.
                ImageLoader.loadImage((ImageView) ((LayoutBinding2) obj3).thirdView, loyaltyCardItem.card.imageUrl, null, null, null, null, 252);
                ((TextView) ((LayoutBinding2) obj3).fifthView).setText(loyaltyCardItem.card.title);
                ((TextView) ((LayoutBinding2) obj3).secondView).setText(loyaltyCardItem.card.description);
                ((MaterialButton) ((LayoutBinding2) obj3).firstView).setText(loyaltyCardItem.card.linkText);
                return;
            case 4:
                ValuePair valuePair = (ValuePair) listItem5;
                valuePair.getClass();
                Object obj4 = this.binding;
                
                ((LoyaltyCharmView) ((LayoutBinding2) obj4).fourthView).setVisibility(valuePair.loyaltyEnabled && valuePair.card.showLoyaltyCharm ? View.VISIBLE : View.GONE);
                ImageLoader.loadImage((ImageView) ((LayoutBinding2) obj4).thirdView, valuePair.card.imageUrl);
                ((TextView) ((LayoutBinding2) obj4).fifthView).setText(valuePair.card.title);
                ((TextView) ((LayoutBinding2) obj4).secondView).setText(valuePair.card.description);
                ((MaterialButton) ((LayoutBinding2) obj4).firstView).setText(valuePair.card.linkText);
                return;
            case 5:
                TopicsCarouselItem topicsCarouselItem = (TopicsCarouselItem) listItem5;
                topicsCarouselItem.getClass();
                ((LoyaltyRewardsAdapter) this.binding).onItemSelected(topicsCarouselItem.getTopics(), null);
                return;
            default:
                // Reachable only if viewType held a value that no constructor sets.
                throw new IllegalStateException("DetachedCardViewHolder4: no view type " + this.viewType);
        }
    }
}
