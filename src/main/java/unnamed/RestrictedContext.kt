package unnamed

/**
 * A Snowplow context that carries data about the user, which SnowplowManager leaves out of an event
 * while tracking is disabled (the other contexts go out as long as they are valid).
 */
interface RestrictedContext
