package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The lazy initializers of DaoProvider: kind selects what is built, from the hub's database accessors
 * (the numbers are DaoProvider's, which do not follow field order).
 */
public final class DaoInitializer implements Function0<Object> {

    public final DaoProvider provider;
    public final int kind;

    public DaoInitializer(DaoProvider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                // primaryDao: the midwife checklist's items, which MidwifeChecklistRepository holds.
                return this.provider.database.daoQueryHolder();
            case 1:
                return new CalendarRepository(this.provider.database);
            case 2:
                return this.provider.database.sessionDatabase();
            case 3:
                // contentDao: the discover tab's story history.
                return this.provider.database.daoQueryHolderF();
            case 4:
                // favoritesDao: the Bookmarks table's DAO.
                return this.provider.database.replayCollector();
            case 5:
                return new SessionStatsRepository(this.provider.database.mediaFileDao());
            case 6:
                return this.provider.database.reminderScheduler();
            case 7:
                // accountDao: the User and Child tables (with their additional info and addresses).
                return this.provider.database.childAndUserLoader();
            case 8:
                return new ChecklistLoader(this.provider, new ChecklistConfig(this.provider.database));
            case 9:
                return new ProfileDao(this.provider.database, this.provider.getStoryHistoryDao());
            case 10:
                return new StoryDao(this.provider.database);
            case 11:
                return new StoryHistoryRepository(this.provider, this.provider.database.childAndUserLoader(), new EntryDao(this.provider.database), this.provider.database.actionFlowProcessor(), this.provider.database.flowCollectorAdapter3(), this.provider.getStoryDao(), this.provider.database.streamTransformer());
            case 12:
                return this.provider.database.noteDao();
            case 13:
                return this.provider.database.checklistDao();
            case 14:
                return this.provider.database.symptomDao();
            case 15:
                return this.provider.database.kickTrackerDao();
            case 16:
                return new LoyaltyRewardsDatabase(this.provider.database);
            case 17:
                // secondaryDao: the midwife questions, beside primaryDao's checklist items.
                return this.provider.database.daoQueryHolderC();
            default:
                throw new IllegalStateException("DaoProvider has no DAO of kind " + this.kind);
        }
    }
}
