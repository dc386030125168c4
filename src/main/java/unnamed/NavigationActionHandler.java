/*
 * Callback whose behaviour is picked by the type fixed at construction; the meaning of its
 * argument changes with that type. Types 0-5, 7 and 8 expect a DeepLinkRouter and check one
 * boolean feature flag from the context's resources; only when that flag is set do they route to a
 * main tab, and they always return Unit. Most of these routes carry a one-entry Bundle under
 * "ARGS.pendingAction". Any other type expects a ToolsSplitterType and returns an InputStream on
 * the matching raw resource.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.fenvetix.pregnancytracker.R;

import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Cases 0-8 (6 stands in DetachedNavigationActionHandler) route a deep link when the matching feature flag is on (the calendar tab's pending
// actions are the ones WidgetDeepLinkRouter's tools use: AddEventSymptoms, AddEventNote, AddEventAppointment);
// the default case opens the raw content for a tools splitter type.
public final class NavigationActionHandler implements Function1 {
    /**
     * Selects the branch in invoke and stays fixed for the handler's lifetime.
     */
    public final int type;
    /**
     * Source of the resources used for the feature flags and the raw content.
     */
    public final Context context;

    public NavigationActionHandler(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        int type = this.type;
        // Stays null unless a splitter type resolves to a raw resource.
        InputStream openRawResource = null;
        Context context = this.context;
        switch (type) {
            case 0:
                DeepLinkRouter router = (DeepLinkRouter) obj;
                // When the flag is off the call does nothing, yet it still returns Unit.
                if (!context.getResources().getBoolean(R.bool.feature_flag__app_calendar)) {
                    return Unit.INSTANCE;
                }
                WidgetDeepLinkRouter widgetDeepLinkRouter = WidgetDeepLinkRouter.INSTANCE;
                MainTab mainTab = MainTab.AppCalendar;
                Bundle bundle = new Bundle(1);
                // The tactic comes from the Other tools-tab tactic and travels inside the symptom
                // pending action, together with the "Homefeed" and "other" labels.
                String tactic = ToolsTabTactic.Other.getSnowplowTactic();
                bundle.putParcelable("ARGS.pendingAction", new AddEventSymptoms(tactic, "Homefeed", "other"));
                Unit unit = Unit.INSTANCE;
                widgetDeepLinkRouter.openMainTab(router, mainTab, bundle);
                return Unit.INSTANCE;
            case 1:
                DeepLinkRouter router2 = (DeepLinkRouter) obj;
                if (!context.getResources().getBoolean(R.bool.feature_flag__app_calendar)) {
                    return Unit.INSTANCE;
                }
                WidgetDeepLinkRouter widgetDeepLinkRouter2 = WidgetDeepLinkRouter.INSTANCE;
                MainTab mainTab2 = MainTab.AppCalendar;
                Bundle bundle2 = new Bundle(1);
                // The pending action opens the calendar in LookAhead mode; type 3 differs only in
                // using Timeline.
                bundle2.putParcelable("ARGS.pendingAction", new ShowTab(CalendarMode.LookAhead, "Homefeed", "other"));
                Unit unit2 = Unit.INSTANCE;
                widgetDeepLinkRouter2.openMainTab(router2, mainTab2, bundle2);
                return Unit.INSTANCE;
            case 2:
                DeepLinkRouter router3 = (DeepLinkRouter) obj;
                if (!context.getResources().getBoolean(R.bool.feature_flag__app_calendar)) {
                    return Unit.INSTANCE;
                }
                // A null bundle opens the calendar tab with no pending action.
                WidgetDeepLinkRouter.INSTANCE.openMainTab(router3, MainTab.AppCalendar, null);
                return Unit.INSTANCE;
            case 3:
                DeepLinkRouter router4 = (DeepLinkRouter) obj;
                if (!context.getResources().getBoolean(R.bool.feature_flag__app_calendar)) {
                    return Unit.INSTANCE;
                }
                WidgetDeepLinkRouter widgetDeepLinkRouter4 = WidgetDeepLinkRouter.INSTANCE;
                MainTab mainTab4 = MainTab.AppCalendar;
                Bundle bundle4 = new Bundle(1);
                bundle4.putParcelable("ARGS.pendingAction", new ShowTab(CalendarMode.Timeline, "Homefeed", "other"));
                Unit unit4 = Unit.INSTANCE;
                widgetDeepLinkRouter4.openMainTab(router4, mainTab4, bundle4);
                return Unit.INSTANCE;
            case 4:
                DeepLinkRouter router5 = (DeepLinkRouter) obj;
                if (!context.getResources().getBoolean(R.bool.feature_flag__app_calendar)) {
                    return Unit.INSTANCE;
                }
                WidgetDeepLinkRouter widgetDeepLinkRouter5 = WidgetDeepLinkRouter.INSTANCE;
                MainTab mainTab5 = MainTab.AppCalendar;
                Bundle bundle5 = new Bundle(1);
                // Unlike the symptom action, this note action (and type 5's appointment action)
                // carries no tactic or labels.
                bundle5.putParcelable("ARGS.pendingAction", new AddEventNote());
                Unit unit5 = Unit.INSTANCE;
                widgetDeepLinkRouter5.openMainTab(router5, mainTab5, bundle5);
                return Unit.INSTANCE;
            case 5:
                DeepLinkRouter router6 = (DeepLinkRouter) obj;
                if (!context.getResources().getBoolean(R.bool.feature_flag__app_calendar)) {
                    return Unit.INSTANCE;
                }
                WidgetDeepLinkRouter widgetDeepLinkRouter6 = WidgetDeepLinkRouter.INSTANCE;
                MainTab mainTab6 = MainTab.AppCalendar;
                Bundle bundle6 = new Bundle(1);
                bundle6.putParcelable("ARGS.pendingAction", new AddEventAppointment());
                Unit unit6 = Unit.INSTANCE;
                widgetDeepLinkRouter6.openMainTab(router6, mainTab6, bundle6);
                return Unit.INSTANCE;
            case 7:
                DeepLinkRouter router8 = (DeepLinkRouter) obj;
                // Type 7 is gated by the stories flag and opens Discover with no extras.
                if (!context.getResources().getBoolean(R.bool.feature_flag__stories)) {
                    return Unit.INSTANCE;
                }
                WidgetDeepLinkRouter.INSTANCE.openMainTab(router8, MainTab.Discover, null);
                return Unit.INSTANCE;
            case 8:
                DeepLinkRouter router9 = (DeepLinkRouter) obj;
                // Type 8 is gated by the symptoms-tracker flag instead of the calendar flag, and
                // it builds the same symptom pending action as type 0.
                if (!context.getResources().getBoolean(R.bool.feature_flag__tools__symptoms_tracker)) {
                    return Unit.INSTANCE;
                }
                WidgetDeepLinkRouter widgetDeepLinkRouter9 = WidgetDeepLinkRouter.INSTANCE;
                MainTab mainTab9 = MainTab.AppCalendar;
                Bundle bundle9 = new Bundle(1);
                String tactic9 = ToolsTabTactic.Other.getSnowplowTactic();
                bundle9.putParcelable("ARGS.pendingAction", new AddEventSymptoms(tactic9, "Homefeed", "other"));
                Unit unit9 = Unit.INSTANCE;
                // Instead of calling openMainTab, the router receives launch info for the symptom
                // tracker together with an explicit MainTabActivity intent that carries the
                // bottom-navigation action.
                ToolsLaunchInfo toolsLaunchInfo = new ToolsLaunchInfo(true, ToolsAnalyticsItem.SymptomTracker);
                router9.attachRouterData(toolsLaunchInfo, com.fenvetix.pregbaby.ui.main.MainTabActivity.createIntent(router9.context, new BottomNavigationTabAction(mainTab9, bundle9)));
                return Unit.INSTANCE;
            default:
                // In this branch the argument must be a ToolsSplitterType; anything else fails the
                // cast.
                ToolsSplitterType splitterType = (ToolsSplitterType) obj;
                Resources resources = context.getResources();
                int resId;
                switch (splitterType) {
                    case BabyNames:
                        resId = R.raw.tools_splitter_content_baby_names;
                        break;
                    case BirthPreferences:
                        resId = R.raw.tools_splitter_content_birth_preferences;
                        break;
                    default:
                        // Splitter types other than the two listed go to ErrorThrower.fail(); if
                        // that call returns, the result is null.
                        ErrorThrower.fail();
                        return openRawResource;
                }
                // The caller receives an open stream and is responsible for closing it.
                openRawResource = resources.openRawResource(resId);
                return openRawResource;
        }
    }
}
