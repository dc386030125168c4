package com.fenvetix.database

import unnamed.ActionFlowProcessor
import unnamed.ActionInvoker
import unnamed.ApiContext
import unnamed.AppSettings
import unnamed.BookmarkDao
import unnamed.CalendarStore
import unnamed.ChecklistDao
import unnamed.ChildAndUserLoader
import unnamed.CalendarSyncDao
import unnamed.ContentCollectionTopicsDao
import unnamed.ContractionDao
import unnamed.SuspendingCollectAction
import unnamed.DailyReadsFeedDao
import unnamed.DailyReadsFeedVisitDao
import unnamed.DraftDao
import unnamed.EffectCollector
import unnamed.EntryDao
import unnamed.EventCollector
import unnamed.EventRepository
import unnamed.EventSaver
import unnamed.EventSource3
import unnamed.FlowCollectorAdapter
import unnamed.FlowCollectorAdapter3
import unnamed.MixedTypeAdapter
import unnamed.PageDao
import unnamed.RecordRepository
import unnamed.ReducerFlow
import unnamed.ReminderScheduler
import unnamed.ReplayCollector
import unnamed.ReportDao
import unnamed.Repository
import unnamed.ScheduleClient
import unnamed.SessionDatabase
import unnamed.StateFlowCollector
import unnamed.StreamTransformer
import unnamed.SyncStorage
import unnamed.TopicDao
import unnamed.UserDao
import unnamed.ZipDao
import unnamed.ZoneDao

/**
 * This class is abstract; a subclass supplies every DAO below.
 */
abstract class FenvetixDatabase : AppSettings() {
    /**
     * The default lazy mode is synchronized, so the initializer runs at most once, even if threads
     * race on first access.
     */
    @JvmField
    val lazyHolder: Lazy<Any?> = lazy(ActionInvoker(this, 25))

    abstract val bookmarkDao: BookmarkDao
    abstract val offerDao: SyncStorage
    abstract val yearlyDao: ChecklistDao
    abstract val zipDao: ZipDao
    abstract val messageDao: SessionDatabase
    abstract val attachDao: StreamTransformer
    abstract val diaryDao: ContentCollectionTopicsDao
    abstract val noteDao: FlowCollectorAdapter
    abstract val favoriteDao: SuspendingCollectAction
    abstract val groupDao: DailyReadsFeedDao
    abstract val keyDao: EventSource3
    abstract val videoDao: ReducerFlow
    abstract val searchDao: EventCollector
    abstract val expertDao: CalendarSyncDao
    abstract val userDao: UserDao
    abstract val calendarDao: ActionFlowProcessor
    abstract val babyDao: FlowCollectorAdapter3
    abstract val topicDao: TopicDao
    abstract val historyDao: DailyReadsFeedVisitDao
    abstract val alertDao: RecordRepository
    abstract val eventDao: ContractionDao
    abstract val journalDao: StateFlowCollector
    abstract val commentDao: ChildAndUserLoader
    abstract val pageDao: PageDao
    abstract val xrefDao: EventSaver
    abstract val imageDao: ApiContext
    abstract val linkDao: EffectCollector
    abstract val quizDao: ScheduleClient
    abstract val zoneDao: ZoneDao
    abstract val unitDao: ReminderScheduler
    abstract val visitDao: ReplayCollector
    abstract val yearDao: Repository
    abstract val eventRepository: EventRepository
    abstract val wishDao: CalendarStore
    abstract val reportDao: ReportDao
    abstract val entryDao: EntryDao
    abstract val draftDao: DraftDao

    companion object {
        /**
         * This is created once, when the companion loads, and is shared by all database instances.
         */
        @JvmField
        val migrations: MixedTypeAdapter = MixedTypeAdapter(10)

        @Volatile
        @JvmField
        var instance: FenvetixDatabase? = null
    }
}
