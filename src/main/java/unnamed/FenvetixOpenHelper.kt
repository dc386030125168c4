/*
 * Builds and tears down the app database's schema through Room's open delegate. createAllTables
 * issues one CREATE TABLE IF NOT EXISTS per table, followed by that table's indexes. It ends by
 * writing the schema's identity hash into room_master_table. dropAllTables removes the same
 * tables, and onOpen prepares each new connection before handing it to the database's invalidation
 * tracker. The remaining hooks do nothing, and schema validation always reports success.
 */
package unnamed

import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.fenvetix.database.FenvetixDatabase_Impl

/**
 * The open delegate of the app database (schema version 18): it creates the 37 tables that
 * FenvetixDatabase_Impl's invalidation tracker and clearAllTables name. The columns are those the
 * DAOs' insert, update and query statements read and write (nullable where they bind null); the
 * tables and indexes that the older FenveTixDatabase_Impl already created keep its statements.
 */
class FenvetixOpenHelper(private val database: FenvetixDatabase_Impl) :
    RoomOpenDelegate(18, "00d1deee41e5153d4a8dac24e68a1fd8", "00d1deee41e5153d4a8dac24e68a1fd8") {

    /**
     * Every statement uses IF NOT EXISTS, so running this against a database that already has some
     * of these tables leaves them, their columns and their rows unchanged. Tables that are
     * referenced by foreign keys are created before the tables that reference them: DailyReadsFeed
     * before its visits and reads, Events before Notes, and Symptoms before SymptomItems.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Bookmarks` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserId` TEXT NOT NULL, `ArtifactId` INTEGER NOT NULL, `Url` TEXT NOT NULL, `Title` TEXT NOT NULL, `Description` TEXT, `ImageUrl` TEXT)")
        // Each user can hold at most one bookmark per ArtifactId. An insert repeating a stored
        // (UserId, ArtifactId) pair violates this index.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Bookmarks_UserId_ArtifactId` ON `Bookmarks` (`UserId`, `ArtifactId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DailyReadsFeed` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserId` TEXT NOT NULL, `StageName` TEXT NOT NULL, `DownloadTimestamp` INTEGER NOT NULL)")
        // One feed row per user and stage. DailyReadsFeedVisits and DailyReads hang off its `_id`.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DailyReadsFeed_UserId_StageName` ON `DailyReadsFeed` (`UserId`, `StageName`)")
        // ON DELETE CASCADE removes a feed's visits when the feed row is deleted, provided foreign
        // keys are on for the connection.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DailyReadsFeedVisits` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FeedId` INTEGER NOT NULL, `VisitTimestamp` INTEGER NOT NULL, FOREIGN KEY(`FeedId`) REFERENCES `DailyReadsFeed`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // The same feed cannot record two visits with an identical timestamp.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DailyReadsFeedVisits_FeedId_VisitTimestamp` ON `DailyReadsFeedVisits` (`FeedId`, `VisitTimestamp`)")
        // DailyReads rows also cascade away with their feed. Score and Rank are the only nullable
        // numbers, and DoNotTrack stores a boolean as 0 or 1.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DailyReads` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FeedId` INTEGER NOT NULL, `Type` TEXT NOT NULL, `ArtifactId` INTEGER NOT NULL, `ArtifactType` TEXT NOT NULL, `ArtifactTypeRaw` TEXT NOT NULL, `Url` TEXT NOT NULL, `ImageUrl` TEXT, `Title` TEXT NOT NULL, `Description` TEXT NOT NULL, `SortOrder` INTEGER NOT NULL, `DoNotTrack` INTEGER NOT NULL, `Score` REAL, `Rank` INTEGER, FOREIGN KEY(`FeedId`) REFERENCES `DailyReadsFeed`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Non-unique, so a feed may own any number of reads.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DailyReads_FeedId` ON `DailyReads` (`FeedId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Events` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Uid` TEXT NOT NULL, `Type` TEXT NOT NULL, `SubType` TEXT NOT NULL, `TargetDate` INTEGER NOT NULL, `DateCreated` INTEGER NOT NULL, `DateModified` INTEGER NOT NULL, `SyncStatus` TEXT NOT NULL, `ChildId` TEXT, `UserId` TEXT NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Events_Uid_UserId` ON `Events` (`Uid`, `UserId`)")
        // SQLite requires a foreign key's parent columns to be the primary key or to carry a
        // unique index. Uid is not the primary key of Events, so this index is what lets Notes,
        // Symptoms and Appointments reference Events.Uid.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Events_Uid` ON `Events` (`Uid`)")
        // EventUid is the primary key, so each event has at most one note. Deleting the event
        // deletes the note.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Notes` (`EventUid` TEXT NOT NULL, `Text` TEXT NOT NULL, PRIMARY KEY(`EventUid`), FOREIGN KEY(`EventUid`) REFERENCES `Events`(`Uid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Notes_EventUid` ON `Notes` (`EventUid`)")
        // Like Notes: at most one symptoms row per event, removed with its event.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Symptoms` (`EventUid` TEXT NOT NULL, `Text` TEXT NOT NULL, PRIMARY KEY(`EventUid`), FOREIGN KEY(`EventUid`) REFERENCES `Events`(`Uid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Symptoms_EventUid` ON `Symptoms` (`EventUid`)")
        // The items reference Symptoms rather than Events, so deleting an event cascades in two
        // steps: first to its Symptoms row, then to that row's items. `Order` is backquoted
        // because ORDER is an SQL keyword.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SymptomItems` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `LocalId` INTEGER NOT NULL, `EventUid` TEXT NOT NULL, `Name` TEXT NOT NULL, `Order` INTEGER NOT NULL, `Icon` TEXT, `Url` TEXT, `Severity` TEXT NOT NULL, `Note` TEXT, FOREIGN KEY(`EventUid`) REFERENCES `Symptoms`(`EventUid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_SymptomItems_EventUid` ON `SymptomItems` (`EventUid`)")
        // At most one appointment per event. Unlike Notes and Symptoms, no separate index is
        // created for it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Appointments` (`EventUid` TEXT NOT NULL, `Type` TEXT NOT NULL, `Note` TEXT NOT NULL, PRIMARY KEY(`EventUid`), FOREIGN KEY(`EventUid`) REFERENCES `Events`(`Uid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // UserId is the primary key, so the table holds one sync timestamp per user.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CalendarSyncHistoryTable` (`UserId` TEXT NOT NULL, `Timestamp` INTEGER NOT NULL, PRIMARY KEY(`UserId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UserStageNotification` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NotificationId` INTEGER NOT NULL, `StageMappingId` TEXT NOT NULL, `Title` TEXT NOT NULL, `Teaser` TEXT NOT NULL, `TargetUrl` TEXT NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_UserStageNotification_NotificationId_StageMappingId` ON `UserStageNotification` (`NotificationId`, `StageMappingId`)")
        // NotificationId alone is unique, so a notification id cannot appear under two stage
        // mappings.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_UserStageNotification_NotificationId` ON `UserStageNotification` (`NotificationId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UserStageImage` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `MarketLocale` TEXT NOT NULL, `StageName` TEXT NOT NULL, `Type` TEXT NOT NULL, `Subtype` TEXT NOT NULL, `IsDefault` INTEGER NOT NULL, `Url` TEXT NOT NULL)")
        // The composite primary key allows one answer per user per artifact. UserId is INTEGER
        // here, whereas most other tables store UserId as TEXT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MemberPollAnswer` (`PollQuestionId` INTEGER NOT NULL, `AnswerId` INTEGER NOT NULL, `IsSentToServer` INTEGER NOT NULL, `ArtifactId` INTEGER NOT NULL, `UserId` INTEGER NOT NULL, PRIMARY KEY(`ArtifactId`, `UserId`))")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MemberPollAnswer_ArtifactId_UserId` ON `MemberPollAnswer` (`ArtifactId`, `UserId`)")
        // ChildId here, like in Contractions below, is a plain column with no foreign key.
        // Deleting a Child row does not touch these sessions.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `KickTrackerSessions` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ChildId` INTEGER NOT NULL, `SessionStart` INTEGER NOT NULL, `SessionEnd` INTEGER NOT NULL, `KicksCount` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Contractions` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ChildId` INTEGER NOT NULL, `StartTimestamp` INTEGER NOT NULL, `EndTimestamp` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MediaFiles` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Uuid` TEXT NOT NULL, `UserGlobalAuthId` TEXT NOT NULL, `ChildId` INTEGER NOT NULL, `RemoteImageName` TEXT, `LocalImageName` TEXT NOT NULL, `HasLocalImage` INTEGER NOT NULL, `Description` TEXT, `SortOrder` INTEGER NOT NULL, `DateCreated` INTEGER NOT NULL, `DateUpdated` INTEGER NOT NULL, `TimeUnit` INTEGER NOT NULL, `Type` TEXT NOT NULL, `SyncStatus` TEXT NOT NULL)")
        // Uuid is unique across all media files, whichever user or child owns them.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MediaFiles_Uuid` ON `MediaFiles` (`Uuid`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Checklist` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserId` TEXT NOT NULL, `ChildId` INTEGER NOT NULL, `StageName` TEXT NOT NULL, `DateCreated` INTEGER NOT NULL, `TargetDate` TEXT NOT NULL, `StatsRecorded` INTEGER NOT NULL, `ImpressionRecorded` INTEGER NOT NULL)")
        // ChecklistId has no foreign key, so removing a Checklist row leaves its tasks in place.
        // FetchItemTransaction loads the tasks by this id through the DAO.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ChecklistTask` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Uuid` TEXT NOT NULL, `ChecklistId` INTEGER NOT NULL, `Category` TEXT NOT NULL, `Type` TEXT NOT NULL, `Priority` TEXT NOT NULL, `Text` TEXT NOT NULL, `AffirmationText` TEXT, `Url` TEXT, `IconUrl` TEXT, `IsCompleted` INTEGER NOT NULL, `SortOrder` INTEGER NOT NULL)")
        // TimesShownPerStage and TimesCompleted are TEXT columns, while TimesIgnored is an
        // INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ChecklistTaskStats` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserId` TEXT NOT NULL, `ChildId` INTEGER NOT NULL, `TaskUuid` TEXT NOT NULL, `TimesIgnored` INTEGER NOT NULL, `TimesShownPerStage` TEXT NOT NULL, `TimesCompleted` TEXT NOT NULL)")
        // Value is stored as REAL. AuthenticationState is the only nullable column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `GrowthTrackerRecord` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Uuid` TEXT NOT NULL, `UserId` TEXT NOT NULL, `ChildId` INTEGER NOT NULL, `Type` TEXT NOT NULL, `Value` REAL NOT NULL, `TargetDate` INTEGER NOT NULL, `DateCreated` INTEGER NOT NULL, `DateModified` INTEGER NOT NULL, `AuthenticationState` TEXT, `SyncStatus` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `GrowthTrackerSyncHistory` (`UserId` TEXT NOT NULL, `Timestamp` INTEGER NOT NULL, PRIMARY KEY(`UserId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `StoryHistory` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `StoryId` TEXT NOT NULL, `UserSession` INTEGER NOT NULL, `SelectedDate` INTEGER NOT NULL, `CompletedDate` INTEGER)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `StoryProgress` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `StoryId` TEXT NOT NULL, `LastCompletedContentId` TEXT)")
        // Same columns as StoryHistory, in a separate table. The same goes for
        // StoryProgressDiscover and StoryProgress below, so the two sets of rows never mix.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `StoryHistoryDiscover` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `StoryId` TEXT NOT NULL, `UserSession` INTEGER NOT NULL, `SelectedDate` INTEGER NOT NULL, `CompletedDate` INTEGER)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `StoryProgressDiscover` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `StoryId` TEXT NOT NULL, `LastCompletedContentId` TEXT)")
        // ActiveChildId is nullable, so a user can exist with no active child.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `User` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `GlobalId` TEXT NOT NULL, `LegacyId` INTEGER NOT NULL, `ActiveChildId` INTEGER, `IsPreconception` INTEGER NOT NULL, `Email` TEXT NOT NULL, `FirstName` TEXT, `LastName` TEXT, `CommunityScreenName` TEXT, `StateOfResidence` TEXT, `DateCreated` INTEGER NOT NULL, `DateUpdated` INTEGER NOT NULL, `SyncStatus` TEXT NOT NULL)")
        // The key column here is named `Id`, not `_id` as in the other tables. Queries must use
        // that name.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UserAdditionalInfo` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserDbId` INTEGER NOT NULL, `Key` TEXT NOT NULL, `Value` TEXT)")
        // Child links to User through UserDbId without a foreign key. ChildAdditionalInfo,
        // UserAddress and UserAddressAdditionalInfo link to their owners the same way, so none of
        // them cascade.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Child` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserDbId` INTEGER NOT NULL, `ChildId` INTEGER NOT NULL, `BirthdateTimestamp` INTEGER NOT NULL, `IsActive` INTEGER NOT NULL, `IsBirthReported` INTEGER NOT NULL, `Name` TEXT, `Gender` TEXT NOT NULL, `ImageUrl` TEXT, `StageLetterEmail` INTEGER NOT NULL, `BulletinEmail` INTEGER NOT NULL, `DateCreated` INTEGER NOT NULL, `DateUpdated` INTEGER NOT NULL, `SyncStatus` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ChildAdditionalInfo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ChildDbId` INTEGER NOT NULL, `Key` TEXT NOT NULL, `Value` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UserAddress` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserDbId` INTEGER NOT NULL, `PostalCode` TEXT, `AddressLine1` TEXT, `AddressLine2` TEXT, `City` TEXT, `StateCode` TEXT, `Province` TEXT, `County` TEXT, `Country` TEXT, `SyncStatus` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UserAddressAdditionalInfo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AddressId` INTEGER NOT NULL, `Key` TEXT NOT NULL, `Value` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ShoppingChecklist` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserId` TEXT NOT NULL, `StageName` TEXT NOT NULL, `SectionId` INTEGER NOT NULL, `CategoryId` INTEGER NOT NULL, `ProductId` INTEGER NOT NULL, `IsSelected` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MidwifeQuestion` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserId` TEXT NOT NULL, `StageName` TEXT NOT NULL, `SectionId` INTEGER NOT NULL, `CategoryId` INTEGER NOT NULL, `DateCreated` INTEGER NOT NULL, `Question` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MidwifeChecklist` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserId` TEXT NOT NULL, `StageName` TEXT NOT NULL, `SectionId` INTEGER NOT NULL, `CategoryId` INTEGER NOT NULL, `ItemId` INTEGER NOT NULL, `IsSelected` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ContentCollectionSelectedTopics` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserId` TEXT NOT NULL, `ChildId` INTEGER NOT NULL, `TopicId` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TimelapseFiles` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Uuid` TEXT NOT NULL, `UserId` TEXT NOT NULL, `ChildId` INTEGER NOT NULL, `Title` TEXT NOT NULL, `LocalFileName` TEXT NOT NULL, `IncludeAudio` INTEGER NOT NULL, `IncludeDescription` INTEGER NOT NULL, `DateCreated` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LoyaltyRewardEvent` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserId` TEXT NOT NULL, `Event` TEXT NOT NULL, `Timestamp` INTEGER NOT NULL)")
        // Room keeps its own bookkeeping table outside the 37 app tables. dropAllTables below does
        // not drop it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps exactly one row. A repeated run overwrites the
        // stored hash instead of adding a row. Room compares this stored hash with the one passed
        // to the RoomOpenDelegate constructor, so the string here must stay equal to those two.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '00d1deee41e5153d4a8dac24e68a1fd8')")
    }

    /**
     * IF EXISTS lets this run on a database missing any of the tables. The list matches the tables
     * created above, one drop per table.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Bookmarks`")
        connection.execSQL("DROP TABLE IF EXISTS `DailyReadsFeed`")
        connection.execSQL("DROP TABLE IF EXISTS `DailyReadsFeedVisits`")
        connection.execSQL("DROP TABLE IF EXISTS `DailyReads`")
        connection.execSQL("DROP TABLE IF EXISTS `Events`")
        connection.execSQL("DROP TABLE IF EXISTS `Notes`")
        connection.execSQL("DROP TABLE IF EXISTS `Symptoms`")
        connection.execSQL("DROP TABLE IF EXISTS `SymptomItems`")
        connection.execSQL("DROP TABLE IF EXISTS `Appointments`")
        connection.execSQL("DROP TABLE IF EXISTS `CalendarSyncHistoryTable`")
        connection.execSQL("DROP TABLE IF EXISTS `UserStageNotification`")
        connection.execSQL("DROP TABLE IF EXISTS `UserStageImage`")
        connection.execSQL("DROP TABLE IF EXISTS `MemberPollAnswer`")
        connection.execSQL("DROP TABLE IF EXISTS `KickTrackerSessions`")
        connection.execSQL("DROP TABLE IF EXISTS `Contractions`")
        connection.execSQL("DROP TABLE IF EXISTS `MediaFiles`")
        connection.execSQL("DROP TABLE IF EXISTS `Checklist`")
        connection.execSQL("DROP TABLE IF EXISTS `ChecklistTask`")
        connection.execSQL("DROP TABLE IF EXISTS `ChecklistTaskStats`")
        connection.execSQL("DROP TABLE IF EXISTS `GrowthTrackerRecord`")
        connection.execSQL("DROP TABLE IF EXISTS `GrowthTrackerSyncHistory`")
        connection.execSQL("DROP TABLE IF EXISTS `StoryHistory`")
        connection.execSQL("DROP TABLE IF EXISTS `StoryProgress`")
        connection.execSQL("DROP TABLE IF EXISTS `StoryHistoryDiscover`")
        connection.execSQL("DROP TABLE IF EXISTS `StoryProgressDiscover`")
        connection.execSQL("DROP TABLE IF EXISTS `User`")
        connection.execSQL("DROP TABLE IF EXISTS `UserAdditionalInfo`")
        connection.execSQL("DROP TABLE IF EXISTS `Child`")
        connection.execSQL("DROP TABLE IF EXISTS `ChildAdditionalInfo`")
        connection.execSQL("DROP TABLE IF EXISTS `UserAddress`")
        connection.execSQL("DROP TABLE IF EXISTS `UserAddressAdditionalInfo`")
        connection.execSQL("DROP TABLE IF EXISTS `ShoppingChecklist`")
        connection.execSQL("DROP TABLE IF EXISTS `MidwifeQuestion`")
        connection.execSQL("DROP TABLE IF EXISTS `MidwifeChecklist`")
        connection.execSQL("DROP TABLE IF EXISTS `ContentCollectionSelectedTopics`")
        connection.execSQL("DROP TABLE IF EXISTS `TimelapseFiles`")
        connection.execSQL("DROP TABLE IF EXISTS `LoyaltyRewardEvent`")
    }

    /**
     * Nothing further runs after the tables are created.
     */
    override fun onCreate(connection: SQLiteConnection) {}

    /** Foreign keys are off in SQLite unless each connection turns them on; the cascades above need them. */
    override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        database.initInvalidationTracker(connection)
    }

    /**
     * No work is done before Room's migrations run.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {}

    /**
     * No work is done after Room's migrations finish.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {}

    /**
     * The result is always valid with no message, so Room never rejects an opened database here,
     * even if its tables differ from the statements in createAllTables.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult = ValidationResult(true, null)
}
