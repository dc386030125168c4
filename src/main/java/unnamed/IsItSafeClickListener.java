/*
 * One click listener serves three buttons of the search activity. The action code given at
 * construction chooses the behaviour.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvetix.pregbaby.api.service.IsItSafeDataWorker;
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.search.IsItSafeSearchActivity;
import com.fenvetix.pregnancytracker.R;

public final class IsItSafeClickListener implements View.OnClickListener {
    public final IsItSafeSearchActivity activity;
    public final int action;

    public IsItSafeClickListener(IsItSafeSearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        IsItSafeSearchActivity activity = this.activity;
        switch (action) {
            case 0: {
                // Starts free-form speech recognition with the search hint as the prompt, using
                // request code 101.
                int flags = IsItSafeSearchActivity.DEFAULT_FLAGS;
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.PROMPT", activity.getResources().getString(R.string.is_it_safe__hint__search));
                activity.resultLauncher.startForResult(intent, 101);
                return;
            }
            case 1: {
                int flags = IsItSafeSearchActivity.DEFAULT_FLAGS;
                // Passing null clears the search text.
                activity.setSearchText(null);
                return;
            }
            default: {
                // Any action other than 0 or 1 lands here. It builds a request for
                // IsItSafeDataWorker and passes it under the name "IsItSafeTimestampWorker" with
                // il3.KEEP.
                int flags = IsItSafeSearchActivity.DEFAULT_FLAGS;
                y17 request = new ff2(IsItSafeDataWorker.class).b();
                a7b.d(activity).c("IsItSafeTimestampWorker", il3.KEEP, request);
                return;
            }
        }
    }
}
