/*
 * Defines what a syncable tool must supply: its name, endpoint path, table name, a model instance
 * and its class, and conversion between records and database rows. It also supplies the selections
 * that find rows to upload.
 */
package com.fenvetix.pregbaby.api.service.tool;

import android.content.ContentValues;
import android.database.Cursor;

import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.api.model.ToolModel;
import com.fenvetix.pregbaby.api.model.ToolRecord;
import com.fenvetix.pregbaby.persistence.provider.tool.BaseToolSelection;
import com.fenvetix.pregbaby.persistence.provider.tool.ToolSelection;

import java.io.Serializable;

public interface ToolSyncManager extends Serializable {

    String getToolName();

    String getEndpointUrl();

    ContentValues convertRecordToContentValues(ToolRecord record);

    ToolRecord createToolRecordFromDb(Cursor cursor);

    Class<?> getToolModelClazz();

    String getToolTableName();

    ToolModel getToolModel();

    BaseToolSelection<?> getNewToolSelection();

    ToolSelection getToolSelection(MemberViewModel model);
}
