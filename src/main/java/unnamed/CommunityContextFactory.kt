/*
 * Adapts an AdContextFactory's create method to a three-argument function: invoke casts the
 * receiver to AdContextFactory, casts the arguments to a Context and two Strings, and passes null
 * trafficking params.
 */
package unnamed

import android.content.Context
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.functions.Function3

final class CommunityContextFactory(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Int) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Every branch, and the fallback after the when, makes the same call, so kind never
        // changes the result.
        when (kind) {
            0 -> return (receiver as AdContextFactory).create(p1 as Context, p2 as String, p3 as String, null as AdTraffickingParams?)
            1 -> return (receiver as AdContextFactory).create(p1 as Context, p2 as String, p3 as String, null as AdTraffickingParams?)
            2 -> return (receiver as AdContextFactory).create(p1 as Context, p2 as String, p3 as String, null as AdTraffickingParams?)
        }
        return (receiver as AdContextFactory).create(p1 as Context, p2 as String, p3 as String, null as AdTraffickingParams?)
    }
}
