/*
 * Drives the small tool widget through Robolectric's ShadowAppWidgetManager: it creates a widget,
 * clicks its root view, reads the next started activity, and checks the tool-widget map in
 * AppPreferences. One test goes from the unconfigured widget through ToolWidgetConfigActivity to
 * the configured widget's splash intent. One follows a preconfigured widget's tap through
 * SplashActivity and MainTabActivity to the tool screen. One deletes one of two widgets and checks
 * that only its entry goes. Each test removes the entries it wrote before it ends.
 */
package com.fenvetix.pregbaby.appwidget.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction.ContractionTimerActivity;
import com.fenvetix.pregbaby.ui.splashscreen.SplashActivity;
import com.fenvetix.pregnancytracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.App;
import unnamed.AppPreferences;

/** A new tool widget asks for its tool; the pick is stored, shown on the widget, and a tap opens that tool. */
@RunWith(RobolectricTestRunner.class)
public class ToolWidgetConfigActivityTest {

    /**
     * Picking the kick tracker and saving must give RESULT_OK, store KickCounts under the widget
     * id, title the widget with the kick-count string, and make the widget's tap target
     * SplashActivity with the same id in Extra.tool_id.
     */
    @Test
    public void pickedToolIsStoredShownAndOpenedFromTheWidget() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(ToolAppWidgetProviderSmall.class, R.layout.app_widget__tool__unconfigured_small);
        // Idling runs any work that widget creation posted to the main looper, so the view read
        // next is the one the provider set.
        shadowOf(Looper.getMainLooper()).idle();

        // The unconfigured widget's tap opens the configuration for this widget id.
        widgets.getViewFor(widgetId).findViewById(R.id.root).performClick();
        Intent configure = shadowOf(app).getNextStartedActivity();
        assertEquals(ToolWidgetConfigActivity.class.getName(), configure.getComponent().getClassName());
        // Because getIntExtra defaults to 0, a missing extra fails this check unless the widget id
        // is itself 0.
        assertEquals(widgetId, configure.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));

        // setup() takes the activity through create, start and resume, so its views exist for the
        // clicks that follow.
        ActivityController<ToolWidgetConfigActivity> controller =
                Robolectric.buildActivity(ToolWidgetConfigActivity.class, configure).setup();
        ToolWidgetConfigActivity activity = controller.get();
        activity.findViewById(R.id.kickTracker).performClick();
        activity.findViewById(R.id.saveButton).performClick();
        // Idling after save lets the updates posted to the main looper reach the widget view
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The preferences come from the app component's providerC with a cast, so the check reads
        // where the activity wrote.
        AppPreferences prefs = (AppPreferences) App.getAppComponent().providerC.get();
        assertEquals("KickCounts", prefs.getToolWidgetId().get(widgetId));
        View widget = widgets.getViewFor(widgetId);
        assertEquals(app.getString(R.string.app_widget__tool_selection__start_kick_counts),
                ((TextView) widget.findViewById(R.id.toolTitle)).getText().toString());

        // The configured widget's tap opens the app at the splash with the tool to open.
        widget.findViewById(R.id.root).performClick();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("KickCounts", launch.getStringExtra("Extra.tool_id"));
        prefs.getToolWidgetId().remove(widgetId);  // the stored preferences outlive the test
    }

    /** A configured widget's tap goes from the splash to the main tabs, whose link router opens the widget's tool. */
    @Test
    public void aConfiguredWidgetsTapOpensItsTool() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // TestWork is set up before the member is stored and the splash starts, because idleUntil
        // later drives the splash's work.
        TestWork.init();
        SignedInUser.storeExpecting("widget-tool-member", 140);
        AppPreferences prefs = (AppPreferences) App.getAppComponent().providerC.get();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(ToolAppWidgetProviderSmall.class, R.layout.app_widget__tool__unconfigured_small);
        // Writing the pref directly skips the config activity. The explicit onUpdate then redraws
        // the widget from the stored ContractionTimer choice, so its root carries the configured
        // tap.
        prefs.getToolWidgetId().writePref("ContractionTimer", widgetId);
        widgets.getAppWidgetProviderFor(widgetId).onUpdate(app, AppWidgetManager.getInstance(app), new int[]{widgetId});

        widgets.getViewFor(widgetId).findViewById(R.id.root).performClick();
        // The splash is built from the intent the widget tap started, so that intent's tool extra
        // reaches it.
        Robolectric.buildActivity(SplashActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Intent[] main = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled. idleUntil returns false
        // if none arrives, which fails with the given message.
        assertTrue("the splash went on", TestWork.idleUntil(() -> (main[0] = shadowOf(app).getNextStartedActivity()) != null));
        Robolectric.buildActivity(MainTabActivity.class, main[0]).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // After the main tabs idle, the next start must be the contraction timer, which shows the
        // tool id made it through the splash and the main tabs.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ContractionTimerActivity.class.getName(), opened.getComponent().getClassName());
        prefs.getToolWidgetId().remove(widgetId);  // the stored preferences outlive the test
        SignedInUser.endProcess();
    }

    /**
     * Deleting one of two configured widgets must clear only that widget's tool, while the kept
     * widget still maps to Bumpie.
     */
    @Test
    public void aRemovedWidgetForgetsItsTool() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = (AppPreferences) App.getAppComponent().providerC.get();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int kept = widgets.createWidget(ToolAppWidgetProviderSmall.class, R.layout.app_widget__tool__unconfigured_small);
        int removed = widgets.createWidget(ToolAppWidgetProviderSmall.class, R.layout.app_widget__tool__unconfigured_small);
        prefs.getToolWidgetId().writePref("Bumpie", kept);
        prefs.getToolWidgetId().writePref("Memories", removed);
        widgets.getAppWidgetProviderFor(removed).onDeleted(app, new int[]{removed});
        // Going through ToolType.findById makes the check pass whenever the stored value names no
        // tool type, not only when the entry is gone.
        assertEquals(null, unnamed.ToolType.findById(prefs.getToolWidgetId().get(removed)));
        assertEquals("Bumpie", prefs.getToolWidgetId().get(kept));
        // Only the kept entry is removed here, since onDeleted already handled the other.
        prefs.getToolWidgetId().remove(kept);  // the stored preferences outlive the test
    }
}
