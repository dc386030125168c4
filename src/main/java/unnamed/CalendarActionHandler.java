/*
 * Acts as one of two Kotlin callbacks for a calendar tabs fragment, chosen by kind. Kind 0 handles
 * toolbar menu item taps and returns a Boolean saying whether the item was handled. The more item
 * opens the More tab. The notification item clears the daily symptom check-in indicator, then
 * shows either a reminder dialog or a notification settings dialog depending on whether system
 * notifications are enabled, and logs an analytics tap event. Any other kind takes a Boolean and,
 * when it is true and a user is signed in, asks the view model's repository to schedule a sync.
 */
package unnamed;

import com.fenvetix.analytics.snowplow.context.SnowplowContext;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fenvetix.pregbaby.ui.main.MainTabActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarActionHandler implements Function1 {
    /**
     * Fixed at construction; 0 selects the menu item branch of invoke and every other value
     * selects the Boolean branch.
     */
    public final int kind;
    public final CalendarTabsFragment fragment;

    public CalendarActionHandler(CalendarTabsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * The argument type depends on kind: a MenuItem for 0, a Boolean otherwise, and a wrong type
     * fails at the cast with ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                MenuItem menuItem = (MenuItem) obj;
                List list = CalendarTabsFragment.getTABS();
                Intrinsics.checkNotNullParameter(menuItem, "it");
                int itemId = menuItem.getItemId();
                // Starts true and is cleared only for unknown ids, so both known items report
                // handled even when no activity, context or fragment manager is available.
                boolean handled = true;
                MainTabActivity activity = null;
                FragmentManager fragmentManager = null;
                CalendarTabsFragment calendarTabsFragment = this.fragment;
                if (itemId == com.fenvetix.pregnancytracker.R.id.calendar_more_button_item) {
                    FragmentActivity activity2 = calendarTabsFragment.getActivity();
                    // The More tab opens only when the host activity is a MainTabActivity; with
                    // any other host the tap does nothing but still reports handled.
                    if (activity2 instanceof MainTabActivity) {
                        activity = (MainTabActivity) activity2;
                    }
                    if (activity != null) {
                        activity.openMoreTab();
                    }
                } else if (itemId == com.fenvetix.pregnancytracker.R.id.calendar_notification_button_item) {
                    Context context = calendarTabsFragment.getContext();
                    // Without a context the tap is a no-op: there is no indicator reset, no dialog
                    // and no analytics event.
                    if (context != null) {
                        ConsentValues appPreferences2 = (ConsentValues) calendarTabsFragment.getViewModel().preferences;
                        // The stored show-indicator flag is set to false on every tap that has a
                        // context, before the fragment manager is looked up, so it is cleared even
                        // if no dialog can be shown.
                        StoredValue.setValue(appPreferences2.dailySymptomCheckInShowIndicator, Boolean.FALSE, null, 6);
                        try {
                            // getChildFragmentManager throws when the fragment is not attached to
                            // a host; the catch leaves fragmentManager null, which skips both
                            // dialogs and the analytics event.
                            fragmentManager = calendarTabsFragment.getChildFragmentManager();
                        } catch (Throwable th) {
                            // no child fragment manager available, nothing to show
                        }
                        if (fragmentManager != null) {
                            Object systemService = context.getSystemService("notification");
                            Intrinsics.checkNotNull(systemService, "null cannot be cast to non-null type android.app.NotificationManager");
                            // With notifications enabled the reminder dialog is offered; otherwise
                            // the settings dialog opens for the DailySymptomCheckIn type.
                            if (((NotificationManager) systemService).areNotificationsEnabled()) {
                                Intrinsics.checkNotNullParameter(fragmentManager, "fm");
                                // Shows the dialog only when the manager is not destroyed and its state not saved and no
                                // fragment with this tag exists, so repeated taps do not stack
                                // duplicates.
                                if (!fragmentManager.isDestroyed() && !fragmentManager.isStateSaved() && fragmentManager.findFragmentByTag("DailySymptomCheckInReminderDialog") == null) {
                                    new DailySymptomCheckInReminderDialog().show(fragmentManager, "DailySymptomCheckInReminderDialog");
                                }
                            } else {
                                NotificationType dataSource2 = NotificationType.DailySymptomCheckIn;
                                Intrinsics.checkNotNullParameter(dataSource2, "notificationType");
                                Intrinsics.checkNotNullParameter(fragmentManager, "manager");
                                if (!fragmentManager.isDestroyed() && !fragmentManager.isStateSaved() && fragmentManager.findFragmentByTag("NotificationSettingsDialogFragment") == null) {
                                    NotificationSettingsDialogFragment notificationSettingsDialogFragment = new NotificationSettingsDialogFragment();
                                    // Capacity 2 matches the two arguments put below.
                                    Bundle bundle = new Bundle(2);
                                    // The type is passed by enum name(), so renaming a NotificationType
                                    // constant changes this argument.
                                    bundle.putString("ARGS.notificationType", dataSource2.name());
                                    bundle.putBoolean("ARGS.enableNotificationType", false);
                                    notificationSettingsDialogFragment.setArguments(bundle);
                                    notificationSettingsDialogFragment.show(fragmentManager, "NotificationSettingsDialogFragment");
                                }
                            }
                            // The tap event is sent after either branch, whether or not a guard
                            // let a dialog show, and carries a user context and a calendar screen
                            // context.
                            SnowplowManager snowplowManager = SnowplowManager.INSTANCE;
                            List categories = kotlin.collections.CollectionsKt.listOf("notifications");
                            SnowplowContext[] analyticsPairArr = new SnowplowContext[2];
                            kotlin.Lazy safeLazy = AppRepository.lazyDefault;
                            analyticsPairArr[0] = ParamFactory.buildUserContext(AppUtils5.getAppState());
                            analyticsPairArr[1] = MultiTypeAdapter2.buildSnowplowContext(context, "calendar", "", "calendar", "tools_landing", "", "", "");
                            SnowplowManager.trackEvent(context, "d06ae02002a84964951c59a1e126a829", "native", "n/a", "tap_bell", categories, kotlin.collections.CollectionsKt.listOf(analyticsPairArr));
                        }
                    }
                } else {
                    // Any other item id reports false, meaning the tap was not handled here.
                    handled = false;
                }
                return handled;
            default:
                Boolean bool = (Boolean) obj;
                List list2 = CalendarTabsFragment.getTABS();
                // A false value, or no current user, returns Unit with no sync; the reason string
                // passed along states that the network is available.
                if (bool.booleanValue()) {
                    User2 user = UserSession.currentUser();
                    if (user != null) {
                        this.fragment.getViewModel().repository.scheduleSync(user.getGlobalId(), "Network is available");
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
