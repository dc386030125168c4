package unnamed

import com.fenvetix.abtests.entity.KickCounterModule

/**
 * Label and body copy of each kick counter movement, read from the app's strings.
 */
interface KickCounterProvider {
    fun getLabel(type: KickCounterModule.MovementType): String

    fun getBodyText(type: KickCounterModule.MovementType): String
}
