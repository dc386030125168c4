/*
 * Carries a name in a coroutine context under its own companion Key, so
 * context[CoroutineNameContext] finds it; equality and hashing follow the name alone.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineNameContext(
        val name: String
) : AbstractCoroutineContextElement(Key) {

    companion object Key : CoroutineContext.Key<CoroutineNameContext>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoroutineNameContext) return false
        if (name != other.name) return false
        return true
    }

    /**
     * A name "io" prints as CoroutineName(io).
     */
    override fun toString(): String = "CoroutineName(" + name + ")"

    override fun hashCode(): Int = name.hashCode()
}
