/*
 * Writes a call's position, size, start and end values and weight into one shared ChannelState,
 * then returns the stored ChannelTarget. Each configure call overwrites that same state in place.
 */
package unnamed


/**
 * Configures one ChannelState and hands back its target (TaggedHolder2's former kind 19).
 */
class ChannelConfigurator {
  @JvmField
  val tag: Int
  @JvmField
  var first: Any? = null
  @JvmField
  var second: Any? = null


  constructor(c: ChannelTarget) {
    this.tag = 19
    this.first = ChannelState(0)
    this.second = c
  }


  /**
   * Returns whatever second holds, as a ChannelTarget; the state argument is not read.
   */
  fun getResult(state: ChannelState): Any? = this.second as ChannelTarget?

  fun configure(x: Float, y: Float, startValue: Any?, endValue: Any?, width: Float, height: Float, weight: Float): Any? {
    val state = this.first as ChannelState
    state.x = x
    state.y = y
    state.startValue = startValue
    state.endValue = endValue
    state.width = width
    state.height = height
    state.weight = weight
    return getResult(state)
  }
}
