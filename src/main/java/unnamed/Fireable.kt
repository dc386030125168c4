/*
 * Wraps a URL whose equality, hash and text depend only on that URL, while the companion passes
 * tracker firing on to a shared default helper.
 */
package unnamed

class Fireable(val url: String) {

    override fun equals(other: Any?): Boolean = other is Fireable && this.url == other.url
    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "Fireable(url=" + this.url + ")"

    companion object {

        /**
         * The callback defaults to the override in TrackerOverrides when one is set, else
         * DefaultTrackerCallback; DefaultTrackerParams is always passed and the helper's result is
         * returned as is.
         */
        fun fire(
            url: String,
            callback: Function3<*, *, *, *> = TrackerOverrides.callback ?: DefaultTrackerCallback,
            properties: Percentage? = null,
            key: Function1<*, *>,
            segment: Function<*>
        ): Any? = CompositeHelper.DEFAULT_INSTANCE.fireTracker(url, DefaultTrackerParams, callback, properties, key, segment)
    }
}
