package unnamed

/**
 * The Snowplow tracker under the name some callers use: [SnowplowManager].
 */
typealias AnalyticsTracker3 = SnowplowManager
