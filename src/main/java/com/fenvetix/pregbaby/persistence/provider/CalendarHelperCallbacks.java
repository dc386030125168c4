/*
 * Runs the schema migrations for the calendar database and offers empty hooks for open and create.
 * onUpgrade enters a fall-through switch at the stored old version and applies each later step in
 * turn. For old versions 1 to 4 it then drops stage_mapper; any other old version returns without
 * changing the schema.
 */
package com.fenvetix.pregbaby.persistence.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

/**
 * Handle db version changes
 */
public class CalendarHelperCallbacks {

    private static final String TAG = CalendarHelperCallbacks.class.getSimpleName();

    /**
     * Left empty, as are the two create hooks below, so opening or creating the database does no
     * extra work here.
     */
    public void onOpen(final Context context, final SQLiteDatabase db) {
        // Do nothing
    }

    public void onPreCreate(final Context context, final SQLiteDatabase db) {
    }

    public void onPostCreate(final Context context, final SQLiteDatabase db) {

    }

    public void onUpgrade(final Context context, final SQLiteDatabase db, int oldVersion, final int newVersion) {

        // Each step falls through to the next so every later migration is applied too
        switch (oldVersion) {
            case 1:
                // IF NOT EXISTS lets this step run again without error. The unique photo path uses
                // ON CONFLICT REPLACE, so inserting a row whose path already exists deletes the
                // old row instead of failing, while rows with a NULL path never collide.
                SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS memories ( "
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "memberID INTEGER, "
                        + "babyID INTEGER, "
                        + "memoryMilestone INTEGER, "
                        + "memoryDescription TEXT NOT NULL, "
                        + "memoryPhotoPath TEXT, "
                        + "memoryThumbPath TEXT, "
                        + "memoryTimesatmp INTEGER , "
                        + "CONSTRAINT uniquePhoto UNIQUE (memoryPhotoPath) ON CONFLICT REPLACE "
                        + ");");
            case 2:
                // Unlike the CREATE steps, this has no existence guard, so it expects card_body to
                // exist and to lack sortOrder; a second run would throw.
                SQLiteInstrumentation.execSQL(db, "ALTER TABLE card_body ADD COLUMN sortOrder INTEGER");
            case 3:
                SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS poll_answer ( "
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "cardId TEXT NOT NULL, "
                        + "artifactId INTEGER NOT NULL, "
                        + "answerText TEXT, "
                        + "responseText TEXT, "
                        + "sortOrder INTEGER, "
                        + "voteCount INTEGER, "
                        + "answerId TEXT "
                        + " );");

                SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS card_atribute ( "
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "cardId TEXT NOT NULL, "
                        + "artifactId INTEGER NOT NULL, "
                        + "name TEXT, "
                        + "value TEXT "
                        + " );");

                // The primary key is the pair memberId and pollQuestionId, so inserting a second
                // row for the same member and question fails.
                SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS member_poll_answer ( "
                        + "artifactId INTEGER NOT NULL, "
                        + "memberId TEXT NOT NULL, "
                        + "pollQuestionId TEXT, "
                        + "answerId TEXT, "
                        + "isSentToServer TEXT, "
                        + "PRIMARY KEY (memberId, pollQuestionId) "
                        + " );");
            case 4:
                // Version 4 adds nothing but still reaches the stage_mapper drop below, whereas
                // default returns first and skips it.
                break;
            default:
                return;
        }

        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS stage_mapper");
    }
}
