/*
 * Maps each collected value by a selector fixed at construction and re-emits it downstream. Kind 5
 * maps timelapse file rows to TimelapseFile, 10 copies stage images, 16 wraps an AbTestVariant, 17
 * and 18 map a flag to a tooltip, and any other kind wraps a ZdCoreModel. Casts are unchecked, so
 * input of another type throws ClassCastException.
 */
package unnamed


import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts each collected value according to [kind] and forwards the result to [downstream].
 */
class DispatchingCollector(
    val downstream: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Each entity field is copied one to one, keeping list order and size.
            5 -> downstream.emit((value as List<TimelapseFileEntity>).map { entity ->
                TimelapseFile(
                    id = entity.id,
                    uuid = entity.uuid,
                    userId = entity.userId,
                    childId = entity.childId,
                    title = entity.title,
                    localFileName = entity.localFileName,
                    includeAudio = entity.includeAudio,
                    includeDescription = entity.includeDescription,
                    dateCreated = entity.dateCreated
                )
            })

            // The user stage images' rows as UserStageDao reads them (the table's row class is
            // UserStageImage itself here), copied field by field.
            10 -> downstream.emit((value as List<UserStageImage>).map { source ->
                UserStageImage(
                    id = source.id,
                    marketLocale = source.marketLocale,
                    stageName = source.stageName,
                    type = source.type,
                    subtype = source.subtype,
                    isDefault = source.isDefault,
                    url = source.url
                )
            })

            // The variant is wrapped twice, with a constant true passed as the outer wrapper's
            // second argument.
            16 -> downstream.emit(
                FeatureResultWrapper(WelcomeScreenData(value as AbTestVariant), true)
            )

            // Example: false emits TooltipType.SkinTone and true emits null, so each value still
            // produces exactly one emission.
            17 -> downstream.emit(
                (value as Boolean).takeIf { !it }?.let { TooltipType.SkinTone }
            )

            // Same mapping as kind 17.
            18 -> downstream.emit(
                (value as Boolean).takeIf { !it }?.let { TooltipType.SkinTone }
            )

            else -> downstream.emit(TextWrapper(value as ZdCoreModel))
        }
    }
}
