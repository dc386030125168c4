package unnamed;

import android.view.View;

import com.fenvetix.pregbaby.ui.nav.calendar.model.Card;

/**
 * A tap on one of the recommended videos module's fixed cards: the card bound to the tapped view
 * (its tag) opens as the carousel's cards do, reported at [index] (0 the first card, 1 the second).
 */
public final class RecommendedVideoClickListener implements View.OnClickListener {
    public final RecommendedVideosViewHolder holder;
    public final int index;

    public RecommendedVideoClickListener(RecommendedVideosViewHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // A card not bound yet has no tag, and the tap does nothing.
        Object card = view.getTag();
        if (card instanceof Card) {
            holder.onVideoClick((Card) card, index);
        }
    }
}
