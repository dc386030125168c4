/*
 * A zero-argument lambda whose invoke builds a new nested ElementWrapper and ElementPair structure
 * over BaseElement on every call; instance is its shared singleton.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class DefaultStateFactory(arity: Int) : Lambda<Any>(arity), Function0<Any> {

    override fun invoke(): Any {
        val base = BaseElement
        return ElementWrapper(ElementPair(base, ElementWrapper(base, 0), 1), 2)
    }

    companion object {

        /**
         * Default singleton instance of the factory.
         */
        @JvmField
        val instance = DefaultStateFactory(0)
    }
}
