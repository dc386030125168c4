/*
 * Reacts to a bottom sheet's state and slide changes for several screens, with the type fixed at
 * construction choosing how the owner is cast and which branch runs. Hiding cancels a type 2
 * dialog, and collapsing or hiding resets a type 4 image activity's mode. Sliding a type 1 or 3
 * sheet to full height swaps its app bar and drag handle. Owner and type are final and never
 * change after construction.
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
 * type decides how owner is cast: 1 BabySizeImageThemeSelectorFragment, 2 Cancellable (a
 * BottomSheetDialog), 3 MilestonesDialog, 4 StageDetailsInteractiveImageActivity. (Types 0 and above 4,
 * which no file builds, are DetachedSheetCallback.)
 */
public final class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    /**
     * An owner of the wrong class for its type fails with ClassCastException only when a branch
     * that casts it runs.
     */
    public final int type;
    public final Object owner;

    public SheetCallback(Object owner, int type) {
        super();
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        int type = this.type;
        Object owner = this.owner;
        // Only types 2 and 4 act here; 0, 1, 3 and any other value return or break without effect.
        switch (type) {
            case 0:
            case 1:
                return;
            case 2:
                // Hiding the sheet cancels the owner.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ((com.google.android.material.bottomsheet.BottomSheetDialog) owner).cancel();
                }
                return;
            case 3:
                break;
            case 4: {
                StageDetailsInteractiveImageActivity activity = (StageDetailsInteractiveImageActivity) owner;
                // Only react when the sheet is collapsed or hidden
                if (newState != BottomSheetBehavior.STATE_COLLAPSED && newState != BottomSheetBehavior.STATE_HIDDEN) {
                    break;
                }
                // From Panel, the initial image is shown if one is found and the mode returns to
                // Idle. From Hotspots with an active hotspot, a fresh Hotspots(null) clears it.
                // Idle, and Hotspots with none active, stay unchanged.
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
                if (isHotspots && ((Hotspots) parcelableState).getActiveHotspot() != null) {
                    activity.setMode(new Hotspots(null));
                    break;
                }
                // Any other mode reaches ErrorThrower.throwNoWhenBranch, so a new ParcelableState
                // subtype needs its own branch above.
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
    public final void onSlide(View view, float slideOffset) {
        int type = this.type;
        Object owner = this.owner;
        switch (type) {
            case 1: {
                BabySizeThemeSelectorBinding sheetViews = ((BabySizeImageThemeSelectorFragment) owner)._binding;
                // A null binding skips the update and leaves visibility as last set.
                if (sheetViews != null) {
                    int height = view.getHeight();
                    ViewParent parent = view.getParent();
                    View parentView = parent instanceof View ? (View) parent : null;
                    // Expanded needs the sheet height to equal its parent's and slideOffset to be
                    // exactly 1.0: a 1920-pixel sheet in a 1920-pixel parent counts at 1.0 but not
                    // at 0.99, and with no View parent only height 0 matches.
                    boolean expanded = height == (parentView != null ? parentView.getHeight() : 0) && slideOffset == 1.0f;
                    sheetViews.appBar.setVisibility(expanded ? View.VISIBLE : View.INVISIBLE);
                    sheetViews.dragHandle.setVisibility(expanded ? View.INVISIBLE : View.VISIBLE);
                }
                return;
            }
            // Types 2 and 4 ignore slides; only types 1 and 3 change views.
            case 2:
                return;
            case 3: {
                BottomSheetListBinding sheetViews = ((MilestonesDialog) owner).binding;
                if (sheetViews == null) {
                    return;
                }
                int height = view.getHeight();
                ViewParent parent = view.getParent();
                View parentView = parent instanceof View ? (View) parent : null;
                boolean expanded = height == (parentView != null ? parentView.getHeight() : 0) && slideOffset == 1.0f;
                // Passes the expanded flag to Logger2.log under the MilestonesDialog name before
                // the views change.
                Logger2.log("MilestonesDialog", null, new LogMessage(expanded, 6));
                // The app bar shows only when the sheet is fully expanded, the drag handle otherwise.
                sheetViews.appBar.setVisibility(expanded ? View.VISIBLE : View.INVISIBLE);
                sheetViews.dragHandle.setVisibility(expanded ? View.INVISIBLE : View.VISIBLE);
                return;
            }
            case 4:
                break;
            // Types 0 (AnswersBottomSheet) and above 4 (UkAddressFinderDialog), which no file builds,
            // stand in DetachedSheetCallback.
            default:
                break;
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
