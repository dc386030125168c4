/*
 * Handles clicks on the app-rater dialog's buttons, with actionCode picking the button. Codes 0
 * and 1 dismiss the dialog, tag a tracker event named by the prompt type and button label, and
 * record a native-rating event with a button's text; any other code only dismisses and records
 * "dismiss". After code 0, a Like prompt leads to a Rate prompt, Rate opens the store page and
 * FeedBack opens an email draft. After code 1, only Like leads on, to a FeedBack prompt. Follow-up
 * prompts go through the dialog's listener and carry its opens, days and prompts values.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregnancytracker.R;

import kotlin.Unit;

public final class RatingDialogClickListener implements View.OnClickListener {
    /**
     * 0 and 1 pick the two handled buttons; any other value is treated as a plain dismissal.
     */
    public final int actionCode;
    public final AppRaterDialogFragment dialog;

    public RatingDialogClickListener(AppRaterDialogFragment dialog, int actionCode) {
        this.actionCode = actionCode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String text;
        Object unit;

        switch (actionCode) {
            case 0:
                // Dismisses before anything else, so the dialog is closed whatever the follow-up
                // step below does.
                dialog.dismiss();

                String promptName = AppRaterDialogFragment.promptName(dialog.getPromptType());
                String actionName;
                switch (dialog.getPromptType()) {
                    case Like:
                        actionName = "Love it";
                        break;
                    case Rate:
                        actionName = "Rate us";
                        break;
                    case FeedBack:
                        actionName = "Email feedback";
                        break;
                    // An unmatched prompt type calls noWhenBranchMatched and returns before any
                    // tracking or follow-up.
                    default:
                        KotlinErrors.noWhenBranchMatched();
                        return;
                }
                LocalyticsTracker.tagAppRaterMessage(promptName, actionName);

                ButtonBarBinding buttonBarBinding = dialog.binding;
                // Code 0 records the secondary button's text; with a null binding, String.valueOf
                // turns the null into the string "null".
                text = String.valueOf(buttonBarBinding != null ? buttonBarBinding.secondaryButton.getText() : null);
                dialog.trackNativeRating(text);

                switch (dialog.getPromptType()) {
                    case Like:
                        // With no listener nothing follows; otherwise the listener is cast to
                        // MainTabActivity, which throws ClassCastException if it is any other
                        // type.
                        PromptListener promptListener = dialog.listener;
                        if (promptListener == null)
                            break;

                        ((MainTabActivity) promptListener).showPromptDialog(AppRaterDialogFragment.PromptType.Rate,
                                ((Number) dialog.opens.getValue()).intValue(),
                                ((Number) dialog.days.getValue()).intValue(),
                                ((Number) dialog.prompts.getValue()).intValue());

                        break;
                    case Rate:
                        try {
                            // Opens the store listing with a VIEW intent; a missing handler or any
                            // other throwable is caught and logged under the AppRaterFragment tag,
                            // and with a null context nothing is launched.
                            Uri uri = Uri.parse("market://details?id=com.fenvetix.pregnancytracker");

                            Context context = dialog.getContext();
                            if (context != null) {
                                context.startActivity(new Intent("android.intent.action.VIEW", uri));
                                unit = Unit.INSTANCE;
                            }

                            break;
                        } catch (Throwable e) {
                            Logger2.logError("AppRaterFragment", e, new ConfigValueSupplier(17));
                            unit = Unit.INSTANCE;
                        }

                        break;
                    case FeedBack:
                        Context context = dialog.getContext();
                        if (context == null) {
                            break;
                        }

                        // Builds a mailto draft whose address, subject and body come from string
                        // resources; the body is formatted with the OS release, the device model
                        // and two fixed strings.
                        Intent intent = new Intent(Intent.ACTION_SENDTO);

                        intent.setData(Uri.parse("mailto:"));

                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{dialog.getString(R.string.feedback_email)});

                        intent.putExtra(Intent.EXTRA_SUBJECT, dialog.getString(R.string.feedback_subject));
                        intent.putExtra(Intent.EXTRA_TEXT, dialog.getString(R.string.feedback_body,
                                Build.VERSION.RELEASE, Build.MODEL, "6.14.0", "221"));

                        // Started only when some activity resolves the intent, so a device with no
                        // email app just does nothing.
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                        break;
                    default:
                        KotlinErrors.noWhenBranchMatched();
                        break;
                }

                break;
            case 1:
                dialog.dismiss();

                promptName = AppRaterDialogFragment.promptName(dialog.getPromptType());
                // Labels for this button: "Needs work" for Like, "Not now" for both Rate and
                // FeedBack.
                switch (dialog.getPromptType()) {
                    case Like:
                        actionName = "Needs work";
                        break;
                    case Rate:
                        actionName = "Not now";
                        break;
                    case FeedBack:
                        actionName = "Not now";
                        break;
                    default:
                        KotlinErrors.noWhenBranchMatched();
                        return;
                }
                LocalyticsTracker.tagAppRaterMessage(promptName, actionName);

                ButtonBarBinding buttonBarBinding1 = dialog.binding;
                // Code 1 records the primary button's text, the opposite button to code 0; a null
                // binding again yields "null".
                text = String.valueOf(buttonBarBinding1 != null ? buttonBarBinding1.primaryButton.getText() : null);
                dialog.trackNativeRating(text);

                // Only a Like prompt leads onward here, to the FeedBack prompt with the same three
                // counters.
                if (dialog.getPromptType() == AppRaterDialogFragment.PromptType.Like) {
                    PromptListener promptListener = dialog.listener;
                    if (promptListener == null)
                        break;

                    ((MainTabActivity) promptListener).showPromptDialog(
                            AppRaterDialogFragment.PromptType.FeedBack,
                            ((Number) dialog.opens.getValue()).intValue(),
                            ((Number) dialog.days.getValue()).intValue(),
                            ((Number) dialog.prompts.getValue()).intValue());
                }
                break;
            default:
                // Any other action code skips the tracker tag and records only a native-rating
                // event labelled "dismiss".
                dialog.dismiss();

                dialog.trackNativeRating("dismiss");
        }
    }
}
