/*
 * Shows a horizontal, pageable strip of PlaylistItem entries, driven by the field viewModel. a(h)
 * creates the adapter and layout manager, observes four LiveData sources and wires the four
 * buttons. a() undoes all of that and hides the view, and b() reports whether viewModel is set.
 * Visibility follows two flags, the d() value and c. Whenever scrolling settles or a button is
 * pressed, pageVisibleItems stores the first visible position and the visible slice on viewModel
 * and reports a "paged" event through k_2.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.ui.c.p;
import com.jwplayer.ui.h;
import com.longtailvideo.jwplayer.R;
import com.longtailvideo.jwplayer.utils.q;

import java.util.List;

public class RelatedShelfView extends RelativeLayout implements com.jwplayer.ui.a_2 {

    private p viewModel;
    private List<PlaylistItem> items;

    private com.jwplayer.ui.views.a.c_2 adapter;
    private LinearLayoutManager layoutManager;

    /**
     * -1 means not yet measured, matching what LinearLayoutManager returns when no item is
     * visible.
     */
    private int firstVisiblePosition = -1;
    private int lastVisiblePosition = -1;

    /**
     * First position of the last slice reported through k_2, so a slice starting at the same
     * position is not reported again.
     */
    private int pagedFirstPosition = -1;
    /**
     * Counts delayed retries of pageVisibleItems while no item is laid out; it is capped at five
     * and reset to zero afterwards.
     */
    private int retryCount = 0;
    /**
     * Scroll step, in pixels, for the next and previous buttons: one poster width taken from
     * resources.
     */
    private int posterWidth;

    private LifecycleOwner lifecycleOwner;

    private ImageView nextButton;
    private ImageView previousButton;
    private View minimizeButton;
    private View container;
    private View moreVideosButton;
    private RecyclerView recyclerView;

    public RelatedShelfView(Context context) {
        this(context, null);
    }

    public RelatedShelfView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelatedShelfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating into this view attaches the layout's children here, so the findViewById
        // lookups below must come after it.
        inflate(context, R.layout.ui_related_shelf_view, this);
        this.nextButton = (ImageView)this.findViewById(R.id.shelf_next_page_btn);
        this.previousButton = (ImageView)this.findViewById(R.id.shelf_previous_page_btn);
        this.minimizeButton = this.findViewById(R.id.shelf_minimize_btn);
        this.container = this.findViewById(R.id.shelf_container);
        this.moreVideosButton = this.findViewById(R.id.shelf_more_videos_btn);
        this.recyclerView = (RecyclerView)this.findViewById(R.id.shelf_recyclerview);
        this.posterWidth = this.getResources().getDimensionPixelOffset(R.dimen.shelf_poster_width);
    }

    @Override
    public final void a(h config) {
        // Calling a() first removes observers and listeners from any earlier binding, so binding
        // twice does not register them twice.
        if (b()) {
            a();
        }

        this.lifecycleOwner = config.d;
        // The adapter starts with the current value of g and is refreshed later by setItems each
        // time g changes.
        this.adapter = new com.jwplayer.ui.views.a.c_2(this.getContext(), viewModel.g.getValue(), config.c, this.viewModel);
        this.recyclerView.setAdapter(this.adapter);
        this.layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs only after a drag or
                // fling stops. With 10 items and positions 2 to 9 visible, previous stays
                // activated and next is deactivated.
                if (newState == 0) {
                    RelatedShelfView.this.pageVisibleItems();
                    RelatedShelfView.this.previousButton.setActivated(RelatedShelfView.this.firstVisiblePosition != 0);
                    RelatedShelfView.this.nextButton.setActivated(RelatedShelfView.this.lastVisiblePosition != RelatedShelfView.this.items.size() - 1);
                }

            }
        });

        // All four observers are tied to lifecycleOwner, which a() reuses to remove them, so that
        // field must be set before this point.
        viewModel.d().observe(lifecycleOwner, playerVisible -> updateShelfVisibility(playerVisible));
        viewModel.c.observe(lifecycleOwner, shelfVisible -> updateVisibility(shelfVisible));
        viewModel.h.observe(lifecycleOwner, minimized -> setMinimizedState(minimized));
        viewModel.g.observe(lifecycleOwner, items -> setItems(items));
        this.minimizeButton.setOnClickListener(view -> onMinimizeClicked(view));
        this.moreVideosButton.setOnClickListener(view -> onMoreVideosClicked(view));
        this.previousButton.setOnClickListener(b -> onPreviousClicked(b));
        this.nextButton.setOnClickListener(b -> onNextClicked(b));
    }

    @Override
    public final boolean b() {
        return viewModel != null;
    }

    @Override
    public final void a() {
        if (b()) {
            viewModel.d().removeObservers(lifecycleOwner);
            viewModel.c.removeObservers(lifecycleOwner);
            viewModel.h.removeObservers(lifecycleOwner);
            viewModel.g.removeObservers(lifecycleOwner);
            this.adapter = null;
            this.recyclerView.setAdapter(null);
            this.layoutManager = null;
            this.recyclerView.setLayoutManager(null);
            this.recyclerView.clearOnScrollListeners();
            this.minimizeButton.setOnClickListener(null);
            this.moreVideosButton.setOnClickListener(null);
            this.previousButton.setOnClickListener(null);
            this.nextButton.setOnClickListener(null);
            viewModel = null;
        }
        // Runs even when nothing was bound, so the view is always hidden after this call.
        this.setVisibility(GONE);
    }

    /**
     * Runs when d() changes. The value of c is passed to q.a with false and the new flag with
     * true, and the shelf is VISIBLE only when both results are true.
     */
    private void updateShelfVisibility(Boolean videoPlayerVisible) {
        Boolean shelfAllowed = viewModel.c.getValue();
        boolean shelfVisible = q.a(shelfAllowed, false);
        if (q.a(videoPlayerVisible, true)) {
            setVisibility(shelfVisible ? VISIBLE : GONE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Runs when c changes and reads the current d() value, so a change to either flag recomputes
     * the same combined result as updateShelfVisibility.
     */
    private void updateVisibility(Boolean shelfVisible) {
        boolean isVisible = q.a(shelfVisible, false);
        boolean playerVisible = q.a((Boolean) viewModel.d().getValue(), true);

        setVisibility(isVisible && playerVisible ? VISIBLE : GONE);
        setVisibility(isVisible && playerVisible ? VISIBLE : GONE);
    }

    /**
     * When the h value is true, the container and minimize button are shown and the visible slice
     * is reported; when it is false, both are hidden.
     */
    private void setMinimizedState(Boolean minimized) {
        container.setVisibility(minimized ? VISIBLE : GONE);
        minimizeButton.setVisibility(minimized ? VISIBLE : GONE);
        if (minimized) {
            pageVisibleItems();
        }
    }

    /**
     * The adapter's field a is given the same list object that this view keeps, so items and the
     * adapter's data stay in step; notifyDataSetChanged then rebinds every row.
     */
    private void setItems(List playlistItems) {
        this.items = playlistItems;
        this.adapter.a = this.items;
        this.adapter.notifyDataSetChanged();
    }

    private void pageVisibleItems() {
        if (!b()) {
            return;
        }
        // Both positions are -1 while no item is laid out, for example right after binding, which
        // leads to the retry branch below.
        this.firstVisiblePosition = this.layoutManager.findFirstVisibleItemPosition();
        this.lastVisiblePosition = this.layoutManager.findLastVisibleItemPosition();
        if (this.firstVisiblePosition != -1 && this.lastVisiblePosition != -1) {
            int itemCount = this.items.size();
            // A slice is reported only when the first visible position differs from the last
            // reported one, and the last reported position also differs from itemCount minus both
            // visible positions. For example, with 10 items, positions 2 to 4 visible and a last
            // report at 0: 0 differs from 10-4-2=4, so positions 2 to 4 are reported.
            if (this.firstVisiblePosition != this.pagedFirstPosition && this.pagedFirstPosition != itemCount - this.lastVisiblePosition - this.firstVisiblePosition) {
                this.pagedFirstPosition = this.firstVisiblePosition;
                // The end index of subList is exclusive, hence the +1. The result is a view backed
                // by items, and viewModel keeps that view rather than a copy.
                List<PlaylistItem> pagedItems = this.items.subList(this.firstVisiblePosition, this.lastVisiblePosition + 1);
                this.viewModel.i = this.firstVisiblePosition;
                this.viewModel.l_2 = pagedItems;
                this.viewModel.k_2.a("paged", "shelf", this.firstVisiblePosition, pagedItems, this.viewModel.j, -1);
            }
            this.retryCount = 0;
        } else if (this.retryCount < 5 && this.getVisibility() == VISIBLE) {
            ++this.retryCount;
            Log.w("RelatedShelfView", "Shelf not ready trying again in 100ms");
            this.postDelayed(this::pageVisibleItems, 100);
        } else {
            Log.w("RelatedShelfView", "Shelf was not ready after 500ms.");
            this.retryCount = 0;
        }
    }

    private void onMoreVideosClicked(View view) {
        // The call depends on h: when q.a on its value with false gives true, a gets
        // "interaction_more" once; otherwise it gets the same string twice.
        if (this.viewModel != null) {
            Boolean moreVisible = this.viewModel.h.getValue();
            if (q.a(moreVisible, false)) {
                this.viewModel.a("interaction_more");
            } else {
                this.viewModel.a("interaction_more", "interaction_more");
            }
        }

    }

    private void onNextClicked(View view) {
        // Scrolls by one poster width and checks the visible slice at once, rather than relying
        // only on the idle callback of the scroll listener.
        this.recyclerView.scrollBy(posterWidth, 0);
        pageVisibleItems();
    }

    private void onPreviousClicked(View view) {
        // A negative width scrolls back toward the first item by one poster.
        this.recyclerView.scrollBy(-posterWidth, 0);
        pageVisibleItems();
    }

    private void onMinimizeClicked(View view) {
        // Makes the same one-argument call that onMoreVideosClicked makes when its h check is
        // true.
        if (this.viewModel != null) {
            this.viewModel.a("interaction_more");
        }
    }
}
