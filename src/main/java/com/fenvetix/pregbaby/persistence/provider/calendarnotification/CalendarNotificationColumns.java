/*
 * Names the calendar_notification table, its content URI and its column keys, so queries and
 * cursors against that table use one shared set of strings.
 */
package com.fenvetix.pregbaby.persistence.provider.calendarnotification;

import android.net.Uri;
import android.provider.BaseColumns;

public class CalendarNotificationColumns implements BaseColumns {
    public static final String TABLE_NAME = "calendar_notification";
    /**
     * Addresses this table through the same provider authority that the card tables in this
     * document use.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.fenvetix.pregbaby.calendar.provider/calendar_notification");

    /**
     * Primary key.
     */
    public static final String _ID = "_id";

    public static final String NOTIFICATIONID = "notificationId";

    public static final String STAGEMAPPINGID = "stageMappingId";

    public static final String TITLE = "title";

    public static final String TEASER = "teaser";

    public static final String TARGETURL = "targetUrl";

    /**
     * Sorts by the table-qualified primary key, which gives "calendar_notification._id".
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;
}
