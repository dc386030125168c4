package com.fenvetix.pregbaby.persistence.provider.bookmarks;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * The SQLite table containing the user's bookmarks. Bookmarks are stored locally on a per user basis. A user is identified by their bcMemberId
 */
public class BookmarksColumns implements BaseColumns {

    public static final String TABLE_NAME = "bookmarks";
    /**
     * Uses the same provider authority as bumpie_memories; only the table path differs.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.fenvetix.pregbaby.calendar.provider/" + TABLE_NAME);

    public static final String _ID = "_id";
    public static final String BC_MEMBER_ID = "bcMemberId";
    public static final String CARD_ID = "cardId";
    public static final String ARTIFACT_ID = "artifactId";
    /**
     * SQLite treats NULLs as distinct in UNIQUE, so bookmarks with a null section never replace
     * each other.
     */
    public static final String SECTION = "section"; // this is nullable
    public static final String TARGET_URL = "targetUrl";
}
