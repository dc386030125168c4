/*
 * Names the bumpie_memories table, its content URI and some of its columns. The rest, such as
 * UUID, createdAt and deleted, appear as literal strings in BumpieMemorySelection.
 */
package com.fenvetix.pregbaby.persistence.provider.bumpiememories;

import android.net.Uri;

import com.fenvetix.pregbaby.persistence.provider.tool.BaseToolColumns;

public class BumpieMemoriesColumns extends BaseToolColumns {
    public static final String TABLE_NAME = "bumpie_memories";
    public static final Uri CONTENT_URI = Uri.parse("content://com.fenvetix.pregbaby.calendar.provider/" + TABLE_NAME);
    public static final String BC_MEMBER_ID = "bcMemberId";
    public static final String MEDIA_TYPE = "mediaType";
    /**
     * The column is stored as TEXT, so numeric ordering needs the cast done in orderByStage.
     */
    public static final String TIME_UNIT = "timeUnit";  // stage
    public static final String MEDIA_FILE_URL = "mediaFileUrl";
    public static final String SORT_ID = "sortId";
    public static final String LOCAL_PHOTO_PATH = "localPhotoPath";
    public static final String DESCRIPTION = "description";
}
