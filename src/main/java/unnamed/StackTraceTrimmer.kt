/*
 * Returns a stack trace of at most 1024 frames unchanged. A longer one goes through the first
 * strategy in the array, and anything still over 1024 frames goes to the MixedHolder fallback.
 */
package unnamed


/**
 * Trims stack traces longer than 1024 frames with its strategies (TaggedHolder2's former kind 26).
 */
class StackTraceTrimmer {
  @JvmField
  val tag: Int
  @JvmField
  var first: Any? = null
  @JvmField
  var second: Any? = null


  constructor(b1: Array<DispatchFunction3>) {
    this.tag = 26
    this.first = b1
    this.second = MixedHolder(7)
  }


  fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
    if (elements.size <= 1024) {
      return elements
    }
    val strategies = this.first as Array<DispatchFunction3>
    var trimmed: Array<StackTraceElement> = elements
    // Only strategies[0] is ever used, so the array must hold at least one entry.
    for (i in 0 until 1) {
      val strategy = strategies[i]
      if (trimmed.size <= 1024) {
        break
      }
      trimmed = strategy.trim(elements)
    }
    if (trimmed.size > 1024) {
      return (this.second as MixedHolder).trim(trimmed)
    }
    return trimmed
  }
}
