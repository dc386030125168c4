// Stand-in for the Snowplow Android tracker's tracker configuration, which no registry here serves: plain settings.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.tracker.LogLevel

class TrackerConfiguration(val appId: String) : Configuration {
    var base64encoding: Boolean = true
    var sessionContext: Boolean = true
    var applicationContext: Boolean = true
    var platformContext: Boolean = true
    var geoLocationContext: Boolean = false
    var screenContext: Boolean = true
    var screenViewAutotracking: Boolean = true
    var lifecycleAutotracking: Boolean = false
    var installAutotracking: Boolean = true
    var exceptionAutotracking: Boolean = true
    var diagnosticAutotracking: Boolean = false
    var logLevel: LogLevel = LogLevel.OFF
}
