/*
 * Runs a suspend callback against an upstream handle chosen by operationType: 1 hands the callback
 * a copy of the preferences, 0 hands it the original, and any other value hands it a
 * CoroutineContextProvider. A handle of the wrong type fails with ClassCastException.
 */
package unnamed

import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

suspend fun CoroutineBlock(
    operationType: Int,
    upstreamHandle: Any?,
    callback: suspend (Any?) -> Any?,
): Any? {
    when (operationType) {
        1 -> {
            // The callback edits a fresh, unlocked copy of the incoming preferences.
            val original = (upstreamHandle as MutablePreferences).asMap()
            val modifiedCallback = MutablePreferences(LinkedHashMap(original), false)
            callback.invoke(modifiedCallback)
            return modifiedCallback
        }
        // The callback's result, not the handle, is returned, after its mutationGuard flag is set
        // to true.
        0 -> {
            val callbackResult = callback.invoke(upstreamHandle as MutablePreferences) as MutablePreferences
            callbackResult.mutationGuard.set(true)
            return callbackResult
        }
        else -> {
            callback.invoke(upstreamHandle as CoroutineContextProvider)
            return Unit
        }
    }
}
