package unnamed

import java.util.Locale

/**
 * BaseDiffAdapter's line after it created a view holder: the holder's class and how long the
 * inflation and the holder's factory took, in milliseconds (info level at 3 ms or more, [kind] 0;
 * debug level below, [kind] 1); built only when the logger writes it.
 */
class ViewCreateTiming(private val elapsedMs: Double, private val holder: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String =
        String.format(Locale.US, "onCreateViewHolder: %s in %.2f ms", holder?.javaClass?.simpleName, elapsedMs)
}
