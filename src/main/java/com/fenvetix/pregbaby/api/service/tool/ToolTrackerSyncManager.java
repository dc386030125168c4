/*
 * Supplies the child growth tracker specifics of tool syncing: the columns each record is written
 * to, how a record is read back from a cursor row, and which rows still need uploading. It also
 * gives the endpoint path, tool name and table name. One ToolTrackerModel is created with the
 * manager and returned by every getToolModel call.
 */
package com.fenvetix.pregbaby.api.service.tool;

import android.content.ContentValues;
import android.database.Cursor;

import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.api.model.ToolRecord;
import com.fenvetix.pregbaby.api.model.ToolTrackerModel;
import com.fenvetix.pregbaby.api.model.ToolTrackerRecord;
import com.fenvetix.pregbaby.persistence.provider.childgrowth.ToolTrackerSelection;
import com.fenvetix.pregbaby.persistence.provider.tool.BaseToolSelection;
import com.fenvetix.pregbaby.persistence.provider.tool.ToolSelection;
import com.fenvetix.pregbaby.util.UnitConversionUtil;

public class ToolTrackerSyncManager implements ToolSyncManager {

    private final ToolTrackerModel toolModel = new ToolTrackerModel();

    @Override
    public ContentValues convertRecordToContentValues(ToolRecord record) {
        // Throws ClassCastException for any record that is not a ToolTrackerRecord.
        ToolTrackerRecord dbRecord = (ToolTrackerRecord) record;
        ContentValues values = new ContentValues();
        values.put("UUID", dbRecord.getIdentifier());
        values.put("globalId", dbRecord.getMemberId());
        values.put("childId", dbRecord.getChildId());
        values.put("createdAt", dbRecord.getCreatedAt());
        values.put("updatedAt", dbRecord.getUpdatedAt());
        values.put("deleted", String.valueOf(dbRecord.isDeleted()));
        values.put("synced", String.valueOf(dbRecord.isSynced()));
        values.put("authenticationState", dbRecord.getAuthenticationState());
        values.put("type", dbRecord.getBiometricType());
        values.put("date", dbRecord.getEntryDate());
        // The value is run through UnitConversionUtil.truncateValue with 5 before storing, so the
        // column holds that result rather than the raw getValue.
        values.put("value", UnitConversionUtil.truncateValue(5, dbRecord.getValue()));
        return values;
    }

    @Override
    public ToolRecord createToolRecordFromDb(Cursor cursor) {
        return new ToolTrackerRecord(cursor);
    }

    @Override
    public BaseToolSelection<?> getNewToolSelection() {
        return new ToolTrackerSelection();
    }

    /**
     * Narrows the interface's Class<?> return, so callers holding this type get
     * Class<ToolTrackerModel>.
     */
    @Override
    public Class<ToolTrackerModel> getToolModelClazz() {
        return ToolTrackerModel.class;
    }

    @Override
    public ToolSelection getToolSelection(MemberViewModel model) {
        ToolSelection selection = new ToolSelection();
        // Limits rows to the member's active child as well as to unsynced state. getActiveChild
        // must not return null here, or a NullPointerException follows.
        selection.globalId(model.getGlobalId()).and().childId(model.getActiveChild().getId()).and().isSynced(Boolean.toString(false));
        return selection;
    }

    @Override
    public ToolTrackerModel getToolModel() {
        return toolModel;
    }

    @Override
    public String getEndpointUrl() {
        return "tools/childgrowthtracker/v1/sync";
    }

    @Override
    public String getToolName() {
        return "GROWTH_TRACKER";
    }

    @Override
    public String getToolTableName() {
        return "child_growth";
    }
}
