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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.AppComponentHolder;
import unnamed.DaoProvider;

/** I1: the small home-screen widget shows the signed-in user's pregnancy week and trimester. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenWidgetProviderSmallTest {

    @Test
    public void showsThePregnancyWeekAndTrimester() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // A signed-in user whose active child is due in 100 days: 180 days (25 full weeks) in, the second trimester.
        androidx.sqlite.db.SupportSQLiteDatabase db = ((DaoProvider) AppComponentHolder.appComponent.providerQ.get())
                .database.getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO `User` (`GlobalId`,`LegacyId`,`ActiveChildId`,`IsPreconception`,`Email`,`DateCreated`,`DateUpdated`,`SyncStatus`)"
                + " VALUES (?,?,?,?,?,?,?,?)", new Object[]{"widget-user", 1L, 77L, 0, "user@example.com", now, now, "Synced"});
        db.execSQL("INSERT INTO `Child` (`UserDbId`,`ChildId`,`BirthdateTimestamp`,`IsActive`,`IsBirthReported`,`Gender`,`StageLetterEmail`,`BulletinEmail`,`DateCreated`,`DateUpdated`,`SyncStatus`)"
                + " VALUES ((SELECT `_id` FROM `User` LIMIT 1),?,?,?,?,?,?,?,?,?,?)",
                new Object[]{77L, now + 100L * 86_400_000L, 1, 0, "Unknown", 0, 0, now, now, "Synced"});

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(HomeScreenWidgetProviderSmall.class, R.layout.app_widget__default__state_loading);
        TextView week = null;
        for (int i = 0; i < 100 && week == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View view = widgets.getViewFor(widgetId);
            if (view.findViewById(R.id.dial) != null) week = view.findViewById(R.id.text1);
            else Thread.sleep(50);
        }
        assertTrue("the widget left its loading state", week != null);
        View view = widgets.getViewFor(widgetId);
        assertEquals("25", week.getText().toString());
        assertEquals(app.getString(R.string.second_trimester), ((TextView) view.findViewById(R.id.text2)).getText().toString());
    }
    @Test
    public void withoutASignedInUserTheWidgetAsksToSignInAndOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's database outlives a test here: no user is stored.
        androidx.sqlite.db.SupportSQLiteDatabase db = ((DaoProvider) AppComponentHolder.appComponent.providerQ.get())
                .database.getOpenHelper().getWritableDatabase();
        db.execSQL("DELETE FROM `Child`");
        db.execSQL("DELETE FROM `User`");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(HomeScreenWidgetProviderSmall.class, R.layout.app_widget__default__state_loading);
        String prompt = app.getString(R.string.app_widget__default__state_no_account__text);
        TextView shown = null;
        for (int i = 0; i < 100 && shown == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View view = widgets.getViewFor(widgetId);
            if (view instanceof android.view.ViewGroup && ((android.view.ViewGroup) view).getChildAt(0) instanceof TextView
                    && prompt.contentEquals(((TextView) ((android.view.ViewGroup) view).getChildAt(0)).getText())) {
                shown = (TextView) ((android.view.ViewGroup) view).getChildAt(0);
            } else Thread.sleep(50);
        }
        assertTrue("the sign-in prompt is shown", shown != null);
        widgets.getViewFor(widgetId).performClick();
        assertEquals(com.fenvetix.pregbaby.ui.splashscreen.SplashActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
