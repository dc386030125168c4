/*
 * Looks up Throwable's public addSuppressed method taking one Throwable, once when the object is
 * first used, and exposes it as a static field.
 */
package unnamed

import java.lang.reflect.Method

object ThrowableReflection {

    @JvmField
    val addSuppressedMethod: Method?

    init {
        val methods: Array<Method> = Throwable::class.java.methods
        var addSuppressedMethod: Method? = null
        for (method in methods) {
            if (method.name == "addSuppressed") {
                val parameterTypes = method.parameterTypes
                if (parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java) {
                    addSuppressedMethod = method
                    break
                }
            }
        }
        // Stays null when the running Java lacks addSuppressed, so callers must check before
        // invoking it.
        this.addSuppressedMethod = addSuppressedMethod
        for (method in methods) {
            if (method.name == "getSuppressed") {
                break
            }
        }
    }
}
