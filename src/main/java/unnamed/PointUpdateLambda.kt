/*
 * Applies a ScaledPoint to a PointEditState and always clears its selection; kind only decides the
 * two flags.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class PointUpdateLambda(
    val point: ScaledPoint,
    val kind: Int,
) : Lambda<Unit>(1), (PointEditState) -> Unit {
    override fun invoke(state: PointEditState) {
        // Kinds 0 and 2 set flagE and flagF true, kind 1 sets only flagF true, and any other kind
        // sets both false.
        when (kind) {
            0 -> {
                state.point = point
                state.selection = null
                state.flagE = true
                state.flagF = true
            }
            1 -> {
                state.point = point
                state.selection = null
                state.flagE = false
                state.flagF = true
            }
            2 -> {
                state.point = point
                state.selection = null
                state.flagE = true
                state.flagF = true
            }
            else -> {
                state.point = point
                state.selection = null
                state.flagE = false
                state.flagF = false
            }
        }
    }
}
