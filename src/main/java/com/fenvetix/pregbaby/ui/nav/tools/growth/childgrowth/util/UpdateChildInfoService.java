/*
 * Background job that refreshes each child of the current member with the latest stored growth
 * values and records any pending measurements. onHandleWork opens the database into a field that
 * getLatestValue reads, so that field must be set before any child is processed. For each child,
 * weight, height and head circumference are read from non-deleted child_growth rows. Pending
 * weight and height from the DataStore then become new records, which are handed to
 * GrowthTrackerDatabaseService to be written asynchronously. The job ends with a local
 * intent_filter_update_child_info broadcast, sent whether or not a member exists.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.api.model.ToolTrackerRecord;
import com.fenvetix.pregbaby.persistence.DataStore;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

import arrays.ArrayConverter;
import calendar.DateUtils;
import db.DatabaseHelper;
import growth.GrowthFilter;
import growth.GrowthTable;
import helpers.ChildInfoHelper;
import jobs.BaseJobIntentService;

public class UpdateChildInfoService extends BaseJobIntentService {

    @Inject
    Gson gson;

    @Inject
    PregBabyApplication application;

    @Inject
    DataStore preferences;

    @Inject
    ChildInfoHelper childInfoHelper;

    private SQLiteDatabase database;

    /**
     * Rows come back in the filter's order. The first row becomes the candidate without the
     * future-date check, and a later row replaces it only if its date is strictly later and not
     * after now. Example: if last week's row is first, a row dated tomorrow is skipped and
     * yesterday's row wins. Returns 0 when no row matches.
     */
    private double getLatestValue(String memberId, long memberChildId, String measurement) {
        // Find the most recent value for this child/measurement type.
        String selection = null, orderBy = null;
        String[] selectionArgs = null;

        GrowthFilter filter = new GrowthFilter();
        filter
                .type(measurement).and()
                .memberId(memberId).and()
                .childId(memberChildId).and()
                .deleted("false");

        selection = filter.getSelection();
        selectionArgs = filter.getSelectionArgs();
        orderBy = filter.getOrderBy();

        Cursor c = this.database.query(false, "child_growth", ArrayConverter.toStringArray(GrowthTable.COLUMNS), selection, selectionArgs, null, null, orderBy, null);

        ToolTrackerRecord latestMeasurement = null;
        if (c != null) {
            if (c.getCount() > 0 && c.moveToFirst()) {
                Date currentTime = Calendar.getInstance().getTime();

                do {
                    ToolTrackerRecord tempMeasurement = new ToolTrackerRecord(c);

                    // Take the first record as the latest measurement.
                    if (latestMeasurement == null) {
                        latestMeasurement = tempMeasurement;
                        continue;
                    }

                    // Dates are parsed as yyyy-MM-dd in the US locale; a row whose date fails to
                    // parse is logged to Crashlytics and skipped, and the current candidate is
                    // kept.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    try {
                        Date latestDate = sdf.parse(latestMeasurement.getDate());
                        Date measurementDate = sdf.parse(tempMeasurement.getDate());

                        // If the measurement date is after today ignore it.
                        if (measurementDate.compareTo(currentTime) > 0) {
                            // A continue inside a do-while still runs c.moveToNext(), so the loop
                            // moves on to the next row here and after the first row.
                            continue;
                        }

                        // Compare the date between the tempMeasurement vs the current recorded measurement.
                        if (measurementDate.after(latestDate)) {
                            latestMeasurement = tempMeasurement;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().log(e.toString());
                    }
                } while (c.moveToNext());
            }

            c.close();
        }

        return (latestMeasurement == null ? 0 : latestMeasurement.getValue());
    }

    /**
     * Only positive pending values become records. Each record uses a new UUID and today's date,
     * with the same timestamp passed twice, and its value also overwrites the one just read into
     * the child. If neither value is positive, the list is empty and GrowthTrackerDatabaseService
     * returns without writing or broadcasting.
     */
    private void addMeasurements(MemberViewModel member, ChildViewModel child) {
        String today = DateUtils.formatDate(Calendar.getInstance().getTime());
        long timestamp = DateUtils.now();

        ArrayList<ToolTrackerRecord> trackerRecords = new ArrayList<>();

        // Check for an updated weight value.
        float weight = preferences.getPendingWeight(child.getId());
        if (weight > 0.0f) {
            preferences.clearPendingWeight(child.getId());
            trackerRecords.add(new ToolTrackerRecord(UUID.randomUUID().toString(), member.getMemberId(), child.getId(), "weight", weight, today, timestamp, timestamp, "recognized", false, false));
            child.setWeight(weight);
        }

        // Check for an updated height value.
        float height = preferences.getPendingHeight(child.getId());
        if (height > 0.0f) {
            preferences.clearPendingHeight(child.getId());
            trackerRecords.add(new ToolTrackerRecord(UUID.randomUUID().toString(), member.getMemberId(), child.getId(), "height", height, today, timestamp, timestamp, "recognized", false, false));
            child.setHeight(height);
        }

        // The insert runs later in the other service, so the rows may not be written yet when this
        // job's broadcast is sent.
        GrowthTrackerDatabaseService.start(trackerRecords, getApplicationContext(), GrowthTrackerDatabaseService.DatabaseAction.ADD_RECORD);

        // Reset preference values.
        preferences.clearPendingMeasurements(child.getId());
    }

    /**
     * Stored values are applied to the child first, so addMeasurements can then overwrite weight
     * and height with newer pending values.
     */
    private void updateChild(MemberViewModel member, ChildViewModel child) {
        String memberId = member.getMemberId();
        long memberChildId = child.getId();

        // Check the most recent values for this child and update the child.
        double weight = getLatestValue(memberId, memberChildId, "weight");
        double height = getLatestValue(memberId, memberChildId, "height");
        double head = getLatestValue(memberId, memberChildId, "head");

        child.setWeight(weight);
        child.setHeight(height);
        child.setHeadCircumference(head);

        // Only record the stored measurements when this child has pending ones.
        if (!this.preferences.hasPendingMeasurements(memberChildId)) {
            return;
        }

        addMeasurements(member, child);
    }

    public static void start(Context context) {
        // 3000 is the job id for this service's work, and the intent carries no extras.
        JobIntentService.enqueueWork(context, UpdateChildInfoService.class, 3000, new Intent(context, UpdateChildInfoService.class));
    }

    @Override
    protected void onHandleWork(Intent intent) {
        PregBabyApplication.getDaggerComponent().inject(this);
        // The readable database is kept in a field because getLatestValue has no other way to
        // reach it.
        this.database = DatabaseHelper.getInstance(this).getReadableDatabase();

        childInfoHelper.prepare(getBaseContext());

        MemberViewModel member = application.getMember();

        if (member != null) {
            for (ChildViewModel child : member.getChildren()) {
                updateChild(member, child);
            }
        }

        Intent broadcastIntent = new Intent("intent_filter_update_child_info");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
    }
}
