/*
 * Owns the app's single SQLite database file, creating every table at schema version 15 on a fresh
 * install and carrying older files forward through table-rebuild and column-add helpers.
 * SQLiteOpenHelper drives the lifecycle: onCreate builds the full current schema between pre- and
 * post-create callbacks, onOpen turns on foreign keys for writable connections, and onUpgrade
 * injects the application object before handing both versions to DatabaseHelperCallbacks. The
 * static rebuild helpers all create a temp table, copy rows across, drop the original and rename
 * the temp into its place. The bumpie and memory migration methods read the injected member and
 * copy each child's photos into bumpie_memories.
 */
package com.fenvetix.pregbaby.persistence.provider;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.persistence.provider.memories.MemoriesColumns;
import com.fenvetix.pregbaby.persistence.provider.memories.MemoriesSelection;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.Bumpie;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.PhotoType;
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * ON CONFLICT REPLACE means a second insert with the same (stageName, name) pair deletes the
	 * earlier row and keeps the new one, so writers can insert without checking first.
	 */
	public static final String SQL_CREATE_TABLE_STAGES_ATTRIBUTES = "CREATE TABLE IF NOT EXISTS stageAttributes ( stageName TEXT NOT NULL, stageId INTEGER , name TEXT NOT NULL, value TEXT , UNIQUE (stageName, name) ON CONFLICT REPLACE );";

	public static final String SQL_CREATE_TABLE_STAGES_AD_INFO = "CREATE TABLE IF NOT EXISTS stageAdInfo ( stageName TEXT NOT NULL, stageId INTEGER , keyword TEXT NOT NULL, adInfoValues TEXT , UNIQUE (stageName, keyword) ON CONFLICT REPLACE );";

	public static final String SQL_CREATE_TABLE_CARD = "CREATE TABLE IF NOT EXISTS card ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, stageMappingId TEXT, stageName TEXT, sortOrder INTEGER, type TEXT, category TEXT, title TEXT, imageUrl TEXT, teaser TEXT, ctaText TEXT, targetUrl TEXT, cohorts TEXT , CONSTRAINT unique_card_id UNIQUE (cardId) ON CONFLICT REPLACE );";

	/**
	 * Has no UNIQUE constraint, so a card can hold any number of ad-keyword rows, including
	 * repeats.
	 */
	public static final String SQL_CREATE_TABLE_CARD_AD_INFO = "CREATE TABLE IF NOT EXISTS card_ad_info ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, adKeyword TEXT NOT NULL, adValues TEXT  );";
	
	public static final String SQL_CREATE_TABLE_CARD_ARTIFACT = "CREATE TABLE IF NOT EXISTS card_artifact ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, section INTEGER, baseUrl TEXT, shareUrl TEXT, topic TEXT, subtopic TEXT, videoId TEXT, jwVideoId TEXT, videoLength TEXT, doNotTrack INTEGER NOT NULL DEFAULT 0, containsAffiliateLinks TEXT , CONSTRAINT unique_card_id UNIQUE (cardId) ON CONFLICT REPLACE );";
	
	/**
	 * The unique key spans all five content columns, so only an exact duplicate body row is
	 * replaced; rows that differ in any one of them accumulate.
	 */
	public static final String SQL_CREATE_TABLE_CARD_BODY = "CREATE TABLE IF NOT EXISTS card_body ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, sortOrder INTEGER, type TEXT, value TEXT , CONSTRAINT unique_card_id UNIQUE (cardId,artifactId,sortOrder,type,value) ON CONFLICT REPLACE );";

	public static final String SQL_CREATE_TABLE_PRODUCT_SLIDE = "CREATE TABLE IF NOT EXISTS slides ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, sortOrder INTEGER, title TEXT, imageUrl TEXT, body TEXT, category TEXT, imageAltText TEXT, retailerText TEXT, priceText TEXT, buyLinkUrl TEXT, registryLinkUrl TEXT, imagePhotoCredit TEXT , CONSTRAINT unique_card_id UNIQUE (cardId,artifactId,sortOrder) ON CONFLICT REPLACE );";

	public static final String SQL_CREATE_TABLE_CARD_ATTRIBUTE = "CREATE TABLE IF NOT EXISTS card_atribute ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, name TEXT, value TEXT , CONSTRAINT unique_card_id UNIQUE (cardId,name) ON CONFLICT REPLACE );";
		
	public static final String SQL_CREATE_TABLE_POLL_ANSWER = "CREATE TABLE IF NOT EXISTS poll_answer ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, answerText TEXT, responseText TEXT, sortOrder INTEGER, voteCount INTEGER, answerId TEXT , CONSTRAINT unique_card_id UNIQUE (cardId,answerId) ON CONFLICT REPLACE );";

	/**
	 * The primary key has no conflict clause, so SQLite's default ABORT applies: a second answer
	 * for the same memberId and artifactId fails instead of replacing the first.
	 */
	public static final String SQL_CREATE_TABLE_MEMBER_POLL_ANSWER = "CREATE TABLE IF NOT EXISTS member_poll_answer ( artifactId INTEGER NOT NULL, memberId TEXT NOT NULL, pollQuestionId TEXT, answerId TEXT, isSentToServer TEXT, PRIMARY KEY (memberId, artifactId) );";
	
	public static final String SQL_CREATE_TABLE_CARD_RELATED_ARTIFACT = "CREATE TABLE IF NOT EXISTS card_related_artifact ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, title TEXT, url TEXT , CONSTRAINT unique_row UNIQUE (cardId,title) ON CONFLICT REPLACE );";
	
	/**
	 * Pre-sync child_growth layout keyed by memberId; changeChildGrowthTableForSyncSupport copies
	 * rows out of this shape into the UUID-based one.
	 */
	public static final String SQL_CREATE_TABLE_OLD_CHILD_GROWTH = "CREATE TABLE IF NOT EXISTS child_growth ( _id INTEGER PRIMARY KEY AUTOINCREMENT, memberId INTEGER NOT NULL, childId INTEGER NOT NULL, type TEXT NOT NULL, value REAL NOT NULL, isSynced INTEGER NOT NULL, date TEXT NOT NULL , CONSTRAINT unique_type_and_id UNIQUE (memberId, childId, type, date) ON CONFLICT REPLACE );";
	
	public static final String SQL_CREATE_TABLE_CALENDAR_NOTIFICATION = "CREATE TABLE IF NOT EXISTS calendar_notification ( _id INTEGER PRIMARY KEY AUTOINCREMENT, notificationId TEXT NOT NULL, stageMappingId TEXT, title TEXT, teaser TEXT, targetUrl TEXT , CONSTRAINT unique_notification_id UNIQUE (notificationId) ON CONFLICT REPLACE );";
	
	/**
	 * Rows are unique by photo path, so saving a memory that reuses a path replaces the earlier
	 * row.
	 */
	public static final String SQL_CREATE_TABLE_MEMORIES = "CREATE TABLE IF NOT EXISTS memories ( _id INTEGER PRIMARY KEY AUTOINCREMENT, memberID INTEGER, babyID INTEGER, memoryMilestone INTEGER, memoryDescription TEXT NOT NULL, memoryPhotoPath TEXT, memoryThumbPath TEXT, memoryTimesatmp INTEGER , CONSTRAINT uniquePhoto UNIQUE (memoryPhotoPath) ON CONFLICT REPLACE );";

	/**
	 * Earlier name and layout of the slides table; renameProductSlideTable renames it, and
	 * addImagePhotoCreditColumn adds the one column it lacks.
	 */
	public static final String SQL_CREATE_TABLE_PRODUCT_SLIDE_OLD = "CREATE TABLE IF NOT EXISTS product_slide ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, sortOrder INTEGER, title TEXT, imageUrl TEXT, body TEXT, category TEXT, imageAltText TEXT, retailerText TEXT, priceText TEXT, buyLinkUrl TEXT, registryLinkUrl TEXT , CONSTRAINT unique_card_id UNIQUE (cardId,artifactId,sortOrder) ON CONFLICT REPLACE );";
	
	public static final String SQL_CREATE_TABLE_BOOKMARKS = "CREATE TABLE IF NOT EXISTS bookmarks ( _id INTEGER PRIMARY KEY AUTOINCREMENT, bcMemberId INTEGER NOT NULL, cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, section INTEGER, targetUrl TEXT , CONSTRAINT unique_bookmark UNIQUE (bcMemberId, artifactId, section) ON CONFLICT REPLACE );";
	
	/**
	 * SQLite rejects ADD COLUMN for a column that already exists, so this statement only succeeds
	 * on a card_body table created without sortOrder.
	 */
	public static final String SQL_ADD_SORT_ORDER_TO_CARD_BODY = "ALTER TABLE card_body ADD COLUMN sortOrder INTEGER";

	public static final String SQL_ADD_COLUMN_COHORTS_TO_CARD = "ALTER TABLE card ADD COLUMN cohorts TEXT";

	public static final String SQL_DROP_TABLE_STAGE_MAPPER = "DROP TABLE IF EXISTS stage_mapper";

	/**
	 * Lazily created shared helper; getInstance fills it on first call and returns the same object
	 * afterwards.
	 */
	private static DatabaseHelper instance;

	private static final String TAG = DatabaseHelper.class.getSimpleName();

	public static final String DATABASE_FILE_NAME = "PregBaby.db";

	private final Context context;

	/**
	 * Receives the pre-create, post-create, open and upgrade hooks, always with the stored context
	 * and the live database.
	 */
	private final DatabaseHelperCallbacks callbacks;

	/**
	 * Has no UNIQUE constraint, so each migration call inserts fresh rows, each under its own
	 * random UUID.
	 */
	public static final String SQL_CREATE_TABLE_BUMPIE_MEMORIES = "CREATE TABLE IF NOT EXISTS bumpie_memories ( _id INTEGER PRIMARY KEY AUTOINCREMENT, UUID TEXT NOT NULL, globalId TEXT NOT NULL, childId INTEGER NOT NULL, bcMemberId INTEGER NOT NULL, mediaType TEXT NOT NULL, timeUnit TEXT NOT NULL, mediaFileUrl TEXT NOT NULL, sortId INTEGER NOT NULL, localPhotoPath TEXT NOT NULL, createdAt INTEGER NOT NULL, updatedAt INTEGER NOT NULL, authenticationState TEXT NOT NULL, deleted TEXT NOT NULL, synced TEXT NOT NULL, description TEXT  );";

	/**
	 * Filled only by the Dagger injection in onUpgrade; until then it stays null, which
	 * migrateBumpiesMemoriesToDatabase checks for.
	 */
	@Inject
	public PregBabyApplication pregBabyApplication;

	private static DatabaseHelper create(Context context) {
		return new DatabaseHelper(context, new DefaultDatabaseErrorHandler());
	}

	/**
	 * Passes the application context, so the singleton keeps no reference to whichever component
	 * first asked for it.
	 */
	public static DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = DatabaseHelper.create(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Rebuilds child_growth with sync columns. Each old row keeps its _id, its memberId moves into
	 * globalId, createdAt and updatedAt both get one timestamp taken at the start,
	 * authenticationState becomes 'recognized', and deleted and synced become 'false'.
	 */
	public static void changeChildGrowthTableForSyncSupport(SQLiteDatabase db) {
		long savedTime = BCDateTimeFormatUtil.getEpochTimeInMillis();
		String SQL_CREATE_TEMP_TABLE = "CREATE TABLE IF NOT EXISTS temp_child_growth ( "
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "UUID TEXT NOT NULL, "
				+ "globalId TEXT NOT NULL, "
				+ "childId INTEGER NOT NULL, "
				+ "type TEXT NOT NULL, "
				+ "value REAL NOT NULL, date TEXT NOT NULL, "
				+ "createdAt INTEGER NOT NULL, "
				+ "updatedAt INTEGER NOT NULL, "
				+ "authenticationState TEXT NOT NULL, "
				+ "deleted TEXT NOT NULL, "
				+ "synced TEXT NOT NULL  );";

		// Fills the UUID column of every inserted row with a random version 4 UUID
		String CREATE_TRIGGER = "CREATE  TRIGGER trigger_update_uuid AFTER INSERT ON temp_child_growth\n" +
				"  BEGIN\n" +
				" UPDATE temp_child_growth SET UUID"
						+" = (select substr(u,1,8)||'-'||substr(u,9,4)||'-4'||substr(u,13,3)||\n" +
						"'-'||v||substr(u,17,3)||'-'||substr(u,21,12) from (\n" +
						"select lower(hex(randomblob(16))) as u, substr('89ab',abs(random()) % 4 + 1, 1) as v))\n" +
						"where _id = NEW._id;\n" +
						"  END;";

		// Every copied row first gets the placeholder 'uuid'; the AFTER INSERT trigger fires once
		// per row and overwrites it, so the trigger must exist before this statement runs.
		String SQL_INSERT_OLD_DATA = "INSERT INTO temp_child_growth ( "
				+ "_id,UUID,globalId,childId,type,value,date,createdAt,updatedAt,authenticationState,deleted,synced)"
				+ "SELECT _id,'uuid',memberId,childId,type,value,date,"
				+ savedTime + ","
				+ savedTime + ","
				+ "'recognized','false','false' FROM child_growth;";

		String SQL_RENAME_TABLE_TO_ORIGINAL = "ALTER TABLE temp_child_growth RENAME TO child_growth";

		String SQL_DROP_TRIGGER = "DROP TRIGGER trigger_update_uuid";
		
		// Order matters: the trigger before the copy, the old table dropped before the rename
		// frees its name, and the trigger dropped last so later inserts keep the UUIDs they
		// supply.
		db.execSQL(SQL_CREATE_TEMP_TABLE);
		db.execSQL(CREATE_TRIGGER);
		db.execSQL(SQL_INSERT_OLD_DATA);
		db.execSQL("DROP TABLE child_growth");
		db.execSQL(SQL_RENAME_TABLE_TO_ORIGINAL);
		// Old rows stored head measurements as 'headCircumference'; after this they share the
		// 'head' type used by the rebuilt table.
		db.execSQL("UPDATE child_growth SET type= 'head' WHERE type='headCircumference'");
		db.execSQL(SQL_DROP_TRIGGER);
	}

	/**
	 * The rebuilt card_ad_info drops the NOT NULL rule on adKeyword and keeps every row with its
	 * original _id.
	 */
	public static void dropConstraintOnAdInfoTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS temp_card_ad_info( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, adKeyword TEXT, adValues TEXT );");

		db.execSQL("INSERT INTO temp_card_ad_info ( _id,cardId,artifactId,adKeyword,adValues)SELECT _id,cardId,artifactId,adKeyword,adValues FROM card_ad_info;");

		db.execSQL("DROP TABLE card_ad_info");

		db.execSQL("ALTER TABLE temp_card_ad_info RENAME TO card_ad_info");
	}
	
	/**
	 * Rebuilds member_poll_answer. If any step throws, the catch drops the temp and the original
	 * and recreates an empty table, so a failure discards every stored answer rather than leaving
	 * a half-migrated one.
	 */
	public static void updateUniqueConstraintFromMemberPollAnswerTable(SQLiteDatabase db) {
        String DROP_TABLE_ORIGINLA = null;
	    try{

            String SQL_CREATE_TABLE_MEMBER_POLL_ANSWER_TEMP = "CREATE TABLE IF NOT EXISTS member_poll_answer_temp( artifactId INTEGER NOT NULL, memberId TEXT NOT NULL, pollQuestionId TEXT, answerId TEXT, isSentToServer TEXT, PRIMARY KEY (memberId, artifactId) );";

            String SQL_INSERT_OLD_DATA = "INSERT INTO member_poll_answer_temp ( artifactId,memberId,pollQuestionId,answerId,isSentToServer)SELECT artifactId,memberId,pollQuestionId,answerId,isSentToServer FROM member_poll_answer;";

            String SQL_RENAME_TABLE_TO_ORIGINAL = "ALTER TABLE member_poll_answer_temp RENAME TO member_poll_answer";

            // Assigned before the first execSQL runs, so it is set whenever a failing statement
            // sends control to the catch.
            DROP_TABLE_ORIGINLA = "DROP TABLE member_poll_answer";

            // Rows with pollQuestionId 0 are removed before the copy, so they never reach the
            // rebuilt table.
            db.execSQL("DELETE FROM member_poll_answer WHERE pollQuestionId=0");

            db.execSQL(SQL_CREATE_TABLE_MEMBER_POLL_ANSWER_TEMP);

            // A row that repeats a (memberId, artifactId) pair breaks the primary key here and
            // lands in the catch.
            db.execSQL(SQL_INSERT_OLD_DATA);

            db.execSQL(DROP_TABLE_ORIGINLA);

            db.execSQL(SQL_RENAME_TABLE_TO_ORIGINAL);

        }catch (Exception e){

	        db.execSQL("DROP TABLE IF EXISTS member_poll_answer_temp");
	        db.execSQL(DROP_TABLE_ORIGINLA);
	        String SQL_CREATE_TABLE_MEMBER_POLL_ANSWER = "CREATE TABLE IF NOT EXISTS member_poll_answer ( artifactId INTEGER NOT NULL, memberId TEXT NOT NULL, pollQuestionId TEXT, answerId TEXT, isSentToServer TEXT, PRIMARY KEY (memberId, artifactId) );";

            db.execSQL(SQL_CREATE_TABLE_MEMBER_POLL_ANSWER);

	        // The failure is only logged to Crashlytics; the method returns normally to its
	        // caller.
	        FirebaseCrashlytics.getInstance().log(e.toString());
        }
	}

	/**
	 * The copy keeps the same UNIQUE (cardId, title) ON CONFLICT REPLACE constraint, so within one
	 * statement a later row with a repeated pair replaces an earlier one; each surviving row keeps
	 * its _id.
	 */
	public static void removeUniqueConstraintFromCardRelatedArtifactTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS temp_card_related_artifact( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, title TEXT, url TEXT , CONSTRAINT unique_row UNIQUE (cardId,title) ON CONFLICT REPLACE);");

		db.execSQL("INSERT INTO temp_card_related_artifact ( _id,cardId,artifactId,title,url)SELECT _id,cardId,artifactId,title,url FROM card_related_artifact;");

		db.execSQL("DROP TABLE card_related_artifact");

		db.execSQL("ALTER TABLE temp_card_related_artifact RENAME TO card_related_artifact");
	}

	/**
	 * Rewrites every child_growth date through BCDateTimeFormatUtil and writes it back by UUID, so
	 * it needs the UUID column from the sync rebuild to exist first.
	 */
	public static void updateDateFormatInGrowthTrackerTable(Context context, SQLiteDatabase db) {
		String SQL_SELECT = "SELECT UUID, date FROM child_growth";
		
		Cursor cursor = db.rawQuery(SQL_SELECT, null);

		// An empty table skips the loop entirely and goes straight to closing the cursor.
		if (cursor!=null && cursor.getCount()>0){
			if(cursor.moveToFirst()) {
				do {
					// This local holds the row's UUID, used as the key in the update below.
					String date = cursor.getString(cursor.getColumnIndex("UUID"));
					String oldDate = cursor.getString(cursor.getColumnIndex("date"));
					String newDate = BCDateTimeFormatUtil.convertDisplayFormatToStorageFormat(oldDate, context);
					
					// Update the table
					ContentValues contentValues = new ContentValues();
					contentValues.put("date", newDate);
					// Matches on UUID, so every row sharing that UUID gets the converted date of
					// the current row.
					db.update("child_growth", contentValues, "UUID=?", new String[]{date});
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
	}
	
	@TargetApi(11)
	private DatabaseHelper(Context context, DatabaseErrorHandler errorHandler) {
		// 15 is the schema version; SQLiteOpenHelper calls onCreate for a new file and onUpgrade
		// when the stored version is lower.
		super(context, DATABASE_FILE_NAME, null, 15, errorHandler);
		this.context = context;
		this.callbacks = new DatabaseHelperCallbacks();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		callbacks.onPreCreate(context, db);
		db.execSQL(SQL_CREATE_TABLE_CALENDAR_NOTIFICATION);
		db.execSQL(SQL_CREATE_TABLE_CARD);
		db.execSQL(SQL_CREATE_TABLE_CARD_AD_INFO);
		db.execSQL(SQL_CREATE_TABLE_CARD_ARTIFACT);
		db.execSQL(SQL_CREATE_TABLE_CARD_BODY);
		db.execSQL(SQL_CREATE_TABLE_PRODUCT_SLIDE);
		db.execSQL(SQL_CREATE_TABLE_STAGES_ATTRIBUTES);
		db.execSQL(SQL_CREATE_TABLE_STAGES_AD_INFO);
		db.execSQL(SQL_CREATE_TABLE_POLL_ANSWER);
		db.execSQL(SQL_CREATE_TABLE_CARD_ATTRIBUTE);
		db.execSQL(SQL_CREATE_TABLE_MEMBER_POLL_ANSWER);
		db.execSQL(SQL_CREATE_TABLE_CARD_RELATED_ARTIFACT);
		// Same column layout that changeChildGrowthTableForSyncSupport produces, so new and
		// upgraded installs end with identical child_growth tables.
		db.execSQL("CREATE TABLE IF NOT EXISTS child_growth ( _id INTEGER PRIMARY KEY AUTOINCREMENT, UUID TEXT NOT NULL, globalId TEXT NOT NULL, childId INTEGER NOT NULL, type TEXT NOT NULL, value REAL NOT NULL, date TEXT NOT NULL, createdAt INTEGER NOT NULL, updatedAt INTEGER NOT NULL, authenticationState TEXT NOT NULL, deleted TEXT NOT NULL, synced TEXT NOT NULL  );");
		db.execSQL("CREATE TABLE IF NOT EXISTS is_it_safe ( _id INTEGER PRIMARY KEY AUTOINCREMENT, isItSafeId TEXT NOT NULL, category TEXT, rating TEXT, title TEXT, searchableText TEXT , CONSTRAINT unique_card_id UNIQUE (isItSafeId) ON CONFLICT REPLACE );");
		db.execSQL("CREATE TABLE IF NOT EXISTS is_it_safe_ad_info ( _id INTEGER PRIMARY KEY AUTOINCREMENT, isItSafeId TEXT NOT NULL, artifactId INTEGER NOT NULL, adKeyword TEXT NOT NULL, adValues TEXT , CONSTRAINT unique_card_id UNIQUE (isItSafeId) ON CONFLICT REPLACE );");
		db.execSQL("CREATE TABLE IF NOT EXISTS is_it_safe_artifact ( _id INTEGER PRIMARY KEY AUTOINCREMENT, isItSafeId TEXT NOT NULL, artifactId INTEGER NOT NULL, title TEXT, baseUrl TEXT, shareUrl TEXT, topic TEXT, subtopic TEXT , CONSTRAINT unique_card_id UNIQUE (isItSafeId) ON CONFLICT REPLACE );");
		db.execSQL("CREATE TABLE IF NOT EXISTS is_it_safe_body ( _id INTEGER PRIMARY KEY AUTOINCREMENT, isItSafeId TEXT NOT NULL, artifactId INTEGER NOT NULL, type TEXT, value TEXT , CONSTRAINT unique_card_id UNIQUE (isItSafeId) ON CONFLICT REPLACE );");
		db.execSQL("CREATE TABLE IF NOT EXISTS is_it_safe_related_artifact ( _id INTEGER PRIMARY KEY AUTOINCREMENT, isItSafeId TEXT NOT NULL, artifactId INTEGER NOT NULL, title TEXT, url TEXT , CONSTRAINT unique_card_id UNIQUE (isItSafeId) ON CONFLICT REPLACE );");
		db.execSQL(SQL_CREATE_TABLE_MEMORIES);
		db.execSQL(SQL_CREATE_TABLE_BOOKMARKS);
		db.execSQL(SQL_CREATE_TABLE_BUMPIE_MEMORIES);
		callbacks.onPostCreate(context, db);
	}
	
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		// Foreign-key enforcement is only switched on for connections that can write.
		if (!db.isReadOnly()) {
			db.setForeignKeyConstraintsEnabled(true);
		}
		callbacks.onOpen(context, db);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Injection happens here rather than in the constructor, so pregBabyApplication is set
        // only once an upgrade starts.
        PregBabyApplication.getDaggerComponent().inject(this);
		callbacks.onUpgrade(context, db, oldVersion, newVersion);
		
	}

	/**
	 * Adds the column and then stores 'false' in every existing row, so old cards never read a
	 * null flag.
	 */
	void addContainsAffiliateLinksColumn(SQLiteDatabase db) {
		String SQL_POPULATE = "UPDATE card_artifact SET containsAffiliateLinks = '" + "false" + "'";
		db.execSQL("ALTER TABLE card_artifact ADD COLUMN containsAffiliateLinks TEXT");
		db.execSQL(SQL_POPULATE);
	}

	/**
	 * Existing slides get an empty string rather than null in the new column.
	 */
	void addImagePhotoCreditColumn(SQLiteDatabase db) {
		String SQL_POPULATE = "UPDATE slides SET imagePhotoCredit = '" + "" + "'";
		db.execSQL("ALTER TABLE slides ADD COLUMN imagePhotoCredit TEXT");
		db.execSQL(SQL_POPULATE);
	}

	/**
	 * SQLite only allows ADD COLUMN with NOT NULL when a non-null default is given; existing rows
	 * read 0.
	 */
	void addDoNotTrackColumn(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE card_artifact ADD COLUMN doNotTrack INTEGER NOT NULL DEFAULT 0;");
	}

	/**
	 * As with imagePhotoCredit, existing rows get an empty string instead of null.
	 */
	void addJwVideoIdColumn(SQLiteDatabase db) {
        String SQL_POPULATE = "UPDATE card_artifact SET jwVideoId = '" + "" + "'";
		db.execSQL("ALTER TABLE card_artifact ADD COLUMN jwVideoId TEXT");
		db.execSQL(SQL_POPULATE);
	}

	void renameProductSlideTable(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE product_slide RENAME TO slides");
	}

	/**
	 * Inserts one bumpie_memories row per map value; the map keys are not read. Each row gets a
	 * fresh UUID, the member's ids, sortId 1, an empty mediaFileUrl, and createdAt and updatedAt
	 * taken at that iteration.
	 */
	public void migrateBumpies(Map<Integer, Bumpie> bumpies, long childId, SQLiteDatabase db){
		for (Bumpie bumpie: bumpies.values()){
			long savedTime = BCDateTimeFormatUtil.getEpochTimeInMillis();
			ContentValues values = new ContentValues();
			values.put("UUID", UUID.randomUUID().toString());
			values.put("globalId", pregBabyApplication.getMember().getGlobalId());
			values.put("childId", childId);
			values.put("bcMemberId", pregBabyApplication.getMember().getBcMemberId());
			values.put("mediaType", PhotoType.BUMPIE.getValue());
			values.put("timeUnit", bumpie.getWeek());
			values.put("mediaFileUrl", "");
			values.put("sortId", 1);
			values.put("localPhotoPath", bumpie.getFlagPhotoPath());
			values.put("createdAt", savedTime);
			values.put("updatedAt", savedTime);
			values.put("authenticationState", "recognized");
			values.put("deleted", "false");
			values.put("synced", "false");
			values.put("description", bumpie.getNote());

			// The row id returned by insert is not checked, so a row that fails to insert is
			// passed over silently.
			db.insert("bumpie_memories", null, values);
		}
	}

	/**
	 * Returns without writing when the member or its children are missing, which includes the case
	 * where onUpgrade has not injected the application yet.
	 */
	public void migrateBumpiesMemoriesToDatabase(SQLiteDatabase db){
		if (pregBabyApplication == null || pregBabyApplication.getMember() == null || pregBabyApplication.getMember().getChildren() == null || pregBabyApplication.getMember().getChildren().size() <= 0){
			return;
		}
		//We should migrate bumpies for each child
		for (int i=0; i<pregBabyApplication.getMember().getChildren().size(); i++){
			ChildViewModel child = pregBabyApplication.getMember().getChildren().get(i);

			// Bumpies are read from the datastore, while memories come from the memories table in
			// this same database.
			Map<Integer, Bumpie> bumpies = pregBabyApplication.getDatastore().getBumpieMap(child.getId());

			migrateBumpies(bumpies, child.getId(), db);

			migrateMemories(child.getId(), db);
		}
	}

	/**
	 * Copies one child's rows from the memories table into bumpie_memories, ordered by milestone,
	 * so rows with the same milestone sit next to each other for the sortId count. The memories
	 * rows are left in place.
	 */
	public void migrateMemories(long childId, SQLiteDatabase db) {
		MemoriesSelection sel = new MemoriesSelection();
		sel.babyid(childId).and().memberid(pregBabyApplication.getMember().getBcMemberId());
		sel.orderByMemorymilestone();
		
		Cursor cursor = db.query(false, "memories", MemoriesColumns.ALL_COLUMNS, sel.sel(), sel.args(), null, null, sel.order(), null);
		
		int previousTimeUnit = -1;
		int sortId = 1;
		
		if (cursor != null) {
			if ((cursor.getCount() > 0)) {
	            if (cursor.moveToFirst()) {
	                do {
	                	long savedTime = BCDateTimeFormatUtil.getEpochTimeInMillis();
	                	ContentValues values = new ContentValues();
	                	values.put("UUID", UUID.randomUUID().toString());
	                	values.put("globalId", pregBabyApplication.getMember().getGlobalId());
	                	values.put("childId", cursor.getString(cursor.getColumnIndex("babyID")));
	                	values.put("bcMemberId", cursor.getString(cursor.getColumnIndex("memberID")));
	                	values.put("mediaType", PhotoType.MEMORY.getValue());
	                	
	                	// This will check if there are records that have the same time unit (timeUnit).
    					// if there are indeed records with the same time unit
    					// then a different sort id is assigned and is incremented until the next timeUnit.
    					// if there are no same time units,
    					// the sort id is simply reset to 1 and is incremented until the next timeUnit.
    					if (previousTimeUnit == cursor.getInt(cursor.getColumnIndex("memoryMilestone"))){
    						// Example: milestones 3, 3, 3, 5 get sortIds 1, 2, 3, 1, because
    						// previousTimeUnit starts at -1 and each change of milestone resets
    						// the count.
    						sortId += 1;
    						values.put("sortId", sortId);
    					}else{
    						values.put("sortId", 1);
    						sortId = 1;
    					}
    					previousTimeUnit = cursor.getInt(cursor.getColumnIndex("memoryMilestone"));
	                	
	                	values.put("mediaFileUrl", "");
	                	
	                	values.put("timeUnit", cursor.getInt(cursor.getColumnIndex("memoryMilestone")));
	                	// Only the full photo path moves across; memoryThumbPath is not copied.
	                	values.put("localPhotoPath", cursor.getString(cursor.getColumnIndex("memoryPhotoPath")));
	                	values.put("createdAt", savedTime);
	                	values.put("updatedAt", savedTime);
	                	values.put("authenticationState", "recognized");
	                	values.put("deleted", "false");
	                	values.put("synced", "false");
	                	values.put("description", cursor.getString(cursor.getColumnIndex("memoryDescription")));

	                	db.insert("bumpie_memories", null, values);
	                } while (cursor.moveToNext());
	            }
			}
			//always close cursor afterwards
			cursor.close();
		}
	}
}
