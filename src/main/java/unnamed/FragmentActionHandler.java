/*
 * A Function1 that, for kind 0, receives a toolbar MenuItem from the community fragment. It
 * returns TRUE when it handled the notification bell or the more item, and FALSE for any other
 * item. Every other kind throws, so instances are only usable with kind 0.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregbaby.ui.nav.notification.NotificationActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 handles toolbar menu clicks for the community fragment. The other kinds, which add a retry
 * action to a message builder, stand in DetachedFragmentActionHandler (no file builds them).
 */
public final class FragmentActionHandler implements Function1 {
    public final int kind;
    public final CommunityFragment fragment;

    public FragmentActionHandler(CommunityFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        CommunityFragment communityFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                MainTabActivity mainTabActivity;
                MenuItem menuItem = (MenuItem) o;
                int itemId = menuItem.getItemId();
                // The bell logs a "Community Interaction" event and then opens
                // NotificationActivity. If the fragment has no context, both steps are skipped,
                // yet TRUE is still returned.
                if (itemId == com.fenvetix.pregnancytracker.R.id.calendar_notification_button_item) {
                    Context context = communityFragment.getContext();
                    if (context != null) {
                        LocalyticsTracker.tagEvent("Community Interaction", kotlin.collections.MapsKt.mapOf(new Pair<>("Notifications tap", "Bell")));
                        communityFragment.startActivity(new Intent(context, NotificationActivity.class));
                    }
                } else {
                    if (itemId != com.fenvetix.pregnancytracker.R.id.calendar_more_button_item) {
                        return Boolean.FALSE;
                    }
                    // The more tab opens only when the host is a MainTabActivity. Under any other
                    // host nothing happens, but TRUE is returned.
                    FragmentActivity activity = communityFragment.getActivity();
                    if (activity instanceof MainTabActivity) {
                        mainTabActivity = (MainTabActivity) activity;
                    } else {
                        mainTabActivity = null;
                    }
                    if (mainTabActivity != null) {
                        mainTabActivity.openMoreTab();
                    }
                }
                return Boolean.TRUE;
            }
            // The other kinds (a retry action on a message builder) stand in DetachedFragmentActionHandler.
            default:
                // Any kind other than 0 fails here with IllegalArgumentException.
                throw new IllegalArgumentException("FragmentActionHandler kind " + this.kind);
        }
    }
}
