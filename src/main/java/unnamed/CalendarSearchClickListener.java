/*
 * A click listener for the calendar search screen whose action depends on a mode given when it is
 * built. Mode 0 starts speech recognition to fill in the search text. Any other mode clears the
 * search text by passing null to setSearchText.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvetix.pregbaby.ui.nav.calendar.search.CalendarSearchActivity;
import com.fenvetix.pregnancytracker.R;

public final class CalendarSearchClickListener implements View.OnClickListener {
    public final int mode;
    public final CalendarSearchActivity activity;

    public CalendarSearchClickListener(CalendarSearchActivity calendarSearchActivity, int i) {
        this.mode = i;
        this.activity = calendarSearchActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // Free-form speech recognition, prompting with the search hint; the result comes
                // back through onActivityResult.
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.PROMPT", this.activity.getResources().getString(R.string.search_hint));
                // Request code 101 identifies this speech request when its result comes back to
                // the activity.
                this.activity.startActivityForResult(intent, 101);
                break;
            }
            default: {
                this.activity.setSearchText(null);
                break;
            }
        }
    }
}
