/*
 * Sets up and checks the on-disk SQLite schema for fourteen tables, and gives out one DAO object
 * per table group, created on first use. g lists the fourteen table names for f4.q_2. h wraps
 * configuration in an f4.y_2 callback: its a method issues every CREATE statement, its b method
 * drops every table, its d method turns on foreign keys, and its g method compares each live table
 * with hard-coded expectations, stopping at the first mismatch. The name list, the CREATE block,
 * the DROP block and the checks in g must change together. Each DAO getter builds its instance
 * once, under a lock on this, and reuses it after that.
 */
package com.fenvetix.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.BookmarkDao;
import dao.BookmarkDao_Impl;
import dao.CalendarSyncDao;
import dao.CalendarSyncDao_Impl;
import dao.ContractionDao;
import dao.ContractionDao_Impl;
import dao.DailyReadsDao;
import dao.DailyReadsDao_Impl;
import dao.DailyReadsFeedDao;
import dao.DailyReadsFeedDao_Impl;
import dao.DailyReadsFeedVisitDao;
import dao.DailyReadsFeedVisitDao_Impl;
import dao.EventDao;
import dao.EventDao_Impl;
import dao.KickTrackerDao;
import dao.KickTrackerDao_Impl;
import dao.MediaFileDao;
import dao.MediaFileDao_Impl;
import dao.MemberPollDao;
import dao.MemberPollDao_Impl;
import dao.NoteDao;
import dao.NoteDao_Impl;
import dao.SymptomDao;
import dao.SymptomDao_Impl;
import dao.SymptomItemDao;
import dao.SymptomItemDao_Impl;
import dao.UserStageNotificationDao;
import dao.UserStageNotificationDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FenveTixDatabase_Impl extends FenveTixDatabase {
    // All fourteen DAO fields are null until their getter's first call. In the shown code, each
    // field is read and written only by its own getter. They are volatile so that an instance
    // assigned inside the lock is seen fully built by later readers that take the unlocked fast
    // path.
    private volatile EventDao eventDao;

    // Written only inside getDailyReadsFeedVisitDao, under the lock on this.
    private volatile DailyReadsFeedVisitDao dailyReadsFeedVisitDao;

    private volatile CalendarSyncDao calendarSyncDao;

    private volatile ContractionDao contractionDao;

    private volatile KickTrackerDao kickTrackerDao;

    private volatile MemberPollDao memberPollDao;

    private volatile BookmarkDao bookmarkDao;

    private volatile NoteDao noteDao;

    private volatile SymptomDao symptomDao;

    private volatile SymptomItemDao symptomItemDao;

    private volatile DailyReadsDao dailyReadsDao;

    private volatile DailyReadsFeedDao dailyReadsFeedDao;

    private volatile MediaFileDao mediaFileDao;

    private volatile UserStageNotificationDao userStageNotificationDao;

    @Override
    protected f4.q_2 g() {
        // Both maps stay empty at capacity 0. No entries are added before they are passed on, so
        // no shadow or view table names reach f4.q_2.
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTablesMap = new HashMap<String, Set<String>>(0);
        // The fourteen names follow the same order as the CREATE and DROP blocks in h. A new table
        // must appear here, in both of those blocks and in the checks in g, or the lists drift
        // apart.
        return new f4.q_2(this, _shadowTablesMap, _viewTablesMap, "Bookmarks","DailyReadsFeed","DailyReadsFeedVisits","DailyReads","Events","Notes","Symptoms","SymptomItems","CalendarSyncHistoryTable","UserStageNotification","MemberPollAnswer","KickTrackerSessions","Contractions","MediaFiles");
    }

    @Override
    protected j4.h_2 h(f4.h_2 configuration) {
        // The literal 4 and the two hash strings passed after the anonymous class are given to
        // f4.y_2 as they are. The first hash string is the same one that a writes into
        // room_master_table, so the two must be edited together.
        final f4.y_2 _openCallback = new f4.y_2(configuration, new f4.y_2.b_2(4) {
            @Override
            public void a(j4.g_2 gDb) {
                // IF NOT EXISTS lets the whole block run again over an existing database without
                // failing on tables or indices that already exist. The unique index allows one
                // bookmark per (UserId, ArtifactId) pair, so a second row for user "u" and
                // artifact 7 violates it.
                gDb.L("CREATE TABLE IF NOT EXISTS `Bookmarks` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserId` TEXT NOT NULL, `ArtifactId` INTEGER NOT NULL, `Url` TEXT NOT NULL, `Title` TEXT NOT NULL, `Description` TEXT, `ImageUrl` TEXT)");
                gDb.L("CREATE UNIQUE INDEX IF NOT EXISTS `index_Bookmarks_UserId_ArtifactId` ON `Bookmarks` (`UserId`, `ArtifactId`)");
                // A user holds at most one feed row per StageName. A second download for the same
                // stage must update or replace the row, because the unique index rejects a plain
                // duplicate insert.
                gDb.L("CREATE TABLE IF NOT EXISTS `DailyReadsFeed` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserId` TEXT NOT NULL, `StageName` TEXT NOT NULL, `DownloadTimestamp` INTEGER NOT NULL)");
                gDb.L("CREATE UNIQUE INDEX IF NOT EXISTS `index_DailyReadsFeed_UserId_StageName` ON `DailyReadsFeed` (`UserId`, `StageName`)");
                // ON DELETE CASCADE removes a feed's visits when that DailyReadsFeed row is
                // deleted, but only while foreign key enforcement is on (see d). The unique
                // (FeedId, VisitTimestamp) index rejects two visits to one feed with the same
                // timestamp value.
                gDb.L("CREATE TABLE IF NOT EXISTS `DailyReadsFeedVisits` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FeedId` INTEGER NOT NULL, `VisitTimestamp` INTEGER NOT NULL, FOREIGN KEY(`FeedId`) REFERENCES `DailyReadsFeed`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                gDb.L("CREATE UNIQUE INDEX IF NOT EXISTS `index_DailyReadsFeedVisits_FeedId_VisitTimestamp` ON `DailyReadsFeedVisits` (`FeedId`, `VisitTimestamp`)");
                // This table also cascades from DailyReadsFeed, so deleting feed 5 clears both its
                // visits and its reads. ImageUrl, Score and Rank are the only nullable columns.
                // Its FeedId index is not unique, so one feed holds many reads.
                gDb.L("CREATE TABLE IF NOT EXISTS `DailyReads` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FeedId` INTEGER NOT NULL, `Type` TEXT NOT NULL, `ArtifactId` INTEGER NOT NULL, `ArtifactType` TEXT NOT NULL, `ArtifactTypeRaw` TEXT NOT NULL, `Url` TEXT NOT NULL, `ImageUrl` TEXT, `Title` TEXT NOT NULL, `Description` TEXT NOT NULL, `SortOrder` INTEGER NOT NULL, `DoNotTrack` INTEGER NOT NULL, `Score` REAL, `Rank` INTEGER, FOREIGN KEY(`FeedId`) REFERENCES `DailyReadsFeed`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                gDb.L("CREATE INDEX IF NOT EXISTS `index_DailyReads_FeedId` ON `DailyReads` (`FeedId`)");
                // Uid and UserId are TEXT. ChildId is TEXT and nullable here, while
                // KickTrackerSessions, Contractions and MediaFiles store ChildId as INTEGER NOT
                // NULL.
                gDb.L("CREATE TABLE IF NOT EXISTS `Events` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Uid` TEXT NOT NULL, `Type` TEXT NOT NULL, `SubType` TEXT NOT NULL, `TargetDate` INTEGER NOT NULL, `DateCreated` INTEGER NOT NULL, `DateModified` INTEGER NOT NULL, `SyncStatus` TEXT NOT NULL, `ChildId` TEXT, `UserId` TEXT NOT NULL)");
                gDb.L("CREATE UNIQUE INDEX IF NOT EXISTS `index_Events_Uid_UserId` ON `Events` (`Uid`, `UserId`)");
                // The unique index on Uid alone lets Notes and Symptoms use Events(Uid) as a
                // foreign-key parent. SQLite requires a parent key to be a primary key or to carry
                // a unique index, so dropping this index would break writes to those child tables.
                gDb.L("CREATE UNIQUE INDEX IF NOT EXISTS `index_Events_Uid` ON `Events` (`Uid`)");
                // EventUid is both the primary key and the foreign key, which limits each event to
                // at most one note. Deleting the event removes its note when enforcement is on.
                gDb.L("CREATE TABLE IF NOT EXISTS `Notes` (`EventUid` TEXT NOT NULL, `Text` TEXT NOT NULL, PRIMARY KEY(`EventUid`), FOREIGN KEY(`EventUid`) REFERENCES `Events`(`Uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                gDb.L("CREATE UNIQUE INDEX IF NOT EXISTS `index_Notes_EventUid` ON `Notes` (`EventUid`)");
                // Same one-row-per-event shape as Notes. Symptoms is in turn the parent of
                // SymptomItems.
                gDb.L("CREATE TABLE IF NOT EXISTS `Symptoms` (`EventUid` TEXT NOT NULL, `Text` TEXT NOT NULL, PRIMARY KEY(`EventUid`), FOREIGN KEY(`EventUid`) REFERENCES `Events`(`Uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                gDb.L("CREATE UNIQUE INDEX IF NOT EXISTS `index_Symptoms_EventUid` ON `Symptoms` (`EventUid`)");
                // Items reference Symptoms(EventUid), not Events, so deletes cascade in a chain:
                // removing event "x" removes Symptoms row "x" and then every SymptomItems row with
                // EventUid "x". Order is backquoted because ORDER is an SQL keyword.
                gDb.L("CREATE TABLE IF NOT EXISTS `SymptomItems` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `LocalId` INTEGER NOT NULL, `EventUid` TEXT NOT NULL, `Name` TEXT NOT NULL, `Order` INTEGER NOT NULL, `Icon` TEXT, `Url` TEXT, FOREIGN KEY(`EventUid`) REFERENCES `Symptoms`(`EventUid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                gDb.L("CREATE INDEX IF NOT EXISTS `index_SymptomItems_EventUid` ON `SymptomItems` (`EventUid`)");
                // The table has no AUTOINCREMENT id and no extra index. UserId is the primary key,
                // so it holds one row per user.
                gDb.L("CREATE TABLE IF NOT EXISTS `CalendarSyncHistoryTable` (`UserId` TEXT NOT NULL, `Timestamp` INTEGER NOT NULL, PRIMARY KEY(`UserId`))");
                // Both unique indices on this table are checked again in g. NotificationId is
                // unique alone as well as paired with StageMappingId.
                gDb.L("CREATE TABLE IF NOT EXISTS `UserStageNotification` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NotificationId` INTEGER NOT NULL, `StageMappingId` TEXT NOT NULL, `Title` TEXT NOT NULL, `Teaser` TEXT NOT NULL, `TargetUrl` TEXT NOT NULL)");
                gDb.L("CREATE UNIQUE INDEX IF NOT EXISTS `index_UserStageNotification_NotificationId_StageMappingId` ON `UserStageNotification` (`NotificationId`, `StageMappingId`)");
                gDb.L("CREATE UNIQUE INDEX IF NOT EXISTS `index_UserStageNotification_NotificationId` ON `UserStageNotification` (`NotificationId`)");
                // The primary key is the pair (ArtifactId, UserId), so a user has one stored
                // answer per artifact. UserId is INTEGER here, unlike the TEXT UserId columns in
                // Bookmarks, DailyReadsFeed and Events.
                gDb.L("CREATE TABLE IF NOT EXISTS `MemberPollAnswer` (`PollQuestionId` INTEGER NOT NULL, `AnswerId` INTEGER NOT NULL, `IsSentToServer` INTEGER NOT NULL, `ArtifactId` INTEGER NOT NULL, `UserId` INTEGER NOT NULL, PRIMARY KEY(`ArtifactId`, `UserId`))");
                gDb.L("CREATE UNIQUE INDEX IF NOT EXISTS `index_MemberPollAnswer_ArtifactId_UserId` ON `MemberPollAnswer` (`ArtifactId`, `UserId`)");
                // No foreign keys and no indices. Queries on ChildId scan the table.
                gDb.L("CREATE TABLE IF NOT EXISTS `KickTrackerSessions` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ChildId` INTEGER NOT NULL, `SessionStart` INTEGER NOT NULL, `SessionEnd` INTEGER NOT NULL, `KicksCount` INTEGER NOT NULL)");
                // Same shape as KickTrackerSessions, with plain start and end timestamps and no
                // constraints beyond NOT NULL.
                gDb.L("CREATE TABLE IF NOT EXISTS `Contractions` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ChildId` INTEGER NOT NULL, `StartTimestamp` INTEGER NOT NULL, `EndTimestamp` INTEGER NOT NULL)");
                // Uuid is unique across all rows. RemoteImageName and Description are the only
                // nullable columns.
                gDb.L("CREATE TABLE IF NOT EXISTS `MediaFiles` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Uuid` TEXT NOT NULL, `UserGlobalAuthId` TEXT NOT NULL, `ChildId` INTEGER NOT NULL, `RemoteImageName` TEXT, `LocalImageName` TEXT NOT NULL, `HasLocalImage` INTEGER NOT NULL, `Description` TEXT, `SortOrder` INTEGER NOT NULL, `DateCreated` INTEGER NOT NULL, `DateUpdated` INTEGER NOT NULL, `TimeUnit` INTEGER NOT NULL, `Type` TEXT NOT NULL, `SyncStatus` TEXT NOT NULL)");
                gDb.L("CREATE UNIQUE INDEX IF NOT EXISTS `index_MediaFiles_Uuid` ON `MediaFiles` (`Uuid`)");
                // The last two statements keep a one-row table holding the hash string. INSERT OR
                // REPLACE overwrites the row with id 42 on a repeat run instead of failing on its
                // primary key.
                gDb.L("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                gDb.L("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d3223e17f8c2b326012e12f98e443eb')");
            }

            @Override
            public void b(j4.g_2 gDb) {
                // Each DROP uses IF EXISTS, so the sequence completes even when some tables were
                // never created.
                gDb.L("DROP TABLE IF EXISTS `Bookmarks`");
                gDb.L("DROP TABLE IF EXISTS `DailyReadsFeed`");
                gDb.L("DROP TABLE IF EXISTS `DailyReadsFeedVisits`");
                gDb.L("DROP TABLE IF EXISTS `DailyReads`");
                gDb.L("DROP TABLE IF EXISTS `Events`");
                gDb.L("DROP TABLE IF EXISTS `Notes`");
                gDb.L("DROP TABLE IF EXISTS `Symptoms`");
                gDb.L("DROP TABLE IF EXISTS `SymptomItems`");
                gDb.L("DROP TABLE IF EXISTS `CalendarSyncHistoryTable`");
                gDb.L("DROP TABLE IF EXISTS `UserStageNotification`");
                gDb.L("DROP TABLE IF EXISTS `MemberPollAnswer`");
                gDb.L("DROP TABLE IF EXISTS `KickTrackerSessions`");
                gDb.L("DROP TABLE IF EXISTS `Contractions`");
                gDb.L("DROP TABLE IF EXISTS `MediaFiles`");
                // After the tables are gone, each element of h, if h is set, receives gDb through
                // its b method, in list order.
                if (FenveTixDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = FenveTixDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        FenveTixDatabase_Impl.this.h.get(_i).b(gDb);
                    }
                }
            }

            @Override
            public void c(j4.g_2 gDb) {
                // c does no schema work of its own. It only forwards gDb to each element of h
                // through a, and does nothing when h is null.
                if (FenveTixDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = FenveTixDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        FenveTixDatabase_Impl.this.h.get(_i).a(gDb);
                    }
                }
            }

            @Override
            public void d(j4.g_2 gDb) {
                FenveTixDatabase_Impl.this.a = gDb;
                // SQLite turns foreign key enforcement on per connection, and it is off by
                // default. Without this line none of the ON DELETE CASCADE clauses in the CREATE
                // block would fire, and orphan child rows would be allowed.
                gDb.L("PRAGMA foreign_keys = ON");
                // gDb then goes to w, and after that to c on each element of h, in that order.
                FenveTixDatabase_Impl.this.w(gDb);
                if (FenveTixDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = FenveTixDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        FenveTixDatabase_Impl.this.h.get(_i).c(gDb);
                    }
                }
            }

            // e has an empty body, so nothing runs for it.
            @Override
            public void e(j4.g_2 gDb) {
            }

            @Override
            public void f(j4.g_2 gDb) {
                // f only forwards gDb to h4.b_2.b.
                h4.b_2.b(gDb);
            }

            // Compares every table on disk with the schema this build expects.
            @Override
            public f4.y_2.c_2 g(j4.g_2 gDb) {
                // Each table's expected shape is built from column entries. The third argument
                // matches NOT NULL in the CREATE text, and the fourth is 1 for the single-column
                // primary key _id and 0 elsewhere. The initial map capacity equals the column
                // count, here 7.
                final HashMap<String, h4.e_2.a_2> _columnsBookmarks = new HashMap<String, h4.e_2.a_2>(7);
                _columnsBookmarks.put("_id", new h4.e_2.a_2("_id", "INTEGER", true, 1, null, 1));
                _columnsBookmarks.put("UserId", new h4.e_2.a_2("UserId", "TEXT", true, 0, null, 1));
                _columnsBookmarks.put("ArtifactId", new h4.e_2.a_2("ArtifactId", "INTEGER", true, 0, null, 1));
                _columnsBookmarks.put("Url", new h4.e_2.a_2("Url", "TEXT", true, 0, null, 1));
                _columnsBookmarks.put("Title", new h4.e_2.a_2("Title", "TEXT", true, 0, null, 1));
                _columnsBookmarks.put("Description", new h4.e_2.a_2("Description", "TEXT", false, 0, null, 1));
                _columnsBookmarks.put("ImageUrl", new h4.e_2.a_2("ImageUrl", "TEXT", false, 0, null, 1));
                // Bookmarks declares no foreign keys, so its expected set stays empty. Its one
                // unique index is listed with ASC per column, in declaration order.
                final HashSet<h4.e_2.c_2> _foreignKeysBookmarks = new HashSet<h4.e_2.c_2>(0);
                final HashSet<h4.e_2.e_3> _indicesBookmarks = new HashSet<h4.e_2.e_3>(1);
                _indicesBookmarks.add(new h4.e_2.e_3("index_Bookmarks_UserId_ArtifactId", true, Arrays.asList("UserId", "ArtifactId"), Arrays.asList("ASC", "ASC")));
                final h4.e_2 _infoBookmarks = new h4.e_2("Bookmarks", _columnsBookmarks, _foreignKeysBookmarks, _indicesBookmarks);
                // The live description of Bookmarks is read from gDb by table name and compared as
                // a whole value with the expected one.
                final h4.e_2 _existingBookmarks = h4.e_2.a(gDb, "Bookmarks");
                // Any difference in columns, foreign keys or indices ends the check here. Tables
                // after the first mismatch are not examined.
                if (!_infoBookmarks.equals(_existingBookmarks)) {
                    // The failure message names the table and the entity class, then prints the
                    // expected and found descriptions on separate lines so the difference can be
                    // read off directly.
                    return new f4.y_2.c_2(false, "Bookmarks(com.fenvetix.database.entity.BookmarkEntity).\n"
                            + " Expected:\n" + _infoBookmarks + "\n"
                            + " Found:\n" + _existingBookmarks);
                }
                // Four columns, with _id as primary-key position 1.
                final HashMap<String, h4.e_2.a_2> _columnsDailyReadsFeed = new HashMap<String, h4.e_2.a_2>(4);
                _columnsDailyReadsFeed.put("_id", new h4.e_2.a_2("_id", "INTEGER", true, 1, null, 1));
                _columnsDailyReadsFeed.put("UserId", new h4.e_2.a_2("UserId", "TEXT", true, 0, null, 1));
                _columnsDailyReadsFeed.put("StageName", new h4.e_2.a_2("StageName", "TEXT", true, 0, null, 1));
                _columnsDailyReadsFeed.put("DownloadTimestamp", new h4.e_2.a_2("DownloadTimestamp", "INTEGER", true, 0, null, 1));
                final HashSet<h4.e_2.c_2> _foreignKeysDailyReadsFeed = new HashSet<h4.e_2.c_2>(0);
                final HashSet<h4.e_2.e_3> _indicesDailyReadsFeed = new HashSet<h4.e_2.e_3>(1);
                // This must stay unique to match the CREATE UNIQUE INDEX statement; a non-unique
                // entry here would report a mismatch against a database that is correct.
                _indicesDailyReadsFeed.add(new h4.e_2.e_3("index_DailyReadsFeed_UserId_StageName", true, Arrays.asList("UserId", "StageName"), Arrays.asList("ASC", "ASC")));
                final h4.e_2 _infoDailyReadsFeed = new h4.e_2("DailyReadsFeed", _columnsDailyReadsFeed, _foreignKeysDailyReadsFeed, _indicesDailyReadsFeed);
                final h4.e_2 _existingDailyReadsFeed = h4.e_2.a(gDb, "DailyReadsFeed");
                if (!_infoDailyReadsFeed.equals(_existingDailyReadsFeed)) {
                    return new f4.y_2.c_2(false, "DailyReadsFeed(com.fenvetix.database.entity.DailyReadsFeedEntity).\n"
                            + " Expected:\n" + _infoDailyReadsFeed + "\n"
                            + " Found:\n" + _existingDailyReadsFeed);
                }
                final HashMap<String, h4.e_2.a_2> _columnsDailyReadsFeedVisits = new HashMap<String, h4.e_2.a_2>(3);
                _columnsDailyReadsFeedVisits.put("_id", new h4.e_2.a_2("_id", "INTEGER", true, 1, null, 1));
                _columnsDailyReadsFeedVisits.put("FeedId", new h4.e_2.a_2("FeedId", "INTEGER", true, 0, null, 1));
                _columnsDailyReadsFeedVisits.put("VisitTimestamp", new h4.e_2.a_2("VisitTimestamp", "INTEGER", true, 0, null, 1));
                final HashSet<h4.e_2.c_2> _foreignKeysDailyReadsFeedVisits = new HashSet<h4.e_2.c_2>(1);
                // Arguments run parent table, delete action, update action, child columns, parent
                // columns, matching ON DELETE CASCADE and ON UPDATE NO ACTION in the CREATE text.
                _foreignKeysDailyReadsFeedVisits.add(new h4.e_2.c_2("DailyReadsFeed", "CASCADE", "NO ACTION", Arrays.asList("FeedId"), Arrays.asList("_id")));
                final HashSet<h4.e_2.e_3> _indicesDailyReadsFeedVisits = new HashSet<h4.e_2.e_3>(1);
                // Column order inside an index matters: (FeedId, VisitTimestamp) written in the
                // other order would not match the live index.
                _indicesDailyReadsFeedVisits.add(new h4.e_2.e_3("index_DailyReadsFeedVisits_FeedId_VisitTimestamp", true, Arrays.asList("FeedId", "VisitTimestamp"), Arrays.asList("ASC", "ASC")));
                final h4.e_2 _infoDailyReadsFeedVisits = new h4.e_2("DailyReadsFeedVisits", _columnsDailyReadsFeedVisits, _foreignKeysDailyReadsFeedVisits, _indicesDailyReadsFeedVisits);
                final h4.e_2 _existingDailyReadsFeedVisits = h4.e_2.a(gDb, "DailyReadsFeedVisits");
                if (!_infoDailyReadsFeedVisits.equals(_existingDailyReadsFeedVisits)) {
                    return new f4.y_2.c_2(false, "DailyReadsFeedVisits(com.fenvetix.database.entity.DailyReadsFeedVisitEntity).\n"
                            + " Expected:\n" + _infoDailyReadsFeedVisits + "\n"
                            + " Found:\n" + _existingDailyReadsFeedVisits);
                }
                // All fourteen columns are checked. Score is REAL and nullable, and Rank is
                // INTEGER and nullable, just as in the CREATE statement.
                final HashMap<String, h4.e_2.a_2> _columnsDailyReads = new HashMap<String, h4.e_2.a_2>(14);
                _columnsDailyReads.put("_id", new h4.e_2.a_2("_id", "INTEGER", true, 1, null, 1));
                _columnsDailyReads.put("FeedId", new h4.e_2.a_2("FeedId", "INTEGER", true, 0, null, 1));
                _columnsDailyReads.put("Type", new h4.e_2.a_2("Type", "TEXT", true, 0, null, 1));
                _columnsDailyReads.put("ArtifactId", new h4.e_2.a_2("ArtifactId", "INTEGER", true, 0, null, 1));
                _columnsDailyReads.put("ArtifactType", new h4.e_2.a_2("ArtifactType", "TEXT", true, 0, null, 1));
                _columnsDailyReads.put("ArtifactTypeRaw", new h4.e_2.a_2("ArtifactTypeRaw", "TEXT", true, 0, null, 1));
                _columnsDailyReads.put("Url", new h4.e_2.a_2("Url", "TEXT", true, 0, null, 1));
                _columnsDailyReads.put("ImageUrl", new h4.e_2.a_2("ImageUrl", "TEXT", false, 0, null, 1));
                _columnsDailyReads.put("Title", new h4.e_2.a_2("Title", "TEXT", true, 0, null, 1));
                _columnsDailyReads.put("Description", new h4.e_2.a_2("Description", "TEXT", true, 0, null, 1));
                _columnsDailyReads.put("SortOrder", new h4.e_2.a_2("SortOrder", "INTEGER", true, 0, null, 1));
                _columnsDailyReads.put("DoNotTrack", new h4.e_2.a_2("DoNotTrack", "INTEGER", true, 0, null, 1));
                _columnsDailyReads.put("Score", new h4.e_2.a_2("Score", "REAL", false, 0, null, 1));
                _columnsDailyReads.put("Rank", new h4.e_2.a_2("Rank", "INTEGER", false, 0, null, 1));
                final HashSet<h4.e_2.c_2> _foreignKeysDailyReads = new HashSet<h4.e_2.c_2>(1);
                _foreignKeysDailyReads.add(new h4.e_2.c_2("DailyReadsFeed", "CASCADE", "NO ACTION", Arrays.asList("FeedId"), Arrays.asList("_id")));
                final HashSet<h4.e_2.e_3> _indicesDailyReads = new HashSet<h4.e_2.e_3>(1);
                // false here mirrors the plain CREATE INDEX for DailyReads, which has no UNIQUE.
                _indicesDailyReads.add(new h4.e_2.e_3("index_DailyReads_FeedId", false, Arrays.asList("FeedId"), Arrays.asList("ASC")));
                final h4.e_2 _infoDailyReads = new h4.e_2("DailyReads", _columnsDailyReads, _foreignKeysDailyReads, _indicesDailyReads);
                final h4.e_2 _existingDailyReads = h4.e_2.a(gDb, "DailyReads");
                if (!_infoDailyReads.equals(_existingDailyReads)) {
                    return new f4.y_2.c_2(false, "DailyReads(com.fenvetix.database.entity.DailyReadsEntity).\n"
                            + " Expected:\n" + _infoDailyReads + "\n"
                            + " Found:\n" + _existingDailyReads);
                }
                final HashMap<String, h4.e_2.a_2> _columnsEvents = new HashMap<String, h4.e_2.a_2>(10);
                _columnsEvents.put("_id", new h4.e_2.a_2("_id", "INTEGER", true, 1, null, 1));
                _columnsEvents.put("Uid", new h4.e_2.a_2("Uid", "TEXT", true, 0, null, 1));
                _columnsEvents.put("Type", new h4.e_2.a_2("Type", "TEXT", true, 0, null, 1));
                _columnsEvents.put("SubType", new h4.e_2.a_2("SubType", "TEXT", true, 0, null, 1));
                _columnsEvents.put("TargetDate", new h4.e_2.a_2("TargetDate", "INTEGER", true, 0, null, 1));
                _columnsEvents.put("DateCreated", new h4.e_2.a_2("DateCreated", "INTEGER", true, 0, null, 1));
                _columnsEvents.put("DateModified", new h4.e_2.a_2("DateModified", "INTEGER", true, 0, null, 1));
                _columnsEvents.put("SyncStatus", new h4.e_2.a_2("SyncStatus", "TEXT", true, 0, null, 1));
                _columnsEvents.put("ChildId", new h4.e_2.a_2("ChildId", "TEXT", false, 0, null, 1));
                _columnsEvents.put("UserId", new h4.e_2.a_2("UserId", "TEXT", true, 0, null, 1));
                final HashSet<h4.e_2.c_2> _foreignKeysEvents = new HashSet<h4.e_2.c_2>(0);
                // Both unique indices must exist: the composite one and the Uid-only one that the
                // Notes and Symptoms foreign keys rely on.
                final HashSet<h4.e_2.e_3> _indicesEvents = new HashSet<h4.e_2.e_3>(2);
                _indicesEvents.add(new h4.e_2.e_3("index_Events_Uid_UserId", true, Arrays.asList("Uid", "UserId"), Arrays.asList("ASC", "ASC")));
                _indicesEvents.add(new h4.e_2.e_3("index_Events_Uid", true, Arrays.asList("Uid"), Arrays.asList("ASC")));
                final h4.e_2 _infoEvents = new h4.e_2("Events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
                final h4.e_2 _existingEvents = h4.e_2.a(gDb, "Events");
                if (!_infoEvents.equals(_existingEvents)) {
                    return new f4.y_2.c_2(false, "Events(com.fenvetix.database.entity.CalendarEventEntity).\n"
                            + " Expected:\n" + _infoEvents + "\n"
                            + " Found:\n" + _existingEvents);
                }
                final HashMap<String, h4.e_2.a_2> _columnsNotes = new HashMap<String, h4.e_2.a_2>(2);
                // The TEXT column EventUid carries primary-key position 1, since Notes has no _id
                // column.
                _columnsNotes.put("EventUid", new h4.e_2.a_2("EventUid", "TEXT", true, 1, null, 1));
                _columnsNotes.put("Text", new h4.e_2.a_2("Text", "TEXT", true, 0, null, 1));
                final HashSet<h4.e_2.c_2> _foreignKeysNotes = new HashSet<h4.e_2.c_2>(1);
                // The child column EventUid points at parent column Uid in Events, with cascading
                // delete.
                _foreignKeysNotes.add(new h4.e_2.c_2("Events", "CASCADE", "NO ACTION", Arrays.asList("EventUid"), Arrays.asList("Uid")));
                final HashSet<h4.e_2.e_3> _indicesNotes = new HashSet<h4.e_2.e_3>(1);
                _indicesNotes.add(new h4.e_2.e_3("index_Notes_EventUid", true, Arrays.asList("EventUid"), Arrays.asList("ASC")));
                final h4.e_2 _infoNotes = new h4.e_2("Notes", _columnsNotes, _foreignKeysNotes, _indicesNotes);
                final h4.e_2 _existingNotes = h4.e_2.a(gDb, "Notes");
                if (!_infoNotes.equals(_existingNotes)) {
                    return new f4.y_2.c_2(false, "Notes(com.fenvetix.database.entity.NoteEventEntity).\n"
                            + " Expected:\n" + _infoNotes + "\n"
                            + " Found:\n" + _existingNotes);
                }
                final HashMap<String, h4.e_2.a_2> _columnsSymptoms = new HashMap<String, h4.e_2.a_2>(2);
                _columnsSymptoms.put("EventUid", new h4.e_2.a_2("EventUid", "TEXT", true, 1, null, 1));
                _columnsSymptoms.put("Text", new h4.e_2.a_2("Text", "TEXT", true, 0, null, 1));
                final HashSet<h4.e_2.c_2> _foreignKeysSymptoms = new HashSet<h4.e_2.c_2>(1);
                // Symptoms carries the same foreign key shape as Notes.
                _foreignKeysSymptoms.add(new h4.e_2.c_2("Events", "CASCADE", "NO ACTION", Arrays.asList("EventUid"), Arrays.asList("Uid")));
                final HashSet<h4.e_2.e_3> _indicesSymptoms = new HashSet<h4.e_2.e_3>(1);
                _indicesSymptoms.add(new h4.e_2.e_3("index_Symptoms_EventUid", true, Arrays.asList("EventUid"), Arrays.asList("ASC")));
                final h4.e_2 _infoSymptoms = new h4.e_2("Symptoms", _columnsSymptoms, _foreignKeysSymptoms, _indicesSymptoms);
                final h4.e_2 _existingSymptoms = h4.e_2.a(gDb, "Symptoms");
                if (!_infoSymptoms.equals(_existingSymptoms)) {
                    return new f4.y_2.c_2(false, "Symptoms(com.fenvetix.database.entity.SymptomEventEntity).\n"
                            + " Expected:\n" + _infoSymptoms + "\n"
                            + " Found:\n" + _existingSymptoms);
                }
                final HashMap<String, h4.e_2.a_2> _columnsSymptomItems = new HashMap<String, h4.e_2.a_2>(7);
                _columnsSymptomItems.put("_id", new h4.e_2.a_2("_id", "INTEGER", true, 1, null, 1));
                _columnsSymptomItems.put("LocalId", new h4.e_2.a_2("LocalId", "INTEGER", true, 0, null, 1));
                _columnsSymptomItems.put("EventUid", new h4.e_2.a_2("EventUid", "TEXT", true, 0, null, 1));
                _columnsSymptomItems.put("Name", new h4.e_2.a_2("Name", "TEXT", true, 0, null, 1));
                _columnsSymptomItems.put("Order", new h4.e_2.a_2("Order", "INTEGER", true, 0, null, 1));
                _columnsSymptomItems.put("Icon", new h4.e_2.a_2("Icon", "TEXT", false, 0, null, 1));
                _columnsSymptomItems.put("Url", new h4.e_2.a_2("Url", "TEXT", false, 0, null, 1));
                final HashSet<h4.e_2.c_2> _foreignKeysSymptomItems = new HashSet<h4.e_2.c_2>(1);
                // The parent here is Symptoms and both column lists name EventUid. This is the
                // second link of the Events to Symptoms to SymptomItems cascade chain.
                _foreignKeysSymptomItems.add(new h4.e_2.c_2("Symptoms", "CASCADE", "NO ACTION", Arrays.asList("EventUid"), Arrays.asList("EventUid")));
                final HashSet<h4.e_2.e_3> _indicesSymptomItems = new HashSet<h4.e_2.e_3>(1);
                // Not unique, so one symptom event can own any number of items.
                _indicesSymptomItems.add(new h4.e_2.e_3("index_SymptomItems_EventUid", false, Arrays.asList("EventUid"), Arrays.asList("ASC")));
                final h4.e_2 _infoSymptomItems = new h4.e_2("SymptomItems", _columnsSymptomItems, _foreignKeysSymptomItems, _indicesSymptomItems);
                final h4.e_2 _existingSymptomItems = h4.e_2.a(gDb, "SymptomItems");
                if (!_infoSymptomItems.equals(_existingSymptomItems)) {
                    return new f4.y_2.c_2(false, "SymptomItems(com.fenvetix.database.entity.SymptomItemEntity).\n"
                            + " Expected:\n" + _infoSymptomItems + "\n"
                            + " Found:\n" + _existingSymptomItems);
                }
                final HashMap<String, h4.e_2.a_2> _columnsCalendarSyncHistoryTable = new HashMap<String, h4.e_2.a_2>(2);
                // UserId is the sole primary-key column, at position 1.
                _columnsCalendarSyncHistoryTable.put("UserId", new h4.e_2.a_2("UserId", "TEXT", true, 1, null, 1));
                _columnsCalendarSyncHistoryTable.put("Timestamp", new h4.e_2.a_2("Timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<h4.e_2.c_2> _foreignKeysCalendarSyncHistoryTable = new HashSet<h4.e_2.c_2>(0);
                // Empty because the CREATE block defines no index for this table.
                final HashSet<h4.e_2.e_3> _indicesCalendarSyncHistoryTable = new HashSet<h4.e_2.e_3>(0);
                final h4.e_2 _infoCalendarSyncHistoryTable = new h4.e_2("CalendarSyncHistoryTable", _columnsCalendarSyncHistoryTable, _foreignKeysCalendarSyncHistoryTable, _indicesCalendarSyncHistoryTable);
                final h4.e_2 _existingCalendarSyncHistoryTable = h4.e_2.a(gDb, "CalendarSyncHistoryTable");
                if (!_infoCalendarSyncHistoryTable.equals(_existingCalendarSyncHistoryTable)) {
                    return new f4.y_2.c_2(false, "CalendarSyncHistoryTable(com.fenvetix.database.entity.CalendarSyncHistoryEntity).\n"
                            + " Expected:\n" + _infoCalendarSyncHistoryTable + "\n"
                            + " Found:\n" + _existingCalendarSyncHistoryTable);
                }
                final HashMap<String, h4.e_2.a_2> _columnsUserStageNotification = new HashMap<String, h4.e_2.a_2>(6);
                _columnsUserStageNotification.put("_id", new h4.e_2.a_2("_id", "INTEGER", true, 1, null, 1));
                _columnsUserStageNotification.put("NotificationId", new h4.e_2.a_2("NotificationId", "INTEGER", true, 0, null, 1));
                _columnsUserStageNotification.put("StageMappingId", new h4.e_2.a_2("StageMappingId", "TEXT", true, 0, null, 1));
                _columnsUserStageNotification.put("Title", new h4.e_2.a_2("Title", "TEXT", true, 0, null, 1));
                _columnsUserStageNotification.put("Teaser", new h4.e_2.a_2("Teaser", "TEXT", true, 0, null, 1));
                _columnsUserStageNotification.put("TargetUrl", new h4.e_2.a_2("TargetUrl", "TEXT", true, 0, null, 1));
                final HashSet<h4.e_2.c_2> _foreignKeysUserStageNotification = new HashSet<h4.e_2.c_2>(0);
                final HashSet<h4.e_2.e_3> _indicesUserStageNotification = new HashSet<h4.e_2.e_3>(2);
                _indicesUserStageNotification.add(new h4.e_2.e_3("index_UserStageNotification_NotificationId_StageMappingId", true, Arrays.asList("NotificationId", "StageMappingId"), Arrays.asList("ASC", "ASC")));
                // The second expected index covers NotificationId alone and is unique, matching
                // the last UserStageNotification statement in a.
                _indicesUserStageNotification.add(new h4.e_2.e_3("index_UserStageNotification_NotificationId", true, Arrays.asList("NotificationId"), Arrays.asList("ASC")));
                final h4.e_2 _infoUserStageNotification = new h4.e_2("UserStageNotification", _columnsUserStageNotification, _foreignKeysUserStageNotification, _indicesUserStageNotification);
                final h4.e_2 _existingUserStageNotification = h4.e_2.a(gDb, "UserStageNotification");
                if (!_infoUserStageNotification.equals(_existingUserStageNotification)) {
                    return new f4.y_2.c_2(false, "UserStageNotification(com.fenvetix.database.entity.UserStageNotificationEntity).\n"
                            + " Expected:\n" + _infoUserStageNotification + "\n"
                            + " Found:\n" + _existingUserStageNotification);
                }
                final HashMap<String, h4.e_2.a_2> _columnsMemberPollAnswer = new HashMap<String, h4.e_2.a_2>(5);
                _columnsMemberPollAnswer.put("PollQuestionId", new h4.e_2.a_2("PollQuestionId", "INTEGER", true, 0, null, 1));
                _columnsMemberPollAnswer.put("AnswerId", new h4.e_2.a_2("AnswerId", "INTEGER", true, 0, null, 1));
                _columnsMemberPollAnswer.put("IsSentToServer", new h4.e_2.a_2("IsSentToServer", "INTEGER", true, 0, null, 1));
                // Primary-key positions follow PRIMARY KEY(`ArtifactId`, `UserId`): ArtifactId is
                // 1 and UserId is 2. Swapping them in the CREATE text without swapping them here
                // fails this check.
                _columnsMemberPollAnswer.put("ArtifactId", new h4.e_2.a_2("ArtifactId", "INTEGER", true, 1, null, 1));
                _columnsMemberPollAnswer.put("UserId", new h4.e_2.a_2("UserId", "INTEGER", true, 2, null, 1));
                final HashSet<h4.e_2.c_2> _foreignKeysMemberPollAnswer = new HashSet<h4.e_2.c_2>(0);
                final HashSet<h4.e_2.e_3> _indicesMemberPollAnswer = new HashSet<h4.e_2.e_3>(1);
                // The unique index covers the same pair as the primary key and must also be
                // present on disk.
                _indicesMemberPollAnswer.add(new h4.e_2.e_3("index_MemberPollAnswer_ArtifactId_UserId", true, Arrays.asList("ArtifactId", "UserId"), Arrays.asList("ASC", "ASC")));
                final h4.e_2 _infoMemberPollAnswer = new h4.e_2("MemberPollAnswer", _columnsMemberPollAnswer, _foreignKeysMemberPollAnswer, _indicesMemberPollAnswer);
                final h4.e_2 _existingMemberPollAnswer = h4.e_2.a(gDb, "MemberPollAnswer");
                if (!_infoMemberPollAnswer.equals(_existingMemberPollAnswer)) {
                    return new f4.y_2.c_2(false, "MemberPollAnswer(com.fenvetix.database.entity.MemberPollAnswerEntity).\n"
                            + " Expected:\n" + _infoMemberPollAnswer + "\n"
                            + " Found:\n" + _existingMemberPollAnswer);
                }
                final HashMap<String, h4.e_2.a_2> _columnsKickTrackerSessions = new HashMap<String, h4.e_2.a_2>(5);
                _columnsKickTrackerSessions.put("_id", new h4.e_2.a_2("_id", "INTEGER", true, 1, null, 1));
                _columnsKickTrackerSessions.put("ChildId", new h4.e_2.a_2("ChildId", "INTEGER", true, 0, null, 1));
                _columnsKickTrackerSessions.put("SessionStart", new h4.e_2.a_2("SessionStart", "INTEGER", true, 0, null, 1));
                _columnsKickTrackerSessions.put("SessionEnd", new h4.e_2.a_2("SessionEnd", "INTEGER", true, 0, null, 1));
                _columnsKickTrackerSessions.put("KicksCount", new h4.e_2.a_2("KicksCount", "INTEGER", true, 0, null, 1));
                final HashSet<h4.e_2.c_2> _foreignKeysKickTrackerSessions = new HashSet<h4.e_2.c_2>(0);
                // No indices and no foreign keys are expected, matching the bare CREATE statement.
                final HashSet<h4.e_2.e_3> _indicesKickTrackerSessions = new HashSet<h4.e_2.e_3>(0);
                final h4.e_2 _infoKickTrackerSessions = new h4.e_2("KickTrackerSessions", _columnsKickTrackerSessions, _foreignKeysKickTrackerSessions, _indicesKickTrackerSessions);
                final h4.e_2 _existingKickTrackerSessions = h4.e_2.a(gDb, "KickTrackerSessions");
                if (!_infoKickTrackerSessions.equals(_existingKickTrackerSessions)) {
                    return new f4.y_2.c_2(false, "KickTrackerSessions(com.fenvetix.database.entity.KickTrackerSessionEntity).\n"
                            + " Expected:\n" + _infoKickTrackerSessions + "\n"
                            + " Found:\n" + _existingKickTrackerSessions);
                }
                final HashMap<String, h4.e_2.a_2> _columnsContractions = new HashMap<String, h4.e_2.a_2>(4);
                _columnsContractions.put("_id", new h4.e_2.a_2("_id", "INTEGER", true, 1, null, 1));
                _columnsContractions.put("ChildId", new h4.e_2.a_2("ChildId", "INTEGER", true, 0, null, 1));
                _columnsContractions.put("StartTimestamp", new h4.e_2.a_2("StartTimestamp", "INTEGER", true, 0, null, 1));
                _columnsContractions.put("EndTimestamp", new h4.e_2.a_2("EndTimestamp", "INTEGER", true, 0, null, 1));
                final HashSet<h4.e_2.c_2> _foreignKeysContractions = new HashSet<h4.e_2.c_2>(0);
                // Contractions is checked the same way as KickTrackerSessions: columns only, with
                // empty sets.
                final HashSet<h4.e_2.e_3> _indicesContractions = new HashSet<h4.e_2.e_3>(0);
                final h4.e_2 _infoContractions = new h4.e_2("Contractions", _columnsContractions, _foreignKeysContractions, _indicesContractions);
                final h4.e_2 _existingContractions = h4.e_2.a(gDb, "Contractions");
                if (!_infoContractions.equals(_existingContractions)) {
                    return new f4.y_2.c_2(false, "Contractions(com.fenvetix.database.entity.ContractionEntity).\n"
                            + " Expected:\n" + _infoContractions + "\n"
                            + " Found:\n" + _existingContractions);
                }
                // Fourteen columns. HasLocalImage and TimeUnit are stored as INTEGER, and Type and
                // SyncStatus as TEXT.
                final HashMap<String, h4.e_2.a_2> _columnsMediaFiles = new HashMap<String, h4.e_2.a_2>(14);
                _columnsMediaFiles.put("_id", new h4.e_2.a_2("_id", "INTEGER", true, 1, null, 1));
                _columnsMediaFiles.put("Uuid", new h4.e_2.a_2("Uuid", "TEXT", true, 0, null, 1));
                _columnsMediaFiles.put("UserGlobalAuthId", new h4.e_2.a_2("UserGlobalAuthId", "TEXT", true, 0, null, 1));
                _columnsMediaFiles.put("ChildId", new h4.e_2.a_2("ChildId", "INTEGER", true, 0, null, 1));
                _columnsMediaFiles.put("RemoteImageName", new h4.e_2.a_2("RemoteImageName", "TEXT", false, 0, null, 1));
                _columnsMediaFiles.put("LocalImageName", new h4.e_2.a_2("LocalImageName", "TEXT", true, 0, null, 1));
                _columnsMediaFiles.put("HasLocalImage", new h4.e_2.a_2("HasLocalImage", "INTEGER", true, 0, null, 1));
                _columnsMediaFiles.put("Description", new h4.e_2.a_2("Description", "TEXT", false, 0, null, 1));
                _columnsMediaFiles.put("SortOrder", new h4.e_2.a_2("SortOrder", "INTEGER", true, 0, null, 1));
                _columnsMediaFiles.put("DateCreated", new h4.e_2.a_2("DateCreated", "INTEGER", true, 0, null, 1));
                _columnsMediaFiles.put("DateUpdated", new h4.e_2.a_2("DateUpdated", "INTEGER", true, 0, null, 1));
                _columnsMediaFiles.put("TimeUnit", new h4.e_2.a_2("TimeUnit", "INTEGER", true, 0, null, 1));
                _columnsMediaFiles.put("Type", new h4.e_2.a_2("Type", "TEXT", true, 0, null, 1));
                _columnsMediaFiles.put("SyncStatus", new h4.e_2.a_2("SyncStatus", "TEXT", true, 0, null, 1));
                final HashSet<h4.e_2.c_2> _foreignKeysMediaFiles = new HashSet<h4.e_2.c_2>(0);
                final HashSet<h4.e_2.e_3> _indicesMediaFiles = new HashSet<h4.e_2.e_3>(1);
                // The unique Uuid index is the only index expected on MediaFiles.
                _indicesMediaFiles.add(new h4.e_2.e_3("index_MediaFiles_Uuid", true, Arrays.asList("Uuid"), Arrays.asList("ASC")));
                final h4.e_2 _infoMediaFiles = new h4.e_2("MediaFiles", _columnsMediaFiles, _foreignKeysMediaFiles, _indicesMediaFiles);
                final h4.e_2 _existingMediaFiles = h4.e_2.a(gDb, "MediaFiles");
                if (!_infoMediaFiles.equals(_existingMediaFiles)) {
                    return new f4.y_2.c_2(false, "MediaFiles(com.fenvetix.database.entity.MediaFileEntity).\n"
                            + " Expected:\n" + _infoMediaFiles + "\n"
                            + " Found:\n" + _existingMediaFiles);
                }
                // Reached only when all fourteen tables matched. The success result carries a null
                // message.
                return new f4.y_2.c_2(true, null);
            }
        }, "7d3223e17f8c2b326012e12f98e443eb", "788ef9563967499ba0eece30747c3759");
        // Starts a builder from configuration.a, then chains configuration.b and the open
        // callback, so the callback is attached to whatever configuration.c.a builds.
        final j4.h_2.b_2 _sqliteConfig = j4.h_2.b_2.a(configuration.a).d(configuration.b).c(_openCallback).b();
        // The helper is produced by configuration.c from the finished builder and returned
        // unchanged.
        final j4.h_2 _helper = configuration.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<g4.b_2> j(Map autoMigrationSpecs) {
        // A new list holding Migration1, Migration2 and Migration3, in that order, is built on
        // every call.
        return Arrays.asList(new Migration1(),
                new Migration2(),
                new Migration3());
    }

    @Override
    public Set p() {
        // A new, empty set is returned on each call.
        final Set _autoMigrationSpecs = new HashSet<>();
        return _autoMigrationSpecs;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> q() {
        // Maps each of the fourteen DAO interfaces to the list returned by its implementation's
        // getRequiredConverters. A new DAO needs an entry here as well as a field and a getter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(BookmarkDao.class, BookmarkDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(NoteDao.class, NoteDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SymptomDao.class, SymptomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SymptomItemDao.class, SymptomItemDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(DailyReadsDao.class, DailyReadsDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(DailyReadsFeedDao.class, DailyReadsFeedDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(MediaFileDao.class, MediaFileDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(UserStageNotificationDao.class, UserStageNotificationDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(DailyReadsFeedVisitDao.class, DailyReadsFeedVisitDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CalendarSyncDao.class, CalendarSyncDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ContractionDao.class, ContractionDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(KickTrackerDao.class, KickTrackerDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(MemberPollDao.class, MemberPollDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public BookmarkDao getBookmarkDao() {
        // Fast path: once the field is set, callers get the shared instance without taking the
        // lock.
        if (bookmarkDao != null) {
            return bookmarkDao;
        } else {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a BookmarkDao_Impl. The later thread finds the field set and returns the
            // same object.
            synchronized(this) {
                if(bookmarkDao == null) {
                    // Each DAO receives this database, so every getter hands out objects bound to
                    // the same instance.
                    bookmarkDao = new BookmarkDao_Impl(this);
                }
                return bookmarkDao;
            }
        }
    }

    @Override
    public DailyReadsDao getDailyReadsDao() {
        if (dailyReadsDao != null) {
            return dailyReadsDao;
        } else {
            // Same double-checked pattern. The lock is this, shared by all fourteen getters, so
            // first calls to different getters wait briefly for each other.
            synchronized(this) {
                if(dailyReadsDao == null) {
                    dailyReadsDao = new DailyReadsDao_Impl(this);
                }
                return dailyReadsDao;
            }
        }
    }

    @Override
    public EventDao getEventDao() {
        if (eventDao != null) {
            return eventDao;
        } else {
            // EventDao_Impl is built at most once, and every caller gets that same instance.
            synchronized(this) {
                if(eventDao == null) {
                    eventDao = new EventDao_Impl(this);
                }
                return eventDao;
            }
        }
    }

    @Override
    public KickTrackerDao getKickTrackerDao() {
        if (kickTrackerDao != null) {
            return kickTrackerDao;
        } else {
            // The unlocked read above is valid only because kickTrackerDao is volatile; without
            // that, a reader could see the reference before construction finished.
            synchronized(this) {
                if(kickTrackerDao == null) {
                    kickTrackerDao = new KickTrackerDao_Impl(this);
                }
                return kickTrackerDao;
            }
        }
    }

    @Override
    public NoteDao getNoteDao() {
        if (noteDao != null) {
            return noteDao;
        } else {
            // NoteDao_Impl is created lazily. A database that never asks for notes never builds
            // it.
            synchronized(this) {
                if(noteDao == null) {
                    noteDao = new NoteDao_Impl(this);
                }
                return noteDao;
            }
        }
    }

    @Override
    public SymptomDao getSymptomDao() {
        if (symptomDao != null) {
            return symptomDao;
        } else {
            // Same pattern; the field keeps its first value for the life of this object.
            synchronized(this) {
                if(symptomDao == null) {
                    symptomDao = new SymptomDao_Impl(this);
                }
                return symptomDao;
            }
        }
    }

    @Override
    public SymptomItemDao getSymptomItemDao() {
        if (symptomItemDao != null) {
            return symptomItemDao;
        } else {
            // After the first call has set the field, later calls never reach this block.
            synchronized(this) {
                if(symptomItemDao == null) {
                    symptomItemDao = new SymptomItemDao_Impl(this);
                }
                return symptomItemDao;
            }
        }
    }

    @Override
    public ContractionDao getContractionDao() {
        if (contractionDao != null) {
            return contractionDao;
        } else {
            // Contractions has its own DAO instance, separate from the kick tracker one.
            synchronized(this) {
                if(contractionDao == null) {
                    contractionDao = new ContractionDao_Impl(this);
                }
                return contractionDao;
            }
        }
    }

    @Override
    public MemberPollDao getMemberPollDao() {
        if (memberPollDao != null) {
            return memberPollDao;
        } else {
            // Same pattern. Construction happens under the lock on this, so it must not wait on
            // another thread that needs the same lock.
            synchronized(this) {
                if(memberPollDao == null) {
                    memberPollDao = new MemberPollDao_Impl(this);
                }
                return memberPollDao;
            }
        }
    }

    @Override
    public CalendarSyncDao getCalendarSyncDao() {
        if (calendarSyncDao != null) {
            return calendarSyncDao;
        } else {
            // CalendarSyncDao_Impl is created here once and cached in calendarSyncDao.
            synchronized(this) {
                if(calendarSyncDao == null) {
                    calendarSyncDao = new CalendarSyncDao_Impl(this);
                }
                return calendarSyncDao;
            }
        }
    }

    @Override
    public DailyReadsFeedDao getDailyReadsFeedDao() {
        if (dailyReadsFeedDao != null) {
            return dailyReadsFeedDao;
        } else {
            // Shares the lock with getDailyReadsDao and getDailyReadsFeedVisitDao, the other two
            // DAOs for the feed tables.
            synchronized(this) {
                if(dailyReadsFeedDao == null) {
                    dailyReadsFeedDao = new DailyReadsFeedDao_Impl(this);
                }
                return dailyReadsFeedDao;
            }
        }
    }

    @Override
    public MediaFileDao getMediaFileDao() {
        if (mediaFileDao != null) {
            return mediaFileDao;
        } else {
            // A single MediaFileDao_Impl serves every caller once built.
            synchronized(this) {
                if(mediaFileDao == null) {
                    mediaFileDao = new MediaFileDao_Impl(this);
                }
                return mediaFileDao;
            }
        }
    }

    @Override
    public UserStageNotificationDao getUserStageNotificationDao() {
        if (userStageNotificationDao != null) {
            return userStageNotificationDao;
        } else {
            // Same double-checked creation, keyed on userStageNotificationDao.
            synchronized(this) {
                if(userStageNotificationDao == null) {
                    userStageNotificationDao = new UserStageNotificationDao_Impl(this);
                }
                return userStageNotificationDao;
            }
        }
    }

    @Override
    public DailyReadsFeedVisitDao getDailyReadsFeedVisitDao() {
        if (dailyReadsFeedVisitDao != null) {
            return dailyReadsFeedVisitDao;
        } else {
            // The last getter follows the same pattern; its field is the one declared second in
            // the class.
            synchronized(this) {
                if(dailyReadsFeedVisitDao == null) {
                    dailyReadsFeedVisitDao = new DailyReadsFeedVisitDao_Impl(this);
                }
                return dailyReadsFeedVisitDao;
            }
        }
    }
}
