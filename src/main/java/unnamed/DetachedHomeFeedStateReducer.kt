/*
 * A three-argument suspend lambda that turns two inputs into a screen state or a flow, with kind
 * choosing the branch and owner the object that the branch casts. invoke receives the two values
 * and a continuation, builds a fresh instance of the same kind, stores the values in first and
 * second, and runs invokeSuspend on that copy at once. Each call therefore works on its own
 * instance. Kind 5 yields a search screen state, kind 6 a groups flow for a feed source and kind 8
 * a content details state. Any other kind throws IllegalStateException in both methods.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.app.Application
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOn

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3

/**
 * HomeFeedStateReducer's kind 6 (the community group feed's flow per group source, which only
 * FeedRepository builds, and no file constructs FeedRepository), kept apart, unchanged, so that it
 * may stay out of the build with FeedRepository; and its kind 8 (a content details screen's state
 * from a page load and its title, which only AppViewModel3 builds: ViewModelFactory16 kind 2 makes
 * that view model, and only ValueProvider2 kind 9, which nothing builds, asks for it).
 * And its kind 5 (the search screen's state from a search resource and the stored history), which
 * only AppViewModel2 builds: only DetachedViewModelFactory16 kind 1 makes that view model, whose
 * search role CalendarSearchViewModel holds. HomeFeedStateReducer keeps the other kinds.
 */
internal class DetachedHomeFeedStateReducer(
    val owner: Any?,
    continuation: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambda(3, continuation), Function3<Any?, Any?, Any?, Any?> {

    /**
     * first and second carry the two inputs from invoke into invokeSuspend. They are set only on
     * the copies that invoke creates.
     */
    var first: Any? = null
    var second: Any? = null

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val kind = this.kind
        val owner = this.owner
        when (kind) {
            5 -> {
                val resource = p1 as Resource?
                val history = p2 as SearchHistory?
                val continuation = p3 as Continuation<Any?>?
                val lambda = DetachedHomeFeedStateReducer(owner as AppViewModel2?, continuation, 5)
                // The inputs go on the copy, not on this, so the receiving instance keeps no state
                // between calls.
                lambda.first = resource
                lambda.second = history
                // Runs the body directly with a successful Unit result. The body makes no
                // suspending calls, so the value it returns is the state or flow itself.
                return lambda.invokeSuspend(Result.success(Unit))
            }
            6 -> {
                val source = p1 as GroupFeedSource?
                val list = p2 as List<*>?
                val continuation = p3 as Continuation<Any?>?
                val lambda = DetachedHomeFeedStateReducer(owner as FeedRepository?, continuation, 6)
                lambda.first = source
                lambda.second = list as List<*>?
                return lambda.invokeSuspend(Result.success(Unit))
            }
            8 -> {
                val resource = p1 as Resource?
                val title = p2 as String?
                val continuation = p3 as Continuation<Any?>?
                val lambda = DetachedHomeFeedStateReducer(owner as Application?, continuation, 8)
                lambda.first = resource
                lambda.second = title
                return lambda.invokeSuspend(Result.success(Unit))
            }
            else -> throw IllegalStateException("DetachedHomeFeedStateReducer: no kind $kind")
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val kind = this.kind
        val owner = this.owner
        var out: Any? = null
        when (kind) {
            5 -> {
                val viewModel: BaseViewModel = owner as AppViewModel2
                val resource = first as Resource
                val history = second as SearchHistory
                // A failed result is rethrown before any state is built.
                result.getOrThrow()
                // Idle shows the history as suggestions; a null history list becomes an empty one.
                if (resource is ResourceIdle) {
                    val items = history.items
                    val recent = if (items == null) emptyList<Any?>() else items
                    val suggestions = SearchHistory2(recent as List<String>)
                    out = UiStateContent(suggestions, true)
                } else if (resource is ResourceLoading) {
                    // While loading, results already present are shown with the fourth argument
                    // set to true. When there are none yet, a plain loading state is shown.
                    val results = resource.data as SearchResults?
                    if (results == null) {
                        out = UiStateLoading()
                    } else {
                        val total = results.total
                        val query = results.query
                        val resultItems = results.items
                        val hasMore = results.hasMore
                        val resultsState = SearchResultsData(total, query, resultItems, true, hasMore)
                        out = UiStateContent(resultsState, true)
                    }
                } else if (resource is ResourceSuccess) {
                    val results = resource.data as SearchResults
                    // A success with no items is not shown as an empty result list. It posts a
                    // no-results message and falls back to the history suggestions.
                    if (results.items.isEmpty()) {
                        val message = ViewModelResources.getString(viewModel, com.fenvetix.pregnancytracker.R.string.search_no_results_found)
                        viewModel.emitEvent(MessageEvent(message))
                        val items = history.items
                        val recent = if (items == null) emptyList<Any?>() else items
                        val suggestions = SearchHistory2(recent as List<String>)
                        out = UiStateContent(suggestions, true)
                    } else {
                        val total = results.total
                        val query = results.query
                        val resultItems = results.items
                        val hasMore = results.hasMore
                        // Same fields as in the loading branch, but with the fourth argument false
                        // where loading passes true.
                        val resultsState = SearchResultsData(total, query, resultItems, false, hasMore)
                        out = UiStateContent(resultsState, true)
                    }
                } else if (resource is ResourceError) {
                    val error = resource
                    // An error always shows a message. It then keeps any non-empty results it
                    // carries, or otherwise falls back to the history suggestions.
                    viewModel.showMessage(com.fenvetix.pregnancytracker.R.string.search_error_loading_results, error.cause)
                    val results = error.data as SearchResults?
                    if (results != null && !results.items.isEmpty()) {
                        val total = results.total
                        val query = results.query
                        val resultItems = results.items
                        val hasMore = results.hasMore
                        val resultsState = SearchResultsData(total, query, resultItems, false, hasMore)
                        out = UiStateContent(resultsState, true)
                    } else {
                        val items = history.items
                        val recent = if (items == null) emptyList<Any?>() else items
                        val suggestions = SearchHistory2(recent as List<String>)
                        out = UiStateContent(suggestions, true)
                    }
                } else {
                    // Any other resource subtype reaches Exhaustive.fail; if that call returns,
                    // null is returned as the state.
                    Exhaustive.fail()
                }
                return out
            }
            6 -> {
                val viewModel = owner as FeedRepository
                val source = first as GroupFeedSource?
                val joinedGroups = second as List<*>?
                result.getOrThrow()
                var flow: DataFlow<*>?
                if (source != null) {
                    val repository = viewModel.profileRepository
                    val mapper: GroupsMapper
                    // Each source kind gets its own upstream flow and a GroupsMapper mode: 1 for a
                    // stage range, 2 for the TTC group, 3 for a topic and 0 for joined groups.
                    if (source is GroupFeedByStage) {
                        val stage = source
                        val start = stage.start
                        val end = stage.end
                        // The suspend loader for the start to end range is turned into a flow that
                        // calls it once per collection.
                        val loader = RangeGroupsLoader(repository, start, end, null)
                        val lambdaFlow = (loader as suspend () -> Any?).asFlow()
                        val errorHandler = FlowErrorHandler(3, null, 1)
                        val operator = FlowOperator2(24, lambdaFlow, errorHandler)
                        mapper = GroupsMapper(operator, viewModel, source, 1)
                    } else if (source == GroupFeedTtc) {
                        // The TTC group id comes from a string resource and must parse as a Long,
                        // or toLong throws NumberFormatException.
                        val groupId = viewModel.context.getString(com.fenvetix.pregnancytracker.R.string.community__other__group_id__ttc)
                        val operator = repository.groupFlow(groupId.toLong())
                        mapper = GroupsMapper(operator, viewModel, source, 2)
                    } else if (source is GroupFeedByTopic) {
                        val topic = source.topic
                        val request = RepositoryRequest(repository, topic, null, 13)
                        val lambdaFlow = (request as suspend () -> Any?).asFlow()
                        val errorHandler = FlowErrorHandler(3, null, 3)
                        val operator = FlowOperator2(24, lambdaFlow, errorHandler)
                        mapper = GroupsMapper(operator, viewModel, source, 3)
                    } else {
                        // A source that matches none of the four cases reaches Exhaustive.fail and
                        // returns null instead of a flow.
                        if (source != GroupFeedJoined) {
                            Exhaustive.fail()
                            return out
                        }
                        val query = RepositoryQuery(1, repository, null)
                        val lambdaFlow = (query as suspend () -> Any?).asFlow()
                        val errorHandler = FlowErrorHandler(3, null, 4)
                        val operator = FlowOperator2(24, lambdaFlow, errorHandler)
                        mapper = GroupsMapper(operator, viewModel, source, 0)
                    }
                    // The combiner receives the joined groups list along with the mapper. flowOn
                    // moves the upstream work to the IO dispatcher.
                    val combiner = GroupsCombiner(mapper, viewModel, source, joinedGroups, 0)
                    flow = combiner.flowOn(kotlinx.coroutines.Dispatchers.IO)
                    // flowOn returns a non-null flow, so this branch is the exit for every
                    // recognised source.
                    if (flow != null) {
                        val mapped: Any = flow
                        return mapped
                    }
                }
                // A null source gives a flow of the one value null.
                flow = kotlinx.coroutines.flow.flowOf(null)
                out = flow
                return out
            }
            8 -> {
                val resource = first as Resource
                val title = second as String?
                result.getOrThrow()
                // Idle gives the initial state and loading gives a plain loading state; no partial
                // data is kept here.
                if (resource is ResourceIdle) {
                    out = InitialUiState()
                } else if (resource is ResourceLoading) {
                    out = UiStateLoading()
                } else if (resource is ResourceSuccess) {
                    val details = resource.data as ContentDetails
                    // The title may be null; it is paired as given with the loaded details.
                    val detailsState = ContentDetailsState(title, details)
                    out = UiStateContent(detailsState, true)
                } else if (resource is ResourceError) {
                    // Errors are converted to a screen state by ErrorStates, using the application
                    // owner and a null final argument.
                    out = ErrorStates.toScreenState(resource, owner as Application, null)
                } else {
                    Exhaustive.fail()
                }
                return out
            }
            else -> throw IllegalStateException("DetachedHomeFeedStateReducer: no kind $kind")
        }
    }
}
