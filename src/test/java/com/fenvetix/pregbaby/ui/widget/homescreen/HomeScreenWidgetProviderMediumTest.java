/*
 * Stores a signed-in expecting user and inserts one card keyed by that user's current stage-day
 * name. It then creates a medium widget in Robolectric's app widget manager from the loading
 * layout and polls until a title view appears. The title must show the inserted card's title. The
 * SignedInUser process is ended after each test.
 */
package com.fenvetix.pregbaby.ui.widget.homescreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.widget.TextView;

import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregnancytracker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The medium home-screen widget shows the first card of the member's stage day beside the week. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenWidgetProviderMediumTest {

    @After
    public void endProcess() throws ReflectiveOperationException {
        // Runs after every test, failed ones included, so the next test does not inherit this
        // one's process state.
        SignedInUser.endProcess();
    }

    @Test
    public void showsTheStageDaysFirstCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The card row's stageMappingId is set to this name, the stage day of the stored user's
        // current child.
        String stageDay = SignedInUser.storeExpecting("widget-user", 100).getCurrentChild().getStageDay().getName();
        DatabaseHelper.getInstance(app).getWritableDatabase().execSQL("INSERT INTO card (cardId, stageMappingId, sortOrder, title, teaser)"
                + " VALUES ('c1', ?, 0, 'Your baby this week', 'About the size of an eggplant')", new Object[]{stageDay});

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(HomeScreenWidgetProviderMedium.class, R.layout.app_widget__default__state_loading);
        // Up to 100 rounds of idling the main looper and sleeping 50 ms, about five seconds, until
        // the loading layout gives way to one with a title view. If that never happens the loop
        // just ends and the assertion below fails.
        for (int i = 0; i < 100 && widgets.getViewFor(widgetId).findViewById(R.id.title) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Your baby this week", ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.title)).getText().toString());
    }
}
