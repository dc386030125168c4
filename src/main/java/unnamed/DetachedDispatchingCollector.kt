/*
 * A flow collector that converts each value according to kind and emits the result downstream, one
 * mapping per kind. Kinds 0 and 1 map story history rows to StoryHistory. Kinds 2 and 3 read a
 * DaySpan from the first element of a pair. The other kinds wrap or reduce the value into a result
 * type. Kinds 5 and 10, and any unlisted kind, throw IllegalStateException on the first emit.
 */
package unnamed


import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kinds of DispatchingCollector that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedDispatchingCollector(
    val downstream: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // isCompleted is derived rather than stored: a row counts as completed exactly when it
            // has a completed date.
            0 -> downstream.emit((value as List<StoryHistoryEntity>).map { entity ->
                StoryHistory(
                    id = entity.id,
                    storyId = entity.storyId,
                    userSession = entity.userSession,
                    selectedDate = entity.selectedDate,
                    completedDate = entity.completedDate,
                    isCompleted = entity.completedDate != null
                )
            })

            1 -> downstream.emit((value as List<StoryHistoryDiscoverEntity>).map { entity ->
                StoryHistory(
                    id = entity.id,
                    storyId = entity.storyId,
                    userSession = entity.userSession,
                    selectedDate = entity.selectedDate,
                    completedDate = entity.completedDate,
                    isCompleted = entity.completedDate != null
                )
            })

            2 -> {
                // Emits true only when both the start day and the end day pass the pregnancy day
                // check; the second element of the pair is ignored.
                val (bundle, _) = value as Pair<DaySpan, *>
                downstream.emit(
                    BabyProfileUtils.isPregnancyDay(bundle.endDay) &&
                            BabyProfileUtils.isPregnancyDay(bundle.startDay)
                )
            }

            3 -> {
                // Only the start day is emitted, so spans that differ just in their end day
                // produce the same value.
                val (bundle, _) = value as Pair<DaySpan, *>
                downstream.emit(bundle.startDay)
            }

            4 -> downstream.emit(WorkStatusChanged(value as WorkInfo))

            6 -> downstream.emit(TimelapsesUpdate(value as List<TimelapseFile>))

            7 -> downstream.emit(FeatureResultWrapper(value as DownloadState, true))

            8 -> downstream.emit(FeatureResultWrapper(value as UsAddressData, true))

            9 -> downstream.emit(FeatureResultWrapper(value as UserConsentHardStopData, true))

            // A null user or missing metadata emits 0.
            11 -> downstream.emit(
                (value as User2?)?.getMetadata()?.weekNumber ?: 0
            )

            // Emits 41 when the metadata passes the pregnancy or postpartum day check. Otherwise
            // it emits 0, which covers a null user and missing metadata.
            12 -> downstream.emit(
                (value as User2?)?.let { user ->
                    user.getMetadata()?.takeIf {
                        BabyProfileUtils.isPregnancyDay(it) || BabyProfileUtils.isPostpartumDay(it)
                    }?.let { 41 }
                } ?: 0
            )

            13 -> downstream.emit(HolderWrapper(value as User2?))

            14 -> downstream.emit(IntValue((value as Number).toInt()))

            15 -> downstream.emit(ErrorLoaded((value as Number).toInt()))

            else -> throw IllegalStateException("DetachedDispatchingCollector: no kind " + kind)
        }
    }
}
