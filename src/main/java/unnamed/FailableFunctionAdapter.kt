/*
 * Binds a host function, predicate or consumer to one stored argument and exposes the pair through
 * no-argument or int-argument failable interfaces. Each method casts host and arg when it is
 * called, passes both to a commons-lang3 helper and returns that helper's result. Checked
 * exceptions pass through, as the @Throws annotations declare.
 */
package unnamed

import org.apache.commons.lang3.ArrayUtils
import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableBooleanSupplier
import org.apache.commons.lang3.function.FailableFunction
import org.apache.commons.lang3.function.FailableIntFunction
import org.apache.commons.lang3.function.FailablePredicate

/** commons-lang3's Functions/Failable adapters R8 merged into DispatchingAdapter (function, supplier, predicate, consumer); split by role, a library internal that no app code constructs. */
class FailableFunctionAdapter(
    @JvmField val kind: Int,
    @JvmField val host: Any?,
    @JvmField val arg: Any?
) : FailableIntFunction<Any, Throwable>, FailableBooleanSupplier<Throwable>, Functions.FailableSupplier<Any, Throwable>, Functions.FailableRunnable<Throwable> {
    @Throws(Throwable::class)
    override fun apply(i: Int): Any {
        // host must be a FailableFunction and arg an array, or the casts throw; i is passed along
        // with them unchanged.
        return ArrayUtils.i(host as FailableFunction<*, *, *>, arg as Array<Any>, i)
    }

    @Throws(Throwable::class)
    override fun get(): Any {
        return Functions.c(host as Functions.FailableFunction<*, *, *>, arg)
    }

    @Throws(Throwable::class)
    override fun getAsBoolean(): Boolean {
        // Only this method reads kind: 20 treats host as a function-package FailablePredicate that
        // may be null, and any other kind treats it as a Functions.FailablePredicate.
        return when (kind) {
            20 -> {
                Failable.q(host as FailablePredicate<*, *>?, arg)
            }

            else -> {
                Functions.k(host as Functions.FailablePredicate<*, *>, arg)
            }
        }
    }

    @Throws(Throwable::class)
    override fun run() {
        Functions.g(host as Functions.FailableConsumer<*, *>, arg)
    }

}
