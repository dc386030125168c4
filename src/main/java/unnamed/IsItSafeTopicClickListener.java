package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.IsItSafeActivity;
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.search.IsItSafeSearchActivity;

/**
 * The type fixed at construction picks one action per click: 0 opens the search screen, 1 to 7
 * open a fixed category each.
 */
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
                int flag = IsItSafeActivity.DEFAULT_FLAG;
                activity.startActivity(new Intent(activity, IsItSafeSearchActivity.class));
                return;
            }
            case 1: {
                int flag = IsItSafeActivity.DEFAULT_FLAG;
                // Category names are passed to openCategory exactly as these literals; changing
                // one changes which category opens.
                activity.openCategory("travel");
                return;
            }
            case 2: {
                int flag = IsItSafeActivity.DEFAULT_FLAG;
                activity.openCategory("sleep");
                return;
            }
            case 3: {
                int flag = IsItSafeActivity.DEFAULT_FLAG;
                activity.openCategory("sex");
                return;
            }
            case 4: {
                int flag = IsItSafeActivity.DEFAULT_FLAG;
                activity.openCategory("home");
                return;
            }
            case 5: {
                int flag = IsItSafeActivity.DEFAULT_FLAG;
                activity.openCategory("nutrition");
                return;
            }
            case 6: {
                int flag = IsItSafeActivity.DEFAULT_FLAG;
                activity.openCategory("health");
                return;
            }
            case 7: {
                int flag = IsItSafeActivity.DEFAULT_FLAG;
                activity.openCategory("fitness");
                return;
            }
            // Any type not matched above, including 8 and negative values, opens the beauty
            // category.
            default: {
                int flag = IsItSafeActivity.DEFAULT_FLAG;
                activity.openCategory("beauty");
                return;
            }
        }
    }
}
