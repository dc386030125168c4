package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** The add-child form's consent feed before its first load: [ConsentLoading]. */
class AddChildFormStart : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(ConsentLoading())
    }
}
