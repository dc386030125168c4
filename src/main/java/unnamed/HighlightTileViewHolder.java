/*
 * Binds a dashboard highlight tile. The constructor resolves every required child view into two
 * nested LayoutBinding objects and wires click listeners on the four tile cards. bindItem then
 * fills those views from a HeaderItem's section state. View lookup runs as a strict chain, so the
 * first missing id aborts construction with a message naming that resource. The casts in bindItem
 * depend on which LayoutBinding slots the constructor arguments end up in: the outer footer slot
 * must hold the content binding, and that binding's slots must hold the arc, the progress bar and
 * the two text views.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function1;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.fenvetix.pregbaby.ui.nav.home.highlighttile.weekarc.HighlightTileWeekArcView;
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.summary.highlightheader.trimesterprogress.TrimesterProgressBarView;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class HighlightTileViewHolder extends BaseStageViewHolder {
    /**
     * A constant true, returned by isHighlightEnabled for every instance.
     */
    public final boolean highlightEnabled = true;
    /**
     * The outer binding of the whole tile. bindItem reads the image views from its slots and
     * reaches the content-block views through its footer slot.
     */
    public final LayoutBinding binding;

    /**
     * All four arguments must be non-null. The getClass calls below throw NullPointerException
     * before any view lookup, although the super constructor has already received the arguments by
     * then.
     */
    public HighlightTileViewHolder(View view, Function1 referenceDispatcher2, StringProvider stringProvider, AppPreferences appPreferences) {
        super(view, referenceDispatcher2, stringProvider, appPreferences);
        view.getClass();
        referenceDispatcher2.getClass();
        stringProvider.getClass();
        appPreferences.getClass();
        // Each lookup runs only after the previous one succeeded. Every else branch further down
        // reports the id whose lookup failed, so the error always names the first missing view in
        // this order.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.babyImage);
        if (imageView != null) {
            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.babyTile);
            if (materialCardView != null) {
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.bodyImage);
                if (imageView2 != null) {
                    MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.bodyTile);
                    if (materialCardView2 != null) {
                        // Views from here through highlightTileProgress are searched inside the
                        // content container rather than the root, and their error messages resolve
                        // resource names through that container.
                        View findViewInChildren = ViewBindings.findChildViewById(view, R.id.highlightTileContent);
                        if (findViewInChildren != null) {
                            // The three guidelines, and later the label, are only checked for
                            // presence. None of them is passed into either binding.
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(findViewInChildren, R.id.guidelineTitleLeft);
                            if (guideline != null) {
                                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(findViewInChildren, R.id.guidelineTitleRight);
                                if (guideline2 != null) {
                                    Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(findViewInChildren, R.id.guidelineTitleTop);
                                    if (guideline3 != null) {
                                        HighlightTileWeekArcView highlightTileWeekArcView = (HighlightTileWeekArcView) ViewBindings.findChildViewById(findViewInChildren, R.id.highlightTileArc);
                                        if (highlightTileWeekArcView != null) {
                                            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(findViewInChildren, R.id.highlightTileCaption);
                                            if (materialTextView != null) {
                                                MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(findViewInChildren, R.id.highlightTileLabel);
                                                if (materialTextView2 != null) {
                                                    MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(findViewInChildren, R.id.highlightTileNumber);
                                                    if (materialTextView3 != null) {
                                                        TrimesterProgressBarView trimesterProgressBarView = (TrimesterProgressBarView) ViewBindings.findChildViewById(findViewInChildren, R.id.highlightTileProgress);
                                                        if (trimesterProgressBarView != null) {
                                                            // The content binding is built before sizeImage,
                                                            // sizeTile and summaryTile are checked, so it is
                                                            // simply discarded if any of those three is missing.
                                                            LayoutBinding layoutBinding = new LayoutBinding((ConstraintLayout) findViewInChildren, highlightTileWeekArcView, materialTextView, materialTextView3, trimesterProgressBarView, 9);
                                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.sizeImage);
                                                            if (imageView3 != null) {
                                                                MaterialCardView materialCardView3 = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.sizeTile);
                                                                if (materialCardView3 != null) {
                                                                    MaterialCardView materialCardView4 = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.summaryTile);
                                                                    if (materialCardView4 != null) {
                                                                        // The outer binding nests the content binding among
                                                                        // the root-level images and cards. It is assigned to
                                                                        // the field only when every lookup has succeeded,
                                                                        // which is the only path that leaves the constructor
                                                                        // normally.
                                                                        LayoutBinding layoutBinding2 = new LayoutBinding((ConstraintLayout) view, imageView, materialCardView, imageView2, materialCardView2, layoutBinding, imageView3, materialCardView3, materialCardView4, 15);
                                                                        this.binding = layoutBinding2;
                                                                        // Each card gets its own HighlightClickListener,
                                                                        // told apart by index: summary 0, size 1, body 2 and
                                                                        // baby 3. Keep these indices in step with how
                                                                        // HighlightClickListener treats them.
                                                                        materialCardView4.setOnClickListener(new HighlightClickListener(this, 0));
                                                                        materialCardView3.setOnClickListener(new HighlightClickListener(this, 1));
                                                                        materialCardView2.setOnClickListener(new HighlightClickListener(this, 2));
                                                                        materialCardView.setOnClickListener(new HighlightClickListener(this, 3));
                                                                    } else {
                                                                        // ExceptionHelper.raise receives the missing id's
                                                                        // resource name. If that call ever returned, the
                                                                        // throw null that follows would still end
                                                                        // construction with a NullPointerException.
                                                                        ExceptionHelper.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.summaryTile)));
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    ExceptionHelper.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.sizeTile)));
                                                                    throw null;
                                                                }
                                                            } else {
                                                                ExceptionHelper.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.sizeImage)));
                                                                throw null;
                                                            }
                                                        } else {
                                                            ExceptionHelper.raise("Missing required view with ID: ".concat(findViewInChildren.getResources().getResourceName(R.id.highlightTileProgress)));
                                                            throw null;
                                                        }
                                                    } else {
                                                        ExceptionHelper.raise("Missing required view with ID: ".concat(findViewInChildren.getResources().getResourceName(R.id.highlightTileNumber)));
                                                        throw null;
                                                    }
                                                } else {
                                                    ExceptionHelper.raise("Missing required view with ID: ".concat(findViewInChildren.getResources().getResourceName(R.id.highlightTileLabel)));
                                                    throw null;
                                                }
                                            } else {
                                                ExceptionHelper.raise("Missing required view with ID: ".concat(findViewInChildren.getResources().getResourceName(R.id.highlightTileCaption)));
                                                throw null;
                                            }
                                        } else {
                                            ExceptionHelper.raise("Missing required view with ID: ".concat(findViewInChildren.getResources().getResourceName(R.id.highlightTileArc)));
                                            throw null;
                                        }
                                    } else {
                                        ExceptionHelper.raise("Missing required view with ID: ".concat(findViewInChildren.getResources().getResourceName(R.id.guidelineTitleTop)));
                                        throw null;
                                    }
                                } else {
                                    ExceptionHelper.raise("Missing required view with ID: ".concat(findViewInChildren.getResources().getResourceName(R.id.guidelineTitleRight)));
                                    throw null;
                                }
                            } else {
                                ExceptionHelper.raise("Missing required view with ID: ".concat(findViewInChildren.getResources().getResourceName(R.id.guidelineTitleLeft)));
                                throw null;
                            }
                        } else {
                            ExceptionHelper.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.highlightTileContent)));
                            throw null;
                        }
                    } else {
                        ExceptionHelper.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bodyTile)));
                        throw null;
                    }
                } else {
                    ExceptionHelper.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bodyImage)));
                    throw null;
                }
            } else {
                ExceptionHelper.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.babyTile)));
                throw null;
            }
        } else {
            ExceptionHelper.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.babyImage)));
            throw null;
        }
    }

    /**
     * Pushes the section's highlight tile state into the arc, the progress bar, two text views and
     * three tile images. The item must be a HeaderItem, or the cast throws ClassCastException. The
     * position argument is not read.
     */
    @Override
    public final void bindItem(ListItem5 listItem5, int i) {
        HeaderItem headerItem = (HeaderItem) listItem5;
        headerItem.getClass();
        // Both the section and its highlight tile state are dereferenced without checks, so a null
        // from either getter throws NullPointerException.
        PregnancyModuleState pregnancyModuleState = headerItem.getSection();
        HighlightTileState state = pregnancyModuleState.getHighlightTileState();
        LayoutBinding layoutBinding = this.binding;
        // The outer footer slot holds the content binding built in the constructor. Its header
        // slot is the week arc, and its content slot is the progress bar.
        LayoutBinding layoutBinding2 = (LayoutBinding) layoutBinding.footer;
        HighlightTileWeekArcView highlightTileWeekArcView = (HighlightTileWeekArcView) layoutBinding2.header;
        int dayOfWeek = state.dayOfWeek;
        int daysToGo = state.daysToGo;
        HighlightMode highlightMode = state.mode;
        highlightMode.getClass();
        // Clamps the day into 1..7 so that the arc position, currentDay - 1, stays within 0..6.
        // For example, dayOfWeek 9 gives 7 and position 6.0, and dayOfWeek 0 gives 1 and position
        // 0.0.
        int currentDay = kotlin.ranges.RangesKt.coerceIn(dayOfWeek, 1, 7);
        // The mode is set before the position, and a single invalidate afterwards redraws the arc
        // with both new values.
        highlightTileWeekArcView.setMode(highlightMode);
        highlightTileWeekArcView.setCurrentDayPositionFraction((float) (currentDay - 1));
        highlightTileWeekArcView.invalidate();
        TrimesterProgressBarView trimesterProgressBarView = (TrimesterProgressBarView) layoutBinding2.content;
        PregnancyProgress pregnancyProgress = state.progress;
        boolean z = true;
        // The progress thumb is shown only while the mode is Current; every other mode hides it.
        if (highlightMode != HighlightMode.Current) {
            z = false;
        }
        // The progress object is passed as is. It is followed by an explicit invalidate, so the
        // bar redraws even if the setters alone would not trigger it.
        trimesterProgressBarView.setProgress(pregnancyProgress);
        trimesterProgressBarView.setShowThumb(z);
        // Next, the number view gets daysToGo as plain digits, and the caption picks the plural
        // form for that same count, so 1 and 12 can select different wording.
        trimesterProgressBarView.invalidate();
        ((MaterialTextView) layoutBinding2.footer).setText(String.valueOf(daysToGo));
        ((MaterialTextView) layoutBinding2.container).setText(HolderUtils.getContext(this).getResources().getQuantityString(R.plurals.stage_pages__dashboard__highlight_tile__days_to_go_caption, daysToGo));
        // The outer content, header and container slots receive the size, baby and body images
        // respectively. Each is loaded from the matching state getter through loadImage$default
        // with the same trailing arguments.
        ImageView imageView = (ImageView) layoutBinding.content;
        MultiTypeAdapter3.loadImage$default(imageView, pregnancyModuleState.getSizeImage(), null, null, null, null, 252);
        ImageView imageView2 = (ImageView) layoutBinding.header;
        MultiTypeAdapter3.loadImage$default(imageView2, pregnancyModuleState.getBabyImage(), null, null, null, null, 252);
        ImageView imageView3 = (ImageView) layoutBinding.container;
        MultiTypeAdapter3.loadImage$default(imageView3, pregnancyModuleState.getBodyImage(), null, null, null, null, 252);
    }

    /**
     * Always returns true, because the backing field is a final constant.
     */
    @Override
    public final boolean isHighlightEnabled() {
        return this.highlightEnabled;
    }
}
