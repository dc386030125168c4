package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The recommended videos module (layout view_holder_home_feed_videos_carousel, bound by
 * RecommendedVideosViewHolder): the carousel of three or more cards ([recycler]) and the two fixed
 * cards used for one or two. R8 had merged this role into AnswersBinding.
 */
public final class RecommendedVideosBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recycler;
    public final RecommendedVideoCardBinding video1;
    public final RecommendedVideoCardBinding video2;

    public RecommendedVideosBinding(ConstraintLayout root, RecyclerView recycler, RecommendedVideoCardBinding video1, RecommendedVideoCardBinding video2) {
        this.root = root;
        this.recycler = recycler;
        this.video1 = video1;
        this.video2 = video2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
