/*
 * Handles both buttons of the dialog: action 0 opens the add-baby flow on the home feed for the
 * active child, and any other action opens the profile screen. Each path dismisses the dialog and
 * tracks the trimmed label of its own button, so "  Yes " becomes "Yes".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregbaby.ui.profile.ProfileActivity;
import com.fenvetix.pregnancytracker.R;

import kotlin.text.StringsKt;

/**
 * Click listener for the two buttons of the report-birth checking dialog.
 */
public final class ReportBirthClickListener implements View.OnClickListener {

    public final int action;
    public final ReportBirthCheckingDialog dialog;
    public final ReportBirthCheckingBinding binding;

    public ReportBirthClickListener(final ReportBirthCheckingDialog dialog, final ReportBirthCheckingBinding binding, final int action) {
        this.action = action;
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        final ReportBirthCheckingBinding binding = this.binding;
        final ReportBirthCheckingDialog dialog = this.dialog;
        switch (action) {
            default: {
                final Context context = dialog.getContext();
                // Without a context nothing happens: no activity starts, the dialog is not
                // dismissed and nothing is tracked.
                if (context != null) {
                    dialog.startActivity(new Intent(context, ProfileActivity.class));
                    // dismissAllowingStateLoss avoids an exception if the dialog's state was
                    // already saved.
                    dialog.dismissAllowingStateLoss();
                    dialog.trackHardStop(StringsKt.trim((CharSequence) binding.btnUpdateProfile.getText().toString()).toString());
                }
                break;
            }
            case 0: {
                // Logs before anything else, even when no listener is set.
                Logger2.e("ReportBirthCheckingDialog", (Throwable)null, new LogMessageLambda(28));
                final ReportBirthListener listener = dialog.getListener();
                if (listener != null) {
                    // The listener must be a MainTabActivity, and the fragment shown in
                    // R.id.container decides whether anything opens.
                    final Fragment fragment = ((MainTabActivity)listener).getSupportFragmentManager().findFragmentById(R.id.container);
                    if (fragment instanceof HomeFeedFragment) {
                        try {
                            final HomeFeedFragment homeFeed = (HomeFeedFragment)fragment;
                            final User2 currentUser = homeFeed.getCurrentUser();
                            if (currentUser != null) {
                                final UserChild child = BabyProfileUtils.getActiveChild(currentUser);
                                if (child != null) {
                                    // Opens only when there is a current user with an active
                                    // child, passing that child and its gender.
                                    homeFeed.openAddBaby(child, child.getGender());
                                }
                            }
                        }
                        catch (Exception ex) {
                            // Any exception from this lookup is logged and swallowed, so the
                            // dismissal and tracking below still run.
                            Logger2.e("ReportBirthOverlay", (Throwable)null, new LogMessageLambda(5));
                        }
                    }
                }

                dialog.dismissAllowingStateLoss();
                dialog.trackHardStop(StringsKt.trim((CharSequence) binding.btnReportBirth.getText().toString()).toString());
                break;
            }
        }
    }

}
