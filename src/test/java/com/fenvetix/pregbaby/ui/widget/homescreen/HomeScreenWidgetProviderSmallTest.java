/*
 * Each test stores a user with SignedInUser, then creates a small widget in Robolectric's app
 * widget manager from its loading layout. It polls the main looper until the widget's view changes
 * and then reads its text views. Three tests cover an expecting user, a ten-day-old baby and a
 * seventy-day-old baby. The fourth stores no user, checks the sign-in prompt, and checks that a
 * tap on the widget starts the splash activity. endProcess runs before each test, so the no-user
 * case starts with nothing signed in.
 */
package com.fenvetix.pregbaby.ui.widget.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenvetix.pregnancytracker.R;

import com.fenvetix.pregbaby.testing.SignedInUser;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The small home-screen widget shows the signed-in user's pregnancy week and trimester. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenWidgetProviderSmallTest {

    @Before
    public void startProcess() throws ReflectiveOperationException {
        // Runs before rather than after each test, so a user stored by an earlier test is gone
        // when this test starts.
        SignedInUser.endProcess();
    }

    @Test
    public void showsThePregnancyWeekAndTrimester() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A signed-in user whose active child is due in 100 days: 180 days (25 full weeks) in, the second trimester.
        SignedInUser.store("widget-user", SignedInUser.expecting(77L, 100));

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The widget starts from the loading layout, and the provider replaces it once its data is
        // ready.
        int widgetId = widgets.createWidget(HomeScreenWidgetProviderSmall.class, R.layout.app_widget__default__state_loading);
        TextView week = null;
        // Up to 100 rounds of idling and 50 ms sleeps. The dial view marks the loaded layout, and
        // week stays null if that layout never arrives.
        for (int i = 0; i < 100 && week == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View view = widgets.getViewFor(widgetId);
            if (view.findViewById(R.id.dial) != null) week = view.findViewById(R.id.text1);
            else Thread.sleep(50);
        }
        // Fails with a clear message here, rather than with a NullPointerException on week below.
        assertTrue("the widget left its loading state", week != null);
        View view = widgets.getViewFor(widgetId);
        // 280 − 100 = 180 days in; 180 / 7 = 25 remainder 5, so the week shown is 25.
        assertEquals("25", week.getText().toString());
        assertEquals(app.getString(R.string.second_trimester), ((TextView) view.findViewById(R.id.text2)).getText().toString());
    }
    /** A baby born ten days ago (her second week, post1w): the widget tells the baby's age in days. */
    @Test
    public void showsANewbornsAgeInDays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The birth time is ten days of 86 400 000 ms each before now.
        SignedInUser.store("widget-user", SignedInUser.child(78L, System.currentTimeMillis() - 10 * 86_400_000L, true,
                com.fenvetix.pregbaby.api.model.Gender.Unknown, "Bo"));
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(HomeScreenWidgetProviderSmall.class, R.layout.app_widget__default__state_loading);
        for (int i = 0; i < 100 && widgets.getViewFor(widgetId).findViewById(R.id.dial) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The expected text comes from the same plural resource with count 10, so the check holds
        // whatever the locale's wording.
        assertEquals(app.getResources().getQuantityString(R.plurals.n_days, 10, 10),
                ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.text1)).getText().toString());
    }

    /** A baby of 70 days (post2m_1w): the stage's month over its week, as the profile tells a baby's age ('2 months, week 2'). */
    @Test
    public void showsABabysMonthAndWeek() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser.store("widget-user", SignedInUser.child(79L, System.currentTimeMillis() - 70 * 86_400_000L, true,
                com.fenvetix.pregbaby.api.model.Gender.Unknown, "Bo"));
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(HomeScreenWidgetProviderSmall.class, R.layout.app_widget__default__state_loading);
        for (int i = 0; i < 100 && widgets.getViewFor(widgetId).findViewById(R.id.dial) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View view = widgets.getViewFor(widgetId);
        // text1 holds only the month number; the week wording is in text2.
        assertEquals("2", ((TextView) view.findViewById(R.id.text1)).getText().toString());
        assertEquals("week 2", ((TextView) view.findViewById(R.id.text2)).getText().toString());
    }

    @Test
    public void withoutASignedInUserTheWidgetAsksToSignInAndOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(HomeScreenWidgetProviderSmall.class, R.layout.app_widget__default__state_loading);
        // The no-account text from resources, compared below with the first child of the widget's
        // root.
        String prompt = app.getString(R.string.app_widget__default__state_no_account__text);
        TextView shown = null;
        for (int i = 0; i < 100 && shown == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View view = widgets.getViewFor(widgetId);
            // The no-account layout has no dial. It is recognised when the root is a ViewGroup
            // whose first child is a TextView holding the prompt text.
            if (view instanceof android.view.ViewGroup && ((android.view.ViewGroup) view).getChildAt(0) instanceof TextView
                    && prompt.contentEquals(((TextView) ((android.view.ViewGroup) view).getChildAt(0)).getText())) {
                shown = (TextView) ((android.view.ViewGroup) view).getChildAt(0);
            } else Thread.sleep(50);
        }
        assertTrue("the sign-in prompt is shown", shown != null);
        // The click goes on the widget's root. The start it causes is recorded on the application,
        // so it is read from the application's shadow rather than an activity's.
        widgets.getViewFor(widgetId).performClick();
        assertEquals(com.fenvetix.pregbaby.ui.splashscreen.SplashActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
