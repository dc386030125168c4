// Stand-in for the Snowplow Android tracker's configuration marker, which no registry here serves.
package com.snowplowanalytics.snowplow.configuration

interface Configuration
