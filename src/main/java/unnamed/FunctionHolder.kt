/*
 * Exposes Transformer cast to an untyped three-argument function for generic callers.
 */
package unnamed

import kotlin.jvm.functions.Function3

    object FunctionHolder {
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val transformer: Function3<Any?, Any?, Any?, Any?> = Transformer as Function3<Any?, Any?, Any?, Any?>
}
