/*
 * Fills the StateBuilder passed as its argument, by kind. Kind 0 sets the configured start value
 * and leaves the state disabled and hidden. Any other kind takes the source's current value and
 * disables the state, leaving visibility as it was.
 */
package unnamed

import kotlin.Unit

class StateUpdateLambda(
    val owner: StateOwner,
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                (it as StateBuilder).apply {
                    this.value = owner.config.startValue
                    this.enabled = false
                    this.visible = false
                }
            }

            else -> {
                (it as StateBuilder).apply {
                    this.value = owner.source.currentValue()
                    this.enabled = false
                }
            }
        }
    }
}
