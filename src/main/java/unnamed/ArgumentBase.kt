package unnamed

/**
 * Base of the player's events: each event keeps the player it came from.
 */
open class ArgumentBase(@JvmField val source: JsonReader3)
