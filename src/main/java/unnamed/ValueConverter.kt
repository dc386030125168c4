package unnamed

/**
 * Converts a value to its stored form and back.
 */
interface ValueConverter<T, S> {
    fun fromValue(s: S): T

    fun toValue(t: T): S
}
