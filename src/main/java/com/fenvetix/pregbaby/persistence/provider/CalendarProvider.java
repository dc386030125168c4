/*
 * Serves a set of SQLite tables through an Android content provider under one authority, where
 * each table has a whole-table URI and a single-row URI. The static UriMatcher turns a URI into an
 * integer code. getType maps that code to a MIME type, and getQueryParams maps the same code to
 * the table, id column, join string, ordering and final selection. insert, bulkInsert, update,
 * delete and query only call BaseContentProvider, which gets its database helper from
 * createSqLiteOpenHelper. A new code must be added to the matcher, to getType and to both switches
 * in getQueryParams, or its URIs will be unknown or treated as whole-table requests.
 */
package com.fenvetix.pregbaby.persistence.provider;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;

import com.fenvetix.pregbaby.persistence.provider.base.BaseContentProvider;

public class CalendarProvider extends BaseContentProvider {


    /**
     * Every path registered in the static block sits under this authority; CONTENT_URI_BASE adds
     * the content scheme, so a table URI is CONTENT_URI_BASE followed by a slash and the table
     * path.
     */
    public static final String AUTHORITY = "com.fenvetix.pregbaby.calendar.provider";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;
    /**
     * Returned by hasDebug, so changing it is the one switch for the base class's debug flag.
     */
    private static final boolean DEBUG = false;
    private static final String TAG = CalendarProvider.class.getSimpleName();
    /**
     * getType appends the table name to one of these two prefixes: the item prefix for a single
     * row and the dir prefix for a whole table.
     */
    private static final String TYPE_CURSOR_ITEM = "vnd.android.cursor.item/";
    private static final String TYPE_CURSOR_DIR = "vnd.android.cursor.dir/";
    private static final UriMatcher URI_MATCHER;
    /**
     * Each table gets an even code for the whole table and the next odd code for one row. The
     * codes only need to be distinct from one another and from UriMatcher.NO_MATCH, which is -1.
     */
    private static final int URI_TYPE_CALENDAR_NOTIFICATION = 0;
    private static final int URI_TYPE_CALENDAR_NOTIFICATION_ID = 1;
    private static final int URI_TYPE_CARD = 2;
    private static final int URI_TYPE_CARD_ID = 3;
    private static final int URI_TYPE_CARD_AD_INFO = 4;
    private static final int URI_TYPE_CARD_AD_INFO_ID = 5;
    private static final int URI_TYPE_CARD_ARTIFACT = 6;
    private static final int URI_TYPE_CARD_ARTIFACT_ID = 7;
    private static final int URI_TYPE_CARD_BODY = 8;
    private static final int URI_TYPE_CARD_BODY_ID = 9;
    private static final int URI_TYPE_CARD_RELATED_ARTIFACT = 10;
    private static final int URI_TYPE_CARD_RELATED_ARTIFACT_ID = 11;
    private static final int URI_TYPE_IS_IT_SAFE = 12;
    private static final int URI_TYPE_IS_IT_SAFE_ID = 13;
    private static final int URI_TYPE_IS_IT_SAFE_AD_INFO = 14;
    private static final int URI_TYPE_IS_IT_SAFE_AD_INFO_ID = 15;
    private static final int URI_TYPE_IS_IT_SAFE_ARTIFACT = 16;
    private static final int URI_TYPE_IS_IT_SAFE_ARTIFACT_ID = 17;
    private static final int URI_TYPE_IS_IT_SAFE_BODY = 18;
    private static final int URI_TYPE_IS_IT_SAFE_BODY_ID = 19;
    private static final int URI_TYPE_IS_IT_SAFE_RELATED_ARTIFACT = 20;
    private static final int URI_TYPE_IS_IT_SAFE_RELATED_ARTIFACT_ID = 21;
    private static final int URI_TYPE_MEMORIES = 22;
    private static final int URI_TYPE_MEMORIES_ID = 23;
    private static final int URI_TYPE_POLL_ANSWER = 26;
    private static final int URI_TYPE_POLL_ANSWER_ID = 27;
    private static final int URI_TYPE_CARD_ATTRIBUTE = 28;
    private static final int URI_TYPE_CARD_ATTRIBUTE_ID = 29;
    private static final int URI_TYPE_MEMBER_POLL_ANSWER = 30;
    private static final int URI_TYPE_MEMBER_POLL_ANSWER_ID = 31;


    static {
        // With NO_MATCH as the root code, match returns -1 for any URI not added here. That value
        // reaches the default branch in getType, which yields null, and in getQueryParams, which
        // throws.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "calendar_notification", URI_TYPE_CALENDAR_NOTIFICATION);
        // The "#" wildcard matches only a run of digits, so calendar_notification/12 gets the row
        // code, while calendar_notification/abc matches nothing.
        URI_MATCHER.addURI(AUTHORITY, "calendar_notification/#", URI_TYPE_CALENDAR_NOTIFICATION_ID);
        URI_MATCHER.addURI(AUTHORITY, "card", URI_TYPE_CARD);
        URI_MATCHER.addURI(AUTHORITY, "card/#", URI_TYPE_CARD_ID);
        URI_MATCHER.addURI(AUTHORITY, "card_ad_info", URI_TYPE_CARD_AD_INFO);
        URI_MATCHER.addURI(AUTHORITY, "card_ad_info/#", URI_TYPE_CARD_AD_INFO_ID);
        URI_MATCHER.addURI(AUTHORITY, "card_artifact", URI_TYPE_CARD_ARTIFACT);
        URI_MATCHER.addURI(AUTHORITY, "card_artifact/#", URI_TYPE_CARD_ARTIFACT_ID);
        URI_MATCHER.addURI(AUTHORITY, "card_body", URI_TYPE_CARD_BODY);
        URI_MATCHER.addURI(AUTHORITY, "card_body/#", URI_TYPE_CARD_BODY_ID);

        URI_MATCHER.addURI(AUTHORITY, "poll_answer", URI_TYPE_POLL_ANSWER);
        URI_MATCHER.addURI(AUTHORITY, "poll_answer/#", URI_TYPE_POLL_ANSWER_ID);

        // The path and table are spelled card_atribute, matching the table that onUpgrade creates,
        // so the spelling must stay the same in all three places.
        URI_MATCHER.addURI(AUTHORITY, "card_atribute", URI_TYPE_CARD_ATTRIBUTE);
        URI_MATCHER.addURI(AUTHORITY, "card_atribute/#", URI_TYPE_CARD_ATTRIBUTE_ID);

        URI_MATCHER.addURI(AUTHORITY, "member_poll_answer", URI_TYPE_MEMBER_POLL_ANSWER);
        URI_MATCHER.addURI(AUTHORITY, "member_poll_answer/#", URI_TYPE_MEMBER_POLL_ANSWER_ID);

        URI_MATCHER.addURI(AUTHORITY, "card_related_artifact", URI_TYPE_CARD_RELATED_ARTIFACT);
        URI_MATCHER.addURI(AUTHORITY, "card_related_artifact/#", URI_TYPE_CARD_RELATED_ARTIFACT_ID);

        URI_MATCHER.addURI(AUTHORITY, "is_it_safe", URI_TYPE_IS_IT_SAFE);
        URI_MATCHER.addURI(AUTHORITY, "is_it_safe/#", URI_TYPE_IS_IT_SAFE_ID);
        URI_MATCHER.addURI(AUTHORITY, "is_it_safe_ad_info", URI_TYPE_IS_IT_SAFE_AD_INFO);
        URI_MATCHER.addURI(AUTHORITY, "is_it_safe_ad_info/#", URI_TYPE_IS_IT_SAFE_AD_INFO_ID);
        URI_MATCHER.addURI(AUTHORITY, "is_it_safe_artifact", URI_TYPE_IS_IT_SAFE_ARTIFACT);
        URI_MATCHER.addURI(AUTHORITY, "is_it_safe_artifact/#", URI_TYPE_IS_IT_SAFE_ARTIFACT_ID);
        URI_MATCHER.addURI(AUTHORITY, "is_it_safe_body", URI_TYPE_IS_IT_SAFE_BODY);
        URI_MATCHER.addURI(AUTHORITY, "is_it_safe_body/#", URI_TYPE_IS_IT_SAFE_BODY_ID);
        URI_MATCHER.addURI(AUTHORITY, "is_it_safe_related_artifact", URI_TYPE_IS_IT_SAFE_RELATED_ARTIFACT);
        URI_MATCHER.addURI(AUTHORITY, "is_it_safe_related_artifact/#", URI_TYPE_IS_IT_SAFE_RELATED_ARTIFACT_ID);

        URI_MATCHER.addURI(AUTHORITY, "memories", URI_TYPE_MEMORIES);
        URI_MATCHER.addURI(AUTHORITY, "memories/#", URI_TYPE_MEMORIES_ID);
    }

    @Override
    protected SQLiteOpenHelper createSqLiteOpenHelper() {
        // Supplies the open helper the base class works with, taken from
        // CalendarHelper.getInstance with this provider's context.
        return CalendarHelper.getInstance(getContext());
    }

    @Override
    protected boolean hasDebug() {
        return DEBUG;
    }

    @Override
    public String getType(Uri uri) {

        final String type;

        // For example, card/5 matches URI_TYPE_CARD_ID and gives "vnd.android.cursor.item/card",
        // while card alone gives "vnd.android.cursor.dir/card".
        switch (URI_MATCHER.match(uri)) {
            case URI_TYPE_CALENDAR_NOTIFICATION_ID:
                type = TYPE_CURSOR_ITEM + "calendar_notification";
                break;
            case URI_TYPE_CALENDAR_NOTIFICATION:
                type = TYPE_CURSOR_DIR + "calendar_notification";
                break;
            case URI_TYPE_CARD_ID:
                type = TYPE_CURSOR_ITEM + "card";
                break;
            case URI_TYPE_CARD:
                type = TYPE_CURSOR_DIR + "card";
                break;
            case URI_TYPE_CARD_AD_INFO_ID:
                type = TYPE_CURSOR_ITEM + "card_ad_info";
                break;
            case URI_TYPE_CARD_AD_INFO:
                type = TYPE_CURSOR_DIR + "card_ad_info";
                break;
            case URI_TYPE_CARD_ARTIFACT_ID:
                type = TYPE_CURSOR_ITEM + "card_artifact";
                break;
            case URI_TYPE_CARD_ARTIFACT:
                type = TYPE_CURSOR_DIR + "card_artifact";
                break;
            case URI_TYPE_CARD_BODY_ID:
                type = TYPE_CURSOR_ITEM + "card_body";
                break;
            case URI_TYPE_CARD_BODY:
                type = TYPE_CURSOR_DIR + "card_body";
                break;

            case URI_TYPE_POLL_ANSWER_ID:
                type = TYPE_CURSOR_ITEM + "poll_answer";
                break;
            case URI_TYPE_POLL_ANSWER:
                type = TYPE_CURSOR_DIR + "poll_answer";
                break;
            case URI_TYPE_CARD_ATTRIBUTE_ID:
                type = TYPE_CURSOR_ITEM + "card_atribute";
                break;
            case URI_TYPE_CARD_ATTRIBUTE:
                type = TYPE_CURSOR_DIR + "card_atribute";
                break;

            case URI_TYPE_MEMBER_POLL_ANSWER_ID:
                type = TYPE_CURSOR_ITEM + "member_poll_answer";
                break;
            case URI_TYPE_MEMBER_POLL_ANSWER:
                type = TYPE_CURSOR_DIR + "member_poll_answer";
                break;

            case URI_TYPE_CARD_RELATED_ARTIFACT_ID:
                type = TYPE_CURSOR_ITEM + "card_related_artifact";
                break;
            case URI_TYPE_CARD_RELATED_ARTIFACT:
                type = TYPE_CURSOR_DIR + "card_related_artifact";
                break;

            case URI_TYPE_IS_IT_SAFE_ID:
                type = TYPE_CURSOR_ITEM + "is_it_safe";
                break;
            case URI_TYPE_IS_IT_SAFE:
                type = TYPE_CURSOR_DIR + "is_it_safe";
                break;
            case URI_TYPE_IS_IT_SAFE_AD_INFO_ID:
                type = TYPE_CURSOR_ITEM + "is_it_safe_ad_info";
                break;
            case URI_TYPE_IS_IT_SAFE_AD_INFO:
                type = TYPE_CURSOR_DIR + "is_it_safe_ad_info";
                break;
            case URI_TYPE_IS_IT_SAFE_ARTIFACT_ID:
                type = TYPE_CURSOR_ITEM + "is_it_safe_artifact";
                break;
            case URI_TYPE_IS_IT_SAFE_ARTIFACT:
                type = TYPE_CURSOR_DIR + "is_it_safe_artifact";
                break;
            case URI_TYPE_IS_IT_SAFE_BODY_ID:
                type = TYPE_CURSOR_ITEM + "is_it_safe_body";
                break;
            case URI_TYPE_IS_IT_SAFE_BODY:
                type = TYPE_CURSOR_DIR + "is_it_safe_body";
                break;
            case URI_TYPE_IS_IT_SAFE_RELATED_ARTIFACT_ID:
                type = TYPE_CURSOR_ITEM + "is_it_safe_related_artifact";
                break;
            case URI_TYPE_IS_IT_SAFE_RELATED_ARTIFACT:
                type = TYPE_CURSOR_DIR + "is_it_safe_related_artifact";
                break;

            case URI_TYPE_MEMORIES_ID:
                type = TYPE_CURSOR_ITEM + "memories";
                break;
            case URI_TYPE_MEMORIES:
                type = TYPE_CURSOR_DIR + "memories";
                break;

            default:
                // An unknown URI gets a null type here rather than an exception, unlike
                // getQueryParams.
                type = null;

        }

        return type;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        // Like bulkInsert, update, delete and query below, this adds nothing and passes the
        // arguments straight to BaseContentProvider.
        return super.insert(uri, values);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        return super.bulkInsert(uri, values);
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        return super.update(uri, values, selection, selectionArgs);
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        return super.delete(uri, selection, selectionArgs);
    }


    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }


    @Override
    protected QueryParams getQueryParams(final Uri uri, final String selection, final String[] projection) {

        final QueryParams res = new QueryParams();
        // Stays null for whole-table codes, which is how the final step knows to keep the caller's
        // selection unchanged.
        String id = null;
        final int matchedId = URI_MATCHER.match(uri);
        switch (matchedId) {
            case URI_TYPE_CALENDAR_NOTIFICATION:
            case URI_TYPE_CALENDAR_NOTIFICATION_ID:
                // tablesWithJoins is just the table itself here, so no joins are made. orderBy is
                // the table-qualified _id, so rows come back in insertion-id order.
                res.table = "calendar_notification";
                res.idColumn = BaseColumns._ID;
                res.tablesWithJoins = "calendar_notification";
                res.orderBy = "calendar_notification" + "." + BaseColumns._ID;
                break;
            case URI_TYPE_CARD:
            case URI_TYPE_CARD_ID:
                res.table = "card";
                res.idColumn = BaseColumns._ID;
                res.tablesWithJoins = "card";
                res.orderBy = "card" + "." + BaseColumns._ID;
                break;
            case URI_TYPE_CARD_AD_INFO:
            case URI_TYPE_CARD_AD_INFO_ID:
                res.table = "card_ad_info";
                res.idColumn = BaseColumns._ID;
                res.tablesWithJoins = "card_ad_info";
                res.orderBy = "card_ad_info" + "." + BaseColumns._ID;
                break;
            case URI_TYPE_CARD_ARTIFACT:
            case URI_TYPE_CARD_ARTIFACT_ID:
                res.table = "card_artifact";
                res.idColumn = BaseColumns._ID;
                res.tablesWithJoins = "card_artifact";
                res.orderBy = "card_artifact" + "." + BaseColumns._ID;
                break;
            case URI_TYPE_CARD_BODY:
            case URI_TYPE_CARD_BODY_ID:
                res.table = "card_body";
                res.idColumn = BaseColumns._ID;
                res.tablesWithJoins = "card_body";
                res.orderBy = "card_body" + "." + BaseColumns._ID;
                break;
            case URI_TYPE_CARD_RELATED_ARTIFACT:
            case URI_TYPE_CARD_RELATED_ARTIFACT_ID:
                res.table = "card_related_artifact";
                res.idColumn = BaseColumns._ID;
                res.tablesWithJoins = "card_related_artifact";
                res.orderBy = "card_related_artifact" + "." + BaseColumns._ID;
                break;

            case URI_TYPE_POLL_ANSWER:
            case URI_TYPE_POLL_ANSWER_ID:
                res.table = "poll_answer";
                res.idColumn = BaseColumns._ID;
                res.tablesWithJoins = "poll_answer";
                res.orderBy = "poll_answer" + "." + BaseColumns._ID;
                break;
            case URI_TYPE_CARD_ATTRIBUTE:
            case URI_TYPE_CARD_ATTRIBUTE_ID:
                res.table = "card_atribute";
                res.idColumn = BaseColumns._ID;
                res.tablesWithJoins = "card_atribute";
                res.orderBy = "card_atribute" + "." + BaseColumns._ID;
                break;

            case URI_TYPE_MEMBER_POLL_ANSWER:
            case URI_TYPE_MEMBER_POLL_ANSWER_ID:
                // No orderBy is assigned for this table, so the field keeps whatever value a new
                // QueryParams holds.
                res.table = "member_poll_answer";
                res.idColumn = BaseColumns._ID;
                res.tablesWithJoins = "member_poll_answer";
                break;
            case URI_TYPE_IS_IT_SAFE:
            case URI_TYPE_IS_IT_SAFE_ID:
                res.table = "is_it_safe";
                res.idColumn = BaseColumns._ID;
                res.tablesWithJoins = "is_it_safe";
                res.orderBy = "is_it_safe" + "." + BaseColumns._ID;
                break;
            case URI_TYPE_IS_IT_SAFE_AD_INFO:
            case URI_TYPE_IS_IT_SAFE_AD_INFO_ID:
                res.table = "is_it_safe_ad_info";
                res.idColumn = BaseColumns._ID;
                res.tablesWithJoins = "is_it_safe_ad_info";
                res.orderBy = "is_it_safe_ad_info" + "." + BaseColumns._ID;
                break;
            case URI_TYPE_IS_IT_SAFE_ARTIFACT:
            case URI_TYPE_IS_IT_SAFE_ARTIFACT_ID:
                res.table = "is_it_safe_artifact";
                res.idColumn = BaseColumns._ID;
                res.tablesWithJoins = "is_it_safe_artifact";
                res.orderBy = "is_it_safe_artifact" + "." + BaseColumns._ID;
                break;
            case URI_TYPE_IS_IT_SAFE_BODY:
            case URI_TYPE_IS_IT_SAFE_BODY_ID:
                res.table = "is_it_safe_body";
                res.idColumn = BaseColumns._ID;
                res.tablesWithJoins = "is_it_safe_body";
                res.orderBy = "is_it_safe_body" + "." + BaseColumns._ID;
                break;
            case URI_TYPE_IS_IT_SAFE_RELATED_ARTIFACT:
            case URI_TYPE_IS_IT_SAFE_RELATED_ARTIFACT_ID:
                res.table = "is_it_safe_related_artifact";
                res.idColumn = BaseColumns._ID;
                res.tablesWithJoins = "is_it_safe_related_artifact";
                res.orderBy = "is_it_safe_related_artifact" + "." + BaseColumns._ID;
                break;
            case URI_TYPE_MEMORIES:
            case URI_TYPE_MEMORIES_ID:
                res.table = "memories";
                res.idColumn = BaseColumns._ID;
                res.tablesWithJoins = "memories";
                res.orderBy = "memories" + "." + BaseColumns._ID;
                break;
            default:
                // Any code not handled above, including -1 for an unmatched URI, ends here before
                // any selection is built.
                throw new IllegalArgumentException("The uri '" + uri + "' is not supported by this ContentProvider");
        }


        // This switch has no default, so only the listed row codes set an id. A row code missing
        // from this list would make its URI act on the whole table.
        switch (matchedId) {
            case URI_TYPE_CALENDAR_NOTIFICATION_ID:
            case URI_TYPE_CARD_ID:
            case URI_TYPE_CARD_AD_INFO_ID:
            case URI_TYPE_CARD_ARTIFACT_ID:
            case URI_TYPE_CARD_BODY_ID:
            case URI_TYPE_CARD_RELATED_ARTIFACT_ID:
            case URI_TYPE_IS_IT_SAFE_ID:
            case URI_TYPE_IS_IT_SAFE_AD_INFO_ID:
            case URI_TYPE_IS_IT_SAFE_ARTIFACT_ID:
            case URI_TYPE_IS_IT_SAFE_BODY_ID:
            case URI_TYPE_IS_IT_SAFE_RELATED_ARTIFACT_ID:
            case URI_TYPE_MEMORIES_ID:
            case URI_TYPE_POLL_ANSWER_ID:
            case URI_TYPE_CARD_ATTRIBUTE_ID:
            case URI_TYPE_MEMBER_POLL_ANSWER_ID:
                // Because the matcher used "#", the last segment is the numeric id, e.g. "7" for
                // memories/7.
                id = uri.getLastPathSegment();
        }

        if (id != null) {
            if (selection != null) {
                // For example, card/7 with selection "title=?" gives "card._id=7 and (title=?)".
                // The parentheses keep an OR inside the caller's selection from escaping the id
                // condition.
                res.selection = res.table + "." + res.idColumn + "=" + id + " and (" + selection + ")";
            } else {
                res.selection = res.table + "." + res.idColumn + "=" + id;
            }
        } else {
            // Whole-table URIs use the caller's selection as given, which may be null and then
            // places no restriction.
            res.selection = selection;
        }

        return res;
    }

}
