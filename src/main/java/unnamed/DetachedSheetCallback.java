/*
 * Shared bottom-sheet callback whose owner's type is fixed by type at construction. onStateChanged
 * cancels a dialog once its sheet is hidden and, for the image activity, resets the viewing mode
 * when the sheet collapses or hides. onSlide swaps the visibility of two views per screen, showing
 * the first only when the sheet fills its parent at full slide and the second otherwise; some
 * screens also log that result.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.fenvetix.pregbaby.ui.nav.home.stagedetails.interactive.image.StageDetailsInteractiveImageActivity;
import com.fenvetix.pregbaby.ui.nav.tools.media.memories.details.MilestonesDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * SheetCallback as it stood before its types that no file builds were taken out: 0 (AnswersBottomSheet, over
 * an answers binding with an app bar and image) and the default (UkAddressFinderDialog), neither of which the
 * tree declares. It stays out of the build (README).
 *
 * type decides how owner is cast. 0 AnswersBottomSheet, 1 BabySizeImageThemeSelectorFragment, 2
 * Cancellable (a BottomSheetDialog), 3 MilestonesDialog, 4 StageDetailsInteractiveImageActivity. Any other value is a
 * UkAddressFinderDialog in onSlide and is ignored in onStateChanged.
 */
public final class DetachedSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    /**
     * Chooses the cast and branch in both callbacks; owner must match it or a ClassCastException
     * follows.
     */
    public final int type;
    public final Object owner;

    /**
     * owner is kept as given; nothing is checked until a callback casts it.
     */
    public DetachedSheetCallback(Object obj, int i) {
        super();
        this.type = i;
        this.owner = obj;
    }

    @Override
    public final void onStateChanged(View view, int i) {
        int type = this.type;
        Object obj = this.owner;
        // Types 0, 1 and 3, and any unlisted type, ignore state changes.
        switch (type) {
            case 0:
            case 1:
                return;
            case 2:
                // State 5 is BottomSheetBehavior's hidden state, so a sheet swiped away cancels
                // its dialog.
                if (i == 5) {
                    ((com.google.android.material.bottomsheet.BottomSheetDialog) obj).cancel();
                }
                return;
            case 3:
                break;
            case 4: {
                StageDetailsInteractiveImageActivity activity = (StageDetailsInteractiveImageActivity) obj;
                // Only react when the sheet is collapsed or hidden
                if (i != 4 && i != 5) {
                    break;
                }
                // Panel mode: restores the initial image when one is found, then returns to Idle
                // either way.
                ParcelableState parcelableState = activity.getCurrentMode();
                if (parcelableState instanceof Panel) {
                    SelectedImage initialImage = activity.findInitialImage();
                    if (initialImage != null) {
                        activity.showImage(initialImage);
                    }
                    activity.setMode(Idle.INSTANCE);
                    break;
                }
                boolean isHotspots = parcelableState instanceof Hotspots;
                // A Hotspots mode with a selected hotspot is replaced by one with none, clearing
                // the selection; without a selection nothing changes.
                if (isHotspots && ((Hotspots) parcelableState).getActiveHotspot() != null) {
                    activity.setMode(new Hotspots(null));
                    break;
                }
                // Idle is left alone; any mode other than Panel, Hotspots or Idle reaches
                // throwNoWhenBranch.
                if (!isHotspots && !(parcelableState instanceof Idle)) {
                    ErrorThrower.throwNoWhenBranch();
                }
                break;
            }
            default:
                return;
        }
    }

    @Override
    public final void onSlide(View view, float f) {
        // Reads type and owner once per call; any slide offset other than exactly 1.0 counts as
        // not expanded.
        int type = this.type;
        Object obj = this.owner;
        switch (type) {
            case 0: {
                AnswersBinding answersBinding = ((AnswersBottomSheet) obj).binding;
                // A null binding skips the whole update, including the log.
                if (answersBinding != null) {
                    // Expanded needs both the sheet height equal to its parent's and an offset of
                    // exactly 1.0: parent 1200, sheet 1200 and offset 1.0 give true, while offset
                    // 0.98 gives false. With no View parent the parent height counts as 0.
                    int height = view.getHeight();
                    ViewParent parent = view.getParent();
                    View parentView = parent instanceof View ? (View) parent : null;
                    // Fully expanded: the sheet fills its parent and the slide is complete
                    boolean expanded = height == (parentView != null ? parentView.getHeight() : 0) && f == 1.0f;
                    // The tag is SheetCallback's simple name, not the owner's.
                    Logger2.log(SheetCallback.class.getSimpleName(), null, new LogMessage(expanded, 5));
                    ((AppBarLayout) answersBinding.appBar).setVisibility(expanded ? View.VISIBLE : View.INVISIBLE);
                    ((ImageView) answersBinding.image).setVisibility(expanded ? View.INVISIBLE : View.VISIBLE);
                }
                return;
            }
            case 1: {
                SheetViews sheetViews = ((BabySizeImageThemeSelectorFragment) obj).binding;
                if (sheetViews != null) {
                    int height = view.getHeight();
                    ViewParent parent = view.getParent();
                    View parentView = parent instanceof View ? (View) parent : null;
                    boolean expanded = height == (parentView != null ? parentView.getHeight() : 0) && f == 1.0f;
                    // INVISIBLE, not GONE, keeps each hidden view's layout space, so the sheet
                    // does not reflow as the two views swap.
                    sheetViews.primary.setVisibility(expanded ? View.VISIBLE : View.INVISIBLE);
                    sheetViews.secondary.setVisibility(expanded ? View.INVISIBLE : View.VISIBLE);
                }
                return;
            }
            case 2:
                return;
            case 3: {
                // Type 3 returns early on a null binding instead of breaking; the effect is the
                // same.
                BottomSheetListBinding sheetViews = ((MilestonesDialog) obj).binding;
                if (sheetViews == null) {
                    return;
                }
                int height = view.getHeight();
                ViewParent parent = view.getParent();
                View parentView = parent instanceof View ? (View) parent : null;
                boolean expanded = height == (parentView != null ? parentView.getHeight() : 0) && f == 1.0f;
                Logger2.log("MilestonesDialog", null, new LogMessage(expanded, 6));
                // The app bar shows only when the sheet is fully expanded, the drag handle otherwise.
                sheetViews.appBar.setVisibility(expanded ? View.VISIBLE : View.INVISIBLE);
                sheetViews.dragHandle.setVisibility(expanded ? View.INVISIBLE : View.VISIBLE);
                return;
            }
            // Type 4 reacts only to state changes, not to sliding.
            case 4:
                break;
            default: {
                // Default covers every type above 4 and any negative type; the view pair is
                // swapped as for type 1, with a log line added.
                SheetViews sheetViews = ((UkAddressFinderDialog) obj).binding;
                if (sheetViews == null) {
                    break;
                }
                int height = view.getHeight();
                ViewParent parent = view.getParent();
                View parentView = parent instanceof View ? (View) parent : null;
                boolean expanded = height == (parentView != null ? parentView.getHeight() : 0) && f == 1.0f;
                Logger2.log("UkAddressFinderDialog", null, new LogMessage(expanded, 18));
                sheetViews.primary.setVisibility(expanded ? View.VISIBLE : View.INVISIBLE);
                sheetViews.secondary.setVisibility(expanded ? View.INVISIBLE : View.VISIBLE);
                break;
            }
        }
    }

    private final void adjustOffset(View view, float f) {
    }

    private final void adjustAlpha(View view, float f) {
    }

    private final void setVisibilityFlag(View view, int i) {
    }

    private final void setVisibilityMode(View view, int i) {
    }

    private final void setSheetState(View view, int i) {
    }

    private final void setAnimationState(View view, int i) {
    }
}
