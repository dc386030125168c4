/*
 * Routes several screen callbacks through one two-argument function. These cover share launches
 * for media detail screens, toolbar menu setup for the home feed and community screens, and
 * opening add-symptoms from stage-details fragments. Each case casts target, first and second to
 * the types it needs, does that screen's work and returns the value its caller expects.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.fenvetix.pregbaby.consent.hardstop.UserConsentHardStopActivity;
import com.fenvetix.pregbaby.ui.loyalty.landing.LoyaltyLandingActivity;
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity;
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsBaseFragment;
import com.fenvetix.pregbaby.ui.nav.tools.babynames.list.BabyNamesTabsActivity;
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.details.BumpieDetailsActivity;
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapsePlayerActivity;
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapsePreviewActivity;
import com.fenvetix.pregbaby.ui.nav.tools.media.memories.details.MemoryDetailsActivity;
import com.fenvetix.pregbaby.ui.nav.tools.tab.ToolsFragment;
import com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.info.KickTrackerInfoActivity;
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity;
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity2Control;
import com.fenvetix.pregbaby.ui.profile.registration.SignupConsentActivity;
import com.fenvetix.pregbaby.ui.profile.registration.SignupConsentActivityValueExchange;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.fenvetix.pregnancytracker.R;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * One Function2 serves many callbacks (the types no file builds stand unchanged in
 * DetachedSwitchLambda). type selects the branch and fixes what target, first and
 * second must be, and a mismatch throws ClassCastException. Any type outside 0 to 25 takes the
 * default branch. The bare getClass() calls are null checks that throw NullPointerException, as
 * does unboxing a null Boolean or Integer argument. Results vary by branch: Unit, a Fragment,
 * true, or an Integer.
 */
public final class SwitchLambda implements Function2 {
    public final int type;
    public final Object target;

    public SwitchLambda(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Object result = null;

        Object target = this.target;
        switch (type) {
            // Opens add-symptoms on the baby-size fragment, passing the BabySize tab along with
            // the symptom and page-view id.
            case 3: {

                StageDetailsBaseFragment fragment = (BabySizeStageDetailsFragment) target;
                SymptomItem2 symptom = (SymptomItem2) first;
                String pageViewId = (String) second;

                symptom.getClass();
                fragment.openAddSymptoms(symptom, pageViewId, StageDetailsActivity.StageTab.BabySize);
                return Unit.INSTANCE;
            }
            // Bumpie share: launches the intent through the activity's pending request, records a
            // native-share event for Bumpie content, and returns true.
            case 4: {

                BumpieDetailsActivity activity = (BumpieDetailsActivity) target;
                Activity caller = (Activity) first;
                Intent intent = (Intent) second;

                int index = BumpieDetailsActivity.initialIndex;

                caller.getClass();
                intent.getClass();

                activity.getPendingRequest().launch(intent, 0);

                LocalyticsTracker.tagShare("Native share", "Bumpie", "N/A", "N/A");
                return true;
            }
            // Home feed menu: inflates the toolbar menu, lets the fragment configure it, then
            // adjusts the inbox item and the more item.
            case 8: {

                HomeFeedFragment fragment = (HomeFeedFragment) target;
                Menu menu = (Menu) first;
                MenuInflater inflater = (MenuInflater) second;

                menu.getClass();
                inflater.getClass();

                inflater.inflate(R.menu.homefeed_toolbar_button_menu, menu);
                fragment.configureMenu(menu);

                Context context = fragment.getContext();

                // Without a context, all inbox handling is skipped, but the more-item visibility
                // below still runs.
                if (context != null) {

                    // When the inbox resource flag is off, the inbox item is removed; when it is
                    // on, a badge is built only if the fragment has a toolbar.
                    if (!context.getResources().getBoolean(R.bool.bc_inbox_enabled)) {
                        menu.removeItem(R.id.calendar_inbox_button_item);
                    }
                    else {

                        Toolbar toolbar = fragment.getToolbar();

                        if (toolbar != null) {

                            InboxBadge badge = new InboxBadge(context, null);

                            // The badge hides its count and uses the inbox badge colour and an 8
                            // dp offset converted to pixels for this context.
                            badge.setCountVisible(false);
                            badge.setBackgroundColor(ContextCompat.getColor(context, R.color.inboxIconBadgeBackground));
                            badge.setOffset(CommonUtils2.dpToPx(8, context));

                            // View.post queues the BadgeAttacher to run later on the toolbar's
                            // thread instead of attaching now, and the fragment keeps the badge in
                            // inboxBadge.
                            toolbar.post(new BadgeAttacher(toolbar, R.id.calendar_inbox_button_item, badge));

                            fragment.inboxBadge = badge;
                        }
                    }
                }

                // The more item is shown only when the more-tab feature flag is off, a user exists
                // and its mode is a PregnancyChildHolder; in every other combination it is hidden.
                MenuItem item = menu.findItem(R.id.calendar_more_button_item);
                boolean visible = false;

                if (!fragment.getResources().getBoolean(R.bool.feature_flag__more_tab)) {

                    User2 user = fragment.getUser();

                    if (user != null && user.getMode() instanceof PregnancyChildHolder) {
                        visible = true;
                    }
                }

                item.setVisible(visible);

                return Unit.INSTANCE;
            }
            // Same share path as the Bumpie case, with Memories recorded as the shared content
            // type.
            case 11: {

                MemoryDetailsActivity activity = (MemoryDetailsActivity) target;
                Activity caller = (Activity) first;
                Intent intent = (Intent) second;

                caller.getClass();
                intent.getClass();

                activity.getPendingRequest().launch(intent, 0);
                LocalyticsTracker.tagShare("Native share", "Memories", "N/A", "N/A");
                return true;
            }
            // Community menu: the same inflate, configure and more-item rule as the home feed
            // case, but with no inbox handling.
            case 12: {

                CommunityFragment fragment = (CommunityFragment) target;
                Menu menu = (Menu) first;
                MenuInflater inflater = (MenuInflater) second;

                menu.getClass();
                inflater.getClass();

                inflater.inflate(R.menu.community_toolbar_button_menu, menu);
                fragment.configureMenu(menu);

                MenuItem item = menu.findItem(R.id.calendar_more_button_item);
                boolean visible = false;

                if (!fragment.getResources().getBoolean(R.bool.feature_flag__more_tab)) {

                    User2 user = fragment.getUser();

                    if (user != null && user.getMode() instanceof PregnancyChildHolder) {
                        visible = true;
                    }
                }

                item.setVisible(visible);

                return Unit.INSTANCE;
            }
            // Timelapse share launches the intent like the other share cases but records a plain
            // slideshow event instead of a native-share tag.
            case 22: {

                TimelapsePreviewActivity activity = (TimelapsePreviewActivity) target;
                Activity caller = (Activity) first;
                Intent intent = (Intent) second;

                caller.getClass();
                intent.getClass();

                activity.getPendingRequest().launch(intent, 0);

                LocalyticsTracker.tagEvent("Bumpie share slideshow", null);
                return true;
            }
            // Every type other than 3, 4, 8, 11, 12 and 22 lands here. It treats target as the
            // your-body stage-details fragment and opens add-symptoms with the YourBody tab.
            default: {

                StageDetailsBaseFragment fragment = (StageDetailsYourBodyFragment) target;
                SymptomItem2 symptom = (SymptomItem2) first;
                String pageViewId = (String) second;

                symptom.getClass();
                fragment.openAddSymptoms(symptom, pageViewId, StageDetailsActivity.StageTab.YourBody);

                return Unit.INSTANCE;
            }
        }
    }
}
