/*
 * Acts as a property reference whose get() yields the simple class name of its bound receiver
 * instead of reading a property.
 */
package unnamed

import kotlin.jvm.internal.PropertyReference0Impl

class ClassNameReference : PropertyReference0Impl {
  public constructor(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
  ) : super(
      receiver,
      owner,
      name,
      signature,
      flags
  )

  public override fun get(): Any? = this.receiver.javaClass.simpleName
}
