/*
 * A property reference to Environment2's name that reads the value by casting its receiver. One
 * shared INSTANCE is built when the companion loads.
 */
package unnamed

import kotlin.jvm.internal.PropertyReference1Impl

class NamePropertyReference(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * A receiver that is not an Environment2 makes the cast throw ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as Environment2).name

    companion object {

        @JvmField
        val INSTANCE = NamePropertyReference(Environment2::class.java, "name", "name()Ljava/lang/String;", 0)
    }
}
