/*
 * Applies the SQLite schema migrations to the provider's database, step by step from the stored
 * version. onUpgrade switches on oldVersion, and no case ends with break, so control falls from
 * the matching case through every later one. Each step from oldVersion up to the last case
 * therefore runs in order. The steps mix raw CREATE, ALTER and DROP statements with DatabaseHelper
 * calls that receive the same db. The create and open hooks are empty.
 */
package com.fenvetix.pregbaby.persistence.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenvetix.pregbaby.api.service.FullCalendarDownloadWorker;

public class DatabaseHelperCallbacks {
    public void onPreCreate(Context context, SQLiteDatabase db) {

    }

    public void onPostCreate(Context context, SQLiteDatabase db) {

    }

    /**
     * Example: oldVersion 12 runs the case 12 steps on the product slide table, then the jwVideoId
     * column of case 13, then the doNotTrack column of case 14. An oldVersion below 1 or above 14
     * matches no case and changes nothing. Order matters because each step assumes the schema left
     * by the steps before it.
     */
    public void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int currentVersion) {

        switch (oldVersion) {
            case 1:
                // Photo rows are unique by memoryPhotoPath. Inserting a second row with the same
                // path deletes the old row and keeps the new one. SQLite treats NULL paths as
                // distinct, so many rows may have no path.
                final String createMemoriesTable = "CREATE TABLE IF NOT EXISTS memories ( "
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "memberID INTEGER, babyID INTEGER, "
                        + "memoryMilestone INTEGER, "
                        + "memoryDescription TEXT NOT NULL, "
                        + "memoryPhotoPath TEXT, "
                        + "memoryThumbPath TEXT, "
                        + "memoryTimesatmp INTEGER "
                        + ", CONSTRAINT uniquePhoto UNIQUE (memoryPhotoPath) ON CONFLICT REPLACE );";
                db.execSQL(createMemoriesTable);
            case 2:
                // ADD COLUMN leaves existing card_body rows with a NULL sortOrder. Adding a column
                // that already exists throws, so this step relies on running once, when upgrading
                // from version 2 or lower.
                final String addColumnSortOrder = "ALTER TABLE card_body ADD COLUMN sortOrder INTEGER";
                db.execSQL(addColumnSortOrder);

            case 3:
                final String createPollAnswer = "CREATE TABLE IF NOT EXISTS poll_answer ( "
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, answerText TEXT, "
                        + "responseText TEXT, "
                        + "sortOrder INTEGER, "
                        + "voteCount INTEGER, "
                        + "answerId TEXT "
                        + ", CONSTRAINT unique_card_id UNIQUE (cardId,answerId) ON CONFLICT REPLACE );";
                db.execSQL(createPollAnswer);

                final String createCardAttribute = "CREATE TABLE IF NOT EXISTS card_atribute ( "
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, "
                        + "name TEXT, "
                        + "value TEXT "
                        + ", CONSTRAINT unique_card_id UNIQUE (cardId,name) ON CONFLICT REPLACE );";
                db.execSQL(createCardAttribute);

                // Unlike the two tables above, this primary key has no ON CONFLICT clause. A plain
                // insert that repeats a (memberId, artifactId) pair fails instead of replacing the
                // row.
                final String createMemberPollAnswer = "CREATE TABLE IF NOT EXISTS member_poll_answer ( "
                        + "artifactId INTEGER NOT NULL, memberId TEXT NOT NULL, "
                        + "pollQuestionId TEXT, "
                        + "answerId TEXT, "
                        + "isSentToServer TEXT, "
                        + "PRIMARY KEY (memberId, artifactId)"
                        + " );";
                db.execSQL(createMemberPollAnswer);

            case 4:
                // IF EXISTS keeps this step from failing when stage_mapper is absent.
                final String dropmapper = "DROP TABLE IF EXISTS stage_mapper";
                db.execSQL(dropmapper);

            case 5:
                final String addCohortsToCardTable = "ALTER TABLE card ADD COLUMN cohorts TEXT";
                db.execSQL(addCohortsToCardTable);

            case 6:
                // There is one reading per member, child, type and date, and a repeat of that
                // combination replaces the stored row.
                final String createChildGrowthTable = "CREATE TABLE IF NOT EXISTS child_growth ( "
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "memberId INTEGER NOT NULL, "
                        + "childId INTEGER NOT NULL, "
                        + "type TEXT NOT NULL, "
                        + "value REAL NOT NULL, "
                        + "isSynced INTEGER NOT NULL, "
                        + "date TEXT NOT NULL "
                        + ", CONSTRAINT unique_type_and_id UNIQUE (memberId, childId, type, date) ON CONFLICT REPLACE );";
                db.execSQL(createChildGrowthTable);
                DatabaseHelper.removeUniqueConstraintFromCardRelatedArtifactTable(db);

            case 7:
                DatabaseHelper.changeChildGrowthTableForSyncSupport(db);
                DatabaseHelper.updateUniqueConstraintFromMemberPollAnswerTable(db);
            case 8:
                DatabaseHelper.dropConstraintOnAdInfoTable(db);
                DatabaseHelper.updateDateFormatInGrowthTrackerTable(context,db);

            case 9:
                // section is nullable, and SQLite counts NULLs as distinct in a UNIQUE constraint.
                // Bookmarks with no section therefore never replace one another, even for the same
                // member and artifact.
                final String createBookmarksTable = "CREATE TABLE IF NOT EXISTS bookmarks ( "
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "bcMemberId INTEGER NOT NULL, "
                        + "cardId TEXT NOT NULL, "
                        + "artifactId INTEGER NOT NULL, "
                        + "section INTEGER, "
                        + "targetUrl TEXT "
                        + ", CONSTRAINT unique_bookmark UNIQUE (bcMemberId, artifactId, section) ON CONFLICT REPLACE );";
                db.execSQL(createBookmarksTable);

            case 10:
                final String bumpie_memories = "CREATE TABLE IF NOT EXISTS bumpie_memories ( "
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "UUID TEXT NOT NULL, "
                        + "globalId TEXT NOT NULL, "
                        + "childId INTEGER NOT NULL, "
                        + "bcMemberId INTEGER NOT NULL, "
                        + "mediaType TEXT NOT NULL, "
                        + "timeUnit TEXT NOT NULL, "
                        + "mediaFileUrl TEXT NOT NULL, "
                        + "sortId INTEGER NOT NULL, "
                        + "localPhotoPath TEXT NOT NULL, "
                        + "createdAt INTEGER NOT NULL, "
                        + "updatedAt INTEGER NOT NULL, "
                        + "authenticationState TEXT NOT NULL, "
                        + "deleted TEXT NOT NULL, "
                        + "synced TEXT NOT NULL, "
                        + "description TEXT  );";
                db.execSQL(bumpie_memories);
                // This call must follow the CREATE above, because it is handed the db that now
                // holds bumpie_memories.
                DatabaseHelper.getInstance(context).migrateBumpiesMemoriesToDatabase(db);

            case 11:
                final String createProductSlideTable = "CREATE TABLE IF NOT EXISTS product_slide ( "
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, "
                        + "sortOrder INTEGER, "
                        + "title TEXT, "
                        + "imageUrl TEXT, "
                        + "body TEXT, "
                        + "category TEXT, "
                        + "imageAltText TEXT, "
                        + "retailerText TEXT, "
                        + "priceText TEXT, "
                        + "buyLinkUrl TEXT, "
                        + "registryLinkUrl TEXT "
                        + ", CONSTRAINT unique_card_id UNIQUE (cardId,artifactId,sortOrder) ON CONFLICT REPLACE );";
                db.execSQL(createProductSlideTable);

                final String createStageAttributesTable = "CREATE TABLE IF NOT EXISTS stageAttributes ( "
                        + "stageName TEXT NOT NULL, "
                        + "stageId INTEGER , "
                        + "name TEXT NOT NULL, value TEXT "
                        + ", UNIQUE (stageName, name) ON CONFLICT REPLACE );";
                db.execSQL(createStageAttributesTable);

                final String createStageAdInfoTable = "CREATE TABLE IF NOT EXISTS stageAdInfo ( "
                        + "stageName TEXT NOT NULL, "
                        + "stageId INTEGER , "
                        + "keyword TEXT NOT NULL, "
                        + "adInfoValues TEXT "
                        + ", UNIQUE (stageName, keyword) ON CONFLICT REPLACE );";
                db.execSQL(createStageAdInfoTable);

                // This runs only after the stage tables above exist. Cases 13 and 14 make the same
                // call, so an upgrade from version 11 reaches it three times.
                FullCalendarDownloadWorker.enqueueWork(context, null, true);

            case 12:
                // The three helpers run on the DatabaseHelper from getInstance(context) with the
                // db in hand, in this order: the rename first, then the two column additions.
                DatabaseHelper.getInstance(context).renameProductSlideTable(db);
                DatabaseHelper.getInstance(context).addContainsAffiliateLinksColumn(db);
                DatabaseHelper.getInstance(context).addImagePhotoCreditColumn(db);

            case 13:
                DatabaseHelper.getInstance(context).addJwVideoIdColumn(db);
                FullCalendarDownloadWorker.enqueueWork(context, null, true);

            case 14:
                DatabaseHelper.getInstance(context).addDoNotTrackColumn(db);
                FullCalendarDownloadWorker.enqueueWork(context, null, true);
        }
    }

    public void onOpen(Context context, SQLiteDatabase db) {

    }
}
