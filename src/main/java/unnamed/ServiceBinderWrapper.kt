package unnamed

import android.os.Bundle
import android.os.IBinder
import android.os.Messenger

/**
 * The messenger to a media browser service and its root hints (TaggedHolder2's former kind 21).
 */
class ServiceBinderWrapper {
  @JvmField
  val tag: Int
  @JvmField
  var first: Any? = null
  @JvmField
  var second: Any? = null


  constructor(binder: IBinder, c: Bundle?) {
    this.tag = 21
    this.first = Messenger(binder)
    this.second = c
  }
}
