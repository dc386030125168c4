package com.fenvetix.pregbaby.appwidget.webelieve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.content.Intent;

import com.fenvetix.pregbaby.ui.nav.home.model.WeBelieveStatement;
import com.fenvetix.pregbaby.ui.splashscreen.SplashActivity;
import com.fenvetix.pregnancytracker.R;

import com.fenvetix.pregbaby.testing.SignedInUser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import unnamed.IntentUtils;

/** For a signed-in user the "we believe" widget loads its statement and shows its data state, whose tap opens the app. */
@RunWith(RobolectricTestRunner.class)
public class WeBelieveAppWidgetTest {

    @Test
    public void loadsTheStatementStateForTheSignedInUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        unnamed.User2 user = SignedInUser.store("widget-user", SignedInUser.expecting(77L, 100));

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(WeBelieveAppWidget.class, R.layout.app_widget__default__state_loading);
        // The loading layout takes no tap; the data state's does. Robolectric's host gives no size, so the
        // size-mapped views show their smallest layout (the statement text is on the medium and large ones).
        Intent launch = null;
        for (int i = 0; i < 100 && launch == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            widgets.getViewFor(widgetId).performClick();
            launch = shadowOf(app).getNextStartedActivity();
            if (launch == null) Thread.sleep(50);
        }
        assertNotNull("the widget reached its data state", launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("widget_we_believe_small", launch.getStringExtra("Extra.app_widget_size"));
        // The statement handed to the widget is the member's stage's (its stage id), not the default one.
        WeBelieveStatement statement = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (statement == null) statement = IntentUtils.getWeBelieveStatement(sent);
        }
        assertEquals(String.valueOf(user.getCurrentChild().getStageDay().getStartMillis()), statement.getStageId());
    }
}
