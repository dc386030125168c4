package com.fenvetix.pregbaby.persistence.provider.calendarnotification;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractCursor;
import com.fenvetix.pregbaby.persistence.provider.base.BaseModel;

/**
 * Cursor wrapper for the {@code calendar_notification} table.
 */
public class CalendarNotificationCursor extends AbstractCursor implements BaseModel {
    /**
     * Getters read the row the wrapped cursor is on, so move the cursor before calling them.
     */
    public CalendarNotificationCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code _id} value.
     * Cannot be {@code null}.
     */
    @Override
    public long getId() {
        // A null here throws with the column named, which is clearer than the bare failure of
        // unboxing null into the long return.
        Long res = getLongOrNull(CalendarNotificationColumns._ID);
        if (res == null)
            throw new NullPointerException("The value of '_id' in the database was null, " +
                    "which is not allowed according to the model definition");
        return res;
    }

    /**
     * Get the {@code notificationId} value.
     * Cannot be {@code null}.
     */
    @NonNull
    public String getNotificationid() {
        // notificationId is the only required text column; a null in the row throws instead of
        // reaching the caller.
        String res = getStringOrNull(CalendarNotificationColumns.NOTIFICATIONID);
        if (res == null)
            throw new NullPointerException("The value of 'notificationid' in the database was null, " +
                    "which is not allowed according to the model definition");
        return res;
    }

    /**
     * Get the {@code stageMappingId} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getStagemappingid() {
        // Optional columns return null as stored, with no fallback to an empty string.
        String res = getStringOrNull(CalendarNotificationColumns.STAGEMAPPINGID);
        return res;
    }

    /**
     * Get the {@code targetUrl} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getTargeturl() {
        String res = getStringOrNull(CalendarNotificationColumns.TARGETURL);
        return res;
    }

    /**
     * Get the {@code teaser} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getTeaser() {
        String res = getStringOrNull(CalendarNotificationColumns.TEASER);
        return res;
    }

    /**
     * Get the {@code title} value.
     * Can be {@code null}.
     */

    @Nullable
    public String getTitle() {
        String res = getStringOrNull(CalendarNotificationColumns.TITLE);
        return res;
    }
}
