/*
 * Turns one entity object into a single-row SQLite insert: createQuery gives the statement text
 * for the instance's kind and onBind fills that statement's placeholders from the entity. Both
 * methods switch on the same kind, so the positional indexes bound in a case of onBind must line
 * up with the column list in the matching case of createQuery; adding, removing or reordering a
 * column means editing both. Most statements pass the id through nullif(?, 0), so an id of 0
 * becomes NULL and the table assigns one. Nullable fields are bound with bindNull, so every
 * placeholder gets a value.
 */
package unnamed;

/**
 * Insert adapter for the app's database entities; {@code kind} selects the entity
 * type, its bindings and its insert statement.
 *
 * @see EntityInsertAdapter
 */
public final class EntityInsertAdapters extends EntityInsertAdapter {
    /**
     * Chooses the entity type, the SQL statement and the bindings together. Values 0 to 29 are
     * handled explicitly, and any other value falls through to the StoryProgress case in both
     * methods. Kinds 19 and 20 bind the same way and differ only in their conflict clause.
     */
    public final int kind;

    /**
     * kind is final, so one instance always pairs the same query with the same binding code.
     */
    public EntityInsertAdapters(int kind) {
        this.kind = kind;
    }

    /**
     * Fills the statement built from createQuery for this kind, using 1-based SQLite indexes. Each
     * case first casts value to its entity class, so a value of another class throws
     * ClassCastException before anything is bound, and each case returns right after its last
     * bind.
     */
    @Override
    public final void onBind(SqliteStatement stmt, Object value) {
        switch (this.kind) {
            case 0: {
                // No id placeholder here: the three strings map in order to EventUid, Type and
                // Note, and under INSERT OR IGNORE a row that hits a constraint conflict is
                // skipped, leaving the stored one as it was.
                AppointmentEntry entry = (AppointmentEntry) value;
                stmt.bindString(1, entry.eventUid);
                stmt.bindString(2, entry.type);
                stmt.bindString(3, entry.note);
                return;
            }
            case 1: {
                BookmarkEntity bookmark = (BookmarkEntity) value;
                // getId() feeds nullif(?, 0): an id of 0 is stored as NULL so the table picks the
                // _id, while an id of 42 is written as 42, and if that collides with a constraint
                // OR IGNORE drops the new row.
                stmt.bindLong(1, bookmark.getId());
                stmt.bindString(2, bookmark.getUserId());
                stmt.bindLong(3, bookmark.getArtifactId());
                stmt.bindString(4, bookmark.getUrl());
                stmt.bindString(5, bookmark.getTitle());

                // Description and image URL may be null and then bind as SQL NULL; the other
                // string fields go straight to bindString.
                String description = bookmark.getDescription();
                if (description == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, description);
                }

                String imageUrl = bookmark.getImageUrl();
                if (imageUrl == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, imageUrl);
                }
                return;
            }
            case 2: {
                CalendarEventEntity event = (CalendarEventEntity) value;
                stmt.bindLong(1, event.getId());
                stmt.bindString(2, event.getEventId());
                // The event type is only checked for null: its one kind is stored as "Calendar".
                event.getEventType().getClass();
                stmt.bindString(3, "Calendar");
                // Sub type is stored by enum constant name, so renaming a constant changes the
                // stored text and no longer matches rows written under the old name.
                stmt.bindString(4, event.getEventSubType().name());
                stmt.bindLong(5, event.getTargetDate());
                stmt.bindLong(6, event.getDateCreated());
                stmt.bindLong(7, event.getDateModified());
                // The SyncStatus text comes from ErrorReporter.syncStatusName rather than name(),
                // so that mapping decides what is stored.
                stmt.bindString(8, ErrorReporter.syncStatusName(event.getSyncStatus()));

                // Child id is a nullable string in this entity, bound as text or NULL, unlike the
                // numeric child ids bound with bindLong in other cases.
                String childId = event.getChildId();
                if (childId == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, childId);
                }

                stmt.bindString(10, event.getUserId());
                return;
            }
            case 3: {
                CalendarSyncHistoryEntity history = (CalendarSyncHistoryEntity) value;
                // No id placeholder: under INSERT OR REPLACE, a row that conflicts on the table's
                // constraints is deleted and this user id and timestamp are written in its place.
                stmt.bindString(1, history.getUserId());
                stmt.bindLong(2, history.getTimestamp());
                return;
            }
            case 4: {
                ChecklistEntity checklist = (ChecklistEntity) value;
                stmt.bindLong(1, checklist.getId());
                stmt.bindString(2, checklist.getUserId());
                stmt.bindLong(3, checklist.getChildId());
                stmt.bindString(4, checklist.getStageName());
                stmt.bindLong(5, checklist.getDateCreated());
                // TargetDate is bound as text here, while DateCreated is a long.
                stmt.bindString(6, checklist.getTargetDate());
                // SQLite has no boolean type, so flags are written as 1 for true and 0 for false;
                // every boolean in this method uses the same encoding, and queries reading them
                // must compare against 1 and 0.
                stmt.bindLong(7, checklist.getStatsRecorded() ? 1L : 0L);
                stmt.bindLong(8, checklist.getImpressionRecorded() ? 1L : 0L);
                return;
            }
            case 5: {
                ChecklistTaskEntity task = (ChecklistTaskEntity) value;
                stmt.bindLong(1, task.id);
                stmt.bindString(2, task.uuid);
                stmt.bindLong(3, task.checklistId);
                // Category and type are stored by enum name, while priority is converted by
                // MiscHelpers.priorityName.
                stmt.bindString(4, task.category.name());
                stmt.bindString(5, task.type.name());
                stmt.bindString(6, MiscHelpers.priorityName(task.priority));
                stmt.bindString(7, task.text);

                String affirmationText = task.affirmationText;
                // Affirmation text, URL and icon URL are each optional and become SQL NULL when
                // missing.
                if (affirmationText == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, affirmationText);
                }

                String url = task.url;
                if (url == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, url);
                }

                String iconUrl = task.iconUrl;
                if (iconUrl == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, iconUrl);
                }

                // IsCompleted uses the 1/0 encoding and SortOrder is bound as a long.
                stmt.bindLong(11, task.isCompleted ? 1L : 0L);
                stmt.bindLong(12, task.sortOrder);
                return;
            }
            case 6: {
                ChecklistTaskStatsEntity stats = (ChecklistTaskStatsEntity) value;
                stmt.bindLong(1, stats.getId());
                stmt.bindString(2, stats.getUserId());
                stmt.bindLong(3, stats.getChildId());
                stmt.bindString(4, stats.getTaskUuid());
                stmt.bindLong(5, stats.getTimesIgnored());
                // The per-stage counts arrive as strings and are stored as text; the last one,
                // from getTimesCompletedPerStage, fills the column named TimesCompleted, so the
                // query's column order, not the names, links them.
                stmt.bindString(6, stats.getTimesShownPerStage());
                stmt.bindString(7, stats.getTimesCompletedPerStage());
                return;
            }
            case 7: {
                ChildAdditionalInfoEntity info = (ChildAdditionalInfoEntity) value;
                stmt.bindLong(1, info.getId());
                stmt.bindLong(2, info.getChildDbId());
                stmt.bindString(3, info.getKey());

                // Only Value may be NULL; the statement is INSERT OR REPLACE, so a row that
                // conflicts on the table's constraints is replaced by this one rather than kept.
                String child = info.getValue();
                if (child == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, child);
                }
                return;
            }
            case 8: {
                ChildEntity child = (ChildEntity) value;
                stmt.bindLong(1, child.id);
                stmt.bindLong(2, child.userDbId);
                stmt.bindLong(3, child.childId);
                stmt.bindLong(4, child.birthdateTimestamp);
                // IsActive, IsBirthReported and, further down, both email flags use the 1/0
                // encoding.
                stmt.bindLong(5, child.isActive ? 1L : 0L);
                stmt.bindLong(6, child.isBirthReported ? 1L : 0L);

                String name = child.name;
                if (name == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, name);
                }

                // Gender is stored by enum name, while the sync status at index 14 is converted by
                // CardUtils.syncStateName.
                stmt.bindString(8, child.gender.name());

                String imageUrl = child.imageUrl;
                if (imageUrl == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, imageUrl);
                }

                stmt.bindLong(10, child.stageLetterEmail ? 1L : 0L);
                stmt.bindLong(11, child.bulletinEmail ? 1L : 0L);
                stmt.bindLong(12, child.dateCreated);
                stmt.bindLong(13, child.dateUpdated);
                stmt.bindString(14, CardUtils.syncStateName(child.syncStatus));
                return;
            }
            case 9: {
                // Unlike the other cases with an _id column, the entity's own id is never read, so
                // writing a selection again cannot target an existing row by id.
                ContentCollectionTopicsEntity topics = (ContentCollectionTopicsEntity) value;
                // 0 lets the database assign the id (nullif turns it into NULL).
                stmt.bindLong(1, 0L);
                stmt.bindString(2, topics.getUserId());
                stmt.bindLong(3, topics.getChildId());
                stmt.bindString(4, topics.getTopicId());
                return;
            }
            case 10: {
                Contraction contraction = (Contraction) value;
                stmt.bindLong(1, contraction.id);
                stmt.bindLong(2, contraction.childId);
                // startTime and endTime fill StartTimestamp and EndTimestamp; field and column
                // names differ, so only position links them.
                stmt.bindLong(3, contraction.startTime);
                stmt.bindLong(4, contraction.endTime);
                return;
            }
            case 11: {
                DailyReadsEntity dailyRead = (DailyReadsEntity) value;
                stmt.bindLong(1, dailyRead.getId());
                stmt.bindLong(2, dailyRead.getFeedId());
                stmt.bindString(3, dailyRead.getType());
                stmt.bindLong(4, dailyRead.getArtifactId());
                stmt.bindString(5, dailyRead.getArtifactType());
                stmt.bindString(6, dailyRead.getArtifactTypeRaw());
                stmt.bindString(7, dailyRead.getUrl());

                String imageUrl = dailyRead.getImageUrl();
                if (imageUrl == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, imageUrl);
                }

                stmt.bindString(9, dailyRead.getTitle());
                stmt.bindString(10, dailyRead.getDescription());
                stmt.bindLong(11, dailyRead.getSortOrder());
                stmt.bindLong(12, dailyRead.getDoNotTrack() ? 1L : 0L);

                // Score and rank are boxed and optional: null binds as SQL NULL, otherwise score
                // binds as a double and rank is widened from int to long, so a rank of 3 binds as
                // 3L.
                Double score = dailyRead.getScore();
                if (score == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindDouble(13, score);
                }

                Integer rank = dailyRead.getRank();
                if (rank == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, rank.intValue());
                }
                return;
            }
            case 12: {
                DailyReadsFeedEntity feed = (DailyReadsFeedEntity) value;
                // Feed rows take their _id through nullif, and the download time is a long; the
                // statement is INSERT OR IGNORE, so a conflicting feed row is not overwritten.
                stmt.bindLong(1, feed.getId());
                stmt.bindString(2, feed.getUserId());
                stmt.bindString(3, feed.getStageName());
                stmt.bindLong(4, feed.getDownloadTimestamp());
                return;
            }
            case 13: {
                DailyReadsFeedVisitEntity visit = (DailyReadsFeedVisitEntity) value;
                // FeedId is bound as a plain long, so a visit written with a feed id of 0 stores
                // 0, not NULL, since only _id goes through nullif.
                stmt.bindLong(1, visit.getId());
                stmt.bindLong(2, visit.getFeedId());
                stmt.bindLong(3, visit.getVisitTimestamp());
                return;
            }
            case 14: {
                // WorkManager's dependency model binds its two string ids into work_spec_id and
                // prerequisite_id, with no row id placeholder.
                androidx.work.impl.model.Dependency dependency = (androidx.work.impl.model.Dependency) value;
                stmt.bindString(1, dependency.workSpecId);
                stmt.bindString(2, dependency.prerequisiteId);
                return;
            }
            case 15: {
                GrowthTrackerRecordEntity trackerRecord = (GrowthTrackerRecordEntity) value;
                stmt.bindLong(1, trackerRecord.getId());
                stmt.bindString(2, trackerRecord.getUuid());
                stmt.bindString(3, trackerRecord.getUserId());
                stmt.bindLong(4, trackerRecord.getChildId());
                // Type is converted by CardUtils.measurementTypeName and sync status uses name();
                // getValue() is bound as a double.
                stmt.bindString(5, CardUtils.measurementTypeName(trackerRecord.getType()));
                stmt.bindDouble(6, trackerRecord.getValue());
                stmt.bindLong(7, trackerRecord.getTargetDate());
                stmt.bindLong(8, trackerRecord.getDateCreated());
                stmt.bindLong(9, trackerRecord.getDateModified());

                // Authentication state is optional and binds as SQL NULL when absent.
                String authenticationState = trackerRecord.getAuthenticationState();
                if (authenticationState == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, authenticationState);
                }

                stmt.bindString(11, trackerRecord.getSyncStatus().name());
                return;
            }
            case 16: {
                GrowthTrackerSyncHistoryEntity history = (GrowthTrackerSyncHistoryEntity) value;
                // Same two-column shape as kind 3, but written to GrowthTrackerSyncHistory, also
                // with INSERT OR REPLACE.
                stmt.bindString(1, history.getUserId());
                stmt.bindLong(2, history.getTimestamp());
                return;
            }
            case 17: {
                KickTrackerSession session = (KickTrackerSession) value;
                stmt.bindLong(1, session.id);
                stmt.bindLong(2, session.childId);
                // start and end fill SessionStart and SessionEnd, matched by position rather than
                // name.
                stmt.bindLong(3, session.start);
                stmt.bindLong(4, session.end);
                stmt.bindLong(5, session.kicksCount);
                return;
            }
            case 18: {
                LoyaltyRewardEntity reward = (LoyaltyRewardEntity) value;
                // Id through nullif, then user id, event text and timestamp; INSERT OR IGNORE
                // keeps any conflicting row already stored.
                stmt.bindLong(1, reward.getId());
                stmt.bindString(2, reward.getUserId());
                stmt.bindString(3, reward.getEvent());
                stmt.bindLong(4, reward.getTimestamp());
                return;
            }
            // Both kinds share this body, so a new MediaFiles column needs one new bind here and
            // an entry at the same position in both query strings.
            case 19:
            case 20: {
                BranchEventRow mediaFile = (BranchEventRow) value;
                stmt.bindLong(1, mediaFile.id);
                stmt.bindString(2, mediaFile.uuid);
                stmt.bindString(3, mediaFile.userGlobalAuthId);
                stmt.bindLong(4, mediaFile.childId);

                String remoteImageName = mediaFile.remoteImageName;
                if (remoteImageName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, remoteImageName);
                }

                stmt.bindString(6, mediaFile.localImageName);
                stmt.bindLong(7, mediaFile.hasLocalImage ? 1L : 0L);

                String description = mediaFile.description;
                if (description == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, description);
                }

                stmt.bindLong(9, mediaFile.sortOrder);
                stmt.bindLong(10, mediaFile.dateCreated);
                stmt.bindLong(11, mediaFile.dateUpdated);
                stmt.bindLong(12, mediaFile.timeUnit);
                // Type is converted by MiscHelpers.storageTypeName and sync status uses its enum
                // name; TimeUnit above is bound as a long.
                stmt.bindString(13, MiscHelpers.storageTypeName(mediaFile.type));
                stmt.bindString(14, mediaFile.syncStatus.name());
                return;
            }
            case 21: {
                MemberPollAnswerEntity answer = (MemberPollAnswerEntity) value;
                stmt.bindLong(1, answer.getPollQuestionId());
                stmt.bindLong(2, answer.getAnswerId());
                // IsSentToServer uses the 1/0 encoding.
                stmt.bindLong(3, answer.isSentToServer() ? 1L : 0L);

                // The last two columns, ArtifactId and UserId, come from the nested MemberPollId,
                // whose fields are read directly; the statement has no row id placeholder.
                MemberPollId memberPollId = answer.getMemberPollId();
                stmt.bindLong(4, memberPollId.artifactId);
                stmt.bindLong(5, memberPollId.userId);
                return;
            }
            case 22: {
                MidwifeChecklistEntity item = (MidwifeChecklistEntity) value;
                stmt.bindLong(1, item.getId());
                stmt.bindString(2, item.getUserId());
                stmt.bindString(3, item.getStageName());
                stmt.bindLong(4, item.getSectionId());
                stmt.bindLong(5, item.getCategoryId());
                stmt.bindLong(6, item.getItemId());
                // IsSelected uses the 1/0 encoding; a conflicting row is replaced because the
                // statement is INSERT OR REPLACE.
                stmt.bindLong(7, item.isSelected() ? 1L : 0L);
                return;
            }
            case 23: {
                MidwifeQuestionEntity question = (MidwifeQuestionEntity) value;
                // Same section and category layout as kind 22, with DateCreated as a long and the
                // question text bound last.
                stmt.bindLong(1, question.getId());
                stmt.bindString(2, question.getUserId());
                stmt.bindString(3, question.getStageName());
                stmt.bindLong(4, question.getSectionId());
                stmt.bindLong(5, question.getCategoryId());
                stmt.bindLong(6, question.getDateCreated());
                stmt.bindString(7, question.getQuestion());
                return;
            }
            case 24: {
                NoteEntry note = (NoteEntry) value;
                // Like appointments in kind 0, notes have no row id placeholder and use INSERT OR
                // IGNORE.
                stmt.bindString(1, note.eventUid);
                stmt.bindString(2, note.text);
                return;
            }
            case 25: {
                androidx.work.impl.model.Preference preference = (androidx.work.impl.model.Preference) value;
                // WorkManager preference rows hold a key and an optional number: a null mValue
                // binds as SQL NULL, otherwise it is bound as a long into long_value.
                stmt.bindString(1, preference.mKey);
                if (preference.mValue == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, preference.mValue);
                }
                return;
            }
            case 26: {
                ShoppingChecklist item = (ShoppingChecklist) value;
                stmt.bindLong(1, item.getId());
                stmt.bindString(2, item.getUserId());
                stmt.bindString(3, item.getStageName());
                stmt.bindLong(4, item.getSectionId());
                stmt.bindLong(5, item.getCategoryId());
                // Same layout as kind 22, with productId in the sixth column where that kind binds
                // itemId.
                stmt.bindLong(6, item.getProductId());
                stmt.bindLong(7, item.isSelected() ? 1L : 0L);
                return;
            }
            case 27: {
                StoryHistoryEntity history = (StoryHistoryEntity) value;
                stmt.bindLong(1, history.getId());
                stmt.bindString(2, history.getStoryId());
                stmt.bindLong(3, history.getUserSession());
                stmt.bindLong(4, history.getSelectedDate());

                // CompletedDate may be null and is then stored as SQL NULL; any non-null value,
                // including 0, is written unchanged because only _id goes through nullif.
                Long completedDate = history.getCompletedDate();
                if (completedDate == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, completedDate);
                }
                return;
            }
            case 28: {
                // Binds exactly like kind 27 into StoryHistoryDiscover, so column changes to one
                // history table need the same change here.
                StoryHistoryDiscoverEntity history = (StoryHistoryDiscoverEntity) value;
                stmt.bindLong(1, history.getId());
                stmt.bindString(2, history.getStoryId());
                stmt.bindLong(3, history.getUserSession());
                stmt.bindLong(4, history.getSelectedDate());

                Long completedDate = history.getCompletedDate();
                if (completedDate == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, completedDate);
                }
                return;
            }
            case 29: {
                // The Discover tab's story progress (StoryProgressDiscover), bound as StoryProgress.
                StoryProgressDiscoverEntity progress = (StoryProgressDiscoverEntity) value;
                stmt.bindLong(1, progress.getId());
                stmt.bindString(2, progress.getStoryId());
                // A null last-completed content id is stored as SQL NULL.
                if (progress.getLastCompletedContentId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, progress.getLastCompletedContentId());
                }
                return;
            }
            default: {
                // The value must be a StoryProgressEntity here; passing a
                // StoryProgressDiscoverEntity under a kind outside 29 fails at this cast.
                StoryProgressEntity progress = (StoryProgressEntity) value;
                stmt.bindLong(1, progress.getId());
                stmt.bindString(2, progress.getStoryId());

                String lastCompletedContentId = progress.getLastCompletedContentId();
                if (lastCompletedContentId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, lastCompletedContentId);
                }
                return;
            }
        }
    }

    /**
     * Returns a fixed string per kind whose column list sets the placeholder order onBind follows.
     * OR IGNORE statements keep an existing conflicting row and skip the new one; OR REPLACE
     * statements delete the conflicting row and insert the new one.
     */
    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "INSERT OR IGNORE INTO `Appointments` (`EventUid`,`Type`,`Note`) VALUES (?,?,?)";
            case 1:
                return "INSERT OR IGNORE INTO `Bookmarks` " +
                        "(`_id`,`UserId`,`ArtifactId`,`Url`,`Title`,`Description`,`ImageUrl`) " +
                        "VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 2:
                return "INSERT OR IGNORE INTO `Events` (`_id`,`Uid`,`Type`,`SubType`,`TargetDate`,`DateCreated`,`DateModified`,`SyncStatus`,`ChildId`,`UserId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `CalendarSyncHistoryTable` (`UserId`,`Timestamp`) VALUES (?,?)";
            case 4:
                return "INSERT OR IGNORE INTO `Checklist` " +
                        "(`_id`,`UserId`,`ChildId`,`StageName`,`DateCreated`,`TargetDate`,`StatsRecorded`,`ImpressionRecorded`) " +
                        "VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            case 5:
                return "INSERT OR IGNORE INTO `ChecklistTask` " +
                        "(`_id`,`Uuid`,`ChecklistId`,`Category`,`Type`,`Priority`,`Text`,`AffirmationText`,`Url`,`IconUrl`,`IsCompleted`,`SortOrder`) " +
                        "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            case 6:
                return "INSERT OR IGNORE INTO `ChecklistTaskStats` " +
                        "(`_id`,`UserId`,`ChildId`,`TaskUuid`,`TimesIgnored`,`TimesShownPerStage`,`TimesCompleted`) " +
                        "VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 7:
                return "INSERT OR REPLACE INTO `ChildAdditionalInfo` (`_id`,`ChildDbId`,`Key`,`Value`) VALUES (nullif(?, 0),?,?,?)";
            case 8:
                return "INSERT OR REPLACE INTO `Child` " +
                        "(`_id`,`UserDbId`,`ChildId`,`BirthdateTimestamp`,`IsActive`,`IsBirthReported`,`Name`,`Gender`,`ImageUrl`,`StageLetterEmail`,`BulletinEmail`,`DateCreated`,`DateUpdated`,`SyncStatus`) " +
                        "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 9:
                return "INSERT OR IGNORE INTO `ContentCollectionSelectedTopics` " +
                        "(`_id`,`UserId`,`ChildId`,`TopicId`) " +
                        "VALUES (nullif(?, 0),?,?,?)";
            case 10:
                return "INSERT OR IGNORE INTO `Contractions` (`_id`,`ChildId`,`StartTimestamp`,`EndTimestamp`) VALUES (nullif(?, 0),?,?,?)";
            case 11:
                return "INSERT OR IGNORE INTO `DailyReads` " +
                        "(`_id`,`FeedId`,`Type`,`ArtifactId`,`ArtifactType`,`ArtifactTypeRaw`,`Url`,`ImageUrl`,`Title`,`Description`,`SortOrder`,`DoNotTrack`,`Score`,`Rank`) " +
                        "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 12:
                return "INSERT OR IGNORE INTO `DailyReadsFeed` " +
                        "(`_id`,`UserId`,`StageName`,`DownloadTimestamp`) " +
                        "VALUES (nullif(?, 0),?,?,?)";
            case 13:
                return "INSERT OR IGNORE INTO `DailyReadsFeedVisits` " +
                        "(`_id`,`FeedId`,`VisitTimestamp`) " +
                        "VALUES (nullif(?, 0),?,?)";
            case 14:
                return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
            case 15:
                return "INSERT OR REPLACE INTO `GrowthTrackerRecord` " +
                        "(`_id`,`Uuid`,`UserId`,`ChildId`,`Type`,`Value`,`TargetDate`,`DateCreated`,`DateModified`,`AuthenticationState`,`SyncStatus`) " +
                        "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            case 16:
                return "INSERT OR REPLACE INTO `GrowthTrackerSyncHistory` " +
                        "(`UserId`,`Timestamp`) " +
                        "VALUES (?,?)";
            case 17:
                return "INSERT OR IGNORE INTO `KickTrackerSessions` " +
                        "(`_id`,`ChildId`,`SessionStart`,`SessionEnd`,`KicksCount`) " +
                        "VALUES (nullif(?, 0),?,?,?,?)";
            case 18:
                return "INSERT OR IGNORE INTO `LoyaltyRewardEvent` " +
                        "(`_id`,`UserId`,`Event`,`Timestamp`) " +
                        "VALUES (nullif(?, 0),?,?,?)";
            case 19:
                return "INSERT OR IGNORE INTO `MediaFiles` (" +
                        "`_id`,`Uuid`,`UserGlobalAuthId`,`ChildId`,`RemoteImageName`,`LocalImageName`,`HasLocalImage`,`Description`," +
                        "`SortOrder`,`DateCreated`,`DateUpdated`,`TimeUnit`,`Type`,`SyncStatus`) " +
                        "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 20:
                return "INSERT OR REPLACE INTO `MediaFiles` (" +
                        "`_id`,`Uuid`,`UserGlobalAuthId`,`ChildId`,`RemoteImageName`,`LocalImageName`,`HasLocalImage`,`Description`," +
                        "`SortOrder`,`DateCreated`,`DateUpdated`,`TimeUnit`,`Type`,`SyncStatus`) " +
                        "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 21:
                return "INSERT OR REPLACE INTO `MemberPollAnswer` " +
                        "(`PollQuestionId`,`AnswerId`,`IsSentToServer`,`ArtifactId`,`UserId`) " +
                        "VALUES (?,?,?,?,?)";
            case 22:
                return "INSERT OR REPLACE INTO `MidwifeChecklist` " +
                        "(`_id`,`UserId`,`StageName`,`SectionId`,`CategoryId`,`ItemId`,`IsSelected`) " +
                        "VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 23:
                return "INSERT OR REPLACE INTO `MidwifeQuestion` " +
                        "(`_id`,`UserId`,`StageName`,`SectionId`,`CategoryId`,`DateCreated`,`Question`) " +
                        "VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 24:
                return "INSERT OR IGNORE INTO `Notes` (`EventUid`,`Text`) VALUES (?,?)";
            case 25:
                // The lowercase column names key and long_value are WorkManager's Preference table
                // columns, unlike the capitalised names used elsewhere in this method.
                return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            case 26:
                return "INSERT OR REPLACE INTO `ShoppingChecklist` " +
                        "(`_id`,`UserId`,`StageName`,`SectionId`,`CategoryId`,`ProductId`,`IsSelected`) " +
                        "VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 27:
                return "INSERT OR REPLACE INTO `StoryHistory` " +
                        "(`_id`,`StoryId`,`UserSession`,`SelectedDate`,`CompletedDate`) " +
                        "VALUES (nullif(?, 0),?,?,?,?)";
            case 28:
                return "INSERT OR REPLACE INTO `StoryHistoryDiscover` " +
                        "(`_id`,`StoryId`,`UserSession`,`SelectedDate`,`CompletedDate`) " +
                        "VALUES (nullif(?, 0),?,?,?,?)";
            // Same columns and conflict clause as the default StoryProgress statement; only the
            // table name differs.
            case 29:
                return "INSERT OR REPLACE INTO `StoryProgressDiscover` " +
                        "(`_id`,`StoryId`,`LastCompletedContentId`) " +
                        "VALUES (nullif(?, 0),?,?)";
            // Shared by every kind without its own case, matching onBind's default branch.
            default:
                return "INSERT OR REPLACE INTO `StoryProgress` " +
                        "(`_id`,`StoryId`,`LastCompletedContentId`) " +
                        "VALUES (nullif(?, 0),?,?)";
        }
    }
}
