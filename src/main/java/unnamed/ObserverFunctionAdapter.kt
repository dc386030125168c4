package unnamed

import androidx.lifecycle.Observer

/**
 * A LiveData observer that hands each value to [function]. [kind] is the merged class's role
 * (which screen's function it wraps); every kind calls its function the same way.
 */
class ObserverFunctionAdapter(
    @JvmField val kind: Int,
    private val function: (Any?) -> Any?,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
