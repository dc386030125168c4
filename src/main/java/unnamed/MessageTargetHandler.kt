package unnamed

import android.os.Handler
import android.os.Looper

/**
 * A handler on a given looper that hands its messages to a MessageTarget (TaggedHolder2's former kind 23).
 */
class MessageTargetHandler {
  @JvmField
  val tag: Int
  @JvmField
  var first: Any? = null
  @JvmField
  var second: Any? = null


  constructor(c: MessageTarget, looper: Looper) {
    this.tag = 23
    this.second = c
    // The handler runs on the given looper and is created last, after second is set, so that
    // second is already in place when it is handed this.
    this.first = Handler(looper, Callback2(this, 4))
  }
}
