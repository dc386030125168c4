/*
 * Each call builds a new ArraySerializer for AdRequestEntry using ConfigSerializers.descriptor.
 * INSTANCE is the shared zero-argument function.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ConfigServiceFactory(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {

    override fun invoke(): Any? {
        return ArraySerializer(AdRequestEntry::class, ConfigSerializers.descriptor)
    }

    companion object {
        @JvmField
        val INSTANCE = ConfigServiceFactory(0)
    }
}
