// Stand-in for the Snowplow Android tracker's HTTP method, which no registry here serves.
package com.snowplowanalytics.snowplow.network

enum class HttpMethod { GET, POST }
