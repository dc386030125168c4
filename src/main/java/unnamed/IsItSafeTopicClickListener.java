/*
 * One click listener class serves several views of IsItSafeActivity, and the type given at
 * construction picks the action. Type 0 starts the search screen, types 1 to 7 open a named
 * category through openCategory, and any other value opens "beauty". Each branch returns right
 * after its single call.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.IsItSafeActivity;
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.search.IsItSafeSearchActivity;

public final class IsItSafeTopicClickListener implements View.OnClickListener {
    public final int type;
    public final IsItSafeActivity activity;

    public IsItSafeTopicClickListener(IsItSafeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        IsItSafeActivity activity = this.activity;
        switch (type) {
            case 0: {
                activity.startActivity(new Intent(activity, IsItSafeSearchActivity.class));
                return;
            }
            case 1: {
                activity.openCategory("travel");
                return;
            }
            case 2: {
                activity.openCategory("sleep");
                return;
            }
            case 3: {
                activity.openCategory("sex");
                return;
            }
            case 4: {
                activity.openCategory("home");
                return;
            }
            case 5: {
                activity.openCategory("nutrition");
                return;
            }
            case 6: {
                activity.openCategory("health");
                return;
            }
            case 7: {
                activity.openCategory("fitness");
                return;
            }
            // Catches 8 and also any negative or larger type, so an unexpected value still opens
            // "beauty" rather than doing nothing.
            default: {
                activity.openCategory("beauty");
                return;
            }
        }
    }
}
