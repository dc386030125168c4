/*
 * Combines two upstream values into one screen state or event for several view models. invoke
 * takes the two values and a continuation, copies the values into a fresh reducer with the same
 * owner and kind, and runs invokeSuspend on it at once. invokeSuspend then casts first and second
 * and builds the result for that kind. Most kinds map a Resource's idle, loading, success or error
 * case to the matching UiState. Kind 13 and the account kind also act on the owner, dispatching an
 * action or updating a store, before they return.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.app.Application
import android.content.Context
import com.fenvetix.pregbaby.api.model.CalendarFeedData
import com.fenvetix.pregbaby.ui.nav.calendar.model.RecommendedProductsData
import com.fenvetix.pregbaby.ui.nav.calendar.model.VideoData
import com.google.android.gms.ads.AdSize
import java.time.DayOfWeek
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3

/**
 * The screen-state transforms split out of HomeFeedStateReducer (R8 merged them into one suspend
 * lambda): content page, selectable list, week data, selection feed, product search, catalog, entry,
 * checklist, weekly info and account reducers. [kind] selects the transform and [owner] is the object
 * it belongs to; no caller builds one of these kinds yet.
 */
internal class FeatureStateReducer(
    val owner: Any?,
    continuation: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambda(3, continuation), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Holds invoke's first argument for invokeSuspend; only the fresh instance made by invoke sets
     * it.
     */
    var first: Any? = null

    /**
     * Holds invoke's second argument, set the same way as first.
     */
    var second: Any? = null

    /**
     * Every call builds a new reducer, so concurrent calls never share first and second, and it
     * returns whatever invokeSuspend returns. Kinds with no branch here fall to else and build the
     * kind 17 account reducer.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val kind = this.kind
        val owner = this.owner
        when (kind) {
            2 -> {
                val filter = p1 as ContentFilter?
                val resource = p2 as Resource?
                val continuation = p3 as Continuation<Any?>?
                val lambda = FeatureStateReducer(owner as ContentPageViewModel?, continuation, 2)
                lambda.first = filter
                lambda.second = resource
                return lambda.invokeSuspend(Result.success(Unit))
            }
            3 -> {
                val list = p1 as List<*>?
                val set = p2 as Set<*>?
                val continuation = p3 as Continuation<Any?>?
                val lambda = FeatureStateReducer(owner as SelectableListViewModel?, continuation, 3)
                lambda.first = list as List<*>?
                lambda.second = set
                return lambda.invokeSuspend(Result.success(Unit))
            }
            4 -> {
                val previous = p1 as WeekData?
                val current = p2 as WeekData?
                val continuation = p3 as Continuation<Any?>?
                val lambda = FeatureStateReducer(owner as Child?, continuation, 4)
                lambda.first = previous
                lambda.second = current
                return lambda.invokeSuspend(Result.success(Unit))
            }
            7 -> {
                val resource = p1 as Resource?
                val set = p2 as Set<*>?
                val continuation = p3 as Continuation<Any?>?
                val lambda = FeatureStateReducer(owner as SelectionFeedSource?, continuation, 7)
                lambda.first = resource
                lambda.second = set
                return lambda.invokeSuspend(Result.success(Unit))
            }
            11 -> {
                val resource = p1 as Resource?
                val history = p2 as SearchHistory?
                val continuation = p3 as Continuation<Any?>?
                val lambda = FeatureStateReducer(owner as ProductSearchViewModel?, continuation, 11)
                lambda.first = resource
                lambda.second = history
                return lambda.invokeSuspend(Result.success(Unit))
            }
            12 -> {
                val resource = p1 as Resource?
                val filter = p2 as CatalogFilter?
                val continuation = p3 as Continuation<Any?>?
                val lambda = FeatureStateReducer(owner as Application?, continuation, 12)
                lambda.first = resource
                lambda.second = filter
                return lambda.invokeSuspend(Result.success(Unit))
            }
            13 -> {
                val entry = p1 as EntryData?
                val options = p2 as EntryOptions?
                val continuation = p3 as Continuation<Any?>?
                val lambda = FeatureStateReducer(owner as EntryViewModel?, continuation, 13)
                lambda.first = entry
                lambda.second = options
                return lambda.invokeSuspend(Result.success(Unit))
            }
            14 -> {
                val resource = p1 as Resource?
                val list = p2 as List<*>?
                val continuation = p3 as Continuation<Any?>?
                val lambda = FeatureStateReducer(owner as ChecklistViewModel?, continuation, 14)
                lambda.first = resource
                lambda.second = list as List<*>?
                return lambda.invokeSuspend(Result.success(Unit))
            }
            15 -> {
                val progress = p1 as PregnancyProgress?
                val card = p2 as WeeklyCard?
                val continuation = p3 as Continuation<Any?>?
                val lambda = FeatureStateReducer(owner as WeeklyInfoViewModel?, continuation, 15)
                lambda.first = progress
                lambda.second = card
                return lambda.invokeSuspend(Result.success(Unit))
            }
            else -> {
                val state = p1 as AccountState?
                val event = p2 as AccountEvent?
                val continuation = p3 as Continuation<Any?>?
                val lambda = FeatureStateReducer(owner as AccountViewModel?, continuation, 17)
                lambda.first = state
                lambda.second = event
                return lambda.invokeSuspend(Result.success(Unit))
            }
        }
    }

    /**
     * getOrThrow rethrows a failed result before any work is done. Kinds 2, 3, 7, 11, 12 and 14
     * and the account kind cast first and second as non-null, so a null there throws. Kinds 4, 13
     * and 15 accept nulls.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val kind = this.kind
        val owner = this.owner
        var weeklyInfo: WeeklyInfo? = null
        var out: Any? = null
        when (kind) {
            // Maps the resource's four cases to UiStates, with success pairing the loaded page
            // with the current filter.
            2 -> {
                val filter = first as ContentFilter
                val resource = second as Resource
                result.getOrThrow()
                if (resource is ResourceIdle) {
                    out = InitialUiState()
                } else if (resource is ResourceLoading) {
                    out = UiStateLoading()
                } else if (resource is ResourceSuccess) {
                    val page = resource.data as ContentPage
                    val pageState = ContentPageState(page, filter)
                    out = UiStateContent(pageState, true)
                } else if (resource is ResourceError) {
                    // Error states are built with the owner view model's Application.
                    out = ErrorStates.toScreenState(resource, (owner as ContentPageViewModel).getApplication<Application>(), null)
                } else {
                    Exhaustive.fail()
                }
                return out
            }
            // The selected ids must be numbers, or the cast throws. An id is kept only when some
            // item has an equal id, and the kept ids stay in the order of selectedIds.
            3 -> {
                val items = first as List<*>
                val selectedIds = second as Set<*>
                result.getOrThrow()
                val list = ArrayList<Any?>()
                val iterator = selectedIds.iterator()
                while (iterator.hasNext()) {
                    val selectedId = iterator.next()
                    val longValue = (selectedId as Number).toLong()
                    val iterable = items as Iterable<*>
                    // An empty items list skips the search, so no id is kept and the selection
                    // comes out empty.
                    if (iterable is Collection<*> && iterable.isEmpty()) {
                        continue
                    }
                    for (item in iterable as Iterable<SelectableItem>) {
                        if (item.id == longValue) {
                            list.add(selectedId)
                            break
                        }
                    }
                }
                val selected = list.toSet()
                // hasSelection and the title count use the filtered selected set. For example,
                // selectedIds {1, 2, 9} over items with ids 1 and 2 gives selected {1, 2}, and the
                // title is formatted with 2.
                val hasSelection = !selected.isEmpty()
                val viewModel = owner as SelectableListViewModel
                val args = arrayOfNulls<Any>(1)
                val size = selected.size
                args[0] = size
                val title = ViewModelResources.getFormattedString(viewModel, com.fenvetix.pregnancytracker.R.string.items_selected, *args)
                val screenData = SelectionScreenData(items, selected, hasSelection, title)
                return UiStateContent(screenData, true)
            }
            // Pairs the previous and current week data, either of which may be null, with the
            // owner child's week.
            4 -> {
                val previous = first as WeekData?
                val current = second as WeekData?
                result.getOrThrow()
                val week = (owner as Child).week
                return WeekDataPair(previous, current, week)
            }
            // Idle, loading and error map across, with error going through ResourceMapper. Success
            // keeps all groups and collects, across every group, the items whose id is in
            // selectedIds. Example: groups [{a1, a2}, {b1}] with ids {a2, b1} give {a2, b1}. Each
            // outcome is wrapped in SelectionLoaded.
            7 -> {
                val resource = first as Resource
                val selectedIds = second as Set<*>
                result.getOrThrow()
                val mapped: Resource
                if (resource is ResourceIdle) {
                    mapped = ResourceIdle()
                } else if (resource is ResourceLoading) {
                    mapped = ResourceLoading(null)
                } else if (resource is ResourceError) {
                    mapped = ResourceMapper.toErrorResource(resource)
                } else {
                    if (resource !is ResourceSuccess) {
                        Exhaustive.fail()
                        return out
                    }
                    val groups = resource.data as List<*>
                    val iterable = groups as Iterable<*>
                    val selected = ArrayList<Any?>()
                    for (group in iterable as Iterable<ItemGroup>) {
                        val groupItems = group.items as Iterable<*>
                        val matching = ArrayList<Any?>()
                        for (item in groupItems) {
                            if (selectedIds.contains((item as GroupItem).id)) {
                                matching.add(item)
                            }
                        }
                        CollectionAdd.addAll(selected, matching)
                    }
                    val selectedSet = selected.toSet()
                    val selection = GroupSelection(groups, selectedSet)
                    mapped = ResourceSuccess(selection)
                }
                out = SelectionLoaded(mapped)
                return out
            }
            // Idle shows the search history, treating null history items as an empty list. Success
            // shows the query together with its results.
            11 -> {
                val resource = first as Resource
                val history = second as SearchHistory
                result.getOrThrow()
                if (resource is ResourceIdle) {
                    val items = history.items
                    val recent = if (items == null) emptyList<Any?>() else items
                    val historyState = ProductHistoryState(recent)
                    out = UiStateContent(historyState, true)
                } else if (resource is ResourceLoading) {
                    out = UiStateLoading()
                } else if (resource is ResourceSuccess) {
                    val results = resource.data as ProductResults
                    val query = results.query
                    val items = results.items
                    val resultsState = ProductResultsState(query, items)
                    out = UiStateContent(resultsState, true)
                } else if (resource is ResourceError) {
                    out = ErrorStates.toScreenState(resource, (owner as ProductSearchViewModel).getApplication<Application>(), null)
                } else {
                    Exhaustive.fail()
                }
                return out
            }
            // Success shows the catalog along with the filter's items and query. Errors use the
            // owner itself as the Application.
            12 -> {
                val resource = first as Resource
                val filter = second as CatalogFilter
                result.getOrThrow()
                if (resource is ResourceIdle) {
                    out = InitialUiState()
                } else if (resource is ResourceLoading) {
                    out = UiStateLoading()
                } else if (resource is ResourceError) {
                    out = ErrorStates.toScreenState(resource, owner as Application, null)
                } else if (resource is ResourceSuccess) {
                    val catalog = resource.data as CatalogData
                    val items = filter.items
                    val query = filter.query
                    val catalogState = CatalogState(catalog, items, query)
                    out = UiStateContent(catalogState, true)
                } else {
                    Exhaustive.fail()
                }
                return out
            }
            // A null entry dispatches NewEntryAction and an existing entry EditEntryAction, both
            // with the options. Either way it returns InitialUiState, so the state comes back the
            // same whichever action ran.
            13 -> {
                val entry = first as EntryData?
                val options = second as EntryOptions?
                result.getOrThrow()
                val entryAction: Any = if (entry == null) NewEntryAction(options) else EditEntryAction(entry, options)
                (owner as EntryViewModel).dispatch(entryAction)
                return InitialUiState()
            }
            // Success marks each checklist entry as selected when its id is among the selected
            // items' ids, then sorts the entries; the other cases map straight to UiStates.
            14 -> {
                val resource = first as Resource
                val selectedItems = second as List<*>
                result.getOrThrow()
                if (resource is ResourceIdle) {
                    out = InitialUiState()
                } else if (resource is ResourceLoading) {
                    out = UiStateLoading()
                } else if (resource is ResourceError) {
                    out = ErrorStates.toScreenState(resource, (owner as ChecklistViewModel).getApplication<Application>(), null)
                } else if (resource is ResourceSuccess) {
                    val iterable = selectedItems as Iterable<*>
                    val capacity = CollectionSizing.sizeOrDefault(iterable, 10)
                    val selectedIds = ArrayList<Any?>(capacity)
                    for (selected in iterable as Iterable<SelectedChecklistItem>) {
                        selectedIds.add(selected.itemId)
                    }
                    val content = resource.data as ChecklistContent
                    val updated: Any
                    if (content is GroupedChecklist) {
                        val groups = content.groups
                        val mapCapacity = MapCapacity.forSize(groups.size)
                        val map: MutableMap<Any?, Any?> = LinkedHashMap(mapCapacity)
                        for (entry in (groups as Map<Any?, Any?>).entries) {
                            val key = entry.key
                            val value = entry.value as List<*> as Iterable<*>
                            val groupCapacity = CollectionSizing.sizeOrDefault(value, 10)
                            val entries = ArrayList<Any?>(groupCapacity)
                            for (original in value as Iterable<ChecklistEntry>) {
                                var checklistEntry: ChecklistEntry = original
                                val contains = selectedIds.contains(checklistEntry.id)
                                // Items are updated through copyWith, while notes, links and
                                // products go through withSelected. Headers and dividers stay
                                // unchanged. Any other entry type reaches Exhaustive.fail and
                                // returns out, which is still null at that point.
                                if (checklistEntry is ChecklistItem) {
                                    checklistEntry = ChecklistItem.copyWith(checklistEntry, contains, null, 1919)
                                } else if (checklistEntry !is ChecklistNote && checklistEntry !is ChecklistLink && checklistEntry !is ChecklistProduct) {
                                    if (checklistEntry !is ChecklistHeader && checklistEntry !is ChecklistDivider) {
                                        Exhaustive.fail()
                                        return out
                                    }
                                } else {
                                    checklistEntry = ChecklistEntries.withSelected(checklistEntry, contains)
                                }
                                entries.add(checklistEntry)
                            }
                            // sortedWith is stable, so sorting by comparator 18 and then 19 orders
                            // by 19, with 18 breaking ties. Group keys keep their original order
                            // because map is a LinkedHashMap.
                            map.put(key,
                                (entries.sortedWith(ChecklistComparator(18)) as Iterable<*>).sortedWith(ChecklistComparator(19)))
                        }
                        updated = GroupedChecklist(map)
                    } else {
                        if (content !is FlatChecklist) {
                            Exhaustive.fail()
                            return out
                        }
                        val items = content.items as Iterable<*>
                        val itemsCapacity = CollectionSizing.sizeOrDefault(items, 10)
                        val entries = ArrayList<Any?>(itemsCapacity)
                        for (original in items as Iterable<ChecklistEntry>) {
                            var checklistEntry: ChecklistEntry = original
                            val contains = selectedIds.contains(checklistEntry.id)
                            if (checklistEntry is ChecklistItem) {
                                checklistEntry = ChecklistItem.copyWith(checklistEntry, contains, null, 1919)
                            } else if (checklistEntry !is ChecklistNote && checklistEntry !is ChecklistLink && checklistEntry !is ChecklistProduct) {
                                if (checklistEntry !is ChecklistHeader && checklistEntry !is ChecklistDivider) {
                                    Exhaustive.fail()
                                    return out
                                }
                            } else {
                                checklistEntry = ChecklistEntries.withSelected(checklistEntry, contains)
                            }
                            entries.add(checklistEntry)
                        }
                        // A flat checklist is sorted once, by comparator 17.
                        val sorted = entries.sortedWith(ChecklistComparator(17))
                        updated = FlatChecklist(sorted)
                    }
                    out = UiStateContent(updated, true)
                } else {
                    Exhaustive.fail()
                }
                return out
            }
            // Builds weekly info only when both progress and card are present, and otherwise
            // returns WeeklyInfoLoaded(null).
            15 -> {
                val config = (owner as WeeklyInfoViewModel).config
                val progress = first as PregnancyProgress?
                val card = second as WeeklyCard?
                result.getOrThrow()
                if (progress != null && card != null) {
                    val week = progress.child.week
                    // Replaces every "{week}" with the child's week, case-sensitively, so a
                    // template of "Week {week}" at week 12 gives "Week 12".
                    val title = (config.weeklyTitleTemplate.value as String).replace("{week}", week.toString(), false)
                    val subtitle = config.weeklySubtitle.value as String
                    // Maps Calendar.DAY_OF_WEEK (Sunday = 1) to java.time.DayOfWeek (Monday = 1).
                    val dayOfWeek = DayOfWeek.of((DateUtils.toCalendar(progress.dates.startDate).get(7) + 5) % 7 + 1)
                    weeklyInfo = WeeklyInfo(title, subtitle, dayOfWeek, card)
                    out = weeklyInfo
                }
                return WeeklyInfoLoaded(weeklyInfo)
            }
            else -> {
                // A loaded event with success data updates the owner's store before the new state
                // is built, so the store already holds the account when the state is published.
                val state = first as AccountState
                val event = second as AccountEvent
                result.getOrThrow()
                if (event is AccountLoaded) {
                    val resource = event.resource
                    if (resource is ResourceSuccess) {
                        val viewModel = owner as AccountViewModel
                        val account = resource.data as AccountData
                        viewModel.store.update(account)
                    }
                }
                // Input changes, loads and saves each return a copy of the state carrying that
                // event's data. Any other event reaches Exhaustive.fail and returns null.
                if (event is AccountInputChanged) {
                    out = AccountState.copyWith(state, event.value, null, false, null, 29)
                } else if (event is AccountLoaded) {
                    out = AccountState.copyWith(state, null, event.resource, false, null, 27)
                } else if (event is AccountSaving) {
                    val saving = event
                    out = AccountState.copyWith(state, null, null, saving.inProgress, saving.result, 7)
                } else {
                    Exhaustive.fail()
                }
                return out
            }
        }
    }
}
