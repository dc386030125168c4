/*
 * Implements a set of suspend reducers, selected by caseIndex, that each combine two input values
 * into a new value. invoke creates a fresh instance bound to the given continuation, stores the
 * two arguments in first and second, and runs invokeSuspend at once. invokeSuspend reads those
 * fields back, casts them for its case and returns the result without ever suspending. Most cases
 * merge UI state, flags or maps, one case moves shared-preference entries into a
 * MutablePreferences map, and one case makes a blocking HTTP request to obtain a response code.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.Pair
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3

/**
 * Kinds of ActionReducer that no file constructs (their call sites are not in the tree), kept apart
 * so that they may stay out of the build. Each case index fixes the pair of argument types for
 * `first` and `second` and selects the matching branch in invokeSuspend. Indexes other than 0 to 17
 * all fall through to case 18.
 */
class DetachedActionReducer(arity: Int, completion: Continuation<Any?>?, val caseIndex: Int) : SuspendLambda(arity, `completion`), Function3<Any?, Any?, Any?, Any?> {
  /**
   * Holds the first reducer input. invoke sets it on a fresh instance right before invokeSuspend
   * casts it back by caseIndex.
   */
  var first: Any? = null

  /**
   * Holds the second reducer input, which is set and read the same way as first.
   */
  var second: Any? = null

  /**
   * Each call creates a new instance bound to the continuation passed as p3, so separate calls
   * never share first and second. Indexes 6, 12, 15 and 17, like any other unlisted value, build
   * an instance with index 18 and need UsAddressData and ConsentUpdate arguments.
   */
  public override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when(caseIndex){
    0 -> DetachedActionReducer(3, p3 as Continuation<Any?>, 0).let {
      it.first = p1 as CalendarViewData
      it.second = p2 as CalendarEvent2
      // invokeSuspend starts with a successful Unit result, so its throwOnFailure checks never
      // throw on this path, and the reducer's value is returned directly.
      it.invokeSuspend(Result.success(Unit))
    }
    1 -> DetachedActionReducer(3, p3 as Continuation<Any?>, 1).let {
      it.first = p1 as User2
      it.second = p2 as CalendarFilter
      it.invokeSuspend(Result.success(Unit))
    }
    2 -> DetachedActionReducer(3, p3 as Continuation<Any?>, 2).let {
      it.first = p1 as Set<Long>
      it.second = p2 as Set<Long>
      it.invokeSuspend(Result.success(Unit))
    }
    3 -> DetachedActionReducer(3, p3 as Continuation<Any?>, 3).let {
      it.first = p1 as BumpiesData
      it.second = p2 as ViewEvent
      it.invokeSuspend(Result.success(Unit))
    }
    4 -> DetachedActionReducer(3, p3 as Continuation<Any?>, 4).let {
      it.first = p1 as FilterSource
      it.second = p2 as Set<Long>
      it.invokeSuspend(Result.success(Unit))
    }
    5 -> DetachedActionReducer(3, p3 as Continuation<Any?>, 5).let {
      it.first = p1 as Checklist?
      it.second = p2 as ChecklistCharmState
      it.invokeSuspend(Result.success(Unit))
    }
    7 -> DetachedActionReducer(3, p3 as Continuation<Any?>, 7).let {
      it.first = p1 as Pair<*, *>
      it.second = p2 as ConsentFeedData
      it.invokeSuspend(Result.success(Unit))
    }
    8 -> DetachedActionReducer(3, p3 as Continuation<Any?>, 8).let {
      it.first = p1 as ConsentFeedData
      it.second = p2 as ConsentFeedData
      it.invokeSuspend(Result.success(Unit))
    }
    9 -> DetachedActionReducer(3, p3 as Continuation<Any?>, 9).let {
      it.first = p1 as Map<Any?, Any?>
      it.second = p2 as Pair<Any?, Any?>
      it.invokeSuspend(Result.success(Unit))
    }
    10 -> DetachedActionReducer(3, p3 as Continuation<Any?>, 10).let {
      it.first = p1 as User2
      it.second = p2 as List<Any?>
      it.invokeSuspend(Result.success(Unit))
    }
    11 -> DetachedActionReducer(3, p3 as Continuation<Any?>, 11).let {
      it.first = p1 as PrefsStore
      it.second = p2 as MutablePreferences
      it.invokeSuspend(Result.success(Unit))
    }
    13 -> DetachedActionReducer(3, p3 as Continuation<Any?>, 13).let {
      it.first = p1 as SignupExchangeData
      it.second = p2 as SignupExchangeData
      it.invokeSuspend(Result.success(Unit))
    }
    14 -> DetachedActionReducer(3, p3 as Continuation<Any?>, 14).let {
      it.first = p1 as ConsentUiState
      it.second = p2 as SettingRange
      it.invokeSuspend(Result.success(Unit))
    }
    16 -> DetachedActionReducer(3, p3 as Continuation<Any?>, 16).let {
      // Only the URL string is stored, which is why case 16 in invokeSuspend casts first to
      // String.
      it.first = (p1 as UrlValue).url
      it.second = p2 as Map<String, String>
      it.invokeSuspend(Result.success(Unit))
    }
    else -> DetachedActionReducer(3, p3 as Continuation<Any?>, 18).let {
      it.first = p1 as UsAddressData
      it.second = p2 as ConsentUpdate
      it.invokeSuspend(Result.success(Unit))
    }
  }

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    // Each branch casts first and second back to the types that invoke stored for the same index.
    // Any index without a branch, 18 included, reaches the final address-update branch.
    when(caseIndex){
    0 -> {
      val state = first as CalendarViewData
      val action = second as CalendarEvent2
      result.throwOnFailure()

      Logger2.log("AppCalendarViewModel", EventLogMessage(action, 13))

      var updated: Any? = null
      when(action) {
        is CalendarUpdateEvent -> {
          val cycleInfo = action.cycleInfo
          val rangeStart = cycleInfo.rangeStart
          val user = cycleInfo.user
          val rangeEnd = cycleInfo.rangeEnd
          // Without a user, the calendar and the stage info stay null. listOfNotNull then drops
          // the missing stage value, so format receives an empty list.
          val referenceDate = if (user != null) UserExtensions.referenceDate(user) else null
          val calendar = if (referenceDate != null) {
            MiscHelpers.calendarOf(DateConversions.toCalendar(referenceDate).timeInMillis)
          } else {
            null
          }
          val stageInfo = if (user != null) UserExtensions.stageInfo(user) else null
          var stageValue: Any? = null
          if (user != null) {
            val currentStage = UserExtensions.stageInfo(user)
            if (currentStage != null) {
              stageValue = currentStage.value
            }
          }
          updated = CalendarViewData.copyWith(
            state,
            null,
            null,
            rangeStart,
            rangeEnd,
            calendar,
            stageInfo,
            null,
            FormatUtils.format("csw", listOfNotNull(stageValue)),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            4194115,
          )
        }
        is EventsUpdate -> {
          val events = action.events
          val deleted = action.deleted
          val capacity = mapCapacity(CollectionUtils.sizeOrDefault(events, 10))
          // Labels are keyed by event id in iteration order, and the map starts with no fewer than
          // 16 slots.
          val labels = LinkedHashMap<Any?, String?>(if (capacity >= 16) capacity else 16)
          for (item in events) {
            val label: String?
            if (item is EditorialContent) {
              label = item.label
            } else {
              if (item !is CalendarEntry && item !is CalendarMarker && item !is CalendarNote) {
                throw NoWhenBranchMatchedException()
                return null
              }
              label = null
            }
            // Events that share an id overwrite each other, so the label of the last one wins.
            labels[item.id] = label
          }
          updated = AdScheduleParser.updateCalendar(
            state,
            events,
            deleted,
            labels,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            2040,
          )
        }
        is CalendarUpdated -> {
          updated = AdScheduleParser.updateCalendar(
            state,
            null,
            null,
            null,
            action.calendarData,
            action.calendarState,
            null,
            null,
            null,
            null,
            null,
            null,
            2023,
          )
        }
        is BumpiesUpdate -> {
          updated = AdScheduleParser.updateCalendar(
            state,
            null,
            null,
            null,
            null,
            null,
            action.source,
            action.config,
            null,
            null,
            null,
            null,
            1951,
          )
        }
        is FilterChanged -> {
          updated = AdScheduleParser.updateCalendar(
            state,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            action.sessions,
            action.sessionDays,
            null,
            null,
            1663,
          )
        }
        is GrowthTrackerUpdate -> {
          updated = AdScheduleParser.updateCalendar(
            state,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            action.records,
            action.deletions,
            511,
          )
        }
        is StagesDataUpdate -> {
          val stagesData = action.stagesData
          updated = CalendarViewData.copyWith(
            state,
            stagesData.current,
            stagesData.next,
            null,
            null,
            null,
            null,
            stagesData.stages,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            stagesData.details,
            2097084,
          )
        }
        else -> throw NoWhenBranchMatchedException()
      }
      return updated
    }
    1 -> {
      val user = first as User2
      val filter = second as CalendarFilter
      result.throwOnFailure()
      return InputData(user, filter)
    }
    2 -> {
      val included = first as Set<Long>
      val excluded = second as Set<Long>
      result.throwOnFailure()
      val today = MiscHelpers.today()
      // The promotion shows only when today is included and not excluded. For example, with
      // included {5, 6} and excluded {6}, today 6 gives false and today 5 gives true.
      val shouldShow = included.contains(today) && !excluded.contains(today)
      // The decision is logged together with both sets before it is returned.
      Logger2.logEvent(
        "MainTabViewModel",
        null,
        PromotionUiState(today, included, excluded, shouldShow),
      )
      return shouldShow
    }
    3 -> {
      val ds = first as BumpiesData
      val action = second as ViewEvent
      result.throwOnFailure()
      return when(action) {
        is HolderWrapper -> ds.copy(user = action.user)
        is IntValue -> ds.copy(week = action.value)
        is ErrorLoaded -> ds.copy(stageMaxWeek = action.error)
        is BumpiesUpdate2 -> {
          val bumpies = action.bumpiesInfo
          val capacity = mapCapacity(CollectionUtils.sizeOrDefault(bumpies, 10))
          val bumpiesById = LinkedHashMap<Any?, Any?>(if (capacity >= 16) capacity else 16)
          for (item in bumpies) {
            // Bumpies are indexed by id, and a later item replaces an earlier one with the same
            // id.
            bumpiesById[item.id] = item
          }
          // Timelapse creation is allowed whenever the incoming bumpies list is non-empty.
          ds.copy(bumpies = bumpiesById, canCreateTimelapse = !bumpies.isEmpty())
        }
        is TimelapsesUpdate -> ds.copy(timelapses = action.timelapses)
        is Refreshing -> {
          ds.copy(filter = action.quickFilter)
        }
        is WorkStatusChanged -> {
          val workInfo = action.workInfo

          var progressInfo: ProgressInfo? = null
          // A null work info leaves progressInfo null, which clears the sync progress.
          if (workInfo != null) {
            val workState = workInfo.state
            val progressData = workInfo.progress
            when(workState) {
              WorkInfoState.ENQUEUED -> progressInfo = ProgressInfo(null, null)
              WorkInfoState.RUNNING -> {
                // Missing progress keys read as -1. Current 3 with max 10 gives ProgressInfo(3,
                // 10). Current -1, or current 10 with max 10, gives ProgressInfo(null, null).
                val currentProgress = progressData.getInt("DATA.current_progress", -1)
                val maxProgress = progressData.getInt("DATA.max_progress", -1)
                progressInfo = if (currentProgress >= 0 && currentProgress < maxProgress)
                  ProgressInfo(currentProgress, maxProgress)
                else
                  ProgressInfo(null, null)
              }
              // Succeeded, failed, blocked or cancelled work leaves progressInfo null.
              WorkInfoState.SUCCEEDED, WorkInfoState.FAILED, WorkInfoState.BLOCKED, WorkInfoState.CANCELLED -> {}
              else -> {
                throw NoWhenBranchMatchedException()
                return null
              }
            }
          }
          ds.copy(syncProgressState = progressInfo)
        }
        is ThemeChanged -> ds.copy(currentPage = action.theme)
        is LoyaltyOptInUpdate -> ds.copy(isLoyaltyProgramEnabled = action.optedIn, isLoyaltyProgramUserOptedIn = action.hasOptedInBefore)
        is ScrollChanged -> ds.copy(pageViewId = action.position)
        else -> {
          throw NoWhenBranchMatchedException()
          null
        }
      }
    }
    4 -> {
      val source = first as FilterSource
      val config = second as Set<Long>
      result.throwOnFailure()
      return BumpiesUpdate(source, config)
    }
    5 -> {
      val content = first as Checklist?
      val charmValues = second as ChecklistCharmState
      result.throwOnFailure()
      return if (content != null) {
        LazyResult(ChecklistUiState(content, charmValues), true)
      } else {
        InitialUiState()
      }
    }
    7 -> {
      val previous = first as Pair<*, *>
      val feed = second as ConsentFeedData
      result.throwOnFailure()
      // previous.second must be a Boolean, namely the flag from the last emission; disabled and
      // error feeds carry it over.
      val lastValue = previous.second as Boolean
      var isUpdated = false
      // An ApiSuccess feed recomputes the flag from its payload, ConsentLoading resets it to
      // false, and any other feed type throws. For example, previous (x, true) with an ApiError
      // feed gives (feed, true).
      if (feed is ApiSuccess) {
        isUpdated = ConsentChecks.isUpdated(feed.data as ConsentPayload)
      } else if (feed !is ConsentDisabledState && feed !is ApiError) {
        if (feed !is ConsentLoading) {
          throw NoWhenBranchMatchedException()
          return null
        }
      } else {
        isUpdated = lastValue
      }
      return Pair(feed, isUpdated)
    }
    8 -> {
      val previous = first as ConsentFeedData
      val current = second as ConsentFeedData
      result.throwOnFailure()
      // Loading, error and success feeds pass through unchanged. A disabled feed is replaced by
      // the previous feed only when the previous feed was an ApiSuccess.
      if (current !is ConsentLoading) {
        if (current is ConsentDisabledState) {
          // Keep the last successful feed while consent is disabled
          val lastSuccess = previous as? ApiSuccess
          if (lastSuccess != null) {
            return lastSuccess
          }
        } else if (current !is ApiError && current !is ApiSuccess) {
          throw NoWhenBranchMatchedException()
          return null
        }
      }
      return current
    }
    9 -> {
      val entries = first as Map<Any?, Any?>
      val entry = second as Pair<Any?, Any?>
      result.throwOnFailure()
      return MapAdditions.plus(entries, entry)
    }
    10 -> {
      val user = first as User2
      val filters = second as List<Any?>
      result.throwOnFailure()
      val merged = FilterMerge(user, filters)

      // The flag returned with the merged filters is true only when every element of filters is a
      // User, which includes the case of an empty list.
      val nonUserFilters = ArrayList<Any?>()
      for (element in filters) {
        if (element !is User) {
          nonUserFilters.add(element)
        }
      }
      return LazyResult(merged, nonUserFilters.isEmpty())
    }
    11 -> {
      result.throwOnFailure()
      val store = first as PrefsStore
      val currentPrefs = second as MutablePreferences

      // These are the names of keys already present in the current preferences; those keys are
      // never overwritten from shared preferences.
      val existingKeys = currentPrefs.asMap().keys
      val preferencesNotInSync = ArrayList<String>(CollectionUtils.sizeOrDefault(existingKeys, 10))
      for (token in existingKeys) {
        preferencesNotInSync.add(token.name)
      }

      val all = store.sharedPreferences.all
      val allowed = LinkedHashMap<String, Any?>()
      for (entry in all.entries) {
        val key = entry.key
        val keysToMigrate = store.keysToMigrate
        // A null keysToMigrate lets every shared-preferences key through; otherwise only the
        // listed keys are copied.
        if (keysToMigrate?.contains(key) ?: true) {
          allowed[entry.key] = entry.value
        }
      }
      val converted = LinkedHashMap<String, Any?>(mapCapacity(allowed.size))
      for (entry in allowed.entries) {
        var value = entry.value
        // Set values pass through l0 before the type dispatch below.
        if (value is Set<*>) {
          value = kotlin.collections.CollectionsKt.l0(value)
        }
        converted[entry.key] = value
      }
      val preferences = LinkedHashMap<String, Any?>()
      for (entry in converted.entries) {
        if (!preferencesNotInSync.contains(entry.key)) {
          preferences[entry.key] = entry.value
        }
      }

      // The working map starts from all current entries and then gains only the shared-preferences
      // keys that are not already present.
      val newPrefs = LinkedHashMap(currentPrefs.asMap())
      val newMutableMap = MutablePreferences(newPrefs, false)

      for (element in preferences) {
        val key = element.key
        // Only Boolean, Float, Int, Long, String and Set values are written; a value of any other
        // type is dropped without error.
        when(val i = element.value) {
          is Boolean -> newMutableMap.set(Token(key), i)
          is Float -> newMutableMap.set(Token(key), i)
          is Int -> newMutableMap.set(Token(key), i)
          is Long -> newMutableMap.set(Token(key), i)
          is String -> newMutableMap.set(Token(key), i)
          is Set<*> -> newMutableMap.set(Token(key), i)
          else -> {
          }
        }
      }
      // The result is rebuilt from the finished map with true as the second constructor argument,
      // while the working copy above used false.
      return LinkedHashMap(newMutableMap.asMap()).let { newMap -> MutablePreferences(newMap, true) }
    }
    13 -> {
      val previous = first as SignupExchangeData
      val current = second as SignupExchangeData
      result.throwOnFailure()
      // selected comes from the previous value, and confirmed and details come from the current
      // one.
      return SignupExchangeData(previous.selected, current.confirmed, current.details,)
    }
    14 -> {
      val ps = first as ConsentUiState
      val setting = second as SettingRange
      result.throwOnFailure()
      // Only the setting and its value change; the other optional arguments are passed as null.
      return ConsentUiState.copyWith(
        ps,
        null,
        null,
        setting.setting,
        setting.value,
        3,)
    }
    16 -> {
      result.throwOnFailure()
      val url = first as String
      val headers = second as Map<String, String>

      val connection = (URL(url).openConnection() as HttpURLConnection).apply {
        // Connecting must finish within 60000 ms; no read timeout is set here.
        connectTimeout = 60000
        // The User-Agent is set first, so a User-Agent entry in headers replaces it, because
        // setRequestProperty overwrites an existing key.
        setRequestProperty("User-Agent", UserAgentProvider.userAgent())
        headers.forEach {
            setRequestProperty(it.key, it.value)
        }
      }
      try {
        // Reading responseCode sends the request and blocks the calling thread until the status
        // arrives. An IOException propagates after the finally block disconnects.
        return connection.responseCode
      } finally {
        connection.disconnect()
      }
    }
    else -> {
      val address = first as UsAddressData
      val update = second as ConsentUpdate
      result.throwOnFailure()
      // Each update type replaces exactly one field of the address data, and any other update type
      // throws.
      return when(update) {
        is UsStatesUpdate2 -> address.copy(states = update.setting)
        is ConsentFeedUpdate -> address.copy(consentFeedResource = update.setting)
        is FormSubmitState -> address.copy(isFormSubmitInProgress = update.setting)
        else -> {
          throw NoWhenBranchMatchedException()
          null
        }
      }
    }
    }
  }
}
