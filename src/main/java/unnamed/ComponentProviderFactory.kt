package unnamed

import android.content.Context

/**
 * Builds a ComponentProvider from the component's context and a database (TaggedHolder2's former
 * provider role).
 */
class ComponentProviderFactory {
  @JvmField
  val tag: Int
  @JvmField
  var first: Any? = null
  @JvmField
  var second: Any? = null

  constructor(holder: Any?, provider: Any?) {
    this.tag = 0
    this.first = holder
    this.second = provider
  }


  fun get(): Any {
    val context = (this.first as ComponentHolder).instance as Context
    val value = (this.second as ValueProvider).get()
    return ComponentProvider(context, value as AppSettings)
  }
}
