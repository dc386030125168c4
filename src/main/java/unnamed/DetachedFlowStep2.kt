package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowStep2's kind 23 (a list sorted by R8's compareBy lambdas, SelectorComparator over
 * SortKeySelector, which no file declares) and kind 24 (a MetadataUpdate sync event, whose
 * SyncEvent no file declares), which no file builds, kept apart, unchanged, so that it
 * may stay out of the build. FlowStep2 keeps the other kinds.
 */
public class DetachedFlowStep2(
    public val upstream: FlowCollector<Any?>,
    public val kind: Int,
) : FlowCollector<Any?> {

    public override suspend fun emit(value: Any?) {
        when (kind) {
            // sortedWith is stable, so elements that compare equal keep their incoming order.
            23 -> upstream.emit(
                LazyResult(
                    data = (value as List<Any?>).sortedWith(
                        SelectorComparator(SortKeySelector(2), 3)
                    ),
                    completed = true,
                )
            )
            24 -> upstream.emit(MetadataUpdate(value as CalendarViewData))
            else -> throw IllegalStateException("DetachedFlowStep2: no kind $kind")
        }
    }
}
