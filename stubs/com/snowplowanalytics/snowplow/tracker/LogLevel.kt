// Stand-in for the Snowplow Android tracker's log level, which no registry here serves.
package com.snowplowanalytics.snowplow.tracker

enum class LogLevel { OFF, ERROR, DEBUG, VERBOSE }
