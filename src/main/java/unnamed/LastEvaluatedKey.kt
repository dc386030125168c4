/*
 * Holds a typename with an EventsResponseKey and compares by value, so two keys built from the
 * same pair are equal and hash alike.
 */
package unnamed

class LastEvaluatedKey(
    val typename: String,
    val eventsResponseKey: EventsResponseKey,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LastEvaluatedKey) return false
        if (typename != other.typename) return false
        if (eventsResponseKey != other.eventsResponseKey) return false
        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + eventsResponseKey.hashCode()
        return result
    }

    override fun toString(): String {
        // The typename is printed under the label __typename, not under its property name.
        return "LastEvaluatedKey(__typename=$typename, eventsResponseKey=$eventsResponseKey)"
    }

}
