/*
 * Keeps one request manager per CallbackLifecycle in the HashMap held in first, creating it on the
 * main thread on its first request and returning that same instance after that. A new manager's
 * lifecycle gets a listener built from this retriever and the key, and start decides whether the
 * new manager is started at once.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.FragmentManager
import java.util.HashMap

/**
 * One request manager per lifecycle, kept in a map (TaggedHolder2's former request manager role).
 */
class RequestManagerRetriever {
  @JvmField
  val tag: Int
  @JvmField
  var first: Any? = null
  @JvmField
  var second: Any? = null

  constructor() {
    this.tag = 0
    this.first = HashMap<Any, Any>()
  }


  fun obtainRequestManager(
    context: Context,
    glide: com.bumptech.glide.a,
    key: CallbackLifecycle,
    fragmentManager: FragmentManager?,
    start: Boolean
  ): ACS {
    MainThreadChecker.assertMainThread()
    MainThreadChecker.assertMainThread()
    val managers = this.first as HashMap<CallbackLifecycle, ACS>
    val existing = managers[key]
    if (existing == null) {
      val lifecycle = LifecycleLambda(key)
      val treeNode = MixedHolder(this, fragmentManager)
      val manager = ACS(glide, lifecycle, treeNode, context)
      managers[key] = manager
      lifecycle.addListener(LifecycleMapRemover(this, key))
      if (start) {
        manager.onStart()
      }
      return manager
    }
    return existing
  }
}
