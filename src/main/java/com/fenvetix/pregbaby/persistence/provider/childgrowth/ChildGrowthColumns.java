package com.fenvetix.pregbaby.persistence.provider.childgrowth;

import android.net.Uri;

import com.fenvetix.pregbaby.persistence.provider.tool.BaseToolColumns;

/**
 * ChildGrowth item
 */
public class ChildGrowthColumns extends BaseToolColumns {

    /**
     * Name of the child growth table; the last path segment of CONTENT_URI below repeats it, so
     * the two must change together.
     */
    public static final String TABLE_NAME = "child_growth";

    /**
     * Every table here shares this provider authority and differs only in the final segment, which
     * equals TABLE_NAME.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.fenvetix.pregbaby.calendar.provider/child_growth");

    /**
     * Type of the grow data
     */
    public static final String TYPE = "type";

    /**
     * Type constant of the weight data
     */
    public static final String TYPE_WEIGHT = "weight";

    /**
     * Type constant of the height data
     */
    public static final String TYPE_HEIGHT = "height";

    /**
     * Type constant of the head circumference data
     */
    public static final String TYPE_HEAD_CIRCUMFERENCE = "head";

    /**
     * Value of the grow data
     */
    public static final String VALUE = "value";

    /**
     * Date of the grow data
     */
    public static final String DATE = "date";

    /**
     * Default order by statement
     */
    public static final String DEFAULT_ORDER = null;

    /**
     * List of tool specific columns
     */
    public static final String[] TOOL_SPECIFIC_COLUMNS = {
            TYPE,
            VALUE,
            DATE
    };

    /**
     * List of all table columns
     */
    public static final String[] ALL_COLUMNS = {
            "UUID",
            "globalId",
            "childId",
            TYPE,
            VALUE,
            DATE,
            "createdAt",
            "updatedAt",
            "authenticationState",
            "deleted",
            "synced"
    };
}
