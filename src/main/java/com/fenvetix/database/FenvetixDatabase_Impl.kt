/*
 * Connects the app's Room database to the data access classes. The class below supplies the parts
 * Room asks for while it builds and opens the database, and it hands out one instance of each data
 * access class. Each accessor reads a lazily filled field, so a DAO is built with this database as
 * its argument on first request and is reused after that. Room calls createOpenDelegate to create
 * and open the file, createInvalidationTracker to learn which tables to watch, and
 * createAutoMigrations to move an older file forward one version at a time up to 18. The same 37
 * table names appear in the tracker and in clearAllTables, and the same 37 DAO classes appear in
 * the fields, the accessors and the type-converter map, so anything added in one place must be
 * added in the matching places.
 */
package com.fenvetix.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import unnamed.ActionFlowProcessor
import unnamed.ApiContext
import unnamed.FenvetixOpenHelper
import unnamed.CalendarDao
import unnamed.CalendarStore
import unnamed.CalendarSyncDao
import unnamed.ChecklistDao
import unnamed.ChildAndUserLoader
import unnamed.ChildDao
import unnamed.DaoQueryHolder
import unnamed.DaoQueryHolderC
import unnamed.DaoQueryHolderD
import unnamed.DaoQueryHolderF
import unnamed.DaoQueryHolderG
import unnamed.EffectCollector
import unnamed.EventCollector
import unnamed.EventDao
import unnamed.EventSaver
import unnamed.EventSource3
import unnamed.FlowCollectorAdapter
import unnamed.FlowCollectorAdapter3
import unnamed.FlowDelegate
import unnamed.KickTrackerRepo
import unnamed.MediaFileDao
import unnamed.NoteDao
import unnamed.RecordRepository
import unnamed.ReducerFlow
import unnamed.ReminderScheduler
import unnamed.ReplayCollector
import unnamed.Repository
import unnamed.SchemaMigration
import unnamed.SessionDatabase
import unnamed.ShoppingDao
import unnamed.StateFlowCollector
import unnamed.StreamTransformer
import unnamed.SuspendingCollectAction
import unnamed.SymptomDao
import unnamed.SyncStorage
import unnamed.UserStageDao

/**
 * Implements the abstract accessors and Room hooks of FenvetixDatabase. Its only state of its own
 * is the 37 lazy DAO holders below; the Room base class keeps connections, the tracker and the
 * migrations once it has called the overrides.
 */
class FenvetixDatabase_Impl : FenvetixDatabase() {
  @JvmField
  val _replayCollector: Lazy<ReplayCollector> = lazy { ReplayCollector(this) }

  @JvmField
  val _suspendingCollectAction: Lazy<SuspendingCollectAction> = lazy { SuspendingCollectAction(this) }

  @JvmField
  val _daoQueryHolderF: Lazy<DaoQueryHolderF> = lazy { DaoQueryHolderF(this) }

  @JvmField
  val _daoQueryHolderG: Lazy<DaoQueryHolderG> = lazy { DaoQueryHolderG(this) }

  @JvmField
  val _calendarDao: Lazy<CalendarDao> = lazy { CalendarDao(this) }

  @JvmField
  val _flowDelegate: Lazy<FlowDelegate> = lazy { FlowDelegate(this) }

  @JvmField
  val _calendarStore: Lazy<CalendarStore> = lazy { CalendarStore(this) }

  @JvmField
  val _eventSaver: Lazy<EventSaver> = lazy { EventSaver(this) }

  @JvmField
  val _reminderScheduler: Lazy<ReminderScheduler> = lazy { ReminderScheduler(this) }

  @JvmField
  val _daoQueryHolder: Lazy<DaoQueryHolder> = lazy { DaoQueryHolder(this) }

  @JvmField
  val _eventDao: Lazy<EventDao> = lazy { EventDao(this) }

  @JvmField
  val _userStageDao: Lazy<UserStageDao> = lazy { UserStageDao(this) }

  @JvmField
  val _flowCollectorAdapter: Lazy<FlowCollectorAdapter> = lazy { FlowCollectorAdapter(this) }

  @JvmField
  val _eventSource3: Lazy<EventSource3> = lazy { EventSource3(this) }

  @JvmField
  val _daoQueryHolderD: Lazy<DaoQueryHolderD> = lazy { DaoQueryHolderD(this) }

  @JvmField
  val _sessionDatabase: Lazy<SessionDatabase> = lazy { SessionDatabase(this) }

  @JvmField
  val _checklistDao: Lazy<ChecklistDao> = lazy { ChecklistDao(this) }

  /**
   * The field and accessor are named kickTrackerDao but hold a KickTrackerRepo. Renaming one of
   * them means renaming the override in FenvetixDatabase too.
   */
  @JvmField
  val _kickTrackerDao: Lazy<KickTrackerRepo> = lazy { KickTrackerRepo(this) }

  @JvmField
  val _recordRepository: Lazy<RecordRepository> = lazy { RecordRepository(this) }

  @JvmField
  val _apiContext: Lazy<ApiContext> = lazy { ApiContext(this) }

  @JvmField
  val _stateFlowCollector: Lazy<StateFlowCollector> = lazy { StateFlowCollector(this) }

  @JvmField
  val _eventCollector: Lazy<EventCollector> = lazy { EventCollector(this) }

  @JvmField
  val _childDao: Lazy<ChildDao> = lazy { ChildDao(this) }

  @JvmField
  val _symptomDao: Lazy<SymptomDao> = lazy { SymptomDao(this) }

  @JvmField
  val _reducerFlow: Lazy<ReducerFlow> = lazy { ReducerFlow(this) }

  @JvmField
  val _childAndUserLoader: Lazy<ChildAndUserLoader> = lazy { ChildAndUserLoader(this) }

  @JvmField
  val _noteDao: Lazy<NoteDao> = lazy { NoteDao(this) }

  @JvmField
  val _actionFlowProcessor: Lazy<ActionFlowProcessor> = lazy { ActionFlowProcessor(this) }

  @JvmField
  val _flowCollectorAdapter3: Lazy<FlowCollectorAdapter3> = lazy { FlowCollectorAdapter3(this) }

  @JvmField
  val _shoppingDao: Lazy<ShoppingDao> = lazy { ShoppingDao(this) }

  @JvmField
  val _streamTransformer: Lazy<StreamTransformer> = lazy { StreamTransformer(this) }

  @JvmField
  val _mediaFileDao: Lazy<MediaFileDao> = lazy { MediaFileDao(this) }

  @JvmField
  val _syncStorage: Lazy<SyncStorage> = lazy { SyncStorage(this) }

  @JvmField
  val _calendarSyncDao: Lazy<CalendarSyncDao> = lazy { CalendarSyncDao(this) }

  @JvmField
  val _daoQueryHolderC: Lazy<DaoQueryHolderC> = lazy { DaoQueryHolderC(this) }

  @JvmField
  val _repository: Lazy<Repository> = lazy { Repository(this) }

  @JvmField
  val _effectCollector: Lazy<EffectCollector> = lazy { EffectCollector(this) }

  /**
   * Room asks for this delegate when it first opens the database. The helper is given this
   * instance so it can call back into it, for example through the initInvalidationTracker bridge
   * below.
   */
  public override fun createOpenDelegate(): RoomOpenDelegate = FenvetixOpenHelper(this)

  /** The open helper starts the invalidation tracker on each opened connection (Room keeps that call protected). */
  internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

  /**
   * Room calls this once while the database is built. Observers registered for any table named
   * here are told after a write changes that table, and that is what lets dependent queries
   * re-run.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    // Left empty, so no table is mapped to a shadow (FTS content) table and each name is tracked
    // as itself.
    val shadowTablesMap = mutableMapOf<String, String>()
    // Left empty because there are no database views, so no view name expands to the base tables
    // it reads.
    val viewTables = mutableMapOf<String, MutableSet<String>>()
    // The table names are passed as varargs after the two maps. A table left out of this list
    // cannot be observed through the tracker even though writes to it still succeed.
    return InvalidationTracker(
      this,
      shadowTablesMap,
      viewTables,
      "Bookmarks",
      "DailyReadsFeed",
      "DailyReadsFeedVisits",
      "DailyReads",
      "Events",
      "Notes",
      "Symptoms",
      "SymptomItems",
      "Appointments",
      "CalendarSyncHistoryTable",
      "UserStageNotification",
      "UserStageImage",
      "MemberPollAnswer",
      "KickTrackerSessions",
      "Contractions",
      "MediaFiles",
      "Checklist",
      "ChecklistTask",
      "ChecklistTaskStats",
      "GrowthTrackerRecord",
      "GrowthTrackerSyncHistory",
      "StoryHistory",
      "StoryProgress",
      "StoryHistoryDiscover",
      "StoryProgressDiscover",
      "User",
      "UserAdditionalInfo",
      "Child",
      "ChildAdditionalInfo",
      "UserAddress",
      "UserAddressAdditionalInfo",
      "ShoppingChecklist",
      "MidwifeQuestion",
      "MidwifeChecklist",
      "ContentCollectionSelectedTopics",
      "TimelapseFiles",
      "LoyaltyRewardEvent",
    )
  }

  /**
   * Empties the tables but does not drop them, so the schema and its version number stay as they
   * are and the DAOs keep working afterwards.
   */
  public override fun clearAllTables() {
    // Holds the same 37 names in the same order as the tracker list. A table added to the schema
    // but missing here would keep its rows after a clear.
    val tableNames = arrayOf(
      "Bookmarks",
      "DailyReadsFeed",
      "DailyReadsFeedVisits",
      "DailyReads",
      "Events",
      "Notes",
      "Symptoms",
      "SymptomItems",
      "Appointments",
      "CalendarSyncHistoryTable",
      "UserStageNotification",
      "UserStageImage",
      "MemberPollAnswer",
      "KickTrackerSessions",
      "Contractions",
      "MediaFiles",
      "Checklist",
      "ChecklistTask",
      "ChecklistTaskStats",
      "GrowthTrackerRecord",
      "GrowthTrackerSyncHistory",
      "StoryHistory",
      "StoryProgress",
      "StoryHistoryDiscover",
      "StoryProgressDiscover",
      "User",
      "UserAdditionalInfo",
      "Child",
      "ChildAdditionalInfo",
      "UserAddress",
      "UserAddressAdditionalInfo",
      "ShoppingChecklist",
      "MidwifeQuestion",
      "MidwifeChecklist",
      "ContentCollectionSelectedTopics",
      "TimelapseFiles",
      "LoyaltyRewardEvent",
    )
    // Room's clear: it checks the thread and the transaction before any table is touched, then
    // deletes every row of these tables and compacts the database (no foreign keys here).
    performClear(false, *tableNames)
  }

  /**
   * Room checks this map against the converter instances passed to its builder. Every list is
   * empty, so no DAO declares a provided type converter and none has to be registered for them.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // linkedMapOf keeps the entries in insertion order, which is the same order as the fields and
    // accessors.
    return linkedMapOf(
      ReplayCollector::class to emptyList(),
      SuspendingCollectAction::class to emptyList(),
      DaoQueryHolderF::class to emptyList(),
      DaoQueryHolderG::class to emptyList(),
      CalendarDao::class to emptyList(),
      FlowDelegate::class to emptyList(),
      CalendarStore::class to emptyList(),
      EventSaver::class to emptyList(),
      ReminderScheduler::class to emptyList(),
      DaoQueryHolder::class to emptyList(),
      EventDao::class to emptyList(),
      UserStageDao::class to emptyList(),
      FlowCollectorAdapter::class to emptyList(),
      EventSource3::class to emptyList(),
      DaoQueryHolderD::class to emptyList(),
      SessionDatabase::class to emptyList(),
      ChecklistDao::class to emptyList(),
      KickTrackerRepo::class to emptyList(),
      RecordRepository::class to emptyList(),
      ApiContext::class to emptyList(),
      StateFlowCollector::class to emptyList(),
      EventCollector::class to emptyList(),
      ChildDao::class to emptyList(),
      SymptomDao::class to emptyList(),
      ReducerFlow::class to emptyList(),
      ChildAndUserLoader::class to emptyList(),
      NoteDao::class to emptyList(),
      ActionFlowProcessor::class to emptyList(),
      FlowCollectorAdapter3::class to emptyList(),
      ShoppingDao::class to emptyList(),
      StreamTransformer::class to emptyList(),
      MediaFileDao::class to emptyList(),
      SyncStorage::class to emptyList(),
      CalendarSyncDao::class to emptyList(),
      DaoQueryHolderC::class to emptyList(),
      Repository::class to emptyList(),
      EffectCollector::class to emptyList(),
    )
  }

  /**
   * No auto-migration specs are required; every schema step comes from createAutoMigrations instead.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = LinkedHashSet()

  /**
   * Room chains these steps to get from the file's version to the target version. For example, a
   * file at version 5 opened here runs 5→6, 6→7 and so on through 17→18, which is 13 steps in
   * order. The first two arguments of each step are its start and end version, and they form an
   * unbroken chain from 1 to 18. A gap would leave Room with no path across it.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = arrayListOf(
        SchemaMigration(1, 2, 18),
        SchemaMigration(2, 3, 19),
        SchemaMigration(3, 4, 20),
        SchemaMigration(4, 5, 21),
        SchemaMigration(5, 6, 22),
        SchemaMigration(6, 7, 23),
        SchemaMigration(7, 8, 24),
        SchemaMigration(8, 9, 25),
        SchemaMigration(9, 10, 26),
        SchemaMigration(10, 11, 10),
        SchemaMigration(11, 12, 11),
        SchemaMigration(12, 13, 12),
        SchemaMigration(13, 14, 13),
        SchemaMigration(14, 15, 14),
        SchemaMigration(15, 16, 15),
        SchemaMigration(16, 17, 16),
        SchemaMigration(17, 18, 17),
      )

  /**
   * Reading .value builds the ReplayCollector on the first call and returns that same instance on
   * every later call. Each accessor below does the same with its own field.
   */
  public override fun replayCollector(): ReplayCollector = _replayCollector.value

  public override fun suspendingCollectAction(): SuspendingCollectAction = _suspendingCollectAction.value

  public override fun daoQueryHolderF(): DaoQueryHolderF = _daoQueryHolderF.value

  public override fun daoQueryHolderG(): DaoQueryHolderG = _daoQueryHolderG.value

  public override fun calendarDao(): CalendarDao = _calendarDao.value

  public override fun flowDelegate(): FlowDelegate = _flowDelegate.value

  public override fun calendarStore(): CalendarStore = _calendarStore.value

  public override fun eventSaver(): EventSaver = _eventSaver.value

  public override fun reminderScheduler(): ReminderScheduler = _reminderScheduler.value

  public override fun daoQueryHolder(): DaoQueryHolder = _daoQueryHolder.value

  public override fun eventDao(): EventDao = _eventDao.value

  public override fun userStageDao(): UserStageDao = _userStageDao.value

  public override fun flowCollectorAdapter(): FlowCollectorAdapter = _flowCollectorAdapter.value

  public override fun eventSource3(): EventSource3 = _eventSource3.value

  public override fun daoQueryHolderD(): DaoQueryHolderD = _daoQueryHolderD.value

  public override fun sessionDatabase(): SessionDatabase = _sessionDatabase.value

  public override fun checklistDao(): ChecklistDao = _checklistDao.value

  /**
   * Returns the KickTrackerRepo held in _kickTrackerDao; the accessor name and the type differ, as
   * they do in the field.
   */
  public override fun kickTrackerDao(): KickTrackerRepo = _kickTrackerDao.value

  public override fun recordRepository(): RecordRepository = _recordRepository.value

  public override fun apiContext(): ApiContext = _apiContext.value

  public override fun stateFlowCollector(): StateFlowCollector = _stateFlowCollector.value

  public override fun eventCollector(): EventCollector = _eventCollector.value

  public override fun childDao(): ChildDao = _childDao.value

  public override fun symptomDao(): SymptomDao = _symptomDao.value

  public override fun reducerFlow(): ReducerFlow = _reducerFlow.value

  public override fun childAndUserLoader(): ChildAndUserLoader = _childAndUserLoader.value

  public override fun noteDao(): NoteDao = _noteDao.value

  public override fun actionFlowProcessor(): ActionFlowProcessor = _actionFlowProcessor.value

  public override fun flowCollectorAdapter3(): FlowCollectorAdapter3 = _flowCollectorAdapter3.value

  public override fun shoppingDao(): ShoppingDao = _shoppingDao.value

  public override fun streamTransformer(): StreamTransformer = _streamTransformer.value

  public override fun mediaFileDao(): MediaFileDao = _mediaFileDao.value

  public override fun syncStorage(): SyncStorage = _syncStorage.value

  public override fun calendarSyncDao(): CalendarSyncDao = _calendarSyncDao.value

  public override fun daoQueryHolderC(): DaoQueryHolderC = _daoQueryHolderC.value

  public override fun repository(): Repository = _repository.value

  /**
   * This is the last of the 37 accessors. Each name comes from an abstract member of
   * FenvetixDatabase, so renaming one here alone breaks the override.
   */
  public override fun effectCollector(): EffectCollector = _effectCollector.value
}
