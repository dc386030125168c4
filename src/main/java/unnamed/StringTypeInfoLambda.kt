/*
 * Supplier that builds a String array serializer with DefaultStateKey on each call.
 */
package unnamed

import kotlin.jvm.functions.Function0

object StringTypeInfoLambda : Function0<Any?> {
    override fun invoke(): Any? {
        return ArraySerializer(String::class, DefaultStateKey)
    }
}
