package unnamed;

import com.fenvetix.database.FenvetixDatabase;

import kotlin.LazyKt__LazyJVMKt;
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
    public final LazyValue primaryDao$delegate = LazyKt__LazyJVMKt.lazy(new DaoInitializer(this, 0));
    public final LazyValue secondaryDao$delegate = LazyKt__LazyJVMKt.lazy(new DaoInitializer(this, 17));
    public final LazyValue calendarDao$delegate = LazyKt__LazyJVMKt.lazy(new DaoInitializer(this, 1));
    public final LazyValue sessionDao$delegate = LazyKt__LazyJVMKt.lazy(new DaoInitializer(this, 2));
    public final LazyValue contentDao$delegate = LazyKt__LazyJVMKt.lazy(new DaoInitializer(this, 3));
    public final LazyValue favoritesDao$delegate = LazyKt__LazyJVMKt.lazy(new DaoInitializer(this, 4));
    public final LazyValue diaryDao$delegate = LazyKt__LazyJVMKt.lazy(new DaoInitializer(this, 5));
    public final LazyValue reminderDao$delegate = LazyKt__LazyJVMKt.lazy(new DaoInitializer(this, 6));
    public final LazyValue accountDao$delegate = LazyKt__LazyJVMKt.lazy(new DaoInitializer(this, 7));
    public final LazyValue checklistLoader$delegate = LazyKt__LazyJVMKt.lazy(new DaoInitializer(this, 8));
    public final LazyValue profileDao$delegate = LazyKt__LazyJVMKt.lazy(new DaoInitializer(this, 9));
    public final LazyValue storyDao$delegate = LazyKt__LazyJVMKt.lazy(new DaoInitializer(this, 10));
    public final LazyValue storyHistoryDao$delegate = LazyKt__LazyJVMKt.lazy(new DaoInitializer(this, 11));
    public final LazyValue noteDao$delegate = LazyKt__LazyJVMKt.lazy(new DaoInitializer(this, 12));
    public final LazyValue checklistDao$delegate = LazyKt__LazyJVMKt.lazy(new DaoInitializer(this, 13));
    public final LazyValue healthDao$delegate = LazyKt__LazyJVMKt.lazy(new DaoInitializer(this, 14));
    public final LazyValue trackerDao$delegate = LazyKt__LazyJVMKt.lazy(new DaoInitializer(this, 15));
    public final LazyValue milestoneDao$delegate = LazyKt__LazyJVMKt.lazy(new DaoInitializer(this, 16));

    public DaoProvider(FenvetixDatabase fenvetixDatabase) {
        this.database = fenvetixDatabase;
    }

    public final PrimaryDao getPrimaryDao() {
        return (PrimaryDao) this.primaryDao$delegate.getValue();
    }

    public final CalendarRepository getCalendarDao() {
        return (CalendarRepository) this.calendarDao$delegate.getValue();
    }

    public final SyncRepository2 getProfileDao() {
        return (SyncRepository2) this.profileDao$delegate.getValue();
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

    public final ChecklistLoader getChecklistLoader() {
        return (ChecklistLoader) this.checklistLoader$delegate.getValue();
    }

    /**
     * Wraps the block and runs it in one transaction on this database. As a suspend-style call, it
     * returns either the result or the coroutine suspension marker through the continuation.
     */
    public final Object runInTransaction(Function1 function1, Continuation continuation) {
        MigrationSuspendLambda block = new MigrationSuspendLambda(function1, null, 0);
        return CalendarJsonImporter.runInTransaction(this.database, new SafeSuspendLambda(this.database, block, null), continuation);
    }
}
