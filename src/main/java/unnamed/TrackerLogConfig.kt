package unnamed

import com.snowplowanalytics.snowplow.tracker.LogLevel

/**
 * The analytics tracker's log level (the app configures its tracker with logging off), which
 * SnowplowManager reads before it logs that the tracker instance had to be recreated.
 */
object TrackerLogConfig {
    @JvmField
    var level: LogLevel = LogLevel.OFF
}
