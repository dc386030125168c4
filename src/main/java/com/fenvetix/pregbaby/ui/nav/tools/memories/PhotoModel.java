/*
 * Holds one photo memory: owner and child ids, milestone number, description, photo and thumbnail
 * paths, and timestamp. Instances are built from a row of the memories table, from a migration
 * source row with different column names, or from explicit values. getMilestoneId maps a photo
 * date to a milestone number relative to a reference date: 0 before it, 1 to 12 for each 30-day
 * span, and 13 after that.
 */
package com.fenvetix.pregbaby.ui.nav.tools.memories;

import android.database.Cursor;

import org.joda.time.DateTime;

public class PhotoModel {
    /**
     * Database row id. It stays 0 for models built from explicit values, including migrated ones,
     * whose insert does not bind it.
     */
    public long photoId;
    public long memberId;
    public long babyId;
    public int milestone;
    public String description;
    public String photoFilePath;
    public String thumbFilePath;
    public long timestamp;

    public PhotoModel() {

    }

    public PhotoModel(long memberId, long babyId, int milestone, String description, String photoPath, String thumbPath, long timestamp) {
        this.memberId = memberId;
        this.babyId = babyId;
        this.milestone = milestone;
        this.description = description;
        this.photoFilePath = photoPath;
        this.thumbFilePath = thumbPath;
        this.timestamp = timestamp;
    }

    /**
     * Reads this app's memories column names, including "memoryTimesatmp" as spelled in the
     * schema. getColumnIndex returns -1 for a column that is absent.
     */
    public PhotoModel(Cursor c) {
        photoId = c.getLong(c.getColumnIndex("_id"));
        memberId = c.getLong(c.getColumnIndex("memberID"));
        babyId = c.getLong(c.getColumnIndex("babyID"));
        milestone = c.getInt(c.getColumnIndex("memoryMilestone"));
        description = c.getString(c.getColumnIndex("memoryDescription"));
        photoFilePath = c.getString(c.getColumnIndex("memoryPhotoPath"));
        thumbFilePath = c.getString(c.getColumnIndex("memoryThumbPath"));
        timestamp = c.getLong(c.getColumnIndex("memoryTimesatmp"));
    }

    /**
     * Source column names differ from this app's table. No row id is read, so photoId stays 0.
     */
    public static PhotoModel getMigratedPhotoModel(Cursor c) {
        long memberId = c.getLong(c.getColumnIndex("memberId"));
        long babyId = c.getLong(c.getColumnIndex("babyId"));
        int milestone = c.getInt(c.getColumnIndex("milestone"));
        String description = c.getString(c.getColumnIndex("description"));
        String photPath = c.getString(c.getColumnIndex("photoFilePath"));
        String thumbnail = c.getString(c.getColumnIndex("thumbFilePath"));
        long timestamp = c.getLong(c.getColumnIndex("timestamp"));

        return new PhotoModel(memberId, babyId, milestone, description, photPath, thumbnail, timestamp);
    }

    /**
     * Returns 1 when this timestamp is later and -1 otherwise, so equal timestamps give -1. The
     * class does not declare Comparable.
     */
    public int compareTo(PhotoModel other) {
        return this.timestamp > other.timestamp ? 1 : -1;
    }

    public long getPhotoId() {
        return photoId;
    }

    public long getMemberId() {
        return memberId;
    }

    public long getBabyId() {
        return babyId;
    }

    public int getMilestone() {
        return milestone;
    }

    public String getDescription() {
        return description;
    }

    public String getPhotoFilePath() {
        return photoFilePath;
    }

    public String getPhotoName() {
        // Cuts the path from the first "baby_photo". For example, "/data/files/baby_photo_7.jpg"
        // gives "baby_photo_7.jpg". If the text is absent, indexOf returns -1 and substring
        // throws.
        int spoolIndex = photoFilePath.indexOf("baby_photo");
        return photoFilePath.substring(spoolIndex);
    }

    public String getThumbName() {
        // Works the same way from the first "thumb": "/a/thumb_7.jpg" gives "thumb_7.jpg".
        int spoolIndex = thumbFilePath.indexOf("thumb");
        return thumbFilePath.substring(spoolIndex);
    }

    public void updatePhotoFilePath(String photoFilePath) {
        this.photoFilePath = photoFilePath;
    }

    public void updateThumbnailPath(String thumbFilePath) {
        this.thumbFilePath = thumbFilePath;
    }

    public String getThumbFilePath() {
        return thumbFilePath;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMilestone(int milestone) {
        this.milestone = milestone;
    }

    public static Integer getMilestoneId(DateTime refDate, DateTime photoDate) {
        double diffInTime = photoDate.getMillis() - refDate.getMillis();
        // The millisecond difference becomes fractional days, so partial days count. For example,
        // 45 and a half days after the reference gives 45.5.
        double diffInDays = diffInTime / (1000 * 60 * 60 * 24);

        if (diffInDays >= 0) {
            //Each milestone covers a 30-day range.
            for (int i = 0; i < 12; i++) {
                // Spans are half-open, so day 30 falls in milestone 2. For example, 45.5 days
                // matches i = 1 and returns 2.
                if (diffInDays >= (i * 30) && diffInDays < ((i + 1) * 30)) {
                    return i + 1;
                }
            }
        } else {
            // Any photo dated before the reference date gets 0.
            return 0;
        }

        // A photo 360 days or more after the reference falls through the loop and gets 13.
        return 13;
    }
}
