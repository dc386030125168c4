/*
 * Builds the main tabbed screen and chooses which tab shows first. The tabs are Calendar,
 * Checklist, an optional Birth Club tab, an optional Tools tab and More, and each one runs its own
 * activity. The calendar tab's intent carries over the week and artifact extras from the launching
 * intent. A week extra forces the calendar tab open; otherwise the tab index stored in preferences
 * is used. On each resume a tab is selected again, and an upsell dialog may appear, with its
 * eligible and last-shown weeks kept in PregDatastore. Reference-date changes are passed on to the
 * rest of the app as a local broadcast.
 */
package com.fenvetix.pregnancytracker.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.widget.TabHost;

import com.fenvetix.calendarapp.app.BaseApplication;
import com.fenvetix.calendarapp.app.BaseMainTabActivity;
import com.fenvetix.calendarapp.app.BirthClubActivity;
import com.fenvetix.calendarapp.app.MoreActivity;
import com.fenvetix.calendarapp.common.WeekAndDay;
import com.fenvetix.pregnancytracker.PregnancyTrackerApplication;
import com.fenvetix.pregnancytracker.R;

public class PregMainTabActivity extends BaseMainTabActivity {

    private static final String TAG = PregMainTabActivity.class.getName();
    /**
     * Name of the private preferences file, and the key inside it that holds the tab index read at
     * the end of onCreate.
     */
    static final String PREFS_NAME = "MAIN_TAB";
    static final String CURRENT_TAB = "CURRENT";

    /**
     * Action of the local broadcast sent by onRefDateChanged. Receivers must register for this
     * exact string with LocalBroadcastManager.
     */
    public static final String ACTION_REF_DATE_CHANGED = "PregMainTabActivity.RefDateChanged";

    SharedPreferences preferences;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Counts tabs as they are added. Each setupTabListeners call gets the value before the
        // increment, so it matches the new tab's position. For example, with Birth Club off and
        // Tools on, Tools gets 2 and More gets 3.
        int currentTabIndex = 0;
        setContentView(R.layout.preg_main_tab);

        Resources res = getResources();

        final String TAB_CALENDAR = getString(R.string.tab_calendar);
        final String TAB_CHECKLIST = getString(R.string.tab_checklist);
        final String TAB_BIRTH_CLUB = getString(R.string.tab_birth_club);
        final String TAB_TOOLS = getString(R.string.tab_tools);
        final String TAB_MORE = getString(R.string.tab_more);

        //Determine intent for Calender tab based on extras that we might have
        Intent calendarIntent = new Intent(this, PregnancyCalendarActivity.class);
        Intent i = getIntent();
        // Each extra is copied only when it is present, so the calendar activity never receives a
        // default 0 week or 0 artifact id that the caller did not send.
        if (i.hasExtra("weeksInPregnancy")) {
            calendarIntent.putExtra("weeksInPregnancy",
                    i.getIntExtra("weeksInPregnancy", 0));
        }
        if (i.hasExtra("extra_artifact_id")) {
            calendarIntent.putExtra("extra_artifact_id",
                    i.getLongExtra("extra_artifact_id", 0));
        }

        TabHost.TabSpec tabSpec = createTabSpec(
                TAB_CALENDAR,
                res.getDrawable(R.drawable.ic_tab_calendar),
                calendarIntent,
                getTabHost());

        getTabHost().addTab(tabSpec);
        // Must follow addTab, because the index passed here is the position the tab just took in
        // the tab widget.
        setupTabListeners(getTabHost(), currentTabIndex++, "Calendar Tab", "tabCalendar");

        
        getTabHost().addTab(
                createTabSpec(TAB_CHECKLIST, res.getDrawable(R.drawable.ic_tab_checklist),
                        new Intent(this, ChecklistIndexActivity.class), getTabHost()));
        setupTabListeners(getTabHost(), currentTabIndex++, "Checklist Tab", "tabChecklist");

        // The two optional tabs shift the position of every tab after them, which is why the
        // stored index is capped against the real tab count further down.
        if (((BaseApplication) getApplication()).shouldHaveBirthClub()) {

        getTabHost().addTab(
                createTabSpec(TAB_BIRTH_CLUB, res.getDrawable(R.drawable.ic_tab_birth_club),
                        new Intent(this, BirthClubActivity.class), getTabHost()));
        setupTabListeners(getTabHost(), currentTabIndex++, "Birth Club Tab", "tabBirthClub");
        }

        if (getResources().getBoolean(R.bool.show_tools_tab)) {
        	getTabHost().addTab(createTabSpec(TAB_TOOLS, res.getDrawable(R.drawable.ic_tab_tools),
        			new Intent(this, ToolsActivity.class), getTabHost()));
        	setupTabListeners(getTabHost(), currentTabIndex++, "Tools Tab", "tabTools");
        }

        getTabHost().addTab(
                createTabSpec(TAB_MORE, res.getDrawable(R.drawable.ic_tab_more), new Intent(this,
                        MoreActivity.class), getTabHost()));
        setupTabListeners(getTabHost(), currentTabIndex++, "More Tab", "tabMore");

        // Opened in private mode; only the CURRENT_TAB key is read from it in this class.
        preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        if (!i.hasExtra("weeksInPregnancy")) {
            // Caps the stored index at the last current tab, so an index saved when more tabs
            // existed is not used unchanged.
            currentTabIndex = Math.min(getTabHost().getTabWidget().getChildCount() - 1,
                    preferences.getInt(CURRENT_TAB, 0));
            getTabHost().setCurrentTab(currentTabIndex);
        } else {
            // launched with a pregnancy week, so show the calendar tab
            getTabHost().setCurrentTab(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A launch through the widget-click action always shows the calendar tab. Any other launch
        // lets restoreSavedTab pick the tab.
        if ("com.fenvetix.pregnancytracker.ACTION_WIDGET_CLICK".equals(getIntent().getAction())) {
            getTabHost().setCurrentTab(0); // open calendar
        } else {
            restoreSavedTab();
        }

        PregnancyTrackerApplication app = (PregnancyTrackerApplication) getApplication();
        PregLocaleUtils localeUtils = (PregLocaleUtils) app.getLocaleUtils();
        PregDatastore datastore = PregDatastore.getInstance(this);

        if (app != null) {

            // The week is checked for null before its sequence number is used, so the upsell logic
            // is skipped when no current week can be worked out.
            final WeekAndDay currentWeekAndDay = app.getCurrentWeekAndDay(true);

            if (currentWeekAndDay != null && currentWeekAndDay.getWeek() != null) {

                final int currentWeek = app.getCurrentWeekAndDay(true).getWeek().getSequenceNumber();

                // The upsell needs US English, a week at or past the first eligible week, and a
                // week later than the last one shown. For example, with eligible week 20, last
                // shown 19 and current week 20, it shows. A second resume in week 20 does not,
                // because 20 > 20 is false.
                if (localeUtils.isUSEnglish(false) && currentWeek >= datastore.getUpsellWeekToShow()
                        && currentWeek > datastore.getUpsellLastWeekShown()) {

                    // Stored before the dialog appears, so whichever button is pressed, later
                    // resumes in the same week fail the last-shown check.
                    datastore.setUpsellLastWeekShown(currentWeek);

                    // Not cancelable, so back or an outside touch cannot close it; it closes only
                    // through one of its three buttons.
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.dialog_upsell_title).setMessage(R.string.dialog_upsell_message)
                            .setCancelable(false)
                            .setNegativeButton(R.string.dialog_upsell_negative,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    })
                            .setNeutralButton(R.string.dialog_upsell_neutral,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            // Moves the first eligible week to the one after the
                                            // current week.
                                            datastore.setUpsellWeekToShow(currentWeek + 1);
                                        }
                                    })
                            .setPositiveButton(R.string.dialog_upsell_positive,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {

                                            dialog.dismiss();

                                            // Opens the upsell link, read from resources, in
                                            // whatever app handles ACTION_VIEW for that URI.
                                            Intent i = new Intent(Intent.ACTION_VIEW);
                                            i.setData(Uri.parse(getString(R.string.dialog_upsell_url)));
                                            startActivity(i);
                                        }
                                    }).show();
                }
            }
        }
    }

    /**
     * Broadcasts locally that the reference date has changed.
     */
    @Override
    protected void onRefDateChanged() {
        super.onRefDateChanged();
        // Sent after the base class has handled the change, and only to receivers inside this
        // app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_REF_DATE_CHANGED));
    }
}
