package com.fenvetix.pregbaby.persistence.provider.calendarnotification;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractContentValues;

/**
 * Builds the column values for calendar notification rows. Column names are string literals here
 * and in CalendarNotificationSelection, so renaming a column means changing both. Every setter
 * returns this, so calls can be chained.
 */
public class CalendarNotificationContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return CalendarNotificationColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where The selection to use (can be null).
     */
    public int update(ContentResolver contentResolver, @Nullable CalendarNotificationSelection where) {
        // A null selection passes null selection and args, so the update applies to every row
        // under CONTENT_URI. Returns the number of rows changed.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param context The context to use.
     * @param where The selection to use (can be null).
     */
    public int update(Context context, @Nullable CalendarNotificationSelection where) {
        // Same as the ContentResolver overload, using the context's resolver.
        return context.getContentResolver().update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    public CalendarNotificationContentValues putNotificationid(@NonNull String value) {
        // @NonNull is only a static hint, so this runtime check keeps a null notificationId from
        // being stored.
        if (value == null) {
            throw new IllegalArgumentException("notificationid must not be null");
        }
        mContentValues.put("notificationId", value);
        return this;
    }

    /**
     * Passing null stores NULL, the same as putStagemappingidNull().
     */
    public CalendarNotificationContentValues putStagemappingid(@Nullable String value) {
        mContentValues.put("stageMappingId", value);
        return this;
    }

    public CalendarNotificationContentValues putStagemappingidNull() {
        mContentValues.putNull("stageMappingId");
        return this;
    }

    public CalendarNotificationContentValues putTitle(@Nullable String value) {
        mContentValues.put("title", value);
        return this;
    }

    public CalendarNotificationContentValues putTitleNull() {
        mContentValues.putNull("title");
        return this;
    }

    public CalendarNotificationContentValues putTeaser(@Nullable String value) {
        mContentValues.put("teaser", value);
        return this;
    }

    public CalendarNotificationContentValues putTeaserNull() {
        mContentValues.putNull("teaser");
        return this;
    }

    public CalendarNotificationContentValues putTargeturl(@Nullable String value) {
        mContentValues.put("targetUrl", value);
        return this;
    }

    public CalendarNotificationContentValues putTargeturlNull() {
        mContentValues.putNull("targetUrl");
        return this;
    }
}
