/*
 * Supplies the bumpie memory specifics of tool syncing: the columns a record is written to, how a
 * record is rebuilt from a cursor row, and which rows still need uploading. It also gives the
 * endpoint path, tool name and table name used. It holds one BumpieMemorySyncModel, which
 * getToolModel returns on every call.
 */
package com.fenvetix.pregbaby.api.service.tool;

import android.content.ContentValues;
import android.database.Cursor;

import com.fenvetix.pregbaby.api.model.BumpieMemorySyncModel;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.api.model.ToolRecord;
import com.fenvetix.pregbaby.persistence.provider.childgrowth.ToolTrackerSelection;
import com.fenvetix.pregbaby.persistence.provider.tool.BaseToolSelection;
import com.fenvetix.pregbaby.persistence.provider.tool.ToolSelection;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryRecord;

public class BumpieMemorySyncManager implements ToolSyncManager {

    private final BumpieMemorySyncModel toolModel = new BumpieMemorySyncModel();

    @Override
    public ContentValues convertRecordToContentValues(ToolRecord record) {
        // The cast throws ClassCastException for any record that is not a BumpieMemoryRecord.
        BumpieMemoryRecord dbRecord = (BumpieMemoryRecord) record;
        ContentValues values = new ContentValues();
        values.put("UUID", dbRecord.getIdentifier());
        values.put("globalId", dbRecord.getMemberId());
        values.put("childId", dbRecord.getChildId());
        values.put("createdAt", dbRecord.getCreatedAt());
        values.put("updatedAt", dbRecord.getUpdatedAt());
        // Booleans are stored as the strings true or false, which is why getToolSelection filters
        // synced with Boolean.toString(false).
        values.put("deleted", String.valueOf(dbRecord.isDeleted()));
        values.put("synced", String.valueOf(dbRecord.isSynced()));
        values.put("authenticationState", dbRecord.getAuthenticationState());
        values.put("mediaType", dbRecord.getMediaType());
        values.put("mediaFileUrl", dbRecord.getMediaFileUrl());
        values.put("timeUnit", dbRecord.getTimeUnit());
        values.put("description", dbRecord.getDescription());
        values.put("sortId", dbRecord.getSortId());
        values.put("localPhotoPath", dbRecord.getLocalPhotoPath());
        // bcMemberId is filled from getMemberId, the same source as globalId, so both columns hold
        // the same value in each written row.
        values.put("bcMemberId", dbRecord.getMemberId());
        return values;
    }

    @Override
    public ToolRecord createToolRecordFromDb(Cursor cursor) {
        return new BumpieMemoryRecord(cursor);
    }

    @Override
    public BaseToolSelection<?> getNewToolSelection() {
        return new ToolTrackerSelection();
    }

    @Override
    public Class<?> getToolModelClazz() {
        return BumpieMemorySyncModel.class;
    }

    @Override
    public ToolSelection getToolSelection(MemberViewModel model) {
        ToolSelection selection = new ToolSelection();
        // Picks this member's unsynced rows that also pass the notFileUrl condition. Unlike the
        // growth tracker manager, it adds no child filter, so memories for every child are
        // returned.
        selection.globalId(model.getGlobalId()).and().isSynced(Boolean.toString(false)).and().notFileUrl("");
        return selection;
    }

    @Override
    public BumpieMemorySyncModel getToolModel() {
        return toolModel;
    }

    @Override
    public String getEndpointUrl() {
        return "tools/mediafile/v1/sync";
    }

    @Override
    public String getToolName() {
        return "BUMPIE_MEMORY";
    }

    @Override
    public String getToolTableName() {
        return "bumpie_memories";
    }
}
