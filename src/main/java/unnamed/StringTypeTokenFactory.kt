/*
 * A no-argument function that returns a new ArraySerializer, built from the String class and
 * DefaultStateKey, on each call.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection

internal object StringTypeTokenFactory : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        return ArraySerializer(Reflection.getOrCreateKotlinClass(String::class.java), DefaultStateKey)
    }
}
