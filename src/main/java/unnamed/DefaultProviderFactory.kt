/*
 * A no-argument function that builds a new StateHolder2 from DefaultStateKey, DefaultStateValue
 * and 1 on each call.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object DefaultProviderFactory : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        return StateHolder2(DefaultStateKey, DefaultStateValue, 1)
    }
}
