/*
 * Shows a recommended-videos section: two fixed video cards and a horizontal carousel. The
 * constructor resolves the required child views, builds the binding and sets up the carousel with
 * spacing and carousel decorations and a ListDelegateAdapter. bindItem then chooses, from the
 * number of video cards, which areas are visible and what each shows. onVideoClick, handed to the
 * adapter as a method reference, reports the clicked index and hands on an intent.
 * createImpression reports the section with the current module name.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.ui.nav.calendar.model.Card;
import com.fenvetix.pregbaby.ui.nav.calendar.model.VideoData;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.textview.MaterialTextView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.fenvetix.abtests.BcRemoteConfig;

public final class RecommendedVideosViewHolder extends BaseViewHolder implements ContentRenderer {
    /**
     * Passed unchanged to VideoIntentFactory on each video click.
     */
    public final BcRemoteConfig source;
    public final Function1 onIntent;
    public final Function1 onTabSelected;
    /**
     * Invoked anew on every createImpression call, so the impression carries the module name
     * current then; its result must be a String.
     */
    public final Function0 moduleName;
    public final RecommendedVideosBinding binding;
    public final ListDelegateAdapter adapter;

    public RecommendedVideosViewHolder(View view, DispatchFunction6 dispatchingFunctionRef, BcRemoteConfig source, Function1 onIntent, FeedActionHandler onTabSelected, StringProvider moduleName) {
        super(view, null);
        this.source = source;
        this.onIntent = onIntent;
        this.onTabSelected = onTabSelected;
        this.moduleName = moduleName;
        // id is reassigned before each lookup, so the failure report below names the first missing
        // view. The title is only checked for presence and is not kept.
        int id = R.id.recycler;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler);
        if (recyclerView != null) {
            id = R.id.title;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, R.id.title) != null) {
                id = R.id.video1;
                View video1View = ViewBindings.findChildViewById(view, R.id.video1);
                if (video1View != null) {
                    RecommendedVideoCardBinding video1 = RecommendedVideoCardBinding.bind(video1View);
                    id = R.id.video2;
                    View video2View = ViewBindings.findChildViewById(view, R.id.video2);
                    if (video2View != null) {
                        RecommendedVideoCardBinding video2 = RecommendedVideoCardBinding.bind(video2View);
                        ConstraintLayout layout = (ConstraintLayout) view;
                        this.binding = new RecommendedVideosBinding(layout, recyclerView, video1, video2);
                        // Keeps the horizontal list out of nested scrolling with an enclosing
                        // scrolling parent.
                        recyclerView.setNestedScrollingEnabled(false);
                        this.itemView.getContext();
                        // horizontal, not reversed
                        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), 0, false));
                        // The 12 dp and 20 dp values are converted to pixels with the item's
                        // context before reaching SpacingItemDecoration.
                        int itemSpacing = DimensionUtils.dpToPx(12, this.itemView.getContext());
                        int startPadding = DimensionUtils.dpToPx(20, this.itemView.getContext());
                        int endPadding = DimensionUtils.dpToPx(20, this.itemView.getContext());
                        recyclerView.addItemDecoration(new SpacingItemDecoration(0, 0, 0, 0, 0,
                                itemSpacing, 0, startPadding, 0, 0, endPadding, null, null, 57055));
                        Context decorationContext = this.itemView.getContext();
                        recyclerView.addItemDecoration(new CarouselItemDecoration(decorationContext));
                        Context context = this.itemView.getContext();
                        // Describes this holder's onVideoClick(Card, int) by name and by a
                        // signature string matching the declaration below.
                        ScreenInvoker function1 = new ScreenInvoker(2, this, RecommendedVideosViewHolder.class, "onVideoClick", "onVideoClick(Lcom/fenvetix/pregbaby/ui/nav/calendar/model/Card;I)V", 0, 17);
                        // The carousel's cards: ListDelegateAdapter's video kind (11), with the card comparator and this
                        // holder's onVideoClick.
                        this.adapter = new ListDelegateAdapter(context, dispatchingFunctionRef, function1, 11);
                        recyclerView.setAdapter(adapter);

                        // handlers for 2 fixed items
                        video1.container.setOnClickListener(new RecommendedVideoClickListener(this, 0));
                        video2.container.setOnClickListener(new RecommendedVideoClickListener(this, 1));
                        return;
                    }
                }
            }
        }
        PlayerListenerAdapter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // throw null raises NullPointerException, so the constructor cannot complete with binding
        // and adapter unset if the report returns.
        throw null;
    }

    @Override
    public final Impression createImpression() {
        return new Impression(getIdentifier(), (String) moduleName.invoke(), "recommended_videos", "video_carousel", null);
    }

    @Override
    public final String getIdentifier() {
        return "recommended_videos";
    }

    @Override
    public final void bindItem(ListItem5 data, int position) {
        // Only a VideoCarouselItem may be bound; any other ListItem5 throws ClassCastException.
        VideoCarouselItem item5 = (VideoCarouselItem) data;

        VideoData videoData = item5.getVideoData();

        // No cards hides all three areas, one card shows only the first fixed card, and two show
        // both fixed cards. In these cases the adapter is not resubmitted and keeps its previous
        // list while hidden.
        int videoCardSize = videoData.getVideoCards().size();

        if (videoCardSize == 0) {
            binding.video1.container.setVisibility(View.GONE);
            binding.video2.container.setVisibility(View.GONE);
            binding.recycler.setVisibility(View.GONE);
        } else if (videoCardSize == 1) {
            binding.video1.container.setVisibility(View.VISIBLE);
            binding.video2.container.setVisibility(View.GONE);
            binding.recycler.setVisibility(View.GONE);
            bindVideoCard(binding.video1, videoData.getVideoCards().get(0));
        } else if (videoCardSize == 2) {
            RecommendedVideoCardBinding first = binding.video1;
            RecommendedVideoCardBinding second = binding.video2;
            first.container.setVisibility(View.VISIBLE);
            second.container.setVisibility(View.VISIBLE);
            binding.recycler.setVisibility(View.GONE);
            bindVideoCard(binding.video1, videoData.getVideoCards().get(0));
            bindVideoCard(second, videoData.getVideoCards().get(1));
        } else {
            // With three or more cards, a set flag hides the first fixed card and sends every card
            // to the carousel. Otherwise the first card fills it and the rest form the carousel,
            // so five cards give one fixed card and four carousel cards.
            final boolean isYb = videoData.isYourBabyVideoEnabled();
            binding.video1.container.setVisibility(!videoData.isYourBabyVideoEnabled() ? View.VISIBLE : View.GONE);
            binding.video2.container.setVisibility(View.GONE);
            binding.recycler.setVisibility(View.VISIBLE);

            if (isYb) {
                adapter.submitSource(videoData.getVideoCards(), new CarouselUpdateCallback(this, 0));
            } else {
                bindVideoCard(binding.video1, videoData.getVideoCards().get(0));
                // the first card is shown on its own, the rest go to the carousel
                adapter.submitSource(CollectionsKt.drop((Iterable) videoData.getVideoCards(), 1), new CarouselUpdateCallback(this, 1));
            }
        }
    }

    /**
     * onTabSelected fires before the intent is built, so it still runs when the factory returns
     * null and no intent is dispatched.
     */
    public final void onVideoClick(Card card, int index) {
        onTabSelected.invoke(index);
        Intent i = com.fenvetix.pregbaby.ui.video.VideoIntentFactory.INSTANCE.create(this.itemView.getContext(), this.source, card);
        if (i != null) this.onIntent.invoke(i);
    }

    /**
     * Replaces the container's tag with the card, sets the title, and loads the image with the
     * default placeholder in all three drawable slots.
     */
    public static void bindVideoCard(RecommendedVideoCardBinding binding, Card card) {
        binding.container.setTag(card);
        binding.title.setText(card.title);
        Integer placeholder = R.drawable.placeholder_default;
        ImageLoader.Companion.loadImage(binding.image, card.imageUrl, placeholder, placeholder, placeholder, null, false, null);
    }
}
