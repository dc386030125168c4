/*
 * Shows a due-date picker fragment inside the gating screen and, once a date is chosen, moves on
 * to the main tab activity. If the chosen date equals the member's stored due date, no request is
 * sent. Otherwise the date goes through an asynchronous update service, and the returned member
 * and a child uid are stored before moving on. Failures are handled by exception type: AUTH_DENIED
 * or ACCOUNT_LOCKED clears user data and reopens the dispatcher, other service errors show text
 * inside the fragment, and I/O or other failures show a dialog.
 */
package com.fenvetix.pregnancytracker.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;

import com.fenvetix.pregbaby.util.OkDialog;
import com.fenvetix.app.model.Child;
import com.fenvetix.pregbaby.util.migration.ChildExtendedInfo;
import com.fenvetix.app.model.Member;
import com.fenvetix.app.service.exception.BcServiceErrorCode;
import com.fenvetix.app.service.exception.BcServiceExceptionSet;
import com.fenvetix.app.service.util.AsyncServiceExecutor;
import com.fenvetix.calendarapp.app.BaseAppGatingActivity;
import com.fenvetix.pregnancytracker.PregnancyTrackerApplication;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregnancytracker.RegGatedDueDateSelectionFragment;
import com.fenvetix.pregnancytracker.app.service.UpdateDueDate;
import com.google.inject.Injector;

import java.io.IOException;

import org.joda.time.DateTime;

public class RegGatedDueDateSelectionActivity extends BaseAppGatingActivity implements
        RegGatedDueDateSelectionFragment.DueDateSelectedListener {
    public static final String RECONCILE_DUEDATE_EXTRA = "reconcile_duedate_extra";
    private final String LOGTAG = "RegGatedDueDateSelectionActivity";

    private PregnancyTrackerApplication mApplication;
    /**
     * Kept so the error callback can show service error text inside the same fragment that
     * reported the date.
     */
    private RegGatedDueDateSelectionFragment mDueDateSelectionFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mApplication = (PregnancyTrackerApplication) getApplication();

        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        mDueDateSelectionFragment = new RegGatedDueDateSelectionFragment();
        // Replace runs on every onCreate, including recreation, so this field always points at the
        // fragment now in the body container.
        tx.replace(R.id.app_gating_body, mDueDateSelectionFragment);
        tx.commit();
    }

    @Override
    public void onDueDateSelected(final DateTime dateTime) {
        final DateTime dueDateFromMember = mApplication.getDueDateFromMember();
        // Joda DateTime.equals compares both the instant and the chronology, including time zone.
        // So the same day in another zone, or with a different time of day, counts as a change and
        // is sent to the server. A null stored date is always sent.
        if (dueDateFromMember != null && dueDateFromMember.equals(dateTime)) {
            // Nothing changed, proceed immediately to the next intent
            startNextIntent();
        } else {
            // Update the server with the new due date
            Injector i = mApplication.getInjector();
            UpdateDueDate updateDueDate = i.getInstance(UpdateDueDate.class);
            updateDueDate.setDueDate(dateTime);
            AsyncServiceExecutor ase = new AsyncServiceExecutor(updateDueDate,
                    new AsyncServiceExecutor.ServiceTaskDelegate() {

                        @Override
                        public void onStart() throws Exception {
                            Log.d(LOGTAG, "add or update baby started");
                        }

                        @Override
                        public void onComplete(Object result) {
                            // A null result skips storing anything but still advances to the next
                            // screen.
                            if (result != null) {
                                Member m = (Member) result;
                                ChildExtendedInfo cei = mApplication.getChildExtendedInfo();
                                // Builds fresh info when none is persisted, so a child uid can
                                // still be taken from the returned member.
                                if (cei == null) {
                                    cei = new ChildExtendedInfo();
                                }

                                // If we don't have a child uid persisted, let's
                                // get that from the newly added fetuses
                                if (cei.getChildUid() == null) {
                                    // Only a missing uid is filled; an already persisted one is
                                    // kept. If the member has no fetus, the uid stays null.
                                    Child preg = m.getFetus();
                                    if (preg != null) {
                                        cei.setChildUid(preg.getUid());
                                    }
                                }

                                // Store the member and child extended uids
                                mApplication.setMember(m);
                                mApplication.persistChildExtendedInfo(cei);
                            }
                            startNextIntent();
                        }

                        @Override
                        public void onError(Exception e) {
                            try {
                                // Rethrowing lets the catch clauses branch on the exception's
                                // type. A service exception set is matched first, then
                                // IOException, and anything else falls through to the generic
                                // error dialog.
                                throw e;
                            } catch (BcServiceExceptionSet serviceExceptionSet) {
                                if (serviceExceptionSet
                                        .hasErrorCode(BcServiceErrorCode.AUTH_DENIED)
                                        || serviceExceptionSet
                                                .hasErrorCode(BcServiceErrorCode.ACCOUNT_LOCKED)) {
                                    OkDialog.newDialog(RegGatedDueDateSelectionActivity.this,
                                            getString(R.string.session_expired),
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                        int which) {
                                                    // Clear out stored user data
                                                    mApplication.resetAllUserData();
                                                    // User data is cleared before the dispatcher starts,
                                                    // so it finds none stored. This activity itself is
                                                    // not finished here.
                                                    startActivity(new Intent(
                                                            RegGatedDueDateSelectionActivity.this,
                                                            InitialDispatcherActivity.class));
                                                }
                                            }).show();
                                } else {
                                    // Only the set's primary error code supplies the message. It
                                    // is shown inline in the fragment rather than in a dialog, so
                                    // the user can pick again.
                                    int errResId = serviceExceptionSet.getErrorCode()
                                            .getMessageId();
                                    String errMessage = getString(errResId);
                                    mDueDateSelectionFragment.showErrorMessage(errMessage);
                                }
                            } catch (IOException ioe) {
                                OkDialog.newDialog(RegGatedDueDateSelectionActivity.this,
                                        getString(R.string.no_network_connectivity_dialog_title),
                                        null).show();
                            } catch (Exception e1) {
                                OkDialog
                                        .newDialog(RegGatedDueDateSelectionActivity.this,
                                                getString(R.string.error_unknown), null).show();
                            }
                        }
                    });
            ase.executeAsync();

            // Logged right after the request is queued, before its outcome is known.
            Log.d(LOGTAG, "Due date selected: " + dateTime.toString());
        }
    }

    private void startNextIntent() {
        // Passes the incoming intent's action on to the main tab activity. The finish call that
        // follows removes this screen from the back stack.
        Intent nextIntent = new Intent(this, PregMainTabActivity.class);
        nextIntent.setAction(getIntent().getAction());
        startActivity(nextIntent);
        finish();
    }
}
