/*
 * Snackbar callback that, when a bar is dismissed, clears the snackbar reference stored on its
 * owner. One class serves four owner types. Each branch compares identity before clearing, so if
 * the owner has already switched to a newer snackbar, that newer reference is left alone.
 */
package unnamed;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * kind picks the owner type: 0 is BaseActivity, 1 is BaseDialogFragment, 2 is BaseFragment, and
 * anything else is PollsModuleFragment. The owner must match, or onDismissed throws ClassCastException.
 */
public final class ReferenceReleaser extends BaseTransientBottomBar.BaseCallback<BottomBarBase> {
    public final int kind;
    public final Object owner;

    /**
     * Owner and kind are fixed here, and the owner is held by a strong reference for as long as
     * this callback is kept.
     */
    public ReferenceReleaser(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // Drops the owner's reference if it still points to this snackbar.
    @Override
    public final void onDismissed(BottomBarBase bar, int event) {
        // The event code is ignored, so every dismissal reason clears the reference the same way.
        int i = kind;
        Object owner = this.owner;
        switch (i) {
            case 0:
                // The bar must be a CustomSnackbar; any other BottomBarBase throws
                // ClassCastException here.
                CustomSnackbar customSnackbar = (CustomSnackbar) bar;
                BaseActivity baseActivity = (BaseActivity) owner;
                // This is a reference comparison, not equals, so only this exact instance is
                // cleared.
                if (baseActivity.getSnackbar() == customSnackbar) {
                    baseActivity.setSnackbar(null);
                    return;
                }
                return;
            case 1:
                CustomSnackbar customSnackbar2 = (CustomSnackbar) bar;
                BaseDialogFragment baseDialogFragment = (BaseDialogFragment) owner;
                if (baseDialogFragment.getSnackbar() == customSnackbar2) {
                    baseDialogFragment.setSnackbar(null);
                    return;
                }
                return;
            case 2:
                CustomSnackbar customSnackbar3 = (CustomSnackbar) bar;
                BaseFragment baseFragment = (BaseFragment) owner;
                if (baseFragment.getSnackbar() == customSnackbar3) {
                    baseFragment.setSnackbar(null);
                    return;
                }
                return;
            default:
                CustomSnackbar customSnackbar4 = (CustomSnackbar) bar;
                PollsModuleFragment pollsFragment = (PollsModuleFragment) owner;
                if (pollsFragment.getSnackbar() == customSnackbar4) {
                    pollsFragment.setSnackbar(null);
                    return;
                }
                return;
        }
    }
}
