package unnamed;

import kotlin.Lazy;
import com.fenvetix.database.FenvetixDatabase;

import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Hands out DAOs and repositories over one database. Kotlin's lazy without a mode is synchronized,
 * so each one is built at most once, on first use, and then cached.
 */
public final class DaoProvider {

    public final FenvetixDatabase database;
    /**
     * The int passed to DaoInitializer selects what it builds, and the numbers do not follow field
     * order (secondaryDao uses 17). Keep each field paired with its number when moving fields.
     */
    public final Lazy primaryDao$delegate = LazyKt.lazy(new DaoInitializer(this, 0));
    public final Lazy secondaryDao$delegate = LazyKt.lazy(new DaoInitializer(this, 17));
    public final Lazy calendarDao$delegate = LazyKt.lazy(new DaoInitializer(this, 1));
    public final Lazy sessionDao$delegate = LazyKt.lazy(new DaoInitializer(this, 2));
    public final Lazy contentDao$delegate = LazyKt.lazy(new DaoInitializer(this, 3));
    public final Lazy favoritesDao$delegate = LazyKt.lazy(new DaoInitializer(this, 4));
    public final Lazy diaryDao$delegate = LazyKt.lazy(new DaoInitializer(this, 5));
    public final Lazy reminderDao$delegate = LazyKt.lazy(new DaoInitializer(this, 6));
    public final Lazy accountDao$delegate = LazyKt.lazy(new DaoInitializer(this, 7));
    public final Lazy checklistLoader$delegate = LazyKt.lazy(new DaoInitializer(this, 8));
    public final Lazy profileDao$delegate = LazyKt.lazy(new DaoInitializer(this, 9));
    public final Lazy storyDao$delegate = LazyKt.lazy(new DaoInitializer(this, 10));
    public final Lazy storyHistoryDao$delegate = LazyKt.lazy(new DaoInitializer(this, 11));
    public final Lazy noteDao$delegate = LazyKt.lazy(new DaoInitializer(this, 12));
    public final Lazy checklistDao$delegate = LazyKt.lazy(new DaoInitializer(this, 13));
    public final Lazy healthDao$delegate = LazyKt.lazy(new DaoInitializer(this, 14));
    public final Lazy trackerDao$delegate = LazyKt.lazy(new DaoInitializer(this, 15));
    public final Lazy milestoneDao$delegate = LazyKt.lazy(new DaoInitializer(this, 16));
    /** The story tables (history and progress of the home feed and the discover tab), as StoryRepository reads them. */
    public final Lazy storyHistoryTables$delegate = LazyKt.lazy(() -> new RoomStoryHistoryDao(DaoProvider.this.database));
    /** The growth tracker's record store over the same database, built on first use. */
    /** The calendar's logged entries (Events with their notes, symptoms and appointments), built on first use. */
    public final Lazy calendarEventDao$delegate = LazyKt.lazy(() -> new CalendarEventDao(DaoProvider.this.database));
    public final Lazy growthTrackerStore$delegate = LazyKt.lazy(() -> new GrowthTrackerStore(DaoProvider.this.database));
    /** The growth tracker sync worker's record and sync DAOs over the same database, built on first use. */
    public final Lazy growthTrackerDaos$delegate = LazyKt.lazy(() -> new GrowthTrackerDaos(DaoProvider.this.database));
    /** The daily reads feed tables, as DailyReadsRepository stores and reads its feed. */
    public final Lazy dailyReadsSession$delegate = LazyKt.lazy(() -> new DailyReadsSession(DaoProvider.this.database));
    /** The media-file repository (bumpies and memories) over the database's MediaFiles DAO, built on first use. */
    public final Lazy mediafileRepository$delegate = LazyKt.lazy(() -> new Repository2(DaoProvider.this.database.mediaFileDao()));

    /** The stage notifications table, as CalendarJsonImporter fills it, built on first use. */
    public final Lazy<CalendarNotificationDao> notificationRepository$delegate = LazyKt.lazy(() -> new CalendarNotificationDao(DaoProvider.this.database));

    public DaoProvider(FenvetixDatabase fenvetixDatabase) {
        this.database = fenvetixDatabase;
    }

    /** The primary DAO's lazy holder, as the midwife checklist reads it (primaryDao.value). */
    public final Lazy getPrimaryDao() {
        return this.primaryDao$delegate;
    }

    /** The loyalty rewards store's lazy holder (kind 16), as the loyalty sync worker reads it (milestoneDao.value). */
    @SuppressWarnings("unchecked")
    public final Lazy<LoyaltyRewardsDatabase> getMilestoneDao() {
        return (Lazy<LoyaltyRewardsDatabase>) this.milestoneDao$delegate;
    }

    /** The loyalty rewards store, as the loyalty repository reads it (loyaltyDatabase.rewardEventDao). */
    public final LoyaltyRewardsDatabase getLoyaltyDatabase() {
        return getMilestoneDao().getValue();
    }

    /** The stage notifications DAO's lazy holder (notificationRepository.value). */
    public final Lazy<CalendarNotificationDao> getNotificationRepository() {
        return this.notificationRepository$delegate;
    }

    public final CalendarRepository getCalendarDao() {
        return (CalendarRepository) this.calendarDao$delegate.getValue();
    }

    /** The calendar repository under the name the sync workers call it by (calendarDao()). */
    public final CalendarRepository calendarDao() {
        return getCalendarDao();
    }

    public final ProfileDao getProfileDao() {
        return (ProfileDao) this.profileDao$delegate.getValue();
    }

    /** The profile DAO under the name the profile repository calls (profileDao()). */
    public final ProfileDao profileDao() {
        return getProfileDao();
    }

    public final SessionStatsRepository getDiaryDao() {
        return (SessionStatsRepository) this.diaryDao$delegate.getValue();
    }

    public final StoryDao getStoryDao() {
        return (StoryDao) this.storyDao$delegate.getValue();
    }

    public final StoryHistoryRepository getStoryHistoryDao() {
        return (StoryHistoryRepository) this.storyHistoryDao$delegate.getValue();
    }

    public final StoryHistoryDao storyHistoryDao() {
        return (StoryHistoryDao) this.storyHistoryTables$delegate.getValue();
    }

    public final CalendarEventDao calendarEventDao() {
        return (CalendarEventDao) this.calendarEventDao$delegate.getValue();
    }

    public final DailyReadsSession getDailyReadsSession() {
        return (DailyReadsSession) this.dailyReadsSession$delegate.getValue();
    }

    /** The media-file repository, as the media sync worker and the graph's repositoryProvider read it. */
    public final Repository2 mediafileRepository() {
        return (Repository2) this.mediafileRepository$delegate.getValue();
    }

    public final GrowthTrackerStore growthTrackerStore() {
        return (GrowthTrackerStore) this.growthTrackerStore$delegate.getValue();
    }

    /** The growth tracker's record and sync DAOs, as GrowthTrackerSyncWorker reads them. */
    public final GrowthTrackerDaos growthTrackerDaos() {
        return (GrowthTrackerDaos) this.growthTrackerDaos$delegate.getValue();
    }

    /** The user's stage images (the database's userStageDao), under the name the image download worker reads. */
    public final UserStageDao getUserStageImageDao() {
        return this.database.userStageDao();
    }

    /** The session DAO's lazy holder, as the poll loader reads it (sessionDao.value). */
    public final Lazy getSessionDao() {
        return this.sessionDao$delegate;
    }

    /** The calendar events (the database's eventDao: the Events table), under the name AppCalendarRepository calls. */
    public final EventDao eventDao() {
        return this.database.eventDao();
    }

    public final ChecklistLoader getChecklistLoader() {
        return (ChecklistLoader) this.checklistLoader$delegate.getValue();
    }

    /**
     * Wraps the block and runs it in one transaction on this database. As a suspend-style call, it
     * returns either the result or the coroutine suspension marker through the continuation.
     */
    public final Object runInTransaction(Function1 function1, Continuation continuation) {
        return androidx.room.RoomDatabaseKt.withTransaction(this.database, function1, continuation);
    }
}
