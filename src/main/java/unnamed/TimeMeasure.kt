/*
 * Wraps a count of seconds as a Serializable value. equals compares two instances after converting
 * both values to milliseconds, and hashCode folds the raw value and adds the hash of the SECONDS
 * constant.
 */
package unnamed

import java.io.Serializable
import java.util.concurrent.TimeUnit

class TimeMeasure(private val value: Long) : Serializable {
  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o == null || this::class.java != o::class.java) return false

    val t2 = o as TimeMeasure?
    val v1 = TimeUnit.MILLISECONDS.convert(value, TimeUnit.SECONDS)
    val v2 = t2?.let { TimeUnit.MILLISECONDS.convert(it.value, TimeUnit.SECONDS) }

    return v1 == v2
  }

  override fun hashCode(): Int {
    // XOR with the upper 32 bits lets both halves of the long affect the final Int.
    var result = value xor (value ushr 32)
    result *= 31
    result += TimeUnit.SECONDS.hashCode().toLong()

    return result.toInt()
  }

  override fun toString(): String = "TimeMeasure{value=$value, unit=${TimeUnit.SECONDS}}"
}
