/*
 * Runs one of four suspend reducers, picked by caseIndex, that each combine a current value with
 * an incoming one into a new value. invoke builds a fresh instance of the same kind, stores the
 * two arguments in first and second, and calls invokeSuspend straight away, so each call returns
 * its result without suspending. invokeSuspend reads first and second back, rethrows any failure
 * carried in result, and maps them to the new value. A caseIndex other than 6, 12, 15 or 17 throws
 * IllegalStateException in both methods.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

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
 * Each case index fixes the pair of argument types for `first` and `second` and selects the
 * matching branch in invokeSuspend. The app builds kinds 6 (PreferencesViewModel), 12
 * (OnboardingViewModel), 15 (ApplicationViewModel) and 17 (UiViewModel); the kinds that no file
 * builds stand in DetachedActionReducer.
 */
class `ActionReducer`(arity: Int, completion: Continuation<Any?>?, val caseIndex: Int) : SuspendLambda(arity, `completion`), Function3<Any?, Any?, Any?, Any?> {
  /**
   * Holds invoke's first argument until invokeSuspend reads it back; its type depends on
   * caseIndex, as does that of second.
   */
  var first: Any? = null

  var second: Any? = null

  /**
   * A mismatched argument fails here with ClassCastException before any reducer runs.
   */
  public override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when(caseIndex){
    // A new instance per call keeps the first and second of separate calls apart; p3 becomes its
    // completion.
    6 -> `ActionReducer`(3, p3 as Continuation<Any?>, 6).let {
      it.first = p1 as String
      it.second = p2 as Rating2
      it.invokeSuspend(Result.success(Unit))
    }
    12 -> `ActionReducer`(3, p3 as Continuation<Any?>, 12).let {
      it.first = p1 as ConsentUiState
      it.second = p2 as SettingsEvent2
      it.invokeSuspend(Result.success(Unit))
    }
    15 -> `ActionReducer`(3, p3 as Continuation<Any?>, 15).let {
      it.first = p1 as List<Any?>
      it.second = p2 as ItemSorter?
      it.invokeSuspend(Result.success(Unit))
    }
    17 -> `ActionReducer`(3, p3 as Continuation<Any?>, 17).let {
      it.first = p1 as DownloadState
      it.second = p2 as DownloadEvent
      it.invokeSuspend(Result.success(Unit))
    }
    else -> throw IllegalStateException("ActionReducer: no kind $caseIndex")
  }

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    when(caseIndex){
    6 -> {
      val category = first as String
      val rating = second as Rating2
      // invoke always passes success, so this only throws when the lambda is resumed with a
      // failure.
      result.throwOnFailure()
      return CategoryByRating(category, rating)
    }
    12 -> {
      val ps = first as ConsentUiState
      val action = second as SettingsEvent2
      result.throwOnFailure()
      // Each event type fills in the values it carries and passes null or false in the other slots
      // of copyWith.
      return when(action) {
        is ConsentFeedData -> ConsentUiState.copyWith(
            ps,
            null,
            action,
            false,
            null,
            13,
          )
        is UsStatesUpdate4 -> ConsentUiState.copyWith(
            ps,
            action.data,
            null,
            false,
            null,
            14,
          )
        is SignUpLoadingState -> ConsentUiState.copyWith(
            ps,
            null,
            null,
            action.isLoading,
            action.option,
            3,
          )
        else -> {
          // An event of any other type ends the reducer with NoWhenBranchMatchedException instead
          // of returning ps unchanged.
          throw NoWhenBranchMatchedException()
          null
        }
      }
    }
    15 -> {
      val items = first as List<Any?>
      val sorter = second as ItemSorter?
      result.throwOnFailure()
      // sortedWith returns a new list and leaves items unchanged; sorter is only passed on to
      // TimelapseData, not used for this sort.
      val sorted = items.sortedWith(SortComparator(18))

      @Suppress("UNCHECKED_CAST")
      val timelapseData = TimelapseData(sorted as List<Bumpie2>, sorter)
      return LazyResult(timelapseData, true)
    }
    17 -> {
      val state = first as DownloadState
      val event = second as DownloadEvent
      result.throwOnFailure()
      // Each branch puts its event's value in one slot and fixed false or null in the others;
      // DownloadCancel carries no event data, only true in the first slot.
      return when(event) {
        is DownloadCancel -> DownloadState.copyWith(
            state,
            true,
            null,
            false,
            false,
            14,
          )
        is DownloadFail -> DownloadState.copyWith(
            state,
            false,
            null,
            event.failed,
            false,
            11,
          )
        is DownloadRetry -> DownloadState.copyWith(
            state,
            false,
            null,
            false,
            event.retry,
            7,
          )
        is DownloadStart -> DownloadState.copyWith(
            state,
            false,
            event.progress,
            false,
            false,
            13,
          )
        else -> {
          // Any other DownloadEvent type throws NoWhenBranchMatchedException rather than keeping
          // state.
          throw NoWhenBranchMatchedException()
          null
        }
      }
    }
    else -> throw IllegalStateException("ActionReducer: no kind $caseIndex")
    }
  }
}
