/*
 * Builds filter and sort conditions for calendar-notification rows and runs them as a
 * content-resolver query against the calendar notification content URI. Each column method hands
 * one column name and its values to an inherited helper and returns this same object, so calls
 * chain, such as new CalendarNotificationSelection().stagemappingid("a").orderByTitle(). The query
 * methods then read the built-up sel(), args() and order() and wrap the cursor that comes back.
 * All conditions and orderings have to be added before query is called.
 */
package com.fenvetix.pregbaby.persistence.provider.calendarnotification;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractSelection;

/**
 * The type parameter is this class itself, and it matches the type that the chaining methods below
 * return.
 */
public class CalendarNotificationSelection extends AbstractSelection<CalendarNotificationSelection> {
    @Override
    protected Uri baseUri() {
        // query does not call this method directly; it passes the inherited uri() to the resolver.
        return CalendarNotificationColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code CalendarNotificationCursor} object, which is positioned before the first entry, or null.
     */
    public CalendarNotificationCursor query(ContentResolver contentResolver, String[] projection) {
        // The selection text, its arguments and the sort order all come from the conditions added
        // earlier on this object; ContentResolver.query may return null, for example when no
        // provider answers for the URI.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), order());
        // A null cursor is passed on as null, not wrapped, so callers must check for null before
        // reading.
        return cursor == null ? null : new CalendarNotificationCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code CalendarNotificationCursor} object, which is positioned before the first entry, or null.
     */
    public CalendarNotificationCursor query(ContentResolver contentResolver) {
        // A null projection asks for all columns.
        return query(contentResolver, null);
    }


    /**
     * Query the given content resolver using this selection.
     *
     * @param context The context to use for the query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code CalendarNotificationCursor} object, which is positioned before the first entry, or null.
     */
    public CalendarNotificationCursor query(Context context, String[] projection) {
        // Does the same as the resolver overload, but takes the resolver from the given context.
        Cursor cursor = context.getContentResolver().query(uri(), projection, sel(), args(), order());
        return cursor == null ? null : new CalendarNotificationCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param context The context to use for the query.
     * @return A {@code CalendarNotificationCursor} object, which is positioned before the first entry, or null.
     */
    public CalendarNotificationCursor query(Context context) {
        // A null projection asks for all columns.
        return query(context, null);
    }

    /**
     * Filters on the row id, which is named with its table prefix, unlike the other columns here;
     * the primitive long varargs pass through toObjectArray before addEquals, while the String
     * filters pass their arrays straight through.
     */
    public CalendarNotificationSelection id(long... value) {
        addEquals("calendar_notification._id", toObjectArray(value));
        return this;
    }
    /**
     * Excludes the given ids, again using the table-prefixed column name.
     */
    public CalendarNotificationSelection idNot(long... value) {
        addNotEquals("calendar_notification._id", toObjectArray(value));
        return this;
    }
    /**
     * Passing true sorts the row ids in descending order and false sorts them ascending.
     */
    public CalendarNotificationSelection orderById(boolean desc) {
        orderBy("calendar_notification._id", desc);
        return this;
    }

    /**
     * Delegates with desc false, so ids come back in ascending order.
     */
    public CalendarNotificationSelection orderById() {
        return orderById(false);
    }

    /**
     * All the given values go to a single addEquals call on the notificationId column, the same
     * key that CalendarNotificationContentValues writes.
     */
    public CalendarNotificationSelection notificationid(String... value) {
        addEquals("notificationId", value);
        return this;
    }

    /**
     * This is the negated form of the equality filter on notificationId.
     */
    public CalendarNotificationSelection notificationidNot(String... value) {
        addNotEquals("notificationId", value);
        return this;
    }

    /**
     * The values are handed to addLike unchanged, so any pattern characters are the caller's to
     * supply.
     */
    public CalendarNotificationSelection notificationidLike(String... value) {
        addLike("notificationId", value);
        return this;
    }

    /**
     * Contains, StartsWith and EndsWith differ from the Like filter only in which inherited helper
     * receives the values.
     */
    public CalendarNotificationSelection notificationidContains(String... value) {
        addContains("notificationId", value);
        return this;
    }

    public CalendarNotificationSelection notificationidStartsWith(String... value) {
        addStartsWith("notificationId", value);
        return this;
    }

    public CalendarNotificationSelection notificationidEndsWith(String... value) {
        addEndsWith("notificationId", value);
        return this;
    }

    /**
     * With desc true the rows are sorted by notificationId in descending order.
     */
    public CalendarNotificationSelection orderByNotificationid(boolean desc) {
        orderBy("notificationId", desc);
        return this;
    }

    /**
     * Calls orderBy directly with false instead of delegating as orderById does; the result is the
     * same ascending order.
     */
    public CalendarNotificationSelection orderByNotificationid() {
        orderBy("notificationId", false);
        return this;
    }

    /**
     * Filters on stageMappingId, the column that putStagemappingid fills in the content values
     * class.
     */
    public CalendarNotificationSelection stagemappingid(String... value) {
        addEquals("stageMappingId", value);
        return this;
    }

    public CalendarNotificationSelection stagemappingidNot(String... value) {
        addNotEquals("stageMappingId", value);
        return this;
    }

    /**
     * As with notificationId, the values are passed to addLike without change.
     */
    public CalendarNotificationSelection stagemappingidLike(String... value) {
        addLike("stageMappingId", value);
        return this;
    }

    public CalendarNotificationSelection stagemappingidContains(String... value) {
        addContains("stageMappingId", value);
        return this;
    }

    public CalendarNotificationSelection stagemappingidStartsWith(String... value) {
        addStartsWith("stageMappingId", value);
        return this;
    }

    public CalendarNotificationSelection stagemappingidEndsWith(String... value) {
        addEndsWith("stageMappingId", value);
        return this;
    }

    /**
     * Sorts by stageMappingId, descending when desc is true.
     */
    public CalendarNotificationSelection orderByStagemappingid(boolean desc) {
        orderBy("stageMappingId", desc);
        return this;
    }

    public CalendarNotificationSelection orderByStagemappingid() {
        orderBy("stageMappingId", false);
        return this;
    }

    /**
     * The title and teaser columns use the same names as the content values keys; every filter
     * group below follows the pattern of the notificationId group.
     */
    public CalendarNotificationSelection title(String... value) {
        addEquals("title", value);
        return this;
    }

    public CalendarNotificationSelection titleNot(String... value) {
        addNotEquals("title", value);
        return this;
    }

    public CalendarNotificationSelection titleLike(String... value) {
        addLike("title", value);
        return this;
    }

    public CalendarNotificationSelection titleContains(String... value) {
        addContains("title", value);
        return this;
    }

    public CalendarNotificationSelection titleStartsWith(String... value) {
        addStartsWith("title", value);
        return this;
    }

    public CalendarNotificationSelection titleEndsWith(String... value) {
        addEndsWith("title", value);
        return this;
    }

    /**
     * Sorts by title, descending when desc is true.
     */
    public CalendarNotificationSelection orderByTitle(boolean desc) {
        orderBy("title", desc);
        return this;
    }

    public CalendarNotificationSelection orderByTitle() {
        orderBy("title", false);
        return this;
    }

    /**
     * Filters on teaser with the same set of matchers as title.
     */
    public CalendarNotificationSelection teaser(String... value) {
        addEquals("teaser", value);
        return this;
    }

    public CalendarNotificationSelection teaserNot(String... value) {
        addNotEquals("teaser", value);
        return this;
    }

    public CalendarNotificationSelection teaserLike(String... value) {
        addLike("teaser", value);
        return this;
    }

    public CalendarNotificationSelection teaserContains(String... value) {
        addContains("teaser", value);
        return this;
    }

    public CalendarNotificationSelection teaserStartsWith(String... value) {
        addStartsWith("teaser", value);
        return this;
    }

    public CalendarNotificationSelection teaserEndsWith(String... value) {
        addEndsWith("teaser", value);
        return this;
    }

    public CalendarNotificationSelection orderByTeaser(boolean desc) {
        orderBy("teaser", desc);
        return this;
    }

    public CalendarNotificationSelection orderByTeaser() {
        orderBy("teaser", false);
        return this;
    }

    /**
     * Filters on targetUrl; the capital U has to match the key that putTargeturl writes.
     */
    public CalendarNotificationSelection targeturl(String... value) {
        addEquals("targetUrl", value);
        return this;
    }

    public CalendarNotificationSelection targeturlNot(String... value) {
        addNotEquals("targetUrl", value);
        return this;
    }

    public CalendarNotificationSelection targeturlLike(String... value) {
        addLike("targetUrl", value);
        return this;
    }

    public CalendarNotificationSelection targeturlContains(String... value) {
        addContains("targetUrl", value);
        return this;
    }

    public CalendarNotificationSelection targeturlStartsWith(String... value) {
        addStartsWith("targetUrl", value);
        return this;
    }

    public CalendarNotificationSelection targeturlEndsWith(String... value) {
        addEndsWith("targetUrl", value);
        return this;
    }

    /**
     * Sorts by targetUrl, descending when desc is true; the no-argument form below sorts
     * ascending.
     */
    public CalendarNotificationSelection orderByTargeturl(boolean desc) {
        orderBy("targetUrl", desc);
        return this;
    }

    public CalendarNotificationSelection orderByTargeturl() {
        orderBy("targetUrl", false);
        return this;
    }
}
