/*
 * Shows the app's settings from a preferences resource and reacts to a few of them. It reschedules
 * reminders when the notification frequency changes, sends a notification on demand, opens About
 * or test settings, resets all user data, and changes the due date. changeDueDate may first sync
 * the member from the server, then opens a managed date dialog. The picked date is either checked
 * and saved locally, or sent to the server through UpdateDueDate, with the previous date restored
 * on some service errors. Service calls show a fullscreen spinner from their delegate's onStart
 * and dismiss it in onComplete or onError.
 */
package com.fenvetix.pregnancytracker.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.text.Html;
import android.widget.DatePicker;

import com.fenvetix.pregbaby.util.OkDialog;
import com.fenvetix.app.TrackPageView;
import com.fenvetix.app.model.Child;
import com.fenvetix.pregbaby.util.migration.ChildExtendedInfo;
import com.fenvetix.app.model.Member;
import com.fenvetix.app.service.SyncMember;
import com.fenvetix.app.service.exception.BcServiceErrorCode;
import com.fenvetix.app.service.exception.BcServiceException;
import com.fenvetix.app.service.exception.BcServiceExceptionSet;
import com.fenvetix.app.service.util.AsyncServiceExecutor;
import com.fenvetix.app.service.util.AuthorizedService;
import com.fenvetix.app.widget.FullscreenSpinnerHelper;
import com.fenvetix.app.widget.JodaDatePickerDialog;
import com.fenvetix.calendarapp.app.AboutActivity;
import com.fenvetix.calendarapp.app.AutoTrackHelper;
import com.fenvetix.calendarapp.app.ResourceHelper;
import com.fenvetix.calendarapp.app.TrackingHelper;
import com.fenvetix.calendarapp.app.service.NotificationService;
import com.fenvetix.calendarapp.app.service.ScheduleAlarmService;
import com.fenvetix.calendarapp.util.CalendarHelper;
import com.fenvetix.pregnancytracker.PregnancyTrackerApplication;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregnancytracker.app.service.UpdateDueDate;
import com.google.inject.Injector;

import java.io.IOException;
import java.util.Locale;

import org.joda.time.DateTime;

@TrackPageView(value = "Settings")
public class PregSettingsActivity extends PreferenceActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener {

    /**
     * Application cast once in onCreate and shared by every dialog and service callback below.
     */
    private PregnancyTrackerApplication mApplication;

    Preference notificationFrequencyPreference;

    Preference notifyNowPreference;

    Preference changeDueDatePreference;

    Preference aboutPreference;

    Preference resetPreference;

    /**
     * The test-settings preference and its category are filled only on the branch that matches the
     * environment, so one of them stays null. A null field never matches in onPreferenceClick,
     * because equals(null) is false.
     */
    PreferenceCategory configureTestSettingsCategory;

    Preference configureTestSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = R.layout.preferences;

        mApplication = (PregnancyTrackerApplication) getApplication();

        // Must run before any findPreference call, because those look up keys in the hierarchy
        // this inflates; earlier lookups would return null.
        addPreferencesFromResource(layout);

        changeDueDatePreference = findPreference("pref_change_duedate");
        changeDueDatePreference.setOnPreferenceClickListener(this);

        notificationFrequencyPreference = findPreference("pref_notification");
        notificationFrequencyPreference.setOnPreferenceChangeListener(this);

        notifyNowPreference = findPreference("pref_notify_now");
        notifyNowPreference.setOnPreferenceClickListener(this);

        aboutPreference = findPreference("pref_about");
        PregnancyTrackerApplication application = (PregnancyTrackerApplication) getApplication();
        String aboutVersionText = ResourceHelper.getVersionText(this, application);
        // The version text is parsed as HTML, so any markup in it shows as styling in the summary.
        CharSequence styledAboutVersionText = Html.fromHtml(aboutVersionText);
        aboutPreference.setSummary(styledAboutVersionText);
        aboutPreference.setOnPreferenceClickListener(this);

        resetPreference = findPreference("pref_reset");
        resetPreference.setOnPreferenceClickListener(this);

        String env = ResourceHelper.loadEnvData(this);
        // Only the test environment keeps the test-settings entry. Every other environment removes
        // its whole category from the root screen.
        if ("test".equals(env)) {
            configureTestSettings = findPreference("pref_test_settings");
            configureTestSettings.setOnPreferenceClickListener(this);
        } else {
            configureTestSettingsCategory = (PreferenceCategory) findPreference("pref_test_settings_category");
            PreferenceScreen preferenceScreen = (PreferenceScreen) findPreference("preferences_screen");
            preferenceScreen.removePreference(configureTestSettingsCategory);
        }

        AutoTrackHelper.trackViews(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set up a listener whenever a key changes
        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        // Stop listening for preference changes
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Reschedules through ScheduleAlarmService when the notification frequency changes.
        // Returning true lets the preference store the new value.
        if ( preference.equals(notificationFrequencyPreference) ) {
            //re-schedule the alarm
            startService(new Intent(getApplication(), ScheduleAlarmService.class));
        }
        return true;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        if (preference.equals(changeDueDatePreference)) {
            TrackingHelper.getInstance().trackFlurryEvent("settingsChangeDueDate", true, null);

            changeDueDate();

        }

        if (preference.equals(notifyNowPreference)) {
            Intent intent = new Intent(this, NotificationService.class);
            intent.putExtra("extra_action", 1);
            getApplicationContext().startService(intent);
        }

        if (preference.equals(aboutPreference)) {
            startActivity(new Intent(this, AboutActivity.class));
        }
        if (preference.equals(configureTestSettings)) {
            startActivity(new Intent(this, TestSettingsConfigurationActivity.class));
        }
        if (preference.equals(resetPreference)) {
            // A managed dialog: onCreateDialog builds it the first time this id is shown, and
            // later calls reuse that same instance.
            showDialog(R.id.dialog_reset_all_info);
        }
        return false;
    }

    @Override
    protected Dialog onCreateDialog(int id) {

        // Any other id returns null, so no dialog is created for it.
        Dialog dialog = null;

        if (id == R.id.dialog_change_due_date) {
            dialog = updateMemberDueDateDialog(id);
        } else if (id == R.id.dialog_reset_all_info) {
            dialog = resetAllInfoDialog();
        }

        return dialog;

    }

    private Dialog resetAllInfoDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(PregSettingsActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.pref_reset_title)
                .setMessage(R.string.dialog_text_reset_all);
        builder.setPositiveButton(R.string.dialog_reset_button,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the user data and then starts InitialDispatcherActivity. This
                        // screen is not finished here.
                        mApplication.resetAllUserData();

                        startActivity(new Intent(PregSettingsActivity.this,
                                InitialDispatcherActivity.class));
                    }
                });
        // The cancel handler does nothing extra; the button closes the dialog on its own.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return builder.create();
    }

    private void changeDueDate() {
        // A legacy user, or a user with child uid 0, goes straight to the date dialog. Only a user
        // with a non-zero child uid syncs with the server first.
        if (mApplication.isLegacyUser()) {
            showDialog(R.id.dialog_change_due_date);
        } else {
            if (0L == mApplication.getChildUid()) {
                showDialog(R.id.dialog_change_due_date);
            } else {
                //Pre-sync Profile to ensure local Member matches remote
                presyncSetDueDate(R.id.dialog_change_due_date);
            }
        }

    }

    /**
     * Syncs the member for the current child before the date dialog opens. On success, a member
     * that still has the child replaces the local one; a member missing the child causes the local
     * child to be detached. A MISSING_CHILD error detaches the child too. Other errors show a
     * message and never open the dialog.
     */
    private void presyncSetDueDate(final int dialogId) {

        final Child child = mApplication.getChild();
        Injector injector = mApplication.getInjector();
        SyncMember syncSvc = injector.getInstance(SyncMember.class);
        syncSvc.setChild(child);

        AuthorizedService authorizedService = injector.getInstance(AuthorizedService.class);
        authorizedService.setContext(this);
        authorizedService.setService(syncSvc);
        authorizedService.noShowSpinner();
        authorizedService.setTaskDelegate(new AsyncServiceExecutor.ServiceTaskDelegate() {
            @Override
            public void onStart() throws Exception {
                FullscreenSpinnerHelper.show(PregSettingsActivity.this);
            }

            @Override
            public void onComplete(Object result) {
                Member member = (Member) result;
                FullscreenSpinnerHelper.dismiss();

                // A null result skips updating the member, but the dialog below still opens with
                // the local data.
                if (result != null) {
                    // Sync was successful.

                    if (member.getChild(child.getUid()) == null) {
                        // We have a child uid for a child that doesn't exist.
                        createLocalChild();
                    } else {
                        // The remote Member matches our local Member so save it as our own.
                        mApplication.setMember(member);
                    }
                }

                showDialog(dialogId);
            }

            @Override
            public void onError(Exception ex) {
                FullscreenSpinnerHelper.dismiss();

                try {
                    // Rethrows so the catch clauses can sort the error by type. The generic
                    // Exception clause must stay last to act as the fallback.
                    throw ex;
                } catch (BcServiceExceptionSet e) {
                    if (e.hasErrorCode(BcServiceErrorCode.MISSING_CHILD)) {
                        createLocalChild();
                        showDialog(dialogId);
                    } else {
                        getString(e.getErrorCode().getMessageId());
                        OkDialog.newDialog(PregSettingsActivity.this,
                                getString(e.getErrorCode().getMessageId()), null).show();
                    }
                } catch (IOException ioException) {
                    OkDialog.newDialog(PregSettingsActivity.this,
                            getString(R.string.no_network_connectivity_dialog_title), null).show();
                } catch (Exception unknownException) {
                    OkDialog.newDialog(PregSettingsActivity.this,
                            getString(R.string.error_unknown), null).show();
                }
            }

            // Copies the app's member and its extended info, sets the child uid to 0 in both
            // copies, then persists the info and stores the member.
            private void createLocalChild() {
                Member member = new Member(mApplication.getMember());
                member.getChild(child.getUid()).setUid(0);

                ChildExtendedInfo childExtendedInfo = new ChildExtendedInfo(
                        mApplication.getChildExtendedInfo());
                childExtendedInfo.setChildUid(0);

                mApplication.persistChildExtendedInfo(childExtendedInfo);

                mApplication.setMember(member);
            }
        });
        authorizedService.executeAsync();
    }

    private Dialog updateMemberDueDateDialog(final int dialogId) {
        DateTime dueDate = mApplication.getDueDate();
        // Starts the picker on the stored due date, or on today when none is stored. Because the
        // dialog is managed, this date is fixed when the dialog is first built.
        DateTime selDate = dueDate != null ? dueDate : CalendarHelper.getTodayNoTime();

        JodaDatePickerDialog dialog = new JodaDatePickerDialog(this,
                new JodaDatePickerDialog.BugFixedOnJodaDateSetListener(
                        new JodaDatePickerDialog.OnJodaDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, DateTime dueDate) {
                        if (mApplication.isLegacyUser()) {
                            // Legacy users are refused dates too far ahead. The limit is the
                            // length-of-pregnancy integer resource, compared with
                            // CalendarHelper.daysBetween from now to the picked date. For example,
                            // with that integer set to 280, a date 300 days ahead shows the error
                            // and one 200 days ahead is saved.
                            if (CalendarHelper.daysBetween(new DateTime(), dueDate) > getResources()
                                    .getInteger(
                                            R.integer.stagemapper_length_of_preg_in_days)) {
                                dismissDialog(dialogId);
                                OkDialog
                                        .newDialog(
                                                PregSettingsActivity.this,
                                                getString(com.fenvetix.calendarapp.R.string.error_invalid_future_birth_date),
                                                null).show();
                            } else {
                                // Updates the member copy if one exists, and always updates the
                                // prefs date.
                                setLocalMemberDueDate(dueDate);
                                mApplication.setDueDateInPrefs(dueDate);
                            }
                        } else {
                            // Both dates are cut to midnight, so picking the same calendar day as
                            // the member's due date at any time of day does nothing.
                            if (mApplication.getDueDateFromMember().withMillisOfDay(0)
                                    .equals(dueDate.withMillisOfDay(0))) {
                                // Selected date equal to current due date, ignore.
                            } else {
                                dismissDialog(dialogId);
                                setMemberDueDate(dueDate);
                            }
                        }
                    }
                }), selDate);

        // Only when the default language is Spanish does the positive button get a fixed label.
        // The dialog itself is passed as that button's click listener.
        if (Locale.getDefault().getLanguage().equals("es")) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Enviar", dialog);
        }

        dialog.setTitle(R.string.pref_change_duedate_title);

        return dialog;
    }

    private void setMemberDueDate(DateTime dueDate) {
        long childId = mApplication.getChild().getUid();
        // Child uid 0 means there is no server-side child, so only the local data changes.
        if (0 == childId) {
            // No child uid stored, so only the local due date is updated.
            setLocalMemberDueDate(dueDate);
        } else {
            setBcMemberDueDate(dueDate);
        }
    }

    private void setBcMemberDueDate(DateTime dueDate) {

        // Captured before the request starts, so some error paths below can put the old due date
        // back.
        final DateTime dueDateBeforeUpdateAttempt = mApplication.getDueDate();

        Injector injector = mApplication.getInjector();
        UpdateDueDate updSvc = injector.getInstance(UpdateDueDate.class);
        updSvc.setChildIdAndDueDate(mApplication.getChildUid(), dueDate);

        new AsyncServiceExecutor(updSvc, new AsyncServiceExecutor.ServiceTaskDelegate() {
            @Override
            public void onStart() throws Exception {
                FullscreenSpinnerHelper.show(PregSettingsActivity.this);
            }

            @Override
            public void onComplete(Object result) {
                // A successful update stores the member returned by the server.
                mApplication.setMember((Member)result);
                FullscreenSpinnerHelper.dismiss();
            }

            @Override
            public void onError(Exception ex) {
                FullscreenSpinnerHelper.dismiss();
                try {
                    throw ex;
                } catch (BcServiceExceptionSet e) {
                    // An invalid future birth date only shows the message. Every other code in the
                    // set also restores the earlier due date, in both the member and the prefs.
                    if (e.getErrorCode().equals(BcServiceErrorCode.INVALID_FUTURE_BIRTH_DATE)) {
                        OkDialog.newDialog(PregSettingsActivity.this,
                                getString(e.getErrorCode().getMessageId()), null).show();
                    } else {
                        OkDialog.newDialog(PregSettingsActivity.this,
                                getString(e.getErrorCode().getMessageId()), null).show();
                        setLocalMemberDueDate(dueDateBeforeUpdateAttempt);
                        mApplication.setDueDateInPrefs(dueDateBeforeUpdateAttempt);
                    }
                } catch (BcServiceException e) {
                    OkDialog.newDialog(PregSettingsActivity.this,
                            getString(e.getErrorCode().getMessageId()), null).show();
                    setLocalMemberDueDate(dueDateBeforeUpdateAttempt);
                    mApplication.setDueDateInPrefs(dueDateBeforeUpdateAttempt);
                } catch (IOException e) {
                    OkDialog.newDialog(PregSettingsActivity.this,
                            getString(R.string.no_network_connectivity_dialog_title), null).show();
                } catch (Exception e) {
                    OkDialog.newDialog(PregSettingsActivity.this,
                            getString(R.string.error_unknown), null).show();
                }
            }}).executeAsync();
    }

    /**
     * Stores the due date as the birth date of the current child in a copy of the member, then
     * saves that copy. If the member lacks that child, nothing is saved. If there is no member at
     * all, the date goes to the prefs instead.
     */
    private void setLocalMemberDueDate(DateTime dueDate) {

        Member appMember = mApplication.getMember();

        if (appMember != null) {

            Member member = new Member(appMember);
            Child child = member.getChild(mApplication.getChildUid());

            if (child != null) {
                child.setBirthDate(dueDate);
                mApplication.setMember(member);
            }
        } else {
            //No member exists for this user,
            //so store the selected due date in the prefs
            mApplication.setDueDateInPrefs(dueDate);
        }
    }

}
