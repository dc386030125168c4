/*
 * Singleton no-argument function that builds a new ArraySerializer for String elements on each
 * call.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object StringClassFactory : Lambda<ArraySerializer<String?>?>(0),
    Function0<ArraySerializer<String?>?> {
    override fun invoke(): ArraySerializer<String?> {
        return ArraySerializer<String?>(String::class, DefaultStateKey)
    }
}
