/*
 * Turns upstream flow values into screen state for several view models. FeatureStateCollector is a
 * FlowCollector whose kind picks one transform. Each transform casts the incoming value and host
 * to the types it expects and emits the result to target. FeatureStateFlow and FeatureMappingFlow
 * are Flows whose kind picks which collector wraps the downstream collector when collect is
 * called, so data runs from source through the wrapping collector to the downstream one. Several
 * kinds also write back into their host (cardsByUrl, memberId, childId, lastWeek, preferences) or
 * cancel the host's job, so the host must stay alive for as long as the collection runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import com.fenvetix.abtests.entity.PromoModule
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import android.app.Application
import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * The screen-state collectors of the R8-merged FlowTransform whose view models no file declares
 * (calendar filters, address capture, stage picker, reminders, growth ...): no caller builds any of
 * them (FeatureStateFlow, below, is their only user), so they stand here, outside the start cycle.
 * Collector whose behaviour is selected by [kind]; [target] is usually the downstream
 * collector and [host] the object that supplies the data for the transformation.
 */
class FeatureStateCollector(val kind: Int, val target: Any?, val host: Any?) : FlowCollector<Any?> {


    /**
     * Builds the kind 7 collector: target receives the mapped Resource, and mapper becomes host,
     * which kind 7 places into each MappedContent it builds.
     */
    constructor(target: FlowCollector<*>, repository: FeedRepository, mapper: ContentMapper) : this(7, target, mapper)

    /**
     * Emits the mode found by AppModes.fromKey for the incoming key. The fallback applies only
     * when that lookup gives null. Comparing overrideEnabled with true also treats a null flag as
     * off, so in that case DefaultAppMode is emitted rather than host's current mode.
     */
    private suspend fun emitMode(value: Any?) {
        val mode = AppModes.fromKey(value as String?)
            ?: if (DebugFlags.overrideEnabled == true) {
                (host as AppModeProvider).current()
            } else {
                DefaultAppMode
            }
        (target as FlowCollector<Any?>).emit(mode)
    }

    /**
     * Emits PromoState(null) unless all of these hold: the current stage id is non-empty, it
     * equals the selected stage id, the calendar is not loading and the config switch is on. When
     * they all hold, it emits the first module that matches both the stage and the date window.
     */
    private suspend fun emitPromo(value: Any?) {
        val calendar = (value as CalendarScreenState).calendar
        val config = (host as ValueHolder).value as PromoConfig
        val stageId = calendar.currentStage.id
        var module: PromoModule? = null
        if (stageId.length != 0 && stageId == calendar.selectedStage.id && !calendar.isLoading &&
            config.isEnabled.value as Boolean
        ) {
            // First promo module for the current stage whose date window contains now
            module = (config.modules.value as List<*>).firstOrNull { item ->
                val promo = item as PromoModule
                // The stage test is a case-sensitive check that stages() contains stageId as text.
                if (!promo.stages().contains(stageId, ignoreCase = false)) {
                    return@firstOrNull false
                }
                val startText = promo.startDate()
                // A missing start date becomes -1, which is never later than now, so the window
                // counts as already open. A missing end date also becomes -1, so now <= end fails
                // and such a module is never picked. For example, start null and end next week
                // keeps the module, but start yesterday and end null drops it.
                val start = if (startText != null) DateParser.toMillis(startText) else -1L
                val endText = promo.endDate()
                val end = if (endText != null) DateParser.toMillis(endText) else -1L
                val now = System.currentTimeMillis()
                start <= now && now <= end
            } as PromoModule?
        }
        (target as FlowCollector<Any?>).emit(PromoState(module))
    }

    /**
     * Each incoming value starts a fresh load through host's loader and emits whatever it returns;
     * the Boolean itself only goes through the cast.
     */
    private suspend fun emitRefresh(value: Any?) {
        value as Boolean
        val loaded = (host as RefreshViewModel).loader.load()
        (target as FlowCollector<Any?>).emit(loaded)
    }

    /**
     * Emits null unless the app calendar resource flag is true and the member's stage type is a
     * PregnancyStage. When both hold, it emits a SymptomVisState built from the calendar.
     */
    private suspend fun emitSymptomVis(value: Any?) {
        val viewModel = host as SymptomVisViewModel
        var state: SymptomVisState? = null
        val screen = value as CalendarScreenState
        if (viewModel.appContext.resources.getBoolean(R.bool.feature_flag__app_calendar)) {
            val calendar = screen.calendar
            val stage = calendar.selectedStage
            val member = calendar.member
            if (member.stageType is PregnancyStage) {
                val week = stage.week
                val lastWeek = viewModel.lastWeek
                // The reset needs a previously seen week that differs from this one, so the first
                // value after the view model is created never writes. Example: lastWeek 11 and
                // week 12 stores false under "KEY.symptom_vis_showing_all", while a second value
                // for week 12 writes nothing.
                if (lastWeek != null && lastWeek != week) {
                    viewModel.preferences.put(false, "KEY.symptom_vis_showing_all")
                }
                // Updated on every pregnancy value, so the next value is compared with this week.
                viewModel.lastWeek = week
                state = SymptomVisState(member, calendar.currentStage, stage, calendar.symptoms, calendar.entries)
            }
        }
        (target as FlowCollector<Any?>).emit(state)
    }

    /**
     * A null update or unfinished progress emits isPlaying true. A finished one emits false first
     * and then cancels the job of host's scope, which ends the work running in that scope.
     */
    suspend fun onAnimationUpdate(update: AnimationUpdate?) {
        val progress = update?.progress
        val finished = progress != null && progress.isFinished()
        (target as ChildTrackerViewModel).isPlaying.emit(!finished)
        if (finished) {
            (host as CoroutineScope).coroutineContext.job.cancel(null)
        }
    }

    /**
     * Each branch casts value and host to its own types, so a value or host of any other type
     * throws ClassCastException. Kinds with no branch here, such as 8 or 11, reach the else
     * branch, which passes host and value to target as an EventDispatcher.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Emits false when there is no member. Otherwise it emits host's eligibility answer
            // for that member, logging the check and its outcome.
            1 -> {
                val member = value as Member?
                AppLog.debug("BaseAddressCaptureViewModel", null, AddressCaptureLogMessages.checking)
                val show = if (member == null) {
                    AppLog.debug("BaseAddressCaptureViewModel", null, AddressCaptureLogMessages.noMember)
                    false
                } else {
                    val eligible = (host as AddressCaptureViewModel).eligibility.isEligible(member) as Boolean
                    AppLog.debug("BaseAddressCaptureViewModel", null, AddressCaptureResultMessage(eligible))
                    eligible
                }
                (target as FlowCollector<Any?>).emit(show)
            }
            2 -> {
                // The nullable Long goes straight to the store, so any null handling is the
                // store's.
                val dates = (host as CalendarDatesViewModel).store.datesFor(value as Long?)
                (target as FlowCollector<Any?>).emit(dates)
            }
            3 -> {
                // Pairs the incoming options with host child's current stage, for kind 4 to reduce
                // further downstream.
                val selection = StageSelection(value as List<StageOption>, (host as Child).stage)
                (target as FlowCollector<Any?>).emit(selection)
            }
            // A null selection or an empty stage list gives InitialUiState. Otherwise the state
            // holds every stage's week, the index of the current stage and the stored selected
            // week.
            4 -> {
                val selection = value as StageSelection?
                val state: UiState = if (selection == null) {
                    InitialUiState()
                } else {
                    val stages = selection.stages
                    if (stages.isEmpty()) {
                        InitialUiState()
                    } else {
                        val index = UiMappers.indexOfStage(stages, selection.current)
                        val weeks = stages.map { it.week }
                        val settings = (host as StagePickerViewModel).settings as StageSettings
                        // runBlocking runs settings.selectedWeek to completion on the calling
                        // thread before the state is built, and the result is read as a Number and
                        // truncated to Int.
                        val selectedWeek = (runBlocking(block = settings.selectedWeek) as Number).toInt()
                        UiStateContent(StagePickerData(weeks, index, selectedWeek), true)
                    }
                }
                (target as FlowCollector<Any?>).emit(state)
            }
            // Emits the content ids of the weekly entries from week 2 up to the member's stage.
            // The set is empty when there is no member, no active child or no stage metadata.
            5 -> {
                val member = (value as SessionUpdate).session.member
                val contentIds: Set<Long> = if (member == null) {
                    emptySet()
                } else {
                    val child = BabyProfileUtils.getActiveChild(member)
                    if (child != null) {
                        val birthDate = child.birthDate
                        val stage = member.getMetadata()
                        if (stage == null) {
                            emptySet()
                        } else {
                            // The last week is 8 for preconception, the current week for
                            // pregnancy, 41 for baby and -1 otherwise. With -1 the range 2..-1 is
                            // empty, so the set is empty. Example: pregnancy at week 12 looks up
                            // weeks 2 through 12, which is 11 lookups.
                            val lastWeek = if (StageUtils.isPreconception(stage)) {
                                8
                            } else if (StageUtils.isPregnancy(stage)) {
                                stage.week
                            } else if (StageUtils.isBaby(stage)) {
                                41
                            } else {
                                -1
                            }
                            val ids = ArrayList<Long>()
                            for (week in 2..lastWeek) {
                                // The key is "preg" plus the week padded to two digits, so week 5
                                // gives "preg05" and week 12 gives "preg12". A week outside 2..41
                                // passes null, with "-1" as the default.
                                val key = Texts.orDefault(
                                    if (week in 2..41) {
                                        Texts.concat("preg", week.toString().padStart(2, '0'))
                                    } else {
                                        null
                                    },
                                    "-1"
                                )
                                // Weeks with no stored entry, or whose entry has a null contentId,
                                // add nothing, and toSet drops repeated ids.
                                val found = (host as StageRepository).find(birthDate, key)
                                val id = found?.contentId
                                if (id != null) {
                                    ids.add(id)
                                }
                            }
                            ids.toSet()
                        }
                    } else {
                        emptySet()
                    }
                }
                (target as FlowCollector<Any?>).emit(contentIds)
            }
            // cardsByUrl is cleared first, so afterwards it holds only cards from this list, keyed
            // by each kept item's url.
            6 -> {
                val service = host as CalendarFeedService
                val cards = value as List<Card>
                (service.cardsByUrl as MutableMap<Any?, Any?>).clear()
                // Each card keeps its position in the full list, so a dropped card leaves a gap.
                // Example: cards [A without a url, B] give B an index of 1.
                val items = cards.mapIndexedNotNull { index, card ->
                    val url = card.contentUrl().takeIf { it.isNotEmpty() }
                        ?: card.targetUrl?.takeIf { it.isNotEmpty() }
                    val item = if (!url.isNullOrEmpty()) {
                        val title = card.title
                        if (!title.isNullOrEmpty()) {
                            // Both the artifact id and doNotTrack come from the first artifactData
                            // entry, defaulting to -1 and false when there is none.
                            val artifactId = card.artifactData?.firstOrNull()?.id?.toLong() ?: -1L
                            // "weeklySlideShow" maps to SlideShow like "slideShow", and any other
                            // type, or a null type, maps to Unknown.
                            val contentType = when (card.type) {
                                "standard" -> ContentType.Article
                                "slideShow" -> ContentType.SlideShow
                                "weeklySlideShow" -> ContentType.SlideShow
                                else -> ContentType.Unknown
                            }
                            val doNotTrack = card.artifactData?.firstOrNull()?.doNotTrack ?: false
                            DailyReads(
                                0L,
                                ReadType.Curated,
                                artifactId,
                                contentType,
                                card.type ?: "",
                                url,
                                card.imageUrl,
                                title,
                                card.teaser ?: "",
                                index,
                                doNotTrack,
                                null,
                                null
                            )
                        } else {
                            // A card that has a url but an empty or null title is logged and
                            // dropped.
                            AppLog.warn("CalendarFeedService", null, FeedLogMessage(14, card, url))
                            null
                        }
                    } else {
                        // A card with no usable url is logged and dropped before its title is
                        // looked at.
                        AppLog.warn("CalendarFeedService", null, CardLogMessage(card, 1))
                        null
                    }
                    if (item != null) {
                        (service.cardsByUrl as MutableMap<Any?, Any?>)[item.url] = card
                    }
                    item
                }
                (target as FlowCollector<Any?>).emit(items)
            }
            7 -> {
                // Idle and loading pass through as fresh instances and errors are retyped. Success
                // data is wrapped in a MappedContent together with host's mapper.
                val mapped: Resource = when (val result = value as Resource) {
                    is ResourceIdle -> ResourceIdle()
                    is ResourceLoading -> ResourceLoading(null)
                    is ResourceError -> ResourceConversions.retype(result)
                    is ResourceSuccess -> ResourceSuccess(
                        MappedContent(result.data as List<*>, null, host as ContentMapper)
                    )
                }
                (target as FlowCollector<Any?>).emit(mapped)
            }
            // On an error, the event from eventFor, if there is one, goes to handler.events before
            // the state reaches target, so event listeners see it first. Any other value emits
            // only the state.
            9 -> {
                val handler = host as ResultEvents
                val result = value as Resource?
                if (result is ResourceError) {
                    val event = handler.eventFor(result)
                    if (event != null) {
                        (handler.events as FlowCollector<Any?>).emit(event)
                    }
                }
                (target as FlowCollector<Any?>).emit(handler.stateFor(result))
            }
            // Idle and loading re-emit holder's current list, so the screen keeps showing old
            // content while a reload runs. Success with empty data emits null, and so does an
            // error.
            10 -> {
                val holder = host as ValueHolder
                val content: ContentList? = when (val result = value as Resource) {
                    is ResourceIdle -> holder.value as ContentList?
                    is ResourceLoading -> holder.value as ContentList?
                    is ResourceSuccess -> {
                        val data = result.data
                        if (!(data as Collection<*>).isEmpty()) {
                            ContentList(data as List<*>, null)
                        } else {
                            null
                        }
                    }
                    is ResourceError -> null
                }
                (target as FlowCollector<Any?>).emit(content)
            }
            // memberId is set on every value, null included. childId changes only when the active
            // child is at the baby stage; in every other case the previous childId stays and null
            // is emitted.
            14 -> {
                val viewModel = host as ChildTrackerViewModel
                val member = value as Member?
                viewModel.memberId = member?.id
                var result: Child? = null
                if (member != null) {
                    val child = BabyProfileUtils.getActiveChild(member)?.takeIf { StageUtils.isBaby(it.stage) }
                    if (child != null) {
                        viewModel.childId = child.id
                        result = child
                    }
                }
                (target as FlowCollector<Any?>).emit(result)
            }
            15 -> onAnimationUpdate(value as AnimationUpdate?)
            // Emits null when the date is null or there is no current child. Otherwise it emits
            // the growth value for host's measurement type, from the child's birth date and gender
            // to that date.
            16 -> {
                val date = value as Long?
                var measurement: Any? = null
                if (date != null) {
                    val child = ChildStore.current()
                    if (child != null) {
                        measurement = GrowthCalculator.calculate(
                            (host as GrowthViewModel).measurementType,
                            child.birthDate,
                            date,
                            child.gender
                        ).value
                    }
                }
                (target as FlowCollector<Any?>).emit(measurement)
            }
            17 -> {
                // Pairs host's current isChecked with the incoming Boolean.
                val result = ToggleResult((host as ToggleState).isChecked, value as Boolean)
                (target as FlowCollector<Any?>).emit(result)
            }
            // On success, a non-empty list keeps only the daily and weekly reminders, and an empty
            // list becomes an error carrying the general error string. Example: one daily and one
            // one-time reminder give content with just the daily one. Only one-time reminders give
            // content with an empty list.
            18 -> {
                val viewModel = host as ReminderListViewModel
                val state: UiState = when (val result = value as Resource) {
                    is ResourceIdle -> InitialUiState()
                    is ResourceLoading -> UiStateLoading()
                    is ResourceError -> UiMappers.toErrorState(result, viewModel.application, null)
                    is ResourceSuccess -> {
                        val reminders = result.data as List<Reminder>
                        if (!reminders.isEmpty()) {
                            val recurring = reminders.filter { reminder ->
                                when (reminder.frequency) {
                                    ReminderFrequency.Daily,
                                    ReminderFrequency.Weekly -> true
                                    ReminderFrequency.OneTime -> false
                                }
                            }
                            UiStateContent(recurring, true)
                        } else {
                            val string = viewModel.application.getString(R.string.error__general)
                            ErrorWithCause(string, null)
                        }
                    }
                }
                (target as FlowCollector<Any?>).emit(state)
            }
            19 -> emitMode(value)
            20 -> {
                // Here host itself is the mapping function applied to each incoming string.
                val mapped = (host as Function1<String?, Any?>).invoke(value as String?)
                (target as FlowCollector<Any?>).emit(mapped)
            }
            21 -> emitPromo(value)
            22 -> emitRefresh(value)
            23 -> emitSymptomVis(value)
            else -> {
                (target as EventDispatcher).dispatch(host as EventSource, value as Event?)
            }
        }
    }
}

/**
 * The operator kinds of the R8-merged FlowOperator2 that no caller builds (numbered as there): each
 * collects [source] with the collector of its kind and [arg] as that collector's host.
 */
class FeatureStateFlow(val kind: Int, val source: Any?, val arg: Any?) : Flow<Any?> {
    /**
     * Wraps collector according to kind and collects source through the wrapper. A kind with no
     * branch, such as 14, 15, 19 or anything above 23, returns without collecting source, so
     * collector receives nothing. Kinds 6, 7, 8, 9, 10, 12, 21 and 22 use the
     * FeatureStateCollector kinds 1, 2, 3, 4, 5, 6, 9 and 10.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                (source as Flow<Any?>).collect(CaseDispatcher(collector, arg as SymptomTrackerViewModel, 3))
            }

            // Kinds 1, 2 and 3 share DependencyCollector and differ only in its mode, 0, 1 or 2.
            1 -> {
                (source as FlowTransformWrapper).collect(DependencyCollector(collector, arg as DependencyHolder, 0))
            }

            2 -> {
                (source as FlowTransformWrapper).collect(DependencyCollector(collector, arg as DependencyHolder, 1))
            }

            3 -> {
                (source as FlowTransformWrapper).collect(DependencyCollector(collector, arg as DependencyHolder, 2))
            }

            4 -> {
                // Kind 4 hands the whole collection to CalendarFiltersFlow instead of wrapping the
                // collector.
                CalendarFiltersFlow(source as Flow<Any?>, arg as AppCalendarTimelineViewModel).collect(collector)
            }

            5 -> {
                (source as FlowOperator).collect(ApplicationFlowAdapter(collector, arg as Application, 0))
            }

            6 -> {
                (source as Flow<Any?>).collect(
                    FeatureStateCollector(
                        1,
                        collector,
                        arg as TransformSource
                    )
                )
            }

            7 -> {
                (source as Flow<Any?>).collect(FeatureStateCollector(2, collector, arg as PromotionsViewModel))
            }

            8 -> {
                (source as CollectorAdapter2).collect(
                    FeatureStateCollector(
                        3,
                        collector,
                        arg as UserChild
                    )
                )
            }

            9 -> {
                (source as Flow<Any?>).collect(FeatureStateCollector(4, collector, arg as BlockSource))
            }

            10 -> {
                (source as Flow<Any?>).collect(FeatureStateCollector(5, collector, arg as WeekRangeResolver))
            }

            // Kinds 11 and 13 share StageCardFilter with modes 0 and 1, and kinds 16 and 17
            // likewise share GroupsCardMapper.
            11 -> {
                (source as Flow<Any?>).collect(StageCardFilter(collector, arg as StageCardSource, 0))
            }

            12 -> {
                (source as FlowOperator2).collect(FeatureStateCollector(6, collector, arg as NodeParser))
            }

            13 -> {
                (source as FlowOperator2).collect(StageCardFilter(collector, arg as StageCardSource, 1))
            }

            16 -> {
                (source as Flow<Any?>).collect(GroupsCardMapper(collector, arg as CacheSection, 0))
            }

            17 -> {
                (source as FlowOperator2).collect(GroupsCardMapper(collector, arg as CacheSection, 1))
            }

            18 -> {
                (source as Flow<Any?>).collect(
                    BabyNamesGameRepository(
                        collector,
                        arg as FeedRepository,
                        5
                    )
                )
            }

            20 -> {
                (source as FlowOperator).collect(ChecklistFlagStep(collector, arg as PregBabyApplication, 1))
            }

            21 -> {
                (source as FlowOperator2).collect(FeatureStateCollector(9, collector, arg as AddressCaptureRepository))
            }

            22 -> {
                (source as FlowBuilder<*>).collect(
                    FeatureStateCollector(
                        10,
                        collector,
                        arg as ConsentEntry
                    )
                )
            }

            23 -> {
                (source as FlowTransformWrapper).collect(BabyNamesGameRepository(collector, arg as CardsDao, 14))
            }
        }
    }
}

/**
 * The mapping kinds of the R8-merged FlowOperator that no caller builds (0, 3 and its else branch,
 * numbered as there): each collects [first] through a MappingCollector of its mode.
 */
class FeatureMappingFlow(val first: Any?, val kind: Int, val second: Any?, val extra: Any?) : Flow2<Any?> {

    /**
     * Kind 0 collects a HotFlow in mode 0 and kind 3 an ObservableSource in mode 1. Every other
     * kind collects first as a Flow2 in mode 5.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                (first as HotFlow).collect(MappingCollector(collector, 0, second as MapperContext, extra as MapperState))
            }
            3 -> {
                (first as ObservableSource).collect(MappingCollector(collector, 1, second as ItemContext, extra as UserChild))
            }
            else -> (first as Flow2<Any?>).collect(MappingCollector(collector, 5, second as TransformConfig, extra as TransformState))
        }
    }
}
