// Stand-in for the Snowplow Android tracker's emitter configuration, which no registry here serves: plain settings.
package com.snowplowanalytics.snowplow.configuration

class EmitterConfiguration : Configuration {
    var threadPoolSize: Int = 15
    var emitRange: Int = 150
    var byteLimitPost: Long = 40000
}
