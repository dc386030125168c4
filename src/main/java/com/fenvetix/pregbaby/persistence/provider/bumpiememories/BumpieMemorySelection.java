/*
 * Builds filtered and ordered queries on the bumpie_memories content URI. Each method adds one
 * condition or ordering to the inherited selection and returns this, so calls chain.
 * getBumpieMemoryContentValues maps a BumpieMemoryRecord to the ContentValues for one row of that
 * table.
 */
package com.fenvetix.pregbaby.persistence.provider.bumpiememories;

import android.content.ContentValues;
import android.net.Uri;

import com.fenvetix.pregbaby.persistence.provider.tool.BaseToolSelection;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryRecord;

import java.io.Serializable;

public class BumpieMemorySelection extends BaseToolSelection<BumpieMemorySelection> implements Serializable {

    @Override
    protected Uri baseUri() {
        return BumpieMemoriesColumns.CONTENT_URI;
    }

    /**
     * The deleted column holds String.valueOf of a boolean, as written by
     * getBumpieMemoryContentValues, so callers pass "true" or "false".
     */
    public BumpieMemorySelection byIsDeleted(final String... deleted) {
        addEquals("deleted", deleted);
        return this;
    }


    public BumpieMemorySelection byUUID(final String... UUID) {
        addEquals("UUID", UUID);
        return this;
    }

    public BumpieMemorySelection orderByCreatedtAt(){
        orderBy("createdAt",true);
        return this;
    }

    public BumpieMemorySelection orderByStage(){
        // timeUnit is TEXT, so a plain sort would put "10" before "2". Casting to INT orders
        // stages as 2, 9, 10.
        orderBy("CAST ("+BumpieMemoriesColumns.TIME_UNIT+" AS INT)",false);
        return this;
    }

    /**
     * Integer stages are boxed through toObjectArray and compared with the TEXT timeUnit column.
     */
    public BumpieMemorySelection byStage(final int... stage) {
        addEquals(BumpieMemoriesColumns.TIME_UNIT, toObjectArray(stage));
        return this;
    }

    public BumpieMemorySelection byLocalPhotoPath(final String... path) {
        addEquals(BumpieMemoriesColumns.LOCAL_PHOTO_PATH, path);
        return this;
    }

    public BumpieMemorySelection byFileUrl(final String... path) {
        addEquals(BumpieMemoriesColumns.MEDIA_FILE_URL, path);
        return this;
    }

    public BumpieMemorySelection byNotFileUrl(final String... path) {
        addNotEquals(BumpieMemoriesColumns.MEDIA_FILE_URL, path);
        return this;
    }

    public BumpieMemorySelection type(final String... mediaType) {
        addEquals(BumpieMemoriesColumns.MEDIA_TYPE, mediaType);
        return this;
    }

    /**
     * No _id is put, so an insert gets a new AUTOINCREMENT id. Every column except description is
     * NOT NULL in the table, so a null from a getter such as getLocalPhotoPath makes the insert
     * fail that constraint.
     */
    public static ContentValues getBumpieMemoryContentValues(BumpieMemoryRecord bumpieMemoryRecord) {
        ContentValues values = new ContentValues();
        values.put("UUID",bumpieMemoryRecord.getIdentifier());
        values.put("globalId",bumpieMemoryRecord.getMemberId());
        values.put("childId",bumpieMemoryRecord.getChildId());
        values.put(BumpieMemoriesColumns.BC_MEMBER_ID,bumpieMemoryRecord.getMemberId());
        values.put(BumpieMemoriesColumns.MEDIA_TYPE,bumpieMemoryRecord.getMediaType());
        values.put(BumpieMemoriesColumns.TIME_UNIT,bumpieMemoryRecord.getTimeUnit());
        values.put(BumpieMemoriesColumns.MEDIA_FILE_URL,bumpieMemoryRecord.getMediaFileUrl());
        values.put(BumpieMemoriesColumns.SORT_ID,bumpieMemoryRecord.getSortId());
        values.put(BumpieMemoriesColumns.LOCAL_PHOTO_PATH,bumpieMemoryRecord.getLocalPhotoPath());
        values.put("createdAt",bumpieMemoryRecord.getCreatedAt());
        values.put("updatedAt",bumpieMemoryRecord.getUpdatedAt());
        values.put("authenticationState",bumpieMemoryRecord.getAuthenticationState());
        // Booleans become the strings "true" and "false" to fit the TEXT columns deleted and
        // synced.
        values.put("deleted",String.valueOf(bumpieMemoryRecord.isDeleted()));
        values.put("synced",String.valueOf(bumpieMemoryRecord.isSynced()));
        values.put(BumpieMemoriesColumns.DESCRIPTION,bumpieMemoryRecord.getDescription());


        return values;
    }
}
