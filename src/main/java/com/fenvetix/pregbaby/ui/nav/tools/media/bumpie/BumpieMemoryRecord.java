/*
 * Describes one photo memory, either built from explicit values or read from a database Cursor
 * row, on top of the shared ToolRecord fields. The transient id is filled only from the row's _ID
 * column. Records sort in ascending order of timeUnit.
 */
package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.fenvetix.pregbaby.api.model.ToolRecord;

public class BumpieMemoryRecord extends ToolRecord implements Comparable<BumpieMemoryRecord> {

    private String localPhotoPath;
    private int timeUnit;
    private int sortId;
    private String mediaType;
    private String description;
    private String mediaFileUrl;
    private transient long id;

    /**
     * Starts with an empty photo path rather than null.
     */
    public BumpieMemoryRecord() {
        localPhotoPath = "";
    }

    public BumpieMemoryRecord(String dbMemberId, String currentToolId, long date, long bcMemberId,
                              String localPhotoPath, int timeUnit, int sortId,
                              String mediaType, String description,
                              String mediaFileUrl, long childUid, long lastModifiedDateMillis) {

        // Passes fixed values to ToolRecord: the "recognized" string and two false flags.
        // bcMemberId is an inherited field, set after the super call.
        super(dbMemberId, currentToolId, date, childUid, lastModifiedDateMillis, "recognized", false, false);
        this.bcMemberId = bcMemberId;
        this.mediaFileUrl = mediaFileUrl;
        this.localPhotoPath = localPhotoPath;
        this.timeUnit = timeUnit;
        this.sortId = sortId;
        this.mediaType = mediaType;
        this.description = description;
    }


    /**
     * Range lint is suppressed because getColumnIndex returns -1 for a missing column, so the
     * cursor must contain every column read below.
     */
    @SuppressLint("Range")
    public BumpieMemoryRecord(Cursor crMemory) {
        super(crMemory);
        localPhotoPath = "";
        // The row id comes only from this constructor; being transient, it is left out of Java and
        // Gson serialization.
        id = (crMemory.getLong(crMemory.getColumnIndex(BaseColumns._ID)));
        bcMemberId = (crMemory.getLong(crMemory.getColumnIndex("bcMemberId")));
        mediaFileUrl = (crMemory.getString(crMemory.getColumnIndex("mediaFileUrl")));
        localPhotoPath = (crMemory.getString(crMemory.getColumnIndex("localPhotoPath")));
        timeUnit = (crMemory.getInt(crMemory.getColumnIndex("timeUnit")));
        sortId = (crMemory.getInt(crMemory.getColumnIndex("sortId")));
        mediaType = (crMemory.getString(crMemory.getColumnIndex("mediaType")));
        description = (crMemory.getString(crMemory.getColumnIndex("description")));
    }

    @Override
    public void setBcMemberId(long bcMemberId) {
        this.bcMemberId = bcMemberId;
    }

    @Override
    public int compareTo(BumpieMemoryRecord another) {
        // Works out to this.timeUnit minus another.timeUnit, so with 3 against 5 the result is -2
        // and the record with 3 sorts first.
        return ((another.timeUnit - timeUnit) * -1);
    }
}
