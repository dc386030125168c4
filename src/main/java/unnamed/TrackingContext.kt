package unnamed

/**
 * A Snowplow context entity sent along with an event, under the name the calendar and deep link
 * screens give it: the same type as [AnalyticsPair].
 */
typealias TrackingContext = AnalyticsPair
