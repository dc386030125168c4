/*
 * Handles dialog button clicks in the loyalty opt-out flow of the FAQ screen, with kind choosing
 * the action. Kind 0 saves the opt-out flag as true, launches a view model coroutine and shows a
 * confirmation dialog whose OK button reuses this class with kind 2. Kind 1 saves the flag as
 * false. Any other kind, including 2, only launches a view model coroutine.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;

import com.fenvetix.pregnancytracker.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class LoyaltyOptOutClickListener implements DialogInterface.OnClickListener
{
    /**
     * Picks the branch in onClick. The coroutine lambda receives 3 in the kind 0 branch and 2 in
     * the default branch.
     */
    public final int kind;
    public final LoyaltyFaqFragment fragment;

    public LoyaltyOptOutClickListener(final LoyaltyFaqFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (this.kind) {
            default: {
                final GroupsViewModel groupsViewModel3 = this.fragment.getViewModel();
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(groupsViewModel3), null, null, new OptOutSuspendLambda(groupsViewModel3, null, 2), 3);
                return;
            }
            case 0: {
                final LoyaltyFaqFragment fragment = this.fragment;
                final GroupsViewModel groupsViewModel = fragment.getViewModel();
                final LoyaltyFaqState initialState = groupsViewModel.initialState;
                final Application application = groupsViewModel.getApplication();
                // Null-checks the view model's initial state before the preference is written.
                initialState.getClass();
                LoyaltyOptOutPrefs.setLoyaltyOptOut(application, true);
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(groupsViewModel), null, null, new OptOutSuspendLambda(groupsViewModel, null, 3), 3);
                final Context context = fragment.getContext();
                // A fragment with no context skips the confirmation dialog. The flag and the
                // coroutine have already been applied by then.
                if (context != null) {
                    final MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context, 0);
                    alertDialogBuilder.setTitle(R.string.loyalty_program__opt_out_dialog_confirmation__title);
                    alertDialogBuilder.setMessage(R.string.loyalty_program__opt_out_dialog_confirmation__message);
                    // Pressing OK runs a new listener with kind 2, which falls into the default
                    // branch.
                    alertDialogBuilder.setPositiveButton(R.string.ok, new LoyaltyOptOutClickListener(fragment, 2)).create().show();
                    return;
                }
                return;
            }
            case 1: {
                final LoyaltyFaqFragment fragment2 = this.fragment;
                final GroupsViewModel groupsViewModel2 = fragment2.getViewModel();
                final LoyaltyFaqState initialState2 = groupsViewModel2.initialState;
                final Application application2 = groupsViewModel2.getApplication();
                initialState2.getClass();
                LoyaltyOptOutPrefs.setLoyaltyOptOut(application2, false);
                return;
            }
        }
    }
}
