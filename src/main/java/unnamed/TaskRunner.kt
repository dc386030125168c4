package unnamed

import android.app.Application
import com.fenvetix.pregbaby.ui.UiState
import java.util.function.Supplier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * MainViewModel's screen state as the article fragments render it (kind 5, the only kind: [source]
 * the view model's ScreenState flow, [arg] the application for the error texts). The article's
 * content state decides the UiState: nothing asked for yet is Initial, loading is Loading (Data,
 * not completed, when an article is still shown), a loaded article is Data holding a ContentEvent
 * (the article, the screen's bookmark and the related content once loaded), a failed load is Error with the type's message.
 */
class TaskRunner(val kind: Int, val source: Any?, val arg: Any?) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            5 -> {
                val application = arg as Application
                (source as Flow<*>).collect { value ->
                    val state = value as ScreenState
                    collector.emit(
                        when (val content = state.content) {
                            is ResourceIdle -> UiState.Initial<ContentEvent>()
                            is ResourceSuccess -> UiState.Data(contentEvent(content.data, state.bookmark, state.related))
                            is ResourceLoading -> if (content.data != null) {
                                UiState.Data(contentEvent(content.data, state.bookmark, state.related), false)
                            } else {
                                UiState.Loading<ContentEvent>()
                            }
                            is ResourceError -> UiState.Error<ContentEvent>(
                                ErrorStates.toScreenState(content, application, null).message.orEmpty(),
                                content.cause
                            )
                            // The initial state's LoadingState, before the content store's first value.
                            else -> UiState.Loading<ContentEvent>()
                        }
                    )
                }
            }

            else -> throw IllegalStateException("TaskRunner: no kind $kind")
        }
    }

    private fun contentEvent(article: Any?, bookmark: Bookmark?, related: Any?): ContentEvent =
        ContentEvent(lazyOf(article), Supplier { article }, bookmark, (related as? ResourceSuccess)?.data as List<*>?)
}
