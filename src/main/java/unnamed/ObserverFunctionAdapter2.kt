package unnamed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a lambda as a LiveData Observer; every mode behaves the same.
class ObserverFunctionAdapter2<T>(
    @JvmField val mode: Int,
    @JvmField val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    /**
     * Equal to any adapter wrapping the same function, whatever its mode, so an equivalent wrapper
     * matches when removing observers.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Hashes the function alone to stay consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: T) {
        function(value)
    }
}
