package unnamed

import com.fenvetix.analytics.snowplow.context.SnowplowContext

/**
 * A Snowplow context entity sent along with an event, under the name the calendar and deep link
 * screens give it: the same type as [SnowplowContext].
 */
typealias TrackingContext = SnowplowContext
