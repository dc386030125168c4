/*
 * Holds the SQL schema for PregBaby.db as CREATE constants, plus an open-helper that runs them on
 * a new file, turns on foreign keys for writable connections and hands the pre-create,
 * post-create, open and upgrade hooks to a CalendarHelperCallbacks object. Both private
 * constructors build that callbacks object, so every hook below can rely on it being non-null.
 * SQLiteOpenHelper drives the order: onCreate or onUpgrade runs first, then onOpen.
 */
package com.fenvetix.pregbaby.persistence.provider;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

public class CalendarHelper extends SQLiteOpenHelper {
	
	private static final String TAG = CalendarHelper.class.getSimpleName();
	
	public static final String DATABASE_FILE_NAME = "PregBaby.db";
	public static final int DATABASE_VERSION = 5;

	private static CalendarHelper sInstance;

	private final Context mContext;
	private final CalendarHelperCallbacks mOpenHelperCallbacks;

	public static final String SQL_CREATE_TABLE_CARD_BODY = "CREATE TABLE IF NOT EXISTS card_body ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, sortOrder INTEGER, type TEXT, value TEXT  );";
	
	public static final String SQL_CREATE_TABLE_CARD_ARTIFACT = "CREATE TABLE IF NOT EXISTS card_artifact ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, section INTEGER, baseUrl TEXT, shareUrl TEXT, topic TEXT, subtopic TEXT, videoId TEXT, videoLength TEXT  );";
	
   public static final String SQL_CREATE_TABLE_POLL_ANSWER = "CREATE TABLE IF NOT EXISTS poll_answer ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, answerText TEXT, responseText TEXT, sortOrder INTEGER, voteCount INTEGER, answerId TEXT  );";
	
   /**
    * The table is created as card_atribute, with one t, so any query or insert must use that exact
    * spelling.
    */
   public static final String SQL_CREATE_TABLE_CARD_ATTRIBUTE = "CREATE TABLE IF NOT EXISTS card_atribute ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, name TEXT, value TEXT  );";
   
   /**
    * The composite key allows one stored answer per member and question. A second plain insert for
    * the same pair fails. SQLite lets NULL into a non-INTEGER primary key, so rows with a NULL
    * pollQuestionId never clash with each other.
    */
   public static final String SQL_CREATE_TABLE_MEMBER_POLL_ANSWER = "CREATE TABLE IF NOT EXISTS member_poll_answer ( artifactId INTEGER NOT NULL, memberId TEXT NOT NULL, pollQuestionId TEXT, answerId TEXT, isSentToServer TEXT, PRIMARY KEY (memberId, pollQuestionId) );";
   
   public static final String SQL_CREATE_TABLE_CARD = "CREATE TABLE IF NOT EXISTS card ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, stageMappingId TEXT, stageName TEXT, sortOrder INTEGER, type TEXT, category TEXT, title TEXT, imageUrl TEXT, teaser TEXT, ctaText TEXT, targetUrl TEXT  );";
   
   public static final String SQL_CREATE_TABLE_CALENDAR_NOTIFICATION = "CREATE TABLE IF NOT EXISTS calendar_notification ( _id INTEGER PRIMARY KEY AUTOINCREMENT, notificationId TEXT NOT NULL, stageMappingId TEXT, title TEXT, teaser TEXT, targetUrl TEXT  );";
   
   /**
    * IF EXISTS makes this a no-op when stage_mapper is absent, so it can be run more than once.
    */
   public static final String SQL_DROP_TABLE_STAGE_MAPPER =  "DROP TABLE IF EXISTS stage_mapper";
   

   public static final String SQL_CREATE_TABLE_CARD_AD_INFO = "CREATE TABLE IF NOT EXISTS card_ad_info ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, adKeyword TEXT NOT NULL, adValues TEXT  );";
   
   public static final String SQL_CREATE_TABLE_CARD_RELATED_ARTIFACT = "CREATE TABLE IF NOT EXISTS card_related_artifact ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, title TEXT, url TEXT  );";
   
   public static final String SQL_CREATE_TABLE_IS_IT_SAFE = "CREATE TABLE IF NOT EXISTS is_it_safe ( _id INTEGER PRIMARY KEY AUTOINCREMENT, isItSafeId TEXT NOT NULL, category TEXT, rating TEXT, title TEXT, searchableText TEXT  );";

   public static final String SQL_CREATE_TABLE_IS_IT_SAFE_AD_INFO = "CREATE TABLE IF NOT EXISTS is_it_safe_ad_info ( _id INTEGER PRIMARY KEY AUTOINCREMENT, isItSafeId TEXT NOT NULL, artifactId INTEGER NOT NULL, adKeyword TEXT NOT NULL, adValues TEXT  );";
   
   public static final String SQL_CREATE_TABLE_IS_IT_SAFE_ARTIFACT = "CREATE TABLE IF NOT EXISTS is_it_safe_artifact ( _id INTEGER PRIMARY KEY AUTOINCREMENT, isItSafeId TEXT NOT NULL, artifactId INTEGER NOT NULL, title TEXT, baseUrl TEXT, shareUrl TEXT, topic TEXT, subtopic TEXT  );";
   
   public static final String SQL_CREATE_TABLE_IS_IT_SAFE_BODY = "CREATE TABLE IF NOT EXISTS is_it_safe_body ( _id INTEGER PRIMARY KEY AUTOINCREMENT, isItSafeId TEXT NOT NULL, artifactId INTEGER NOT NULL, type TEXT, value TEXT  );";
   
   public static final String SQL_CREATE_TABLE_IS_IT_SAFE_RELATED_ARTIFACT = "CREATE TABLE IF NOT EXISTS is_it_safe_related_artifact ( _id INTEGER PRIMARY KEY AUTOINCREMENT, isItSafeId TEXT NOT NULL, artifactId INTEGER NOT NULL, title TEXT, url TEXT  );";
   
   //Save memories
   public static final String SQL_CREATE_TABLE_MEMORIES = "CREATE TABLE IF NOT EXISTS memories ( _id INTEGER PRIMARY KEY AUTOINCREMENT, memberID INTEGER, babyID INTEGER, memoryMilestone INTEGER, memoryDescription TEXT NOT NULL, memoryPhotoPath TEXT, memoryThumbPath TEXT, memoryTimesatmp INTEGER , CONSTRAINT uniquePhoto UNIQUE (memoryPhotoPath) ON CONFLICT REPLACE );";

   /**
    * card_body as created above already has sortOrder. SQLite rejects adding a column that exists,
    * so this only suits a card_body table built without that column.
    */
   public static final String SQL_ADD_SORT_ORDER_TO_CARD_BODY = "ALTER TABLE card_body ADD COLUMN sortOrder INTEGER";
   
	/**
	 * PregBaby.db belongs to DatabaseHelper (version 15, these tables and more), the newer copy of this helper: opened
	 * here at version 5 after it, the file failed with "Can't downgrade database from version 15 to 5".
	 */
	public static SQLiteOpenHelper getInstance(Context context) {
		return DatabaseHelper.getInstance(context);
	}

	private static CalendarHelper newInstance(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			return newInstancePreHoneycomb(context);
		} else {
			return newInstancePostHoneycomb(context);
		}
	}


	/*
	 * Pre Honeycomb.
	 */
	private static CalendarHelper newInstancePreHoneycomb(Context context) {
		return new CalendarHelper(context);
	}

	/**
	 * Passing null as the cursor factory gives the platform's default cursors. The file name and
	 * version are fixed, so every instance points at the same file.
	 */
	private CalendarHelper(Context context) {
		super(context, DATABASE_FILE_NAME, null, DATABASE_VERSION);
        
		mContext = context;
		mOpenHelperCallbacks = new CalendarHelperCallbacks();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private static CalendarHelper newInstancePostHoneycomb(Context context) {
		// DefaultDatabaseErrorHandler responds to detected corruption by deleting the database
		// file, so a corrupt file comes back empty and is rebuilt through onCreate.
		return new CalendarHelper(context, new DefaultDatabaseErrorHandler());
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private CalendarHelper(Context context, DatabaseErrorHandler errorHandler) {
		super(context, DATABASE_FILE_NAME, null, DATABASE_VERSION, errorHandler);
		
		mContext = context;
		mOpenHelperCallbacks = new CalendarHelperCallbacks();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper calls onCreate inside a transaction. If the pre-hook or any CREATE
		// throws, nothing is kept and the stored version stays 0, so the next open tries creation
		// again.
		mOpenHelperCallbacks.onPreCreate(mContext, db);
		// Each statement goes through New Relic's SQLiteInstrumentation.execSQL rather than
		// straight to db.execSQL. IF NOT EXISTS makes every CREATE harmless if a table is already
		// there, for example one made by onPreCreate.
		if(db instanceof SQLiteDatabase){SQLiteInstrumentation.execSQL(db, SQL_CREATE_TABLE_CALENDAR_NOTIFICATION);} else {db.execSQL(SQL_CREATE_TABLE_CALENDAR_NOTIFICATION);}
		if(db instanceof SQLiteDatabase){SQLiteInstrumentation.execSQL(db, SQL_CREATE_TABLE_CARD);} else {db.execSQL(SQL_CREATE_TABLE_CARD);}
		if(db instanceof SQLiteDatabase){SQLiteInstrumentation.execSQL(db, SQL_CREATE_TABLE_CARD_AD_INFO);} else {db.execSQL(SQL_CREATE_TABLE_CARD_AD_INFO);}	
		if(db instanceof SQLiteDatabase){SQLiteInstrumentation.execSQL(db, SQL_CREATE_TABLE_CARD_ARTIFACT);} else {db.execSQL(SQL_CREATE_TABLE_CARD_ARTIFACT);}
		if(db instanceof SQLiteDatabase){SQLiteInstrumentation.execSQL(db, SQL_CREATE_TABLE_CARD_BODY);} else {db.execSQL(SQL_CREATE_TABLE_CARD_BODY);}
		
		if(db instanceof SQLiteDatabase){SQLiteInstrumentation.execSQL(db, SQL_CREATE_TABLE_POLL_ANSWER);} else {db.execSQL(SQL_CREATE_TABLE_POLL_ANSWER);}				
		if(db instanceof SQLiteDatabase){SQLiteInstrumentation.execSQL(db, SQL_CREATE_TABLE_CARD_ATTRIBUTE);} else {db.execSQL(SQL_CREATE_TABLE_CARD_ATTRIBUTE);}	
        if(db instanceof SQLiteDatabase){SQLiteInstrumentation.execSQL(db, SQL_CREATE_TABLE_MEMBER_POLL_ANSWER);} else {db.execSQL(SQL_CREATE_TABLE_MEMBER_POLL_ANSWER);}
        if(db instanceof SQLiteDatabase){SQLiteInstrumentation.execSQL(db, SQL_CREATE_TABLE_CARD_RELATED_ARTIFACT);} else {db.execSQL(SQL_CREATE_TABLE_CARD_RELATED_ARTIFACT);}        
        if(db instanceof SQLiteDatabase){SQLiteInstrumentation.execSQL(db, SQL_CREATE_TABLE_IS_IT_SAFE);} else {db.execSQL(SQL_CREATE_TABLE_IS_IT_SAFE);}        
        if(db instanceof SQLiteDatabase){SQLiteInstrumentation.execSQL(db, SQL_CREATE_TABLE_IS_IT_SAFE_AD_INFO);} else {db.execSQL(SQL_CREATE_TABLE_IS_IT_SAFE_AD_INFO);}               
        if(db instanceof SQLiteDatabase){SQLiteInstrumentation.execSQL(db, SQL_CREATE_TABLE_IS_IT_SAFE_ARTIFACT);} else {db.execSQL(SQL_CREATE_TABLE_IS_IT_SAFE_ARTIFACT);}               
        if(db instanceof SQLiteDatabase){SQLiteInstrumentation.execSQL(db, SQL_CREATE_TABLE_IS_IT_SAFE_BODY);} else {db.execSQL(SQL_CREATE_TABLE_IS_IT_SAFE_BODY);}               
        if(db instanceof SQLiteDatabase){SQLiteInstrumentation.execSQL(db, SQL_CREATE_TABLE_IS_IT_SAFE_RELATED_ARTIFACT);} else {db.execSQL(SQL_CREATE_TABLE_IS_IT_SAFE_RELATED_ARTIFACT);}
        if(db instanceof SQLiteDatabase){SQLiteInstrumentation.execSQL(db, SQL_CREATE_TABLE_MEMORIES);} else {db.execSQL(SQL_CREATE_TABLE_MEMORIES);}
		
		// The post-create hook runs only after all fourteen tables exist, so it can insert into
		// any of them.
		mOpenHelperCallbacks.onPostCreate(mContext, db);
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		// The setting is applied only to writable connections. None of the CREATE statements here
		// declare REFERENCES, so enforcement only affects tables defined elsewhere.
		if (!db.isReadOnly()) {
			// Enable foreign key constraints
			setForeignKeyConstraintsEnabled(db);
		}
		mOpenHelperCallbacks.onOpen(mContext, db);
	}

	private void setForeignKeyConstraintsEnabled(SQLiteDatabase db) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			setForeignKeyConstraintsEnabledPreJellyBean(db);
		} else {
			setForeignKeyConstraintsEnabledPostJellyBean(db);
		}
	}

	private void setForeignKeyConstraintsEnabledPreJellyBean(SQLiteDatabase db) {
		if(db instanceof SQLiteDatabase){SQLiteInstrumentation.execSQL(db, "PRAGMA foreign_keys=ON;");} else {db.execSQL("PRAGMA foreign_keys=ON;");}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void setForeignKeyConstraintsEnabledPostJellyBean(SQLiteDatabase db) {
		// This call throws IllegalStateException inside an open transaction. Here it runs from
		// onOpen, after SQLiteOpenHelper has finished its create or upgrade transaction.
		db.setForeignKeyConstraintsEnabled(true);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// No schema change happens here; the callbacks decide it all. SQLiteOpenHelper calls this
		// only when the file's stored version is below DATABASE_VERSION, for example oldVersion 3
		// and newVersion 5. It then writes 5 when the transaction commits.
		mOpenHelperCallbacks.onUpgrade(mContext, db, oldVersion, newVersion);
	}   	
	
}
