/*
 * Handles clicks on the birth preferences PDF screen. Mode 0 hands off to the activity's share
 * flow. Any other mode builds a VIEW intent for the saved BirthPlan.pdf through a FileProvider URI
 * and launches it, recording share and screen-view analytics only when the launch succeeds. On
 * failure it logs the intent and shows an error snackbar.
 */
package unnamed;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.pdf.BirthPreferencesPdfActivity;
import com.fenvetix.pregnancytracker.R;

import java.io.File;

public final class PdfShareClickListener implements View.OnClickListener {
    public final int mode;
    public final BirthPreferencesPdfActivity activity;

    public PdfShareClickListener(BirthPreferencesPdfActivity birthPreferencesPdfActivity, int mode) {
        this.mode = mode;
        this.activity = birthPreferencesPdfActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // Mode 0 (the share button) shares the plan as the activity's share menu item does. Any
            // other mode opens the saved PDF.
            case 0:
                this.activity.shareBirthPlan();
                return;
            default:
                // A VIEW action with the PDF MIME type lets the system choose any installed PDF
                // viewer.
                Intent intent = new Intent("android.intent.action.VIEW");
                // FLAG_GRANT_READ_URI_PERMISSION grants the viewer read access to the content URI.
                // FLAG_ACTIVITY_NEW_TASK starts the viewer in a new task.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BirthPreferencesPdfActivity birthPreferencesPdfActivity = this.activity;
                // getUriForFile throws IllegalArgumentException unless a FileProvider with this
                // authority is registered and its configured paths cover the file.
                String authority = birthPreferencesPdfActivity.getApplicationContext().getPackageName() + ".provider";
                // getExternalFilesDir returns null when shared storage is unavailable; otherwise
                // mkdirs creates the Documents folder if it is missing.
                File externalFilesDir = birthPreferencesPdfActivity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
                if (externalFilesDir != null) {
                    externalFilesDir.mkdirs();
                }
                intent.setDataAndType(FileProvider.getUriForFile(birthPreferencesPdfActivity, authority, new File(externalFilesDir, "BirthPlan.pdf")),
                        "application/pdf");
                boolean opened;
                // A failure to start a viewer, such as no app that handles PDFs, is caught here so
                // a failed launch doesn't crash the screen.
                try {
                    birthPreferencesPdfActivity.startActivity(intent);
                    opened = true;
                } catch (Throwable throwable) {
                    AppLogger.logError("ActivityUtils", null, new IntentLogMessage(1, intent));
                    String string = birthPreferencesPdfActivity.getString(R.string.birth_preferences_pdf__error__open);
                    BaseActivity.Companion.showSnackbar(birthPreferencesPdfActivity, null, string, 0, null, snackbar -> kotlin.Unit.INSTANCE);
                    opened = false;
                }
                // A failed launch leaves opened false, so nothing is tracked.
                if (opened) {
                    birthPreferencesPdfActivity.trackShareTap("review_preferences");
                    // The review screen's view, with the user's context and the screen's widget.
                    AnalyticsTracker.trackScreenView(birthPreferencesPdfActivity, "birth_preferences_review_pdf", "tools", null,
                            kotlin.collections.CollectionsKt.listOf(new com.fenvetix.analytics.snowplow.context.SnowplowContext[]{ParamFactory.buildUserContext(AppUtils5.getAppState()), birthPreferencesPdfActivity.createWidget()}));
                }
                return;
        }
    }
}
