/*
 * Replaces the contents of five SQLite tables with a freshly loaded is it safe response. start
 * compares the timestamp in its bundle with the one kept in the Datastore. When they differ, it
 * loads from the bundle's location, compiles five insert statements into shared fields, and inside
 * one transaction clears the tables and walks the same response tree five times, once per table.
 * Afterwards it records the new timestamp and flag and sends a local success or failure broadcast.
 * start depends on the injected fields, the database and the context that init sets.
 */
package com.fenvetix.pregbaby.api.service;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.IsItSafeResponse;
import com.fenvetix.pregbaby.api.model.IsItSafeResponse.IsItSafe;
import com.fenvetix.pregbaby.api.model.IsItSafeResponse.IsItSafeArtifactData;
import com.fenvetix.pregbaby.api.model.IsItSafeResponse.IsItSafeBody;
import com.fenvetix.pregbaby.api.model.IsItSafeResponse.IsItSafeRelatedArtifact;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper;
import com.fenvetix.pregbaby.ui.nav.calendar.model.CardAdInfo;
import com.fenvetix.pregbaby.util.AwsUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads the is it safe data through {@link AwsUtil} and stores it
 * in the is it safe tables of the app's SQLite database.
 */
public class IsItSafeDataLoader {

    /**
     * These are the bundle keys read by start. KEY_LOCATION holds the string passed to
     * awsUtil.loadIsItSafe, and KEY_TIMESTAMP holds the long compared with the stored timestamp.
     */
    public static String KEY_LOCATION = "key_is_it_safe_location";
    public static String KEY_TIMESTAMP = "key_is_it_safe_timestamp";
    @Inject
    Datastore datastore;
    @Inject
    AwsUtil awsUtil;
    /**
     * Writable database from the DatabaseHelper singleton, assigned in init. Every prepare, clear
     * and insert call uses it.
     */
    private SQLiteDatabase database;
    private Context context;
    /**
     * The five compiled inserts are shared state. start compiles them before its transaction, the
     * insert methods reuse them row by row, and closeStatements closes them afterwards, so none
     * stays usable between loads.
     */
    private SQLiteStatement isItSafeStatement;
    private SQLiteStatement isItSafeArtifactStatement;
    private SQLiteStatement isItSafeBodyStatement;
    private SQLiteStatement isItSafeAdInfoStatement;
    private SQLiteStatement isItSafeRelatedArtifactStatement;

    /**
     * The null checks cover statements that were never compiled. This runs from start's finally
     * block, so statements are closed even when an insert throws.
     */
    private void closeStatements() {
        if (isItSafeAdInfoStatement != null) {
            isItSafeAdInfoStatement.close();
        }
        if (isItSafeArtifactStatement != null) {
            isItSafeArtifactStatement.close();
        }
        if (isItSafeBodyStatement != null) {
            isItSafeBodyStatement.close();
        }
        if (isItSafeStatement != null) {
            isItSafeStatement.close();
        }
        if (isItSafeRelatedArtifactStatement != null) {
            isItSafeRelatedArtifactStatement.close();
        }
    }

    /**
     * Columns are bound by position in insertAdInfo: 1 is the parent item id as text, 2 the
     * artifact id as a long, 3 the keyword and 4 the comma-joined values.
     */
    private void prepareAdInfoStatement() {
        isItSafeAdInfoStatement = database.compileStatement("INSERT INTO is_it_safe_ad_info" +
                "(isItSafeId,artifactId,adKeyword,adValues)" +
                " VALUES (?, ?, ?, ?)");
    }

    /**
     * Positions 1 and 2 carry the item and artifact ids. Positions 3 to 7 are filled with
     * bindObjectToProgram, so any of them may end up NULL.
     */
    private void prepareArtifactStatement() {
        isItSafeArtifactStatement = database.compileStatement("INSERT INTO is_it_safe_artifact" +
                "(isItSafeId,artifactId,title,baseUrl,shareUrl,topic,subtopic)" +
                " VALUES (?, ?, ?, ?, ?, ?, ?)");
    }

    private void prepareBodyStatement() {
        isItSafeBodyStatement = database.compileStatement("INSERT INTO is_it_safe_body" +
                "(isItSafeId,artifactId,type,value)" +
                " VALUES (?, ?, ?, ?)");
    }

    private void prepareIsItSafeStatement() {
        isItSafeStatement = database.compileStatement("INSERT INTO is_it_safe" +
                "(isItSafeId,category,rating,title,searchableText)" +
                " VALUES (?, ?, ?, ?, ?)");
    }

    private void prepareRelatedArtifactStatement() {
        isItSafeRelatedArtifactStatement = database.compileStatement("INSERT INTO is_it_safe_related_artifact" +
                "(isItSafeId,artifactId,title,url)" +
                " VALUES (?, ?, ?, ?)");
    }

    /**
     * Deletes all five tables in one transaction, nested in start's insert transaction, so the
     * deletes commit only with the new rows.
     */
    private void clearTables() {
        database.beginTransaction();
        database.delete("is_it_safe", null, null);
        database.delete("is_it_safe_artifact", null, null);
        database.delete("is_it_safe_body", null, null);
        database.delete("is_it_safe_ad_info", null, null);
        database.delete("is_it_safe_related_artifact", null, null);
        // Marking the inner transaction successful is required, because on Android ending any
        // nested transaction without this mark rolls back the whole outer transaction, including
        // the inserts.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Writes one is_it_safe_ad_info row per non-null ad info entry, walking item, then artifact
     * data, then ad info, and skipping null or empty lists at any level. For example, an item with
     * id "a" holding one artifact with id 7 that carries two ad infos yields two rows, each
     * starting ("a", 7).
     */
    private void insertAdInfo(IsItSafeResponse response) {
         if (response != null) {
            List<IsItSafe> isItSafes = response.isItSafes;
            if (isItSafes != null && !isItSafes.isEmpty()) {
                for (IsItSafe isItSafe : response.isItSafes) {
                    if (isItSafe != null) {
                        List<IsItSafeArtifactData> isItSafeArtifactData = isItSafe.artifactData;
                        if (isItSafeArtifactData != null && !isItSafeArtifactData.isEmpty()) {
                            for (IsItSafeArtifactData isItSafeArtifactDatum : isItSafe.artifactData) {
                                if (isItSafeArtifactDatum != null) {
                                    List<CardAdInfo> cardAdInfoList = isItSafeArtifactDatum.adInfo;
                                    if (cardAdInfoList != null && !cardAdInfoList.isEmpty()) {
                                        for (CardAdInfo cardAdInfo : isItSafeArtifactDatum.adInfo) {
                                            if (cardAdInfo != null) {
                                                // The statement is reused for every row, so clearing
                                                // first stops a previous row's adValues from
                                                // carrying over when this entry's values are null;
                                                // in that case column 4 is NULL.
                                                isItSafeAdInfoStatement.clearBindings();
                                                isItSafeAdInfoStatement.bindString(1, isItSafe.id);
                                                isItSafeAdInfoStatement.bindLong(2, isItSafeArtifactDatum.id);
                                                // Android's bindString rejects null with
                                                // IllegalArgumentException, so the keyword must be
                                                // present. Such an exception propagates out of
                                                // start, whose finally ends the transaction unmarked
                                                // and rolls it back.
                                                isItSafeAdInfoStatement.bindString(3, cardAdInfo.keyword);
                                                if (cardAdInfo.values != null) {
                                                    // The values are stored as one text joined by
                                                    // commas, so ["x", "y"] becomes "x,y" and an empty
                                                    // list gives an empty string.
                                                    isItSafeAdInfoStatement.bindString(4, TextUtils.join(",", cardAdInfo.values));
                                                }
                                                isItSafeAdInfoStatement.executeInsert();
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Writes one is_it_safe_artifact row per non-null artifact datum of each non-null item, with
     * the item id and the artifact id as the first two columns.
     */
    private void insertArtifacts(IsItSafeResponse response) {
         if (response != null) {
            List<IsItSafe> isItSafes = response.isItSafes;
            if (isItSafes != null && !isItSafes.isEmpty()) {
                for (IsItSafe isItSafe : response.isItSafes) {
                    if (isItSafe != null) {
                        List<IsItSafeArtifactData> isItSafeArtifactData = isItSafe.artifactData;
                        if (isItSafeArtifactData != null && !isItSafeArtifactData.isEmpty()) {
                            for (IsItSafeArtifactData isItSafeArtifactDatum : isItSafe.artifactData) {
                                if (isItSafeArtifactDatum != null) {
                                    isItSafeArtifactStatement.clearBindings();
                                    isItSafeArtifactStatement.bindString(1, isItSafe.id);
                                    isItSafeArtifactStatement.bindLong(2, isItSafeArtifactDatum.id);
                                    // bindObjectToProgram chooses the bind by the value's runtime
                                    // type and binds null as SQL NULL, so a missing title, URL or
                                    // topic does not stop the insert.
                                    DatabaseUtils.bindObjectToProgram(isItSafeArtifactStatement, 3, isItSafeArtifactDatum.title);
                                    DatabaseUtils.bindObjectToProgram(isItSafeArtifactStatement, 4, isItSafeArtifactDatum.baseUrl);
                                    DatabaseUtils.bindObjectToProgram(isItSafeArtifactStatement, 5, isItSafeArtifactDatum.shareUrl);
                                    DatabaseUtils.bindObjectToProgram(isItSafeArtifactStatement, 6, isItSafeArtifactDatum.topic);
                                    DatabaseUtils.bindObjectToProgram(isItSafeArtifactStatement, 7, isItSafeArtifactDatum.subtopic);
                                    isItSafeArtifactStatement.executeInsert();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes one is_it_safe_body row per non-null body entry under each artifact datum, keyed by
     * the item id and the artifact id. Type and value go through bindString, so both must be
     * non-null.
     */
    private void insertBodies(IsItSafeResponse response) {
         if (response != null) {
            List<IsItSafe> isItSafes = response.isItSafes;
            if (isItSafes != null && !isItSafes.isEmpty()) {
                for (IsItSafe isItSafe : response.isItSafes) {
                    if (isItSafe != null) {
                        List<IsItSafeArtifactData> isItSafeArtifactData = isItSafe.artifactData;
                        if (isItSafeArtifactData != null && !isItSafeArtifactData.isEmpty()) {
                            for (IsItSafeArtifactData isItSafeArtifactDatum : isItSafe.artifactData) {
                                if (isItSafeArtifactDatum != null) {
                                    List<IsItSafeBody> isItSafeBody = isItSafeArtifactDatum.body;
                                    if (isItSafeBody != null && !isItSafeBody.isEmpty()) {
                                        for (IsItSafeBody isItSafeBody1 : isItSafeArtifactDatum.body) {
                                            if (isItSafeBody1 != null) {
                                                isItSafeBodyStatement.clearBindings();
                                                isItSafeBodyStatement.bindString(1, isItSafe.id);
                                                isItSafeBodyStatement.bindLong(2, isItSafeArtifactDatum.id);
                                                isItSafeBodyStatement.bindString(3, isItSafeBody1.type);
                                                isItSafeBodyStatement.bindString(4, isItSafeBody1.value);
                                                isItSafeBodyStatement.executeInsert();
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Writes one is_it_safe row per non-null item. All five columns use bindString, so an item
     * missing its category, rating, title or searchable text throws and rolls back the load.
     */
    private void insertIsItSafes(IsItSafeResponse response) {
         if (response != null) {
            List<IsItSafe> isItSafes = response.isItSafes;
            if (isItSafes != null && !isItSafes.isEmpty()) {
                for (IsItSafe isItSafe : response.isItSafes) {
                    if (isItSafe != null) {
                        isItSafeStatement.clearBindings();
                        isItSafeStatement.bindString(1, isItSafe.id);
                        isItSafeStatement.bindString(2, isItSafe.category);
                        isItSafeStatement.bindString(3, isItSafe.rating);
                        isItSafeStatement.bindString(4, isItSafe.title);
                        isItSafeStatement.bindString(5, isItSafe.searchableText);
                        isItSafeStatement.executeInsert();
                    }
                }
            }
        }
    }

    /**
     * Writes one is_it_safe_related_artifact row per non-null related artifact, keyed like the
     * other child tables by item id and artifact id, with its title and url.
     */
    private void insertRelatedArtifacts(IsItSafeResponse response) {
        if (response != null) {
            List<IsItSafe> isItSafes = response.isItSafes;
            if (isItSafes != null && !isItSafes.isEmpty()) {
                for (IsItSafe isItSafe : response.isItSafes) {
                    if (isItSafe != null) {
                        List<IsItSafeArtifactData> isItSafeArtifactData = isItSafe.artifactData;
                        if (isItSafeArtifactData != null && !isItSafeArtifactData.isEmpty()) {
                            for (IsItSafeArtifactData isItSafeArtifactDatum : isItSafe.artifactData) {
                                if (isItSafeArtifactDatum != null) {
                                    List<IsItSafeRelatedArtifact> isItSafeRelatedArtifacts = isItSafeArtifactDatum.relatedArtifacts;
                                    if (isItSafeRelatedArtifacts != null && !isItSafeRelatedArtifacts.isEmpty()) {
                                        for (IsItSafeRelatedArtifact isItSafeRelatedArtifact : isItSafeArtifactDatum.relatedArtifacts) {
                                            if (isItSafeRelatedArtifact != null) {
                                                isItSafeRelatedArtifactStatement.clearBindings();
                                                isItSafeRelatedArtifactStatement.bindString(1, isItSafe.id);
                                                isItSafeRelatedArtifactStatement.bindLong(2, isItSafeArtifactDatum.id);
                                                isItSafeRelatedArtifactStatement.bindString(3, isItSafeRelatedArtifact.title);
                                                isItSafeRelatedArtifactStatement.bindString(4, isItSafeRelatedArtifact.url);
                                                isItSafeRelatedArtifactStatement.executeInsert();
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Initialize the loader with a context.  Must be called
     * before any other method may be called.
     */
    public void init(Context context) {
        // Injection comes first because start reads datastore and awsUtil.
        PregBabyApplication.getDaggerComponent().inject(this);
        // start compiles its statements against this database, so calling start without init fails
        // on a null field.
        database = DatabaseHelper.getInstance(context).getWritableDatabase();
        this.context = context;
    }


    /**
     * Loads the data from the location in the bundle when its timestamp
     * differs from the stored one, replaces the tables' contents and
     * broadcasts whether the load succeeded.
     */
    public void start(Bundle bundle) {
        // The load runs only when the timestamps differ. For example, a stored value of 100 and a
        // bundle value of 100 skip everything, including the broadcasts. A missing KEY_TIMESTAMP
        // reads as -1, which triggers a load unless -1 is already stored.
        long datastoreIsItSafeTimeStamp = datastore.getIsItSafeTimestamp();
        long timestamp = bundle.getLong(KEY_TIMESTAMP, -1);
        if (datastoreIsItSafeTimeStamp != timestamp) {
            String location = bundle.getString(KEY_LOCATION);
            IsItSafeResponse isItSafeResponse = awsUtil.loadIsItSafe(location);
            if(isItSafeResponse !=null) {
                // Statements are compiled before the transaction begins, and each insert method
                // assumes its statement is ready.
                prepareIsItSafeStatement();
                prepareArtifactStatement();
                prepareBodyStatement();
                prepareAdInfoStatement();
                prepareRelatedArtifactStatement();
                // The flag is cleared before the data changes and set again only after the commit.
                // If an insert throws, the flag stays false, the timestamp keeps its old value and
                // no broadcast is sent.
                datastore.setHasIsItSafeData(false);
                // The clearing and all five inserts share one transaction, so the new rows replace
                // the old ones together or not at all.
                database.beginTransaction();
                try {
                    clearTables();
                    insertIsItSafes(isItSafeResponse);
                    insertArtifacts(isItSafeResponse);
                    insertBodies(isItSafeResponse);
                    insertAdInfo(isItSafeResponse);
                    insertRelatedArtifacts(isItSafeResponse);
                    database.setTransactionSuccessful();
                } finally {
                    // Ends the transaction whether or not it was marked successful, committing or
                    // rolling back, then closes all five statements so they are released in both
                    // cases.
                    database.endTransaction();
                    closeStatements();
                }
                // The timestamp is stored only after the transaction, so a failed load is tried
                // again by the next start with the same timestamp.
                datastore.setIsItSafeTimestamp(timestamp);
                datastore.setHasIsItSafeData(true);
                // The broadcast goes through LocalBroadcastManager, so only receivers registered
                // for this action inside this app's process see it.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("succeed_is_it_safe"));
            }else {
                // A null response leaves the tables, the flag and the timestamp untouched, so the
                // same timestamp triggers a new attempt next time.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("failed_is_it_safe"));
            }

        }
    }
}
