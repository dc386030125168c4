/*
 * Reads one is-it-safe entry from local SQLite tables off the main thread. loadInBackground calls
 * getArtifact, which queries the artifact table by the "safe_id" taken from the bundle. For the
 * first matching row it fills an IsItSafeArtifactData, then attaches ad info, body blocks and
 * related links from three more tables. Each of those child queries filters on both the safe id
 * and the artifact id read from that row. All four queries share the database handle taken in the
 * constructor, and the result is returned as Object.
 */
package com.fenvetix.pregbaby.ui.nav.tools.isitsafe;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import androidx.loader.content.AsyncTaskLoader;
import android.text.TextUtils;

import com.fenvetix.pregbaby.ui.nav.calendar.model.CardAdInfo;
import com.fenvetix.pregbaby.api.model.IsItSafeResponse;
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper;
import com.fenvetix.pregbaby.persistence.provider.isitsafeadinfo.IsItSafeAdInfoColumns;
import com.fenvetix.pregbaby.persistence.provider.isitsafeadinfo.IsItSafeAdInfoSelection;
import com.fenvetix.pregbaby.persistence.provider.isitsafeartifact.IsItSafeArtifactColumns;
import com.fenvetix.pregbaby.persistence.provider.isitsafeartifact.IsItSafeArtifactSelection;
import com.fenvetix.pregbaby.persistence.provider.isitsafebody.IsItSafeBodyColumns;
import com.fenvetix.pregbaby.persistence.provider.isitsafebody.IsItSafeBodySelection;
import com.fenvetix.pregbaby.persistence.provider.isitsaferelatedartifact.IsItSafeRelatedArtifactColumns;
import com.fenvetix.pregbaby.persistence.provider.isitsaferelatedartifact.IsItSafeRelatedArtifactSelection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Loads an is it safe artifact with its ad info, body and related artifacts from the database.
 */
public class IsItSafeItemLoader extends AsyncTaskLoader<Object> {

    /**
     * Taken in the constructor and reused by every query this loader runs.
     */
    private SQLiteDatabase database;
    /**
     * The safe id from the bundle; every query filters on it.
     */
    private String id;

    /**
     * The bundle must be non-null and carry "safe_id". The database comes from the DatabaseHelper
     * singleton (PregBaby.db at its current version, where the is-it-safe data is saved) when the
     * loader is built, not on the background thread.
     */
    public IsItSafeItemLoader(Context context, Bundle bundle) {
        super(context);
        DatabaseHelper calendarHelper = DatabaseHelper.getInstance(context);
        database = calendarHelper.getReadableDatabase();
        // Bundle.getString returns null when the key is absent, and loadInBackground then returns
        // null.
        id = bundle.getString("safe_id");
    }

    @Override
    public Object loadInBackground() {
        // Without an id no query runs, and the result is null rather than an empty artifact.
        if (id != null) {
            return getArtifact();
        }
        return null;
    }

    /**
     * When no row matches, the returned object is still non-null, but none of its fields are set
     * here.
     */
    private IsItSafeResponse.IsItSafeArtifactData getArtifact() {
        IsItSafeResponse.IsItSafeArtifactData artifactData = new IsItSafeResponse.IsItSafeArtifactData();

        // parse the artifact data first
        IsItSafeArtifactSelection artifactSelection = new IsItSafeArtifactSelection();
        artifactSelection.isitsafeid(id);
        // The selection object supplies the WHERE clause and its bound arguments. No grouping,
        // ordering or limit is passed, so the rows come in whatever order the database returns.
        Cursor cursor = database.query("is_it_safe_artifact", IsItSafeArtifactColumns.ALL_COLUMNS, artifactSelection.sel(), artifactSelection.args(), null, null, null, null);
        if (cursor != null) {
            // Only the first row is read, even if several artifacts share the safe id.
            if (cursor.moveToFirst()) {
                artifactData.id = cursor.getLong(cursor.getColumnIndex("artifactId"));
                artifactData.title = cursor.getString(cursor.getColumnIndex("title"));
                artifactData.baseUrl = cursor.getString(cursor.getColumnIndex("baseUrl"));
                artifactData.shareUrl = cursor.getString(cursor.getColumnIndex("shareUrl"));
                artifactData.topic = cursor.getString(cursor.getColumnIndex("topic"));
                artifactData.subtopic = cursor.getString(cursor.getColumnIndex("subtopic"));

                // These three lookups run while the artifact cursor is still open and use the
                // artifact id just read from it.
                artifactData.adInfo = getAdInfo((int) artifactData.id);
                artifactData.body = getBody((int) artifactData.id);
                artifactData.relatedArtifacts = getRelated((int) artifactData.id);
            }
            // Closed whether or not a row matched.
            cursor.close();
        }

        return artifactData;
    }

    public List<CardAdInfo> getAdInfo(int artifactId) {
        List<CardAdInfo> result = new ArrayList<>();

        IsItSafeAdInfoSelection selection = new IsItSafeAdInfoSelection();
        // Matches rows that have both this loader's safe id and the given artifact id. The body
        // and related queries below filter the same way.
        selection.isitsafeid(id).and().artifactid(artifactId);
        Cursor cursor = database.query("is_it_safe_ad_info", IsItSafeAdInfoColumns.ALL_COLUMNS, selection.sel(), selection.args(), null, null, null, null);
        if (cursor != null) {
            // moveToFirst returns false on an empty result, which leaves the list empty. Otherwise
            // the do-while reads each row once.
            if (cursor.moveToFirst()) {
                do {
                    CardAdInfo info = new CardAdInfo();
                    info.keyword = cursor.getString(cursor.getColumnIndex("adKeyword"));
                    // adValues holds comma-separated values, so "a,b,c" becomes [a, b, c], and
                    // TextUtils.split gives an empty array for an empty string. Copying into an
                    // ArrayList makes the list resizable.
                    info.values = new ArrayList<>(Arrays.asList(TextUtils.split(cursor.getString(cursor.getColumnIndex("adValues")), ",")));
                    result.add(info);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return result;
    }

    public List<IsItSafeResponse.IsItSafeBody> getBody(int artifactId) {
        List<IsItSafeResponse.IsItSafeBody> result = new ArrayList<>();

        IsItSafeBodySelection selection = new IsItSafeBodySelection();
        selection.isitsafeid(id).and().artifactid(artifactId);
        // Each body row becomes one block with a type and a value, kept in cursor order.
        Cursor cursor = database.query("is_it_safe_body", IsItSafeBodyColumns.ALL_COLUMNS, selection.sel(), selection.args(), null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    IsItSafeResponse.IsItSafeBody info = new IsItSafeResponse.IsItSafeBody();
                    info.type = cursor.getString(cursor.getColumnIndex("type"));
                    info.value = cursor.getString(cursor.getColumnIndex("value"));
                    result.add(info);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return result;
    }

    public List<IsItSafeResponse.IsItSafeRelatedArtifact> getRelated(int artifactId) {
        List<IsItSafeResponse.IsItSafeRelatedArtifact> result = new ArrayList<>();

        IsItSafeRelatedArtifactSelection selection = new IsItSafeRelatedArtifactSelection();
        selection.isitsafeid(id).and().artifactid(artifactId);
        // Each row becomes one related link with a title and a url, kept in cursor order.
        Cursor cursor = database.query("is_it_safe_related_artifact", IsItSafeRelatedArtifactColumns.ALL_COLUMNS, selection.sel(), selection.args(), null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    IsItSafeResponse.IsItSafeRelatedArtifact info = new IsItSafeResponse.IsItSafeRelatedArtifact();
                    info.title = cursor.getString(cursor.getColumnIndex("title"));
                    info.url = cursor.getString(cursor.getColumnIndex("url"));
                    result.add(info);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return result;
    }
}
