/*
 * Binds entity fields into prepared SQLite statements for one of sixteen table operations, chosen
 * by tableIndex: createQuery supplies the SQL and bind fills its placeholders for one item.
 * Indexes 1, 2, 9, 10 and the default delete a row by its _id; the rest are UPDATE OR ABORT
 * statements that rewrite every listed column and then match the row by its key. The two methods
 * must agree case by case: the item's class, the placeholder count and the column order in bind
 * all follow the matching string in createQuery, so changing one without the other shifts values
 * into the wrong columns.
 */
package unnamed;

public final class EntityUpdateAdapter extends EntityDeleteOrUpdateAdapter {
   /**
    * Fixed at construction; any value outside 0 to 14 falls to the default case in both methods,
    * which deletes from TimelapseFiles and casts the item to TimelapseFileEntity.
    */
   public final int tableIndex;

   public EntityUpdateAdapter(int tableIndex) {
      this.tableIndex = tableIndex;
   }

   /**
    * Placeholders are numbered from 1. Update cases bind the key twice, first as the new value of
    * the key column and last for the WHERE clause, so the key is rewritten with its own value and
    * the row is found by that same value. Enums bind by name(), and nullable strings or longs bind
    * SQL NULL when null. An item of the wrong class throws ClassCastException at the cast.
    */
   @Override
   public final void bind(SqliteStatement statement, Object item) {
      switch(this.tableIndex) {
      case 0: {
         // Appointments are keyed by EventUid rather than _id, so the uid fills both the first and
         // the fourth placeholder.
         AppointmentEntry appointment = (AppointmentEntry)item;
         String eventUid = appointment.eventUid;
         statement.bindString(1, eventUid);
         statement.bindString(2, appointment.type);
         statement.bindString(3, appointment.note);
         statement.bindString(4, eventUid);
         return;
      }
      case 1: {
         // Delete cases bind only the id that the single WHERE placeholder needs.
         BookmarkEntity bookmark = (BookmarkEntity)item;
         statement.bindLong(1, bookmark.getId());
         return;
      }
      case 2: {
         CalendarEventEntity event = (CalendarEventEntity)item;
         statement.bindLong(1, event.getId());
         return;
      }
      case 3: {
         // For an event with id 42, 42 is bound at placeholder 1 as the new _id and again at 11
         // for WHERE `_id` = ?, with nine column values between them.
         CalendarEventEntity event = (CalendarEventEntity)item;
         long id = event.getId();
         statement.bindLong(1, id);
         statement.bindString(2, event.getEventId());
         // Type is stored as the string from CalendarKindConverter and SyncStatus as the string
         // from ErrorReporter.syncStatusToString, while SubType uses the enum name; anything
         // reading these rows must decode each the same way.
         statement.bindString(3, CalendarKindConverter.fromCalendarKind(event.getEventType()));
         statement.bindString(4, event.getEventSubType().name());
         statement.bindLong(5, event.getTargetDate());
         statement.bindLong(6, event.getDateCreated());
         statement.bindLong(7, event.getDateModified());
         statement.bindString(8, ErrorReporter.syncStatusToString(event.getSyncStatus()));
         String childId = event.getChildId();
         // ChildId is the only nullable column in this statement; placeholder 9 gets SQL NULL when
         // it is absent.
         if (childId == null) {
            statement.bindNull(9);
         } else {
            statement.bindString(9, childId);
         }

         statement.bindString(10, event.getUserId());
         statement.bindLong(11, id);
         return;
      }
      case 4: {
         ChecklistEntity checklist = (ChecklistEntity)item;
         long id = checklist.getId();
         statement.bindLong(1, id);
         statement.bindString(2, checklist.getUserId());
         statement.bindLong(3, checklist.getChildId());
         statement.bindString(4, checklist.getStageName());
         statement.bindLong(5, checklist.getDateCreated());
         statement.bindString(6, checklist.getTargetDate());
         // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false.
         statement.bindLong(7, (long)(checklist.getStatsRecorded() ? 1 : 0));
         statement.bindLong(8, (long)(checklist.getImpressionRecorded() ? 1 : 0));
         statement.bindLong(9, id);
         return;
      }
      case 5: {
         ChecklistTaskEntity task = (ChecklistTaskEntity)item;
         long id = task.id;
         statement.bindLong(1, id);
         statement.bindString(2, task.uuid);
         statement.bindLong(3, task.checklistId);
         // Category, type and priority are stored by enum name, so renaming a constant changes the
         // text written to the row.
         statement.bindString(4, task.category.name());
         statement.bindString(5, task.type.name());
         statement.bindString(6, task.priority.name());
         statement.bindString(7, task.text);
         String affirmationText = task.affirmationText;
         // Affirmation text, url and icon url are optional; each binds NULL instead of a string
         // when missing, in placeholders 8 to 10.
         if (affirmationText == null) {
            statement.bindNull(8);
         } else {
            statement.bindString(8, affirmationText);
         }

         String url = task.url;
         if (url == null) {
            statement.bindNull(9);
         } else {
            statement.bindString(9, url);
         }

         String iconUrl = task.iconUrl;
         if (iconUrl == null) {
            statement.bindNull(10);
         } else {
            statement.bindString(10, iconUrl);
         }

         statement.bindLong(11, (long)(task.isCompleted ? 1 : 0));
         statement.bindLong(12, task.sortOrder);
         statement.bindLong(13, id);
         return;
      }
      case 6: {
         ChecklistTaskStatsEntity stats = (ChecklistTaskStatsEntity)item;
         long id = stats.getId();
         statement.bindLong(1, id);
         statement.bindString(2, stats.getUserId());
         statement.bindLong(3, stats.getChildId());
         statement.bindString(4, stats.getTaskUuid());
         statement.bindLong(5, stats.getTimesIgnored());
         statement.bindString(6, stats.getTimesShownPerStage());
         // The per-stage completed value goes to the column named TimesCompleted, the seventh
         // placeholder.
         statement.bindString(7, stats.getTimesCompletedPerStage());
         statement.bindLong(8, id);
         return;
      }
      case 7: {
         ChildEntity child = (ChildEntity)item;
         long id = child.id;
         statement.bindLong(1, id);
         statement.bindLong(2, child.userDbId);
         statement.bindLong(3, child.childId);
         statement.bindLong(4, child.birthdateTimestamp);
         statement.bindLong(5, (long)(child.isActive ? 1 : 0));
         statement.bindLong(6, (long)(child.isBirthReported ? 1 : 0));
         String name = child.name;
         if (name == null) {
            statement.bindNull(7);
         } else {
            statement.bindString(7, name);
         }

         // Gender and sync status go in as enum names, while name and image url around them may be
         // NULL.
         statement.bindString(8, child.gender.name());
         String imageUrl = child.imageUrl;
         if (imageUrl == null) {
            statement.bindNull(9);
         } else {
            statement.bindString(9, imageUrl);
         }

         statement.bindLong(10, (long)(child.stageLetterEmail ? 1 : 0));
         statement.bindLong(11, (long)(child.bulletinEmail ? 1 : 0));
         statement.bindLong(12, child.dateCreated);
         statement.bindLong(13, child.dateUpdated);
         statement.bindString(14, child.syncStatus.name());
         statement.bindLong(15, id);
         return;
      }
      case 8: {
         GrowthTrackerRecordEntity record = (GrowthTrackerRecordEntity)item;
         long id = record.getId();
         statement.bindLong(1, id);
         statement.bindString(2, record.getUuid());
         statement.bindString(3, record.getUserId());
         statement.bindLong(4, record.getChildId());
         statement.bindString(5, record.getType().name());
         // The measurement is bound as a double, the only floating-point value bound by any case
         // here.
         statement.bindDouble(6, record.getValue());
         statement.bindLong(7, record.getTargetDate());
         statement.bindLong(8, record.getDateCreated());
         statement.bindLong(9, record.getDateModified());
         String authenticationState = record.getAuthenticationState();
         if (authenticationState == null) {
            statement.bindNull(10);
         } else {
            statement.bindString(10, authenticationState);
         }

         statement.bindString(11, record.getSyncStatus().name());
         statement.bindLong(12, id);
         return;
      }
      case 9: {
         LoyaltyRewardEntity reward = (LoyaltyRewardEntity)item;
         statement.bindLong(1, reward.getId());
         return;
      }
      case 10: {
         // Cases 10 and 11 both act on MediaFiles rows of the same BranchEventRow type: 10 deletes
         // by id, 11 rewrites all fourteen columns.
         BranchEventRow media = (BranchEventRow)item;
         statement.bindLong(1, media.id);
         return;
      }
      case 11: {
         BranchEventRow media = (BranchEventRow)item;
         long id = media.id;
         statement.bindLong(1, id);
         statement.bindString(2, media.uuid);
         statement.bindString(3, media.userGlobalAuthId);
         statement.bindLong(4, media.childId);
         String remoteImageName = media.remoteImageName;
         if (remoteImageName == null) {
            statement.bindNull(5);
         } else {
            statement.bindString(5, remoteImageName);
         }

         statement.bindString(6, media.localImageName);
         statement.bindLong(7, (long)(media.hasLocalImage ? 1 : 0));
         String description = media.description;
         if (description == null) {
            statement.bindNull(8);
         } else {
            statement.bindString(8, description);
         }

         statement.bindLong(9, media.sortOrder);
         statement.bindLong(10, media.dateCreated);
         statement.bindLong(11, media.dateUpdated);
         statement.bindLong(12, media.timeUnit);
         statement.bindString(13, media.type.name());
         statement.bindString(14, media.syncStatus.name());
         statement.bindLong(15, id);
         return;
      }
      case 12: {
         // Notes, like appointments, are keyed by EventUid, so the uid is bound for both the SET
         // and the WHERE placeholder.
         NoteEntry note = (NoteEntry)item;
         String eventUid = note.eventUid;
         statement.bindString(1, eventUid);
         statement.bindString(2, note.text);
         statement.bindString(3, eventUid);
         return;
      }
      case 13: {
         StoryHistoryEntity history = (StoryHistoryEntity)item;
         // StoryHistory uses the entity id as its _id key.
         long id = history.getId();
         statement.bindLong(1, id);
         statement.bindString(2, history.getStoryId());
         statement.bindLong(3, history.getUserSession());
         statement.bindLong(4, history.getSelectedDate());
         // A completed date that is still null binds NULL; otherwise the boxed value is unboxed to
         // a long.
         Long completedDate = history.getCompletedDate();
         if (completedDate == null) {
            statement.bindNull(5);
         } else {
            statement.bindLong(5, completedDate);
         }

         statement.bindLong(6, id);
         return;
      }
      case 14: {
         // Same binding order as StoryHistory, applied to the StoryHistoryDiscover table.
         StoryHistoryDiscoverEntity history = (StoryHistoryDiscoverEntity)item;
         long id = history.getId();
         statement.bindLong(1, id);
         statement.bindString(2, history.getStoryId());
         statement.bindLong(3, history.getUserSession());
         statement.bindLong(4, history.getSelectedDate());
         Long completedDate = history.getCompletedDate();
         if (completedDate == null) {
            statement.bindNull(5);
         } else {
            statement.bindLong(5, completedDate);
         }

         statement.bindLong(6, id);
         return;
      }
      default: {
         // Any index other than 0 to 14 lands here, so a wrong index surfaces as a
         // ClassCastException unless the item really is a TimelapseFileEntity.
         TimelapseFileEntity file = (TimelapseFileEntity)item;
         statement.bindLong(1, file.getId());
         return;
      }
      }
   }

   /**
    * Returns the SQL for tableIndex. UPDATE OR ABORT makes SQLite cancel the statement and undo
    * its own changes if it breaks a constraint, such as a key change that collides with another
    * row, while earlier statements in the same transaction stay.
    */
   @Override
   public final String createQuery() {
      switch(this.tableIndex) {
      case 0:
         // Appointments and Notes match on EventUid; every other statement matches on _id.
         return "UPDATE OR ABORT `Appointments` SET `EventUid` = ?,`Type` = ?,`Note` = ? WHERE `EventUid` = ?";
      case 1:
         return "DELETE FROM `Bookmarks` WHERE `_id` = ?";
      case 2:
         return "DELETE FROM `Events` WHERE `_id` = ?";
      case 3:
         return "UPDATE OR ABORT `Events` SET `_id` = ?,`Uid` = ?,`Type` = ?,`SubType` = ?,`TargetDate` = ?,`DateCreated` = ?,`DateModified` = ?,`SyncStatus` = ?,`ChildId` = ?,`UserId` = ? WHERE `_id` = ?";
      case 4:
         return "UPDATE OR ABORT `Checklist` SET `_id` = ?,`UserId` = ?,`ChildId` = ?,`StageName` = ?,`DateCreated` = ?,`TargetDate` = ?,`StatsRecorded` = ?,`ImpressionRecorded` = ? WHERE `_id` = ?";
      case 5:
         return "UPDATE OR ABORT `ChecklistTask` SET `_id` = ?,`Uuid` = ?,`ChecklistId` = ?,`Category` = ?,`Type` = ?,`Priority` = ?,`Text` = ?,`AffirmationText` = ?,`Url` = ?,`IconUrl` = ?,`IsCompleted` = ?,`SortOrder` = ? WHERE `_id` = ?";
      case 6:
         return "UPDATE OR ABORT `ChecklistTaskStats` SET `_id` = ?,`UserId` = ?,`ChildId` = ?,`TaskUuid` = ?,`TimesIgnored` = ?,`TimesShownPerStage` = ?,`TimesCompleted` = ? WHERE `_id` = ?";
      case 7:
         return "UPDATE OR ABORT `Child` SET `_id` = ?,`UserDbId` = ?,`ChildId` = ?,`BirthdateTimestamp` = ?,`IsActive` = ?,`IsBirthReported` = ?,`Name` = ?,`Gender` = ?,`ImageUrl` = ?,`StageLetterEmail` = ?,`BulletinEmail` = ?,`DateCreated` = ?,`DateUpdated` = ?,`SyncStatus` = ? WHERE `_id` = ?";
      case 8:
         return "UPDATE OR ABORT `GrowthTrackerRecord` SET `_id` = ?,`Uuid` = ?,`UserId` = ?,`ChildId` = ?,`Type` = ?,`Value` = ?,`TargetDate` = ?,`DateCreated` = ?,`DateModified` = ?,`AuthenticationState` = ?,`SyncStatus` = ? WHERE `_id` = ?";
      case 9:
         return "DELETE FROM `LoyaltyRewardEvent` WHERE `_id` = ?";
      case 10:
         return "DELETE FROM `MediaFiles` WHERE `_id` = ?";
      case 11:
         return "UPDATE OR ABORT `MediaFiles` SET `_id` = ?,`Uuid` = ?,`UserGlobalAuthId` = ?,`ChildId` = ?,`RemoteImageName` = ?,`LocalImageName` = ?,`HasLocalImage` = ?,`Description` = ?,`SortOrder` = ?,`DateCreated` = ?,`DateUpdated` = ?,`TimeUnit` = ?,`Type` = ?,`SyncStatus` = ? WHERE `_id` = ?";
      case 12:
         return "UPDATE OR ABORT `Notes` SET `EventUid` = ?,`Text` = ? WHERE `EventUid` = ?";
      case 13:
         return "UPDATE OR ABORT `StoryHistory` SET `_id` = ?,`StoryId` = ?,`UserSession` = ?,`SelectedDate` = ?,`CompletedDate` = ? WHERE `_id` = ?";
      case 14:
         return "UPDATE OR ABORT `StoryHistoryDiscover` SET `_id` = ?,`StoryId` = ?,`UserSession` = ?,`SelectedDate` = ?,`CompletedDate` = ? WHERE `_id` = ?";
      default:
         return "DELETE FROM `TimelapseFiles` WHERE `_id` = ?";
      }
   }
}
