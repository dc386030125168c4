package resource

/**
 * Where the loading of a value for a screen stands: in progress ([Loading], perhaps with the value
 * shown before), done with nothing to show ([Success]: nothing is offered here), failed
 * ([Empty], with its [Empty.cause]) or done with [Content]. [value] is the value in hand, if any.
 */
sealed class DailyReadsResource<out T> {

    open val value: T? get() = null

    data class Loading<out T>(override val value: T? = null) : DailyReadsResource<T>()

    class Success<out T> : DailyReadsResource<T>() {
        override fun equals(other: Any?): Boolean = other is Success<*>
        override fun hashCode(): Int = Success::class.hashCode()
        override fun toString(): String = "Success"
    }

    data class Empty<out T>(val cause: Throwable? = null) : DailyReadsResource<T>()

    data class Content<out T>(val data: T) : DailyReadsResource<T>() {
        override val value: T get() = data
    }
}
