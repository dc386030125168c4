/*
 * Declares the table name, content URI, column names and default sort for the memories table, so
 * queries, projections and selections all use the same spelling of each identifier. ALL_COLUMNS
 * lists every column in declaration order and can be passed whole as a projection.
 */
package com.fenvetix.pregbaby.persistence.provider.memories;

import android.net.Uri;
import android.provider.BaseColumns;

public class MemoriesColumns implements BaseColumns {

    public static final String TABLE_NAME = "memories";

    /**
     * Built by appending TABLE_NAME to the provider authority, so renaming the table also changes
     * this URI's path.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.fenvetix.pregbaby.calendar.provider/" + TABLE_NAME);

    public static final String _ID = "_id";

    public static final String MEMBERID = "memberID";

    public static final String BABYID = "babyID";

    public static final String MEMORYMILESTONE = "memoryMilestone";

    public static final String MEMORYDESCRIPTION = "memoryDescription";

    public static final String MEMORYPHOTOPATH = "memoryPhotoPath";

    public static final String MEMORYTHUMBPATH = "memoryThumbPath";

    public static final String MEMORYTIMESATMP = "memoryTimesatmp";

    public static final String[] ALL_COLUMNS = new String[]{
            _ID,
            MEMBERID,
            BABYID,
            MEMORYMILESTONE,
            MEMORYDESCRIPTION,
            MEMORYPHOTOPATH,
            MEMORYTHUMBPATH,
            MEMORYTIMESATMP
    };

    /**
     * Qualified with the table name, giving memories._id, so the sort stays unambiguous when a
     * query joins another table that has its own _id.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;
}
