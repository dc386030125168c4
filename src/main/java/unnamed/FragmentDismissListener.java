/*
 * Forwards a dialog dismissal to the owning DialogFragment, passing the fragment's current dialog
 * rather than the interface received.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class FragmentDismissListener implements DialogInterface.OnDismissListener {
    public final DialogFragment fragment;

    public FragmentDismissListener(DialogFragment dialogFragment) { this.fragment = dialogFragment; }
    @Override
    public final void onDismiss(DialogInterface dialogInterface) { DialogFragment dialogFragment = this.fragment;
    Dialog dialog = dialogFragment.getDialog();
    // If the fragment no longer has a dialog, the dismissal is ignored.
    if (dialog != null) {
        dialogFragment.onDismiss(dialog);
    }
    }
}
