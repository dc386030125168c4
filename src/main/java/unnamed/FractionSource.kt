/*
 * Picks a fraction from two value sources: the first one's value if it is in 0..1, otherwise the
 * second one's, otherwise 1.0. run awaits both sources in order.
 */
package unnamed

class FractionSource(val first: ValueSource, val second: ValueSource) {
    fun fraction(): Double {
        var result = 1.0
        var v = first.value()
        if ((v != null) && (v in 0.0..1.0)) {
            result = v
        } else {
            v = second.value()
            if ((v != null) && (v in 0.0..1.0)) {
                result = v
            }
        }

        return result
    }

    suspend fun run() {
        first.await()
        second.await()
    }
}
