/*
 * Holds one stored bump photo: a ToolRecord plus its week (timeUnit), sort id, media type, local
 * path, remote URL and description. A record is built either from explicit values or from a
 * database cursor row, and records sort by ascending timeUnit. A static helper turns the child's
 * birth date into a clamped count of 30-day blocks.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.annotation.SuppressLint;
import android.database.Cursor;

import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.api.model.ToolRecord;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;

public class BumpieMemoryRecord extends ToolRecord implements Comparable<BumpieMemoryRecord> {

    /**
     * Week the photo belongs to; compareTo orders by it, and the share screen stores the pregnancy
     * week here.
     */
    private int timeUnit;

    private String mediaType;

    private String localPhotoPath = "";

    private String mediaFileUrl;

    /**
     * Database row id from the _id column, set only by the Cursor constructor; because it is
     * transient, Java serialization skips it.
     */
    private transient long id;


    private String description;

    public static final int MAX_THUMB_DIM = 200;

    private int sortId;

    public BumpieMemoryRecord() {

    }

    /**
     * Parses the birth date as yyyy-MM-dd and subtracts one from the block count returned by
     * monthsBetween. For example, 45 days past the date gives block 2 and a result of 1, while a
     * future date gives 0 - 1, clamped to 0. An unparsable date is logged to Crashlytics and also
     * yields 0.
     */
    public static int weekOfPregnancy(ChildViewModel childViewModel) {
        DateTime now = new DateTime();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        DateTime dueDate;
        int week;
        try {
            dueDate = new DateTime(dateFormat.parse(childViewModel.getBirthDate()));
            week = (monthsBetween(dueDate, now).intValue() - 1);
        } catch (ParseException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.toString());
            week = -1;
        }

        if (week < 0) {
            week = 0;
        }


        return week;
    }

    /**
     * Converts the millisecond gap to days and maps it to 1-based 30-day blocks: days 0 to 29 give
     * 1 and days 30 to 59 give 2, up to 12 blocks. A gap of 360 days or more gives 13, and a
     * negative gap gives 0.
     */
    private static Integer monthsBetween(DateTime start, DateTime deadline) {
        double difference = (deadline.getMillis() - start.getMillis()) / 86400000d;
        if (difference < 0) {
            return 0;
        }
        for (int i = 0; i < 12; i++) {
            if ((difference >= i * 30) && (difference < (i + 1) * 30)) {
                return i + 1;
            }
        }
        return 13;
    }

    @Override
    public int compareTo(BumpieMemoryRecord another) {
        // Equals timeUnit minus another.timeUnit, so records sort by ascending week.
        return -1 * ((another.timeUnit - timeUnit));
    }


    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }


    public String getLocalPhotoPath() {
        return localPhotoPath;
    }

    public String getMediaFileUrl() {
        return mediaFileUrl;
    }


    public String getMediaType() {
        return mediaType;
    }

    public int getSortId() {
        return sortId;
    }

    public int getTimeUnit() {
        return timeUnit;
    }


    public void setDescription(String description) {
        this.description = description;
    }

    public void setLocalPhotoPath(String localPhotoPath) {
        this.localPhotoPath = localPhotoPath;
    }


    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setTimeUnit(int timeUnit) {
        this.timeUnit = timeUnit;
    }

    public long getBcMemberId() {
        return bcMemberId;
    }

    @Override
    public void setBcMemberId(long bcMemberId) {
        this.bcMemberId = bcMemberId;
    }

    public BumpieMemoryRecord(String uuid, String bcUserId, long bcChildId, long bcMemberId, String localPhotoPath, int timeUnit
            , int sortId
            , String mediaType
            , String description, String mediaFileUrl, long createdDate, long lastModifiedDate) {
        // Passes a fixed "recognized" value and two false flags to ToolRecord.
        super(uuid, bcUserId, bcChildId, createdDate, lastModifiedDate, "recognized", false, false);
        this.bcMemberId = bcMemberId;
        this.mediaFileUrl = mediaFileUrl;
        this.localPhotoPath = localPhotoPath;
        this.timeUnit = timeUnit;
        this.sortId = sortId;
        this.mediaType = mediaType;
        this.description = description;

    }

    /**
     * Expects every named column to be in the cursor; the Range suppression silences the lint
     * warning that getColumnIndex may return -1.
     */
    @SuppressLint("Range")
    public BumpieMemoryRecord(Cursor cursor) {
        super(cursor);

        id = cursor.getLong(cursor.getColumnIndex("_id"));
        bcMemberId = cursor.getLong(cursor.getColumnIndex("bcMemberId"));
        mediaFileUrl = cursor.getString(cursor.getColumnIndex("mediaFileUrl"));
        localPhotoPath = cursor.getString(cursor.getColumnIndex("localPhotoPath"));
        timeUnit = cursor.getInt(cursor.getColumnIndex("timeUnit"));
        sortId = cursor.getInt(cursor.getColumnIndex("sortId"));
        mediaType = cursor.getString(cursor.getColumnIndex("mediaType"));
        description = cursor.getString(cursor.getColumnIndex("description"));
    }

}
