/*
 * Maps each emitted feed state to a FeatureResult and forwards it to next, with type choosing how
 * the incoming value is read.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import android.app.Application

class ApplicationFlowAdapter(
    private val next: FlowCollector<FeatureResult>,
    private val application: Application,
    private val type: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // With type 0 the value is a ConsentFeedResult whose state is checked and whose whole
        // result is wrapped on content; any other type treats the value itself as a FeedState and
        // wraps only its content, and a value of the wrong type throws ClassCastException at the
        // cast.
        when (type) {
            0 -> {
                val result = value as ConsentFeedResult<*>
                next.emit(
                    when (val state = result.state) {
                        is LoadingState<*> -> EmptyFeatureResult()
                        is ErrorEvent<*, *> -> EmptyState()
                        is ContentState<*> -> FeatureResultWrapper(result, true)
                        is ConnectivityState -> state.asFeatureResult(application, null)
                    }
                )
            }

            else -> {
                next.emit(
                    when (val state = value as FeedState<*>) {
                        is LoadingState<*> -> EmptyFeatureResult()
                        is ErrorEvent<*, *> -> EmptyState()
                        is ConnectivityState -> state.asFeatureResult(application, null)
                        is ContentState<*> -> FeatureResultWrapper(state.content, true)
                    }
                )
            }
        }
    }
}
