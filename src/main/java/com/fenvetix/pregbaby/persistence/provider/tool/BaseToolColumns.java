/*
 * Holds the column names and default values shared by tool tables. Each tool table carries the
 * same bookkeeping columns (ids, created and updated times, authentication state, deleted and
 * synced flags) alongside its own. combineColumnList builds a full projection by putting
 * BASE_COLUMNS ahead of a tool-specific array.
 */
package com.fenvetix.pregbaby.persistence.provider.tool;

import android.provider.BaseColumns;

public abstract class BaseToolColumns implements BaseColumns {

    public static final String _ID = "_id";
    public static final String UUID = "UUID";
    public static final String GLOBAL_ID = "globalId";
    public static final String CHILD_ID = "childId";
    public static final String CREATED_TIME = "createdAt";
    public static final String UPDATED_TIME = "updatedAt";
    public static final String AUTHENTICATION_STATE = "authenticationState";
    public static final String IS_DELETED = "deleted";
    public static final String IS_SYNCED = "synced";

    /**
     * The defaults are strings, so the deleted and synced flags are stored and matched as the text
     * false rather than as numbers.
     */
    public static final String DEFAULT_AUTHENTICATION_STATE = "recognized";
    public static final String DEFAULT_IS_DELETED_VALUE = "false";
    public static final String DEFAULT_IS_SYNCED_VALUE = "false";
    public static final String DEFAULT_UUID_VALUE = "uuid";

    public static final String[] BASE_COLUMNS = new String[]{
            _ID,
            UUID,
            GLOBAL_ID,
            CHILD_ID,
            CREATED_TIME,
            UPDATED_TIME,
            AUTHENTICATION_STATE,
            IS_DELETED,
            IS_SYNCED,
    };

    /**
     * Null leaves the row order unspecified unless the caller supplies one.
     */
    public static final String DEFAULT_ORDER = null;

    /**
     * Example: a two-column projection yields an 11-entry array, with the nine base columns at
     * indexes 0 to 8 and the projection at 9 and 10. A null projection throws NullPointerException
     * when its length is read.
     */
    public static String[] combineColumnList(String[] projection) {
        int baseLength = BASE_COLUMNS.length;
        int length = projection.length;
        String[] mergedProjection = new String[baseLength + length];
        System.arraycopy(BASE_COLUMNS, 0, mergedProjection, 0, baseLength);
        System.arraycopy(projection, 0, mergedProjection, baseLength, length);
        return mergedProjection;
    }
}
