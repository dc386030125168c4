/*
 * Imports a calendar JSON document from a stream into SQLite tables: cards, card artifacts with
 * their child rows, stage ad info and attributes, and scheduled notifications. A public entry
 * point first opens the writable database and compiles one reusable insert statement per table
 * into static fields. importFromStream then runs one transaction that may first clear or rebuild
 * the tables, and streams the top-level object with JsonReader. Each read method walks one JSON
 * object or array, resets its statement to default bindings, binds each recognised key to a fixed
 * parameter index, and inserts one row when the object ends. Child rows carry the card id and
 * artifact id, or the stage name and id, read so far. The statements are closed at the end of
 * every import, so prepareDatabase must run before each one.
 */
package com.fenvetix.pregbaby.api.jsonreader;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper;
import com.fenvetix.pregbaby.util.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * All members are static and share the database and statements below, so import state lives in the
 * class rather than in any instance.
 */
public class CalendarJsonReader {

    /**
     * Compiled INSERT statements, one per table, created by prepareDatabase and closed by
     * closeStatements; each is rebound and re-executed for every row of its kind.
     */
    private static SQLiteStatement cardInsertStatement;
    private static SQLiteStatement artifactInsertStatement;
    private static SQLiteStatement adInfoInsertStatement;
    private static SQLiteStatement bodyInsertStatement;
    /**
     * Writable database from DatabaseHelper; every statement above is compiled against it, and the
     * import transaction runs on it.
     */
    private static SQLiteDatabase database;
    private static SQLiteStatement slideInsertStatement;
    private static SQLiteStatement stageAdInfoInsertStatement;
    private static SQLiteStatement stageAttributeInsertStatement;
    private static SQLiteStatement attributeInsertStatement;
    private static SQLiteStatement relatedArtifactInsertStatement;
    private static SQLiteStatement notificationInsertStatement;

    /**
     * Replaces the calendar content. With dropTables true, the tables are dropped and recreated
     * (mode 2); otherwise they are created if absent and emptied (mode 1). Either way this happens
     * inside the same transaction as the inserts; importFromStream describes what a failure rolls
     * back.
     */
    public static boolean insertAfterDeleting(Context context, InputStream inputStream, boolean dropTables) {
        prepareDatabase(context);
        return CalendarJsonReader.importFromStream(context, inputStream, dropTables ? 2 : 1);
    }

    /**
     * Adds rows on top of existing data (mode 0). Tables are not created here, so they must
     * already exist. Rows that clash on a table's unique columns replace the old ones through ON
     * CONFLICT REPLACE.
     */
    public static boolean insertWithoutDeleting(Context context, InputStream inputStream) {
        prepareDatabase(context);
        return CalendarJsonReader.importWithoutClearing(context, inputStream);
    }

    private static boolean importWithoutClearing(Context context, InputStream inputStream) {
        return CalendarJsonReader.importFromStream(context, inputStream, 0);
    }

    /**
     * dropTables: 0 keeps existing rows, 1 deletes all rows, 2 drops and recreates the tables
     */
    private static boolean importFromStream(Context context, InputStream inputStream, int dropTables) {

        // Set only after the whole top-level object has been read; it decides both the commit and
        // the return value.
        boolean success = false;

        // Clearing or dropping happens after the transaction begins, so the table changes and the
        // inserts commit or roll back together.
        database.beginTransaction();

        if (dropTables > 0) {
            CalendarJsonReader.prepareTables(dropTables == 2);
        }

        JsonReader reader = null;
        try {
            // UTF-8 is used whatever the platform default is; closing this reader in the finally
            // block also closes inputStream.
            reader = new JsonReader(
                    new InputStreamReader(
                            inputStream, StandardCharsets.UTF_8));

            // The stream must start with a JSON object, and its three known keys may appear in any
            // order. A key that repeats is processed again, adding or replacing rows.
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "scheduledNotifications":
                        readNotifications(reader);
                        break;
                    case "cards":
                        readCardEntries(reader);
                        break;
                    case "stages":
                        readStages(reader);
                        break;
                    default:
                        // Unknown top-level keys are consumed whole, objects and arrays included,
                        // so parsing continues at the next key.
                        reader.skipValue();
                }
            }
            reader.endObject();
            success = true;

        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.toString());

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log(e.toString());
                }
            }
            // Statements are closed after every import, whether it succeeded or not; this is why
            // each public entry point calls prepareDatabase again before importing.
            closeStatements();
            // Without setTransactionSuccessful, endTransaction rolls back everything written since
            // the transaction began, or since the last yield that committed.
            if (success) {
                database.setTransactionSuccessful();
            }
            database.endTransaction();
        }

        return success;
    }

    /**
     * Reads one notification object into a calendar_notification row; keys missing from the object
     * keep the empty defaults.
     */
    private static void readNotification(JsonReader reader) throws IOException {
        // clearBindings sets every parameter to null and the defaults then replace them, so no
        // value from the previous notification carries into this row.
        notificationInsertStatement.clearBindings();
        bindEmptyNotification();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "id":
                    // The numeric id is bound as a long into the TEXT column notificationId, where
                    // SQLite's text affinity stores its text form. A notification whose id is
                    // already stored replaces that row.
                    notificationInsertStatement.bindLong(1, readLong(reader));
                    break;
                case "stageMappingId":
                    notificationInsertStatement.bindString(2, readStringOrEmpty(reader));
                    break;
                case "title":
                    notificationInsertStatement.bindString(3, readStringOrEmpty(reader));
                    break;
                case "teaser":
                    notificationInsertStatement.bindString(4, readStringOrEmpty(reader));
                    break;
                case "targetUrl":
                    notificationInsertStatement.bindString(5, readStringOrEmpty(reader));
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        notificationInsertStatement.executeInsert();
        // If another thread is waiting for the database, this commits the rows so far and opens a
        // new transaction. A later failure then rolls back only the rows written after the last
        // yield.
        database.yieldIfContendedSafely();
    }
    /**
     * Each array element must be an object, and one row is inserted per element; an empty array
     * inserts nothing.
     */
    private static void readNotifications(JsonReader reader) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            readNotification(reader);
        }
        reader.endArray();
    }
    private static void readCardEntries(JsonReader reader) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            readCardEntry(reader);
        }
        reader.endArray();
    }

    /**
     * Reads one card object and inserts its card row when the object closes. Artifact rows are
     * inserted as soon as artifactData is met, so child rows reach the database before their card
     * row.
     */
    private static void readCardEntry(JsonReader reader) throws IOException {
        cardInsertStatement.clearBindings();
        // Column 12 (cohorts) gets no default, so after clearBindings it stays null unless a
        // cohorts key is read.
        bindEmptyCard();

        // Holds the id read so far: artifacts under an artifactData key that appears before id in
        // the object get an empty cardId.
        String cardId = "";
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "id":
                    cardId = readStringOrEmpty(reader);
                    // The same value is bound to the card row and passed on to every artifact read
                    // later in this object.
                    cardInsertStatement.bindString(1, cardId);
                    break;
                case "stageMappingId":
                    cardInsertStatement.bindString(2, readStringOrEmpty(reader));
                    break;
                case "stageName":
                    cardInsertStatement.bindString(3, readStringOrEmpty(reader));
                    break;
                case "sortOrder":
                    cardInsertStatement.bindLong(4, readLong(reader));
                    break;
                case "type":
                    cardInsertStatement.bindString(5, readStringOrEmpty(reader));
                    break;
                case "title":
                    cardInsertStatement.bindString(6, readStringOrEmpty(reader));
                    break;
                case "category":
                    cardInsertStatement.bindString(7, readStringOrEmpty(reader));
                    break;
                case "imageUrl":
                    cardInsertStatement.bindString(8, readStringOrEmpty(reader));
                    break;
                case "teaser":
                    cardInsertStatement.bindString(9, readStringOrEmpty(reader));
                    break;
                case "ctaText":
                    cardInsertStatement.bindString(10, readStringOrEmpty(reader));
                    break;
                case "targetUrl":
                    cardInsertStatement.bindString(11, readStringOrEmpty(reader));
                    break;
                case "artifactData":
                    // Artifacts are written immediately rather than buffered, tagged with the
                    // current cardId value.
                    readCardArtifacts(reader, cardId);
                    break;
                case "cohorts":
                    readCohorts(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // cardId is unique with ON CONFLICT REPLACE, so a card whose id is already stored replaces
        // that row. Cards without an id are all stored with an empty cardId and replace one
        // another.
        cardInsertStatement.executeInsert();
        database.yieldIfContendedSafely();
    }
    private static void readCardArtifacts(JsonReader reader, String cardId) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            readCardArtifact(reader, cardId);
        }
        reader.endArray();
    }
    /**
     * Reads one artifact of a card into card_artifact. Its ad info, body, attribute, related
     * artifact and slide rows are written as their arrays are reached, before the artifact row
     * itself.
     */
    private static void readCardArtifact(JsonReader reader, String cardId) throws IOException {
        artifactInsertStatement.clearBindings();
        bindEmptyArtifact();
        // The owning card id is bound before parsing, because the artifact object carries no card
        // id of its own.
        artifactInsertStatement.bindString(1, cardId);

        // Works like cardId in readCardEntry: child arrays that appear before the id key are
        // written with artifactId 0.
        long artifactId = 0;

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "id":
                    artifactId = readLong(reader);
                    artifactInsertStatement.bindLong(2, artifactId);
                    break;
                case "section":
                    artifactInsertStatement.bindString(3, readStringOrEmpty(reader));
                    break;
                case "baseUrl":
                    artifactInsertStatement.bindString(4, readStringOrEmpty(reader));
                    break;
                case "shareUrl":
                    artifactInsertStatement.bindString(5, readStringOrEmpty(reader));
                    break;
                case "topic":
                    artifactInsertStatement.bindString(6, readStringOrEmpty(reader));
                    break;
                case "subtopic":
                    artifactInsertStatement.bindString(7, readStringOrEmpty(reader));
                    break;
                case "videoId":
                    artifactInsertStatement.bindLong(8, readLong(reader));
                    break;
                case "jwVideoId":
                    artifactInsertStatement.bindString(9, readStringOrEmpty(reader));
                    break;
                case "doNotTrack":
                    // Stored as 1 or 0; a JSON null counts as false.
                    artifactInsertStatement.bindLong(10, readBoolean(reader) ? 1 : 0);
                    break;
                case "videoLength":
                    artifactInsertStatement.bindString(11, readStringOrEmpty(reader));
                    break;
                case "containsAffiliateLinks":
                    // Stored as the text true or false, unlike doNotTrack above. When the key is
                    // absent the column stays null, because bindEmptyArtifact does not set this
                    // index.
                    artifactInsertStatement.bindString(12, readBooleanString(reader));
                    break;
                case "adInfo":
                    readAdInfos(reader, cardId, artifactId);
                    break;
                case "body":
                    readBodyItems(reader, cardId, artifactId);
                    break;
                case "attributes":
                    readAttributes(reader, cardId, artifactId);
                    break;
                case "relatedArtifacts":
                    readRelatedArtifacts(reader, cardId, artifactId);
                    break;
                case "slides":
                    readSlides(reader, cardId, artifactId);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        // card_artifact is unique on cardId alone, so a second artifact of the same card replaces
        // the first row. The child rows of both artifacts remain.
        artifactInsertStatement.executeInsert();
        database.yieldIfContendedSafely();
    }
    private static void readAttributes(JsonReader reader, String cardId, long artifactId) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            readAttribute(reader, cardId, artifactId);
        }
        reader.endArray();
    }
    /**
     * Reads one name/value pair of an artifact into card_atribute. value must be a JSON array and
     * is stored comma-joined by readStringList.
     */
    private static void readAttribute(JsonReader reader, String cardId, long artifactId) throws IOException {
        attributeInsertStatement.clearBindings();
        bindEmptyAttribute();
        attributeInsertStatement.bindString(1, cardId);
        attributeInsertStatement.bindLong(2, artifactId);

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            switch (name) {
                case "name":
                    attributeInsertStatement.bindString(3, readStringOrEmpty(reader));
                    break;
                case "value":
                    attributeInsertStatement.bindString(4, readStringList(reader));
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Unique on cardId and name, so an attribute name repeated within a card keeps only the
        // last value.
        attributeInsertStatement.executeInsert();
        database.yieldIfContendedSafely();
    }
    private static void readRelatedArtifacts(JsonReader reader, String cardId, long artifactId) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            readRelatedArtifact(reader, cardId, artifactId);
        }
        reader.endArray();
    }
    /**
     * Reads one title/url link. Rows are unique on cardId and title, so two related artifacts of a
     * card with the same title keep only the later url.
     */
    private static void readRelatedArtifact(JsonReader reader, String cardId, long artifactId) throws IOException {
        relatedArtifactInsertStatement.clearBindings();
        bindEmptyRelatedArtifact();
        relatedArtifactInsertStatement.bindString(1, cardId);
        relatedArtifactInsertStatement.bindLong(2, artifactId);

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            switch (name) {
                case "title":
                    relatedArtifactInsertStatement.bindString(3, readStringOrEmpty(reader));
                    break;
                case "url":
                    relatedArtifactInsertStatement.bindString(4, readStringOrEmpty(reader));
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        relatedArtifactInsertStatement.executeInsert();
        database.yieldIfContendedSafely();
    }

    private static void readSlides(JsonReader reader, String cardId, long artifactId) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            readSlide(reader, cardId, artifactId);
        }
        reader.endArray();
    }
    /**
     * Reads one slide. Rows are unique on cardId, artifactId and sortOrder, so slides without
     * sortOrder all get 0 and replace one another within an artifact.
     */
    private static void readSlide(JsonReader reader, String cardId, long artifactId) throws IOException {
        slideInsertStatement.clearBindings();
        bindEmptySlide();
        slideInsertStatement.bindString(1, cardId);
        slideInsertStatement.bindLong(2, artifactId);

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            switch (name) {
                case "sortOrder":
                    slideInsertStatement.bindLong(3, readLong(reader));
                    break;
                case "title":
                    slideInsertStatement.bindString(4, readStringOrEmpty(reader));
                    break;
                case "imageUrl":
                    slideInsertStatement.bindString(5, readStringOrEmpty(reader));
                    break;
                case "body":
                    slideInsertStatement.bindString(6, readStringOrEmpty(reader));
                    break;
                case "category":
                    slideInsertStatement.bindString(7, readStringOrEmpty(reader));
                    break;
                case "imageAltText":
                    slideInsertStatement.bindString(8, readStringOrEmpty(reader));
                    break;
                case "retailerText":
                    slideInsertStatement.bindString(9, readStringOrEmpty(reader));
                    break;
                case "priceText":
                    slideInsertStatement.bindString(10, readStringOrEmpty(reader));
                    break;
                case "buyLinkUrl":
                    slideInsertStatement.bindString(11, readStringOrEmpty(reader));
                    break;
                case "registryLinkUrl":
                    slideInsertStatement.bindString(12, readStringOrEmpty(reader));
                    break;
                case "imagePhotoCredit":
                    slideInsertStatement.bindString(13, readStringOrEmpty(reader));
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        slideInsertStatement.executeInsert();
        database.yieldIfContendedSafely();
    }

    private static void readAdInfos(JsonReader reader, String cardId, long artifactId) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            readAdInfo(reader, cardId, artifactId);
        }
        reader.endArray();
    }
    /**
     * Reads one keyword with its list of values; values must be a JSON array, stored comma-joined,
     * e.g. ["a","b"] becomes "a,b". card_ad_info has no unique constraint, so importing the same
     * data twice in mode 0 produces duplicate rows.
     */
    private static void readAdInfo(JsonReader reader, String cardId, long artifactId) throws IOException {
        adInfoInsertStatement.clearBindings();
        bindEmptyAdInfo();
        adInfoInsertStatement.bindString(1, cardId);
        adInfoInsertStatement.bindLong(2, artifactId);

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "keyword":
                    adInfoInsertStatement.bindString(3, readStringOrEmpty(reader));
                    break;
                case "values":
                    adInfoInsertStatement.bindString(4, readStringList(reader));
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        adInfoInsertStatement.executeInsert();
        database.yieldIfContendedSafely();
    }
    private static void readBodyItems(JsonReader reader, String cardId, long artifactId) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            readBodyItem(reader, cardId, artifactId);
        }
        reader.endArray();
    }
    /**
     * Reads one body element. The unique constraint spans all five columns, so only an exact
     * duplicate element replaces an existing row.
     */
    private static void readBodyItem(JsonReader reader, String cardId, long artifactId) throws IOException {
        bodyInsertStatement.clearBindings();
        bindEmptyBody();
        bodyInsertStatement.bindString(1, cardId);
        bodyInsertStatement.bindLong(2, artifactId);

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "sortOrder":
                    bodyInsertStatement.bindLong(3, readLong(reader));
                    break;
                case "type":
                    bodyInsertStatement.bindString(4, readStringOrEmpty(reader));
                    break;
                case "value":
                    bodyInsertStatement.bindString(5, readStringOrEmpty(reader));
                    break;
                default:
                    reader.skipValue();
            }
        }

        reader.endObject();
        bodyInsertStatement.executeInsert();
        database.yieldIfContendedSafely();
    }

    private static void readStages(JsonReader reader) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            readStage(reader);
        }
        reader.endArray();
    }

    /**
     * A stage produces no row of its own; only its adInfo and attributes arrays are written. Those
     * rows are tagged with the name and id read so far, so arrays that appear before name or id
     * get an empty name or 0.
     */
    private static void readStage(JsonReader reader) throws IOException {
        String stageName = "";
        long stageId= 0;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "name":
                    stageName = readStringOrEmpty(reader);
                    break;
                case "id":
                    stageId = readLong(reader);
                    break;
                case "adInfo":
                    readStageAdInfos(reader, stageName, stageId);
                    break;
                case "attributes":
                    readStageAttributes(reader, stageName, stageId);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Yields once per stage, after all of its child rows have been inserted.
        database.yieldIfContendedSafely();
    }

    private static void readStageAdInfos(JsonReader reader, String stageName, long stageId) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            readStageAdInfo(reader, stageName, stageId);
        }
        reader.endArray();
    }

    private static void readStageAttributes(JsonReader reader, String stageName, long stageId) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            readStageAttribute(reader, stageName, stageId);
        }
        reader.endArray();
    }

    /**
     * stageAdInfo is unique on stageName and keyword, and deleteAllRows does not empty it. In
     * modes 0 and 1, a stage keyword seen again replaces its old row while other rows from earlier
     * imports persist.
     */
    private static void readStageAdInfo(JsonReader reader, String stageName, long stageId) throws IOException {
        stageAdInfoInsertStatement.clearBindings();
        bindEmptyStageAdInfo();
        stageAdInfoInsertStatement.bindString(1, stageName);
        stageAdInfoInsertStatement.bindLong(2, stageId);

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "keyword":
                    stageAdInfoInsertStatement.bindString(3, readStringOrEmpty(reader));
                    break;
                case "values":
                    stageAdInfoInsertStatement.bindString(4, readStringList(reader));
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        stageAdInfoInsertStatement.executeInsert();
        database.yieldIfContendedSafely();
    }
    /**
     * stageAttributes is unique on stageName and name, so a repeated attribute of a stage keeps
     * the last value. Like stageAdInfo, it is cleared only by dropTables.
     */
    private static void readStageAttribute(JsonReader reader, String stageName, long stageId) throws IOException {
        stageAttributeInsertStatement.clearBindings();
        bindEmptyStageAttribute();
        stageAttributeInsertStatement.bindString(1, stageName);
        stageAttributeInsertStatement.bindLong(2, stageId);

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            switch (name) {
                case "name":
                    stageAttributeInsertStatement.bindString(3, readStringOrEmpty(reader));
                    break;
                case "value":
                    stageAttributeInsertStatement.bindString(4, readStringList(reader));
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        stageAttributeInsertStatement.executeInsert();
        database.yieldIfContendedSafely();
    }

    /**
     * Reads a JSON array of strings and joins them with commas. A null element becomes an empty
     * string, so ["a",null,"b"] gives "a,,b", and an empty array gives an empty string. Input that
     * is not an array makes beginArray throw.
     */
    private static String readStringList(JsonReader reader) throws IOException {
        List<String> strings = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            strings.add(readStringOrEmpty(reader));
        }
        reader.endArray();
        return TextUtils.join(",", strings);
    }
    /**
     * Builds the cohorts column by joining the elements with StringUtils.strSeparator. The check
     * is isEmpty rather than null, so an empty first element is overwritten by the next one:
     * ["","b"] gives "b", while ["a","b"] gives a, the separator, then b.
     */
    private static void readCohorts(JsonReader reader) {
        try {
            reader.beginArray();
            String cohorts = null;
            while (reader.hasNext()) {
                if (TextUtils.isEmpty(cohorts)) {
                    cohorts = readStringOrEmpty(reader);
                } else {
                    cohorts += StringUtils.strSeparator + readStringOrEmpty(reader);
                }
            }
            reader.endArray();
            cardInsertStatement.bindString(12, cohorts);
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.toString());
        }
    }
    /**
     * true drops and recreates every table. false creates any missing tables and deletes the rows
     * of the nine card, poll and notification tables, leaving stageAdInfo and stageAttributes as
     * they are.
     */
    private static void prepareTables(boolean recreateTables) {
        if (recreateTables) {
            dropTables();
        } else {
            createTables();
            deleteAllRows();
        }
    }
    /**
     * IF NOT EXISTS leaves an existing table's schema untouched, so a changed column list takes
     * effect only after dropTables. Every table except card_ad_info declares a UNIQUE constraint
     * with ON CONFLICT REPLACE, so a clashing insert deletes the old row and inserts the new one
     * instead of failing.
     */
    private static void createTables() {
        database.execSQL("CREATE TABLE IF NOT EXISTS calendar_notification ( _id INTEGER PRIMARY KEY AUTOINCREMENT, notificationId TEXT NOT NULL, " +
                "stageMappingId TEXT, title TEXT, teaser TEXT, targetUrl TEXT " +
                ", CONSTRAINT unique_notification_id UNIQUE (notificationId) ON CONFLICT REPLACE );");

        // cardId is NOT NULL, which the empty-string default from bindEmptyCard satisfies when a
        // card has no id.
        database.execSQL("CREATE TABLE IF NOT EXISTS card ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, " +
                "stageMappingId TEXT, stageName TEXT, sortOrder INTEGER, type TEXT, category " +
                "TEXT, title TEXT, imageUrl TEXT, teaser TEXT, ctaText TEXT, targetUrl TEXT, cohorts TEXT " +
                ", CONSTRAINT unique_card_id UNIQUE (cardId) ON CONFLICT REPLACE );");

        database.execSQL("CREATE TABLE IF NOT EXISTS card_ad_info ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, " +
                "artifactId INTEGER NOT NULL, adKeyword TEXT NOT NULL, adValues TEXT " +
                " );");

        // Here doNotTrack precedes videoLength, while the insert statement lists them the other
        // way round; inserts match by column name, so this order does not affect binding.
        database.execSQL("CREATE TABLE IF NOT EXISTS card_artifact ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, " +
                "artifactId INTEGER NOT NULL, section INTEGER, baseUrl TEXT, shareUrl TEXT, topic TEXT, subtopic " +
                "TEXT, videoId TEXT, jwVideoId TEXT, videoLength TEXT, doNotTrack INTEGER NOT NULL DEFAULT 0, containsAffiliateLinks TEXT " +
                ", CONSTRAINT unique_card_id UNIQUE (cardId) ON CONFLICT REPLACE );");

        database.execSQL("CREATE TABLE IF NOT EXISTS card_body ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, " +
                "artifactId INTEGER NOT NULL, sortOrder INTEGER, type TEXT, value TEXT " +
                ", CONSTRAINT unique_card_id UNIQUE (cardId,artifactId,sortOrder,type,value) ON CONFLICT REPLACE );");

        database.execSQL("CREATE TABLE IF NOT EXISTS slides ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, " +
                "artifactId INTEGER NOT NULL, sortOrder INTEGER, title TEXT, imageUrl TEXT, body TEXT, category " +
                "TEXT, imageAltText TEXT, retailerText TEXT, priceText TEXT, buyLinkUrl TEXT, registryLinkUrl TEXT, imagePhotoCredit TEXT " +
                ", CONSTRAINT unique_card_id UNIQUE (cardId,artifactId,sortOrder) ON CONFLICT REPLACE );");

        // The two stage tables have no _id column, so their rows are identified only by the unique
        // pairs.
        database.execSQL("CREATE TABLE IF NOT EXISTS stageAdInfo ( stageName TEXT NOT NULL, stageId INTEGER " +
                ", keyword TEXT NOT NULL, adInfoValues TEXT " +
                ", UNIQUE (stageName, keyword) ON CONFLICT REPLACE );");

        database.execSQL("CREATE TABLE IF NOT EXISTS stageAttributes ( stageName TEXT NOT NULL, stageId INTEGER " +
                ", name TEXT NOT NULL, value TEXT " +
                ", UNIQUE (stageName, name) ON CONFLICT REPLACE );");

        database.execSQL("CREATE TABLE IF NOT EXISTS poll_answer ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, " +
                "artifactId INTEGER NOT NULL, answerText TEXT, responseText TEXT, sortOrder " +
                "INTEGER, voteCount INTEGER, answerId TEXT " +
                ", CONSTRAINT unique_card_id UNIQUE (cardId,answerId) ON CONFLICT REPLACE );");

        database.execSQL("CREATE TABLE IF NOT EXISTS card_atribute ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, " +
                "artifactId INTEGER NOT NULL, name TEXT, value TEXT " +
                ", CONSTRAINT unique_card_id UNIQUE (cardId,name) ON CONFLICT REPLACE );");

        database.execSQL("CREATE TABLE IF NOT EXISTS card_related_artifact ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, " +
                "artifactId INTEGER NOT NULL, title TEXT, url TEXT " +
                ", CONSTRAINT unique_row UNIQUE (cardId,title) ON CONFLICT REPLACE );");
    }
    /**
     * Drops all eleven tables and recreates them, so mode 2 also clears the stage tables and
     * applies the current schema.
     */
    private static void dropTables() {
        database.execSQL("DROP TABLE IF EXISTS " + "card");
        database.execSQL("DROP TABLE IF EXISTS " + "card_artifact");
        database.execSQL("DROP TABLE IF EXISTS " + "card_body");
        database.execSQL("DROP TABLE IF EXISTS " + "card_atribute");
        database.execSQL("DROP TABLE IF EXISTS " + "poll_answer");
        database.execSQL("DROP TABLE IF EXISTS " + "card_related_artifact");
        database.execSQL("DROP TABLE IF EXISTS " + "calendar_notification");
        database.execSQL("DROP TABLE IF EXISTS " + "card_ad_info");
        database.execSQL("DROP TABLE IF EXISTS " + "slides");
        database.execSQL("DROP TABLE IF EXISTS " + "stageAdInfo");
        database.execSQL("DROP TABLE IF EXISTS " + "stageAttributes");
        createTables();
    }

    /**
     * A null where clause deletes every row of each table.
     */
    private static void deleteAllRows() {
        database.delete("card", null, null);
        database.delete("card_artifact", null, null);
        database.delete("card_ad_info", null, null);
        database.delete("card_body", null, null);
        database.delete("card_atribute", null, null);
        database.delete("poll_answer", null, null);
        database.delete("card_related_artifact", null, null);
        database.delete("calendar_notification", null, null);
        database.delete("slides", null, null);
    }

    /**
     * The null checks cover a call before prepareDatabase has ever run. The fields keep the closed
     * statements until the next prepareDatabase replaces them.
     */
    private static void closeStatements() {
        if (cardInsertStatement != null)
            cardInsertStatement.close();

        if (artifactInsertStatement != null)
            artifactInsertStatement.close();

        if (adInfoInsertStatement != null)
            adInfoInsertStatement.close();

        if (bodyInsertStatement != null)
            bodyInsertStatement.close();

        if (slideInsertStatement != null)
            slideInsertStatement.close();

        if (stageAdInfoInsertStatement != null)
            stageAdInfoInsertStatement.close();

        if (stageAttributeInsertStatement != null)
            stageAttributeInsertStatement.close();

        if (attributeInsertStatement != null)
            attributeInsertStatement.close();

        if (relatedArtifactInsertStatement != null)
            relatedArtifactInsertStatement.close();

        if (notificationInsertStatement != null)
            notificationInsertStatement.close();
    }

    /**
     * Must run before each import: it fetches the writable database and compiles all ten insert
     * statements against it, replacing the statements closed by the previous import.
     */
    private static void prepareDatabase(Context context) {
        database = DatabaseHelper.getInstance(context).getWritableDatabase();
        compileCardStatement();
        compileArtifactStatement();
        compileAdInfoStatement();
        compileBodyStatement();
        compileAttributeStatement();
        compileRelatedArtifactStatement();
        compileSlideStatement();
        compileStageAdInfoStatement();
        compileStageAttributeStatement();
        compileNotificationStatement();
    }

    /**
     * Returns the database from the most recent prepareDatabase call, or null if no import has
     * started yet.
     */
    public static SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * The parameter order here fixes the indexes the read methods bind: 1 is cardId, 4 sortOrder,
     * 11 targetUrl and 12 cohorts.
     */
    private static void compileCardStatement() {
        cardInsertStatement = database.compileStatement("INSERT INTO card(" +
                "cardId,stageMappingId,stageName,sortOrder,type,title,category,imageUrl,teaser,ctaText,targetUrl,cohorts" +
                ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
    }

    /**
     * Index 10 is doNotTrack and 11 is videoLength; the read methods must bind by this list, not
     * by the CREATE TABLE column order.
     */
    private static void compileArtifactStatement() {
        artifactInsertStatement = database.compileStatement("INSERT INTO card_artifact(" +
                "cardId,artifactId,section,baseUrl,shareUrl,topic,subtopic,videoId,jwVideoId,doNotTrack,videoLength,containsAffiliateLinks" +
                ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
    }
    private static void compileNotificationStatement() {
        notificationInsertStatement = database.compileStatement("INSERT INTO calendar_notification(" +
                "notificationId,stageMappingId,title,teaser,targetUrl" +
                ") VALUES (?, ?, ?, ?, ?)");
    }
    private static void compileAdInfoStatement() {
        adInfoInsertStatement = database.compileStatement("INSERT INTO card_ad_info(" +
                "cardId,artifactId,adKeyword,adValues" +
                ") VALUES (?, ?, ?, ?)");
    }

    private static void compileBodyStatement() {
        bodyInsertStatement = database.compileStatement("INSERT INTO card_body(" +
                "cardId,artifactId,sortOrder,type,value" +
                ") VALUES (?, ?, ?, ?, ?)");
    }
    private static void compileAttributeStatement() {
        attributeInsertStatement = database.compileStatement("INSERT INTO card_atribute(" +
                "cardId,artifactId,name,value" +
                ") VALUES (?, ?, ?, ?)");
    }
    private static void compileRelatedArtifactStatement() {
        relatedArtifactInsertStatement = database.compileStatement("INSERT INTO card_related_artifact(" +
                "cardId,artifactId,title,url" +
                ") VALUES (?, ?, ?, ?)");
    }

    private static void compileSlideStatement() {
        slideInsertStatement = database.compileStatement("INSERT INTO slides(" +
                "cardId,artifactId,sortOrder,title,imageUrl,body,category,imageAltText,retailerText,priceText,buyLinkUrl,registryLinkUrl," +
                "imagePhotoCredit" +
                ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
    }

    private static void compileStageAdInfoStatement() {
        stageAdInfoInsertStatement = database.compileStatement("INSERT INTO stageAdInfo(" +
                "stageName,stageId,keyword,adInfoValues" +
                ") VALUES (?, ?, ?, ?)");
    }

    private static void compileStageAttributeStatement() {
        stageAttributeInsertStatement = database.compileStatement("INSERT INTO stageAttributes(" +
                "stageName,stageId,name,value" +
                ") VALUES (?, ?, ?, ?)");
    }
    /**
     * Defaults bound before each card is parsed, so absent keys store empty text or 0 instead of
     * null, and cardId meets its NOT NULL rule. Cohorts (12) is left unbound.
     */
    private static void bindEmptyCard() {
        cardInsertStatement.bindString(1,""); //id
        cardInsertStatement.bindString(2,""); //stage mapping Id
        cardInsertStatement.bindString(3,""); //stage name
        cardInsertStatement.bindLong(4,0);//sort order
        cardInsertStatement.bindString(5,""); //type
        cardInsertStatement.bindString(6,""); //title
        cardInsertStatement.bindString(7,""); //category
        cardInsertStatement.bindString(8,""); //imageUrl
        cardInsertStatement.bindString(9,""); //teaser
        cardInsertStatement.bindString(10,""); //ctaText
        cardInsertStatement.bindString(11,""); //targetUrl
    }
    /**
     * Empty defaults for all five columns, so a notification without an id still inserts, with an
     * empty notificationId that meets NOT NULL.
     */
    private static void bindEmptyNotification() {
        notificationInsertStatement.bindString(1,""); //id
        notificationInsertStatement.bindString(2,""); //stage mapping Id
        notificationInsertStatement.bindString(3,""); //title
        notificationInsertStatement.bindString(4,""); //teaser
        notificationInsertStatement.bindString(5,""); //targetUrl
    }

    /**
     * Leaves index 12, containsAffiliateLinks, unbound. doNotTrack gets an empty string here,
     * while readCardArtifact binds it as 1 or 0 when the key is present.
     */
    private static void bindEmptyArtifact() {
        artifactInsertStatement.bindString(1,""); //cardId
        artifactInsertStatement.bindLong(2,0);//artifactId
        artifactInsertStatement.bindLong(3,0);//section
        artifactInsertStatement.bindString(4,""); //baseUrl
        artifactInsertStatement.bindString(5,""); //shareUrl
        artifactInsertStatement.bindString(6,""); //topic
        artifactInsertStatement.bindString(7,""); //subtopic
        artifactInsertStatement.bindString(8,""); //videoId
        artifactInsertStatement.bindString(9,""); //jwvideoId
        artifactInsertStatement.bindString(10,""); //doNotTrack
        artifactInsertStatement.bindString(11,""); //videoLength
    }
    /**
     * The empty keyword default satisfies the NOT NULL rule on adKeyword when the object has no
     * keyword key.
     */
    private static void bindEmptyAdInfo() {
        adInfoInsertStatement.bindString(1,""); //cardId
        adInfoInsertStatement.bindLong(2,0);//artifactId
        adInfoInsertStatement.bindString(3,""); //keyword
        adInfoInsertStatement.bindString(4,""); //values
    }
    private static void bindEmptyBody() {
        bodyInsertStatement.bindString(1,""); //cardId
        bodyInsertStatement.bindLong(2,0);//artifactId
        bodyInsertStatement.bindLong(3,0);//sort order
        bodyInsertStatement.bindString(4,""); //type
        bodyInsertStatement.bindString(5,""); //value
    }
    private static void bindEmptyAttribute() {
        attributeInsertStatement.bindString(1,""); //cardId
        attributeInsertStatement.bindLong(2,0);//artifactId
        attributeInsertStatement.bindString(3,""); //name
        attributeInsertStatement.bindString(4,""); //value
    }

    private static void bindEmptyRelatedArtifact() {
        relatedArtifactInsertStatement.bindString(1,""); //cardId
        relatedArtifactInsertStatement.bindLong(2,0);//artifactId
        relatedArtifactInsertStatement.bindString(3,""); //title
        relatedArtifactInsertStatement.bindString(4,""); //url
    }

    private static void bindEmptySlide() {
        slideInsertStatement.bindString(1,""); //cardId
        slideInsertStatement.bindLong(2,0);//artifactId
        slideInsertStatement.bindLong(3,0);//sortOrder
        slideInsertStatement.bindString(4,""); //title
        slideInsertStatement.bindString(5,""); //imageUrl
        slideInsertStatement.bindString(6,""); //body
        slideInsertStatement.bindString(7,""); //category
        slideInsertStatement.bindString(8,""); //imageAltText
        slideInsertStatement.bindString(9,""); //retailerText
        slideInsertStatement.bindString(10,""); //priceText
        slideInsertStatement.bindString(11,""); //buyLinkUrl
        slideInsertStatement.bindString(12,""); //registryLinkUrl
        slideInsertStatement.bindString(13,""); //imagePhotoCredit
    }

    /**
     * Defaults for stage rows; the name and id are then overwritten by readStageAdInfo before the
     * object is parsed.
     */
    private static void bindEmptyStageAdInfo() {
        stageAdInfoInsertStatement.bindString(1,""); //stagename
        stageAdInfoInsertStatement.bindLong(2,0);//id
        stageAdInfoInsertStatement.bindString(3,""); //keyword
        stageAdInfoInsertStatement.bindString(4,""); //value
    }
    private static void bindEmptyStageAttribute() {
        stageAttributeInsertStatement.bindString(1,""); //stagename
        stageAttributeInsertStatement.bindLong(2,0);//id
        stageAttributeInsertStatement.bindString(3,""); //name
        stageAttributeInsertStatement.bindString(4,""); //value
    }

    /**
     * Return empty string if json value is null else json value
     */
    private static String readStringOrEmpty(JsonReader reader) throws IOException {
        // A JSON null is consumed and mapped to an empty string. nextString also returns a number
        // in its text form, and throws IllegalStateException on other token types such as booleans
        // or objects.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return "";
        }
        return reader.nextString();
    }

    /**
     * A JSON null maps to 0. nextLong also parses a quoted numeric string, and throws
     * NumberFormatException when the value is not a whole number that fits a long.
     */
    private static long readLong(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return 0;
        }
        return reader.nextLong();
    }

    /**
     * A JSON null maps to false; nextBoolean accepts only true or false tokens.
     */
    private static boolean readBoolean(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return false;
        }
        return reader.nextBoolean();
    }
    /**
     * Same null handling as readBoolean, but returns the text "true" or "false" for a TEXT column.
     */
    private static String readBooleanString(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return "false";
        }
        boolean aBoolean = reader.nextBoolean();
        return Boolean.toString(aBoolean);
    }
}
