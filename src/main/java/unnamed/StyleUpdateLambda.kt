/*
 * Applies one of two updates to a StyleSettings, chosen by kind.
 */
package unnamed

import android.graphics.PointF
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class StyleUpdateLambda(
    val value: Float,
    val source: Any,
    val kind: Int,
): Lambda(1), Function1<Any?, Any?> {
    /**
     * p1 must be a StyleSettings, and source must be a PointF for kind 0 or a Text for any other
     * kind, or the cast throws.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            // Copies the point's x and y; both branches also set the value, enable the settings,
            // mark them updated and unlock them.
            0 -> {
                val `$this$update` = p1 as StyleSettings
                `$this$update`.value = value
                `$this$update`.enabled = true
                val point = source as PointF
                `$this$update`.pointX = point.x
                `$this$update`.pointY = point.y
                `$this$update`.updated = true
                `$this$update`.locked = false
            }
            else -> {
                val `$this$update` = p1 as StyleSettings
                `$this$update`.value = value
                `$this$update`.enabled = true
                val text = source as Text
                `$this$update`.payload = null
                `$this$update`.target = text
                `$this$update`.flag = false
                `$this$update`.updated = true
                `$this$update`.locked = false
            }
        }
        // Always returns Unit, with the settings changed in place.
        return Unit
    }
}
