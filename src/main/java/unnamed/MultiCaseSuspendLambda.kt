@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")
@file:OptIn(ExperimentalStdlibApi::class)

package unnamed

import androidx.room.util.performSuspending

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.flowOf
import android.app.Application
import android.content.Context
import android.net.Uri
import com.fenvetix.pregnancytracker.R
import java.io.InputStream
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3

// Suspend lambda shared by several flow operators; caseIndex selects the body that runs.
class MultiCaseSuspendLambda : SuspendLambda,
    Function3<Any?, Any?, Any?, Any?> {
    /**
     * Holds 0 before the body starts and 1 once runCase has been started. Any other value throws
     * in invokeSuspend.
     */
    var label: Int = 0
    var collector: Any? = null
    var value: Any? = null
    val caseIndex: Int
    var arg1: Any? = null
    val target: Any?

    // Case 6 (the child form's state, built from its mapper and repository) stands in
    // DetachedCaseSuspendLambda with its constructor: no file builds it.

    /**
     * This constructor and the one taking the Continuation first store the same fields. Only the
     * parameter order tells them apart.
     */
    constructor(
        arg1: Any?,
        target: Any?,
        completion: Continuation<Any?>?,
        caseIndex: Int,
    ) : super(3, completion) {
        this.caseIndex = caseIndex
        this.arg1 = arg1
        this.target = target
    }

    constructor(
        viewModel: MainViewModel,
        completion: Continuation<Any?>?,
    ) : super(3, completion) {
        // arg1 is left unset here. invoke fills it with the action before the body runs.
        caseIndex = 1
        target = viewModel
    }

    constructor(
        completion: Continuation<Any?>?,
        arg1: Any?,
        target: Any?,
        caseIndex: Int,
    ) : super(3, completion) {
        this.caseIndex = caseIndex
        this.arg1 = arg1
        this.target = target
    }

    /**
     * A fresh instance is built on every call, so each invocation gets its own collector and value
     * and its own label. Case 1 puts the state in value and the action in arg1, replacing any
     * arg1. Every other case keeps this instance's arg1 and target and takes the sink and value
     * from the call.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val continuation = p3 as Continuation<Any?>
        if (caseIndex == 1) {
            // The article reducer receives the state first and the action second.
            val lambda = MultiCaseSuspendLambda(target as MainViewModel, continuation)
            lambda.value = p1
            lambda.arg1 = p2
            return lambda.invokeSuspend(Result.success(Unit))
        }
        val lambda =
            MultiCaseSuspendLambda(continuation, arg1, target, caseIndex)
        lambda.collector = p1
        lambda.value = p2
        return lambda.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // A failure passed in before the body starts is rethrown, and the body does not
                // run.
                result.throwOnFailure()
                label = 1
                // Runs the selected body; if it suspends, it resumes this lambda with its outcome.
                return this::runCase.startCoroutineUninterceptedOrReturn(this)
            }

            1 -> {
                result.throwOnFailure()
                // Returns the value runCase finished with after it suspended and resumed this
                // lambda.
                return result.getOrNull()
            }

            else ->
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    /**
     * The bookmark the article screen offers for [article]: the user's saved one for it, else a new
     * one for the signed-in user to save; none without an article or a signed-in user.
     */
    private fun articleBookmark(article: MediaResource?, bookmarks: List<Bookmark>): Bookmark? {
        article ?: return null
        bookmarks.firstOrNull { it.artifactId == article.id }?.let { return it }
        val user = UserSession.currentUser() ?: return null
        return Bookmark(0, user.globalId, article.id, article.url, article.source.title.orEmpty(),
            article.source.teaser, article.source.heroImage?.url)
    }

    private suspend fun runCase(): Any? {
        when (caseIndex) {
            // Case 3 (the home feed mapped from the screen state, built only by FlowWrapper's
            // DataRepository constructor, which no file calls) stands in DetachedCaseSuspendLambda.

            8 -> {
                val flags = target as com.fenvetix.abtests.BcRemoteConfig
                val sink = collector as FlowSink<Any?>
                val input = value as FeedInput?
                val flow: DataFlow<Any?>
                if (input is ReadyFeedInput) {
                    // The daily reads section (CalendarRepository2's daily reads variant) holds the
                    // repository and the application.
                    val source = arg1 as CalendarRepository2
                    val repository = source.dependency as DailyReadsRepository
                    val market = source.app.getString(R.string.locale__market)
                    // Only the exact market string "en_US" counts as the US market.
                    val isUsMarket = market == "en_US"
                    val config = flags.dailyReadsVariant.value.value
                    // Each count falls back to 2 when the variant has no config: the curated reads
                    // come first (primary), the recommended ones second.
                    val primaryCount = config?.curated ?: 2
                    val secondConfig = flags.dailyReadsVariant.value.value
                    val secondaryCount = secondConfig?.recommended ?: 2
                    // A failed load is the section's error (the home module's error row with its retry).
                    flow = repository.dailyReads(isUsMarket, input, primaryCount, secondaryCount)
                        .catch<Any?> { e -> emit(CalendarUtils.toApiError(e)) }
                } else {
                    // Any input that is not ready, including null, emits loading.
                    flow = flowOf(ResourceLoading())
                }
                sink.emitAll(flow)
                return Unit
            }

            1 -> {
                // The article reducer (MainViewModel's scan): each value a store component serves
                // updates the screen state. The article's content (content store 0) sets the
                // content and, once loaded, the toolbar's title, share and bookmark; the related
                // content (content store 10, as RelatedLoaded) the related section; the user's
                // bookmarks (the sync step) the article's bookmark. Other values keep the state.
                val viewModel = target as MainViewModel
                val state = value as ScreenState
                return when (val action = arg1) {
                    is RelatedLoaded -> state.copy(related = action.related)
                    is Resource -> {
                        val article = (action as? ResourceSuccess)?.data as MediaResource?
                        if (article != null) {
                            viewModel.emitEvent(ArticleLoadedEvent(article))
                            state.copy(
                                content = action, title = article.source.title, showShare = true, showBookmark = true,
                                bookmark = articleBookmark(article, viewModel.bookmarks.value as List<Bookmark>),
                            )
                        } else {
                            state.copy(content = action)
                        }
                    }
                    is ReceivedUpdate -> state.copy(
                        bookmark = articleBookmark((state.content as? ResourceSuccess)?.data as MediaResource?, action.bookmarks)
                    )
                    else -> state
                }
            }

            // The stage size image loader, which no file builds, stands in DetachedCaseSuspendLambda.
            else -> throw IllegalStateException("MultiCaseSuspendLambda: no kind $caseIndex")
        }
    }
}
