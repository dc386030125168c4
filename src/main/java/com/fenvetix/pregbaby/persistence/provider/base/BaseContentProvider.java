/*
 * Each call first asks the subclass's getQueryParams where the URI leads, then runs on the
 * database of the helper that onCreate creates, so no operation may run before onCreate. Insert,
 * bulk insert, update and delete notify the resolver of the URI only when rows changed. Query ties
 * its cursor to the URI so those notifications reach it. A row limit travels as the QUERY_LIMIT
 * query parameter: limit() adds it and query() reads it.
 */
package com.fenvetix.pregbaby.persistence.provider.base;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

/**
 * Base of the content providers: runs insert, bulk insert, update, delete and query on the
 * SQLite database of {@link #createSqLiteOpenHelper()}, on the table and row selection that the
 * subclass maps each URI to in {@link #getQueryParams}. Changed URIs are notified to observers.
 */
public abstract class BaseContentProvider extends ContentProvider {
    /**
     * Name of the URI query parameter for the row limit; query() passes its value to SQLite as
     * LIMIT, and a missing parameter gives null, that is no limit.
     */
    public static final String QUERY_LIMIT = "QUERY_LIMIT";

    private static final String TAG = BaseContentProvider.class.getSimpleName();

    /** Where a URI leads: the table, the tables with joins to query, the id column, the row selection and default order. */
    public static class QueryParams {
        /**
         * The single table that insert, bulk insert, update and delete write to.
         */
        public String table;
        /**
         * Used only by query, so reads can span joins while writes go to one table.
         */
        public String tablesWithJoins;
        public String idColumn;
        /**
         * The selection actually applied; the caller's selection reaches SQLite only through this
         * value, with the caller's selectionArgs unchanged.
         */
        public String selection;
        /**
         * Used only when the caller passes no sortOrder.
         */
        public String orderBy;
    }

    /**
     * Insert and bulkInsert pass null selection and projection and read only the table.
     */
    protected abstract QueryParams getQueryParams(Uri uri, String selection, String[] projection);

    /**
     * When true, each operation logs its URI and arguments at debug level.
     */
    protected abstract boolean hasDebug();

    protected abstract SQLiteOpenHelper createSqLiteOpenHelper();

    /**
     * Set once in onCreate; every operation opens its database through it.
     */
    protected SQLiteOpenHelper mSqLiteOpenHelper;

    @Override
    public final boolean onCreate() {
        // onCreate is final, so a subclass cannot skip creating the helper.
        mSqLiteOpenHelper = createSqLiteOpenHelper();
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = getQueryParams(uri, null, null).table;
        if (hasDebug()) Log.d(TAG, "insert uri=" + uri + " values=" + values);
        // Errors surface to the caller as SQLException from insertOrThrow.
        long rowId = mSqLiteOpenHelper.getWritableDatabase().insertOrThrow(table, null, values);
        if (rowId == -1) return null;
        notifyChange(uri);
        // The new row id becomes the last path segment, e.g. row 42 turns the URI into that URI
        // followed by /42.
        return uri.buildUpon().appendEncodedPath(String.valueOf(rowId)).build();
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        String table = getQueryParams(uri, null, null).table;
        if (hasDebug()) Log.d(TAG, "bulkInsert uri=" + uri + " values.length=" + values.length);
        SQLiteDatabase db = mSqLiteOpenHelper.getWritableDatabase();
        int res = 0;
        // Rows are committed only when setTransactionSuccessful is reached; an exception rolls
        // back what is still uncommitted.
        db.beginTransaction();
        try {
            for (ContentValues v : values) {
                // insert returns -1 for a failed row instead of throwing, so that row is skipped
                // and not counted: five values with one failure return 4.
                long id = db.insert(table, null, v);
                // Lets waiting threads use the database between rows; when it yields, the rows so
                // far are committed and a new transaction begins.
                db.yieldIfContendedSafely();
                if (id != -1) res++;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // One notification per batch, and none when no row went in.
        if (res != 0) notifyChange(uri);
        return res;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (hasDebug()) Log.d(TAG, "update uri=" + uri + " values=" + values + " selection=" + selection);
        QueryParams queryParams = getQueryParams(uri, selection, null);
        // The subclass's selection replaces the caller's, so its placeholders must match the
        // caller's selectionArgs.
        int res = mSqLiteOpenHelper.getWritableDatabase().update(queryParams.table, values, queryParams.selection, selectionArgs);
        if (res != 0) notifyChange(uri);
        return res;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (hasDebug()) Log.d(TAG, "delete uri=" + uri + " selection=" + selection);
        QueryParams queryParams = getQueryParams(uri, selection, null);
        int res = mSqLiteOpenHelper.getWritableDatabase().delete(queryParams.table, queryParams.selection, selectionArgs);
        if (res != 0) notifyChange(uri);
        return res;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String limit = uri.getQueryParameter(QUERY_LIMIT);
        if (hasDebug()) Log.d(TAG, "query uri=" + uri + " selection=" + selection + " sortOrder=" + sortOrder + " limit=" + limit);
        QueryParams queryParams = getQueryParams(uri, selection, projection);
        // Reads tablesWithJoins, and the caller's sortOrder takes precedence over the default
        // orderBy.
        Cursor res = mSqLiteOpenHelper.getReadableDatabase().query(queryParams.tablesWithJoins, projection, queryParams.selection, selectionArgs,
                null, null, sortOrder == null ? queryParams.orderBy : sortOrder, limit);
        // The change notifications of insert, update and delete on this URI then reach the
        // cursor's observers.
        res.setNotificationUri(getContext().getContentResolver(), uri);
        return res;
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    /** The URI with a row limit for the query. */
    public static Uri limit(Uri uri, String limit) {
        // For example, limit(uri, "10") gives the URI with QUERY_LIMIT=10, which query() passes on
        // as LIMIT 10.
        return uri.buildUpon().appendQueryParameter(QUERY_LIMIT, limit).build();
    }
}
