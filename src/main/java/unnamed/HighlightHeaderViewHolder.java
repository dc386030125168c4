/*
 * Binds the pregnancy stage header. The constructor looks up every required child view, fails
 * naming the first one missing, wraps the kept views in a LayoutBinding and gives each of the four
 * tiles a selection click listener. bind then pushes one HeaderItem's state into that binding:
 * progress and current-mode flag into the trimester progress bar, the week into the tile number,
 * and three stage images into their image views. The binding is built once and reused for every
 * later bind.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function3;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvetix.pregbaby.ui.nav.home.stagedetails.summary.highlightheader.trimesterprogress.TrimesterProgressBarView;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class HighlightHeaderViewHolder extends StageItemViewHolder {
    /**
     * Assigned once in the constructor; bind reads the tile binding from footer and the size, baby
     * and body image views from content, header and container.
     */
    public final LayoutBinding binding;

    public HighlightHeaderViewHolder(View view, Function3 referenceDispatcher, StringProvider stringProvider, AppPreferences appPreferences) {
        super(view, referenceDispatcher, stringProvider, appPreferences);
        // getClass() on each argument throws NullPointerException at once if any is null.
        view.getClass();
        referenceDispatcher.getClass();
        stringProvider.getClass();
        appPreferences.getClass();
        // missingId always holds the id about to be looked up, so the single failure at the end
        // names exactly the first missing view; reordering lookups changes which id is reported.
        int missingId = R.id.baby;
        // The baby, body, size and summary groups and their text views are only checked for
        // presence and are not kept.
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.baby) != null) {
            missingId = R.id.babyImage;
            ImageView babyImage = (ImageView) ViewBindings.findChildViewById(view, R.id.babyImage);
            if (babyImage != null) {
                missingId = R.id.babyText;
                if ((TextView) ViewBindings.findChildViewById(view, R.id.babyText) != null) {
                    missingId = R.id.babyTile;
                    MaterialCardView babyTile = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.babyTile);
                    if (babyTile != null) {
                        missingId = R.id.body;
                        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.body) != null) {
                            missingId = R.id.bodyImage;
                            ImageView bodyImage = (ImageView) ViewBindings.findChildViewById(view, R.id.bodyImage);
                            if (bodyImage != null) {
                                missingId = R.id.bodyText;
                                if ((TextView) ViewBindings.findChildViewById(view, R.id.bodyText) != null) {
                                    missingId = R.id.bodyTile;
                                    MaterialCardView bodyTile = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.bodyTile);
                                    if (bodyTile != null) {
                                        missingId = R.id.highlightTileContent;
                                        View highlightTileContent = ViewBindings.findChildViewById(view, R.id.highlightTileContent);
                                        if (highlightTileContent != null) {
                                            // The tile's number and progress views are searched
                                            // inside highlightTileContent rather than the root,
                                            // and a miss there is reported through that view's
                                            // resources with its own id variable.
                                            int contentMissingId = R.id.highlightTileNumber;
                                            MaterialTextView highlightTileNumber = (MaterialTextView) ViewBindings.findChildViewById(highlightTileContent, R.id.highlightTileNumber);
                                            if (highlightTileNumber == null) {
                                                Failures.throwNullPointer("Missing required view with ID: "
                                                        .concat(highlightTileContent.getResources().getResourceName(contentMissingId)));
                                                // throw null ends this path for the compiler; should
                                                // the helper ever return, it raises a
                                                // NullPointerException itself.
                                                throw null;
                                            }
                                            contentMissingId = R.id.highlightTileProgress;
                                            TrimesterProgressBarView highlightTileProgress = (TrimesterProgressBarView) ViewBindings.findChildViewById(highlightTileContent, R.id.highlightTileProgress);
                                            if (highlightTileProgress == null) {
                                                Failures.throwNullPointer("Missing required view with ID: "
                                                        .concat(highlightTileContent.getResources().getResourceName(contentMissingId)));
                                                throw null;
                                            }
                                            TileBinding highlightTileBinding = new TileBinding((ConstraintLayout) highlightTileContent, highlightTileNumber, highlightTileProgress, 9);
                                            missingId = R.id.size;
                                            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.size) != null) {
                                                missingId = R.id.sizeImage;
                                                ImageView sizeImage = (ImageView) ViewBindings.findChildViewById(view, R.id.sizeImage);
                                                if (sizeImage != null) {
                                                    missingId = R.id.sizeText;
                                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.sizeText) != null) {
                                                        missingId = R.id.sizeTile;
                                                        MaterialCardView sizeTile = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.sizeTile);
                                                        if (sizeTile != null) {
                                                            missingId = R.id.summary;
                                                            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.summary) != null) {
                                                                missingId = R.id.summaryText;
                                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.summaryText) != null) {
                                                                    missingId = R.id.summaryTile;
                                                                    MaterialCardView summaryTile = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.summaryTile);
                                                                    if (summaryTile != null) {
                                                                        // The root is cast to ConstraintLayout here, so a
                                                                        // root of another type throws ClassCastException
                                                                        // after every lookup has succeeded.
                                                                        this.binding = new LayoutBinding((ConstraintLayout) view, babyImage, babyTile, bodyImage, bodyTile, highlightTileBinding, sizeImage, sizeTile, summaryTile, 14);
                                                                        // Listener indexes are summary 0, size 1, body 2,
                                                                        // baby 3; they are attached only after binding is
                                                                        // set.
                                                                        summaryTile.setOnClickListener(new StageSelectClickListener(this, 0));
                                                                        sizeTile.setOnClickListener(new StageSelectClickListener(this, 1));
                                                                        bodyTile.setOnClickListener(new StageSelectClickListener(this, 2));
                                                                        babyTile.setOnClickListener(new StageSelectClickListener(this, 3));
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any depth of the lookup chain when a root-level view is missing.
        Failures.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        throw null;
    }

    @Override // unnamed.StageItemViewHolder
    public final void bind(ListItem listItem, int position) {
        // A non-HeaderItem throws ClassCastException on the cast, and a null item fails on the
        // getClass() check.
        HeaderItem headerItem = (HeaderItem) listItem;
        headerItem.getClass();
        PregnancyModuleState pregnancyModuleState = headerItem.moduleState;
        HighlightTileState highlightTileState = pregnancyModuleState.highlightTileState;
        LayoutBinding layoutBinding = this.binding;
        TileBinding tileBinding = (TileBinding) layoutBinding.footer;
        TrimesterProgressBarView trimesterProgressBarView = (TrimesterProgressBarView) tileBinding.second;
        PregnancyProgress pregnancyProgress = highlightTileState.progress;
        HighlightMode highlightMode = highlightTileState.mode;
        HighlightMode highlightMode2 = HighlightMode.Current;
        // True only for HighlightMode.Current; every other mode draws the bar as not current.
        boolean isCurrent = false;
        if (highlightMode == highlightMode2) {
            isCurrent = true;
        }
        // The bar's fields are written directly, so invalidate() is what makes it redraw with
        // them.
        trimesterProgressBarView.progress = pregnancyProgress;
        trimesterProgressBarView.isCurrent = isCurrent;
        trimesterProgressBarView.invalidate();
        ((MaterialTextView) tileBinding.first).setText(String.valueOf(highlightTileState.week));
        // Each slot gets a different image: content the size image, header the baby image,
        // container the body image; the middle arguments are left null.
        ImageLoader.loadImage((ImageView) layoutBinding.content, pregnancyModuleState.sizeImage, null, null, null, null, 252);
        ImageLoader.loadImage((ImageView) layoutBinding.header, pregnancyModuleState.babyImage, null, null, null, null, 252);
        ImageLoader.loadImage((ImageView) layoutBinding.container, pregnancyModuleState.bodyImage, null, null, null, null, 252);
    }

    @Override // unnamed.StageItemViewHolder
    public final boolean shouldAnimate() {
        return false;
    }
}
