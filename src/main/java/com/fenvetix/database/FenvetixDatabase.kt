/*
 * Abstract database type whose subclass provides each data-access object through the abstract
 * accessors, plus a lazily built value tied to this instance. Callers reach DAOs only through
 * these accessors. The companion keeps a migrations object and a volatile slot that holds a shared
 * database once something assigns it.
 */
package com.fenvetix.database

import unnamed.ActionFlowProcessor
import unnamed.ActionInvoker
import unnamed.ApiContext
import unnamed.AppSettings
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
import unnamed.SuspendingCollectAction
import unnamed.EffectCollector
import unnamed.EventCollector
import unnamed.EventDao
import unnamed.EventSaver
import unnamed.EventSource3
import unnamed.KickTrackerRepo
import unnamed.FlowCollectorAdapter
import unnamed.FlowCollectorAdapter3
import unnamed.FlowDelegate
import unnamed.MediaFileDao
import unnamed.MixedTypeAdapter
import unnamed.NoteDao
import unnamed.RecordRepository
import unnamed.ReducerFlow
import unnamed.ReminderScheduler
import unnamed.ReplayCollector
import unnamed.Repository
import unnamed.SessionDatabase
import unnamed.ShoppingDao
import unnamed.StateFlowCollector
import unnamed.StreamTransformer
import unnamed.SymptomDao
import unnamed.SyncStorage
import unnamed.UserStageDao

/**
 * This class is abstract; a subclass supplies every DAO below. The DAO accessors are those that
 * the generated FenvetixDatabase_Impl overrides (one a table group, 37 in all).
 */
abstract class FenvetixDatabase : AppSettings() {
    /**
     * The initializer runs at most once, on the first read of value. Kotlin's default lazy mode
     * synchronizes that first read, so concurrent callers all see the same result.
     */
    @JvmField
    val lazyHolder: Lazy<Any?> = lazy(ActionInvoker(this, 25))

    /**
     * All 37 accessors, from here to effectCollector, have no body here. The concrete subclass
     * decides which object each call returns, and whether that object is fresh or cached.
     */
    abstract fun replayCollector(): ReplayCollector
    abstract fun suspendingCollectAction(): SuspendingCollectAction
    abstract fun daoQueryHolderF(): DaoQueryHolderF
    abstract fun daoQueryHolderG(): DaoQueryHolderG
    abstract fun calendarDao(): CalendarDao
    abstract fun flowDelegate(): FlowDelegate
    abstract fun calendarStore(): CalendarStore
    abstract fun eventSaver(): EventSaver
    abstract fun reminderScheduler(): ReminderScheduler
    abstract fun daoQueryHolder(): DaoQueryHolder
    abstract fun eventDao(): EventDao
    abstract fun userStageDao(): UserStageDao
    abstract fun flowCollectorAdapter(): FlowCollectorAdapter
    abstract fun eventSource3(): EventSource3
    abstract fun daoQueryHolderD(): DaoQueryHolderD
    abstract fun sessionDatabase(): SessionDatabase
    abstract fun checklistDao(): ChecklistDao
    abstract fun kickTrackerDao(): KickTrackerRepo
    abstract fun recordRepository(): RecordRepository
    abstract fun apiContext(): ApiContext
    abstract fun stateFlowCollector(): StateFlowCollector
    abstract fun eventCollector(): EventCollector
    abstract fun childDao(): ChildDao
    abstract fun symptomDao(): SymptomDao
    abstract fun reducerFlow(): ReducerFlow
    abstract fun childAndUserLoader(): ChildAndUserLoader
    abstract fun noteDao(): NoteDao
    abstract fun actionFlowProcessor(): ActionFlowProcessor
    abstract fun flowCollectorAdapter3(): FlowCollectorAdapter3
    abstract fun shoppingDao(): ShoppingDao
    abstract fun streamTransformer(): StreamTransformer
    abstract fun mediaFileDao(): MediaFileDao
    abstract fun syncStorage(): SyncStorage
    abstract fun calendarSyncDao(): CalendarSyncDao
    abstract fun daoQueryHolderC(): DaoQueryHolderC
    abstract fun repository(): Repository
    abstract fun effectCollector(): EffectCollector

    companion object {
        /**
         * Created once when the companion is initialized and shared by every database instance.
         */
        @JvmField
        val migrations: MixedTypeAdapter = MixedTypeAdapter(10)

        @Volatile
        @JvmField
        var instance: FenvetixDatabase? = null
    }
}
